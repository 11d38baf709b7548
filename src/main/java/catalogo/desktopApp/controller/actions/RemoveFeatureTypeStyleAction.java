/*
 * Deletes one feature type style, identified by its own name and the name of the style it belongs
 * to.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveFeatureTypeStyleAction {

	/**
	 * Name of the feature type style to remove. It is sent first to the facade, followed by the
	 * style name.
	 */
	String name;
	String nameStyle;
	
	public RemoveFeatureTypeStyleAction(String name, String nameStyle) {
		this.name = name;
		this.nameStyle = nameStyle;
	}
	
	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		facade.removeFeatureTypeStyle(name, nameStyle);
		// Nothing is returned on success beyond null.
		return null;
	}

		
}
