/*
 * Stores a map name and hands it to the facade's removeMapComplete on execute; the field is never
 * cleared, so executing the same instance again repeats the call with the same name.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveMapCompleteAction {
	String name;
	
	public RemoveMapCompleteAction(String name) {
		super();
		this.name = name;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		
		facade.removeMapComplete(name);
		return null;
		
	}

}
