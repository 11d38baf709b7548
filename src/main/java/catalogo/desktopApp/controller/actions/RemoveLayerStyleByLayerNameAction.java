/*
 * Holds a layer name and forwards it to the facade's removeLayerStyleByLayerName when execute
 * runs, without local checks.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveLayerStyleByLayerNameAction {
	String name;
	
	public RemoveLayerStyleByLayerNameAction(String name) {
		super();
		this.name = name;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		
		facade.removeLayerStyleByLayerName(name);
		// Always null; a missing instance or an internal error arrives as the declared exception.
		return null;
		
	}

}
