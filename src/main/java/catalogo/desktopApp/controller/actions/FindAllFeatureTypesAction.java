/*
 * Fetches every feature type through the facade and has AdapterManager convert the returned VOs
 * into a Vector of WVOs. The Vector is returned typed as Object, so callers must cast it.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

public class FindAllFeatureTypesAction {

	
	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		Vector vectorFTVOs;
		Vector vectorFTWVOs;

		vectorFTVOs = facade.findAllFeatureTypes();
		// Facade exceptions are not caught here, so an InstanceNotFoundException reaches the
		// caller unchanged.
		vectorFTWVOs = AdapterManager.adaptVectorFTVOsToVectorFTWVOs(vectorFTVOs);
		return vectorFTWVOs;
	}

}
