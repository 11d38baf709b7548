/*
 * Keeps a style name and passes it to the facade's removeStyleComplete on execute, returning null
 * when that call completes without an exception.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveStyleCompleteAction {
	String name;
	
	public RemoveStyleCompleteAction(String name) {
		super();
		this.name = name;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		
		facade.removeStyleComplete(name);
		return null;		
	}

}
