/*
 * Deletes one feature attribute through the facade. The attribute is identified by its own name
 * together with the name of its feature type.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveFeatureAttributeAction {

	/**
	 * Attribute name. It is passed first, before the feature type name, in the facade call.
	 */
	String name;
	String nameFeatureType;
	
	public RemoveFeatureAttributeAction(String name, String nameFeatureType) {
		this.name = name;
		this.nameFeatureType = nameFeatureType;
	}
	
	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		facade.removeFeatureAttribute(name, nameFeatureType);
		// Null is returned since a removal yields nothing to show. Failures surface only as
		// exceptions.
		return null;
	}

		
}
