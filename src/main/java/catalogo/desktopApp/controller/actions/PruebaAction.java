/*
 * Runs the facade's doPrueba operation and returns nothing.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class PruebaAction {


	/**
	 * Unlike the other actions here, execute is void, so callers get no value back.
	 */
	public void execute(FacadeDelegate facade) throws InternalErrorException {
		
		facade.doPrueba();
	}

}
