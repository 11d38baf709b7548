/*
 * Holds a layer name and, when execute runs, hands it unchanged to the facade's
 * removeLayerComplete call.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveLayerCompleteAction {
	String name;
	
	public RemoveLayerCompleteAction(String name) {
		super();
		this.name = name;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		
		facade.removeLayerComplete(name);
		// Always null: success is signalled only by the absence of an exception.
		return null;
		
	}

}
