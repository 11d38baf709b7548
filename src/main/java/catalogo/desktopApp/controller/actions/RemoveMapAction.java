/*
 * Keeps a map name and passes it to the facade's removeMap when execute is invoked.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveMapAction {
	String name;
	
	public RemoveMapAction(String name) {
		super();
		this.name = name;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		
		facade.removeMap(name);
		// Always null; the caller learns of failure only through exceptions.
		return null;
		
	}

}
