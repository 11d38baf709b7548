/*
 * Removes a feature type by name through the facade's removeFeatureType call, returning null on
 * success.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveFeatureTypeAction {

	String name;
	
	public RemoveFeatureTypeAction(String name) 
	{
		this.name = name;
	}

	public Object execute(FacadeDelegate facade ) throws InternalErrorException, InstanceNotFoundException  {
		// A name that matches nothing surfaces as InstanceNotFoundException from the facade.
		facade.removeFeatureType(name);
		return null;
	}
	
}
