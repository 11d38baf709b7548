/*
 * Converts the held MetadataWVO to a MetadataVO via AdapterManager and sends it to the facade's
 * updateMetadata, returning null once that succeeds.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.MetadataWVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class UpdateMetadataAction {
	MetadataWVO metadataWVO;	
	
	public UpdateMetadataAction(MetadataWVO metadataWVO) {
		super();
		this.metadataWVO = metadataWVO;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		
		// The WVO is read only here, so changes made after construction but before execute are
		// applied.
		MetadataVO metadataVO = AdapterManager.adaptMetadata(metadataWVO);			
		facade.updateMetadata(metadataVO);
		return null;
		
	}

}
