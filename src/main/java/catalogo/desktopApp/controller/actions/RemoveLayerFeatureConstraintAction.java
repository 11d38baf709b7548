/*
 * Stores a constraint name and a layer name, then passes both, in that order, to the facade's
 * removeLayerFeatureConstraint when execute runs.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveLayerFeatureConstraintAction {
	String name;
	String nameLayer;
	
	public RemoveLayerFeatureConstraintAction(String name, String nameLayer) {
		super();
		this.name = name;
		this.nameLayer = nameLayer;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		
		// Facade exceptions propagate untouched, and nothing is validated here, null names
		// included.
		facade.removeLayerFeatureConstraint(name, nameLayer);
		return null;
		
	}

}
