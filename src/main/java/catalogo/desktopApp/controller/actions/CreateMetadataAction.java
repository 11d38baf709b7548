/*
 * Creates a metadata entry by converting the stored window value object to a MetadataVO and
 * passing it to the facade's createMetadata.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.MetadataWVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class CreateMetadataAction {

	MetadataWVO metadataWVO;
       	
	public		CreateMetadataAction(MetadataWVO createMetadataWVO)   {

		this.metadataWVO= createMetadataWVO;

	}

public Object execute(FacadeDelegate facade) throws InternalErrorException,
					    		DuplicateInstanceException {

		// Conversion happens here, so later edits to the window object are included.
		MetadataVO metadataVO=AdapterManager.adaptMetadata(metadataWVO);

		//Llamamos al facade delegate
		facade.createMetadata(metadataVO);
	
		// Always null; DuplicateInstanceException reaches the caller unchanged.
		return(null);
	}

}
