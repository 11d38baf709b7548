/*
 * Holds a metadata id and forwards it to the facade's removeMetadata when execute runs.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveMetadataAction {
	Long idMetadata;
	
	public RemoveMetadataAction(Long idMetadata) {
		super();
		this.idMetadata = idMetadata;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		
		facade.removeMetadata(idMetadata);
		// Null return always; errors from the facade propagate to the caller.
		return null;
		
	}

}
