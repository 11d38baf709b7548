/*
 * Fetches one metadata record by its numeric id and returns it converted by AdapterManager into a
 * MetadataWVO.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.MetadataWVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class FindMetadataByIdAction {

	/**
	 * Id of the metadata record, passed unchanged to the facade. The constructor does not check it
	 * for null.
	 */
	Long idMetadata;
	
	public FindMetadataByIdAction(Long idMetadata) {
		this.idMetadata = idMetadata;
	}
	
	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException  {
		MetadataVO metadataVO;
		MetadataWVO metadataWVO;

		// An id with no record raises InstanceNotFoundException from the facade, which is not
		// caught here.
		metadataVO = facade.findMetadataById(idMetadata);
		metadataWVO = AdapterManager.adaptMetadataToWVO(metadataVO);
		return metadataWVO;
	}

}
