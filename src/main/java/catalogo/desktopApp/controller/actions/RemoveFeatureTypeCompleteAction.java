/*
 * Removes a feature type by name through removeFeatureTypeComplete. This is a separate facade
 * operation from the removeFeatureType call that RemoveFeatureTypeAction makes.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveFeatureTypeCompleteAction {

	  
	String name;
	
	public RemoveFeatureTypeCompleteAction(String name) 
	{
		this.name = name;
	}

	public Object execute(FacadeDelegate facade ) throws InternalErrorException, InstanceNotFoundException  {
		
		// Errors from the facade are not handled here. On success execute returns null.
		facade.removeFeatureTypeComplete(name);
		return null;
	}
		
	
}
