/*
 * Builds one list of all styles. User styles and named styles are fetched separately, merged, and
 * converted by AdapterManager into one Vector of style WVOs.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

public class FindAllStylesAction {

	
	
	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		Vector vectorUStVOs = facade.findAllUserStyles();
		Vector vectorNStVOs = facade.findAllNamedStyles();
		// Adds the named styles onto the vector returned for user styles, changing it in place.
		// The result holds all user styles before all named ones.
		vectorUStVOs.addAll(vectorNStVOs);
		Vector vectorStWVOs = AdapterManager.adaptVectorStyleVOsToVectorStyleWVOs(vectorUStVOs);
		return vectorStWVOs;
	}

}
