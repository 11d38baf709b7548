/*
 * Asks the facade for a new metadata ID and returns it as is, typed as Object.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class ObtainNewMetadataIDAction {


	public Object execute(FacadeDelegate facade) throws InternalErrorException {
			return facade.obtainNewMetadataID();
	}

}
