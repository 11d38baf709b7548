/*
 * Forwards a name to the facade's findMGN operation.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class FindMGNAction {

	String name;
	
	public FindMGNAction (String name) {
		this.name = name;
	}
	
	public Object execute(FacadeDelegate facade) throws InternalErrorException {
		
		// Any value the call yields is not kept; execute returns null regardless.
		facade.findMGN(name);

		return null;
	}

}
