/*
 * Removes all feature type constraints under one named constraint of a given layer, in a single
 * facade call.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveFeatureTypeConstraintsByLFCNameAction {

	/**
	 * Constraint name, paired with the layer name below. The two together pick the constraints to
	 * remove.
	 */
	String name ;
	String nameLayer ;
	
	public RemoveFeatureTypeConstraintsByLFCNameAction(String name, String nameLayer) {
		this.name = name;
		this.nameLayer = nameLayer;
	}
	
	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		// Returns null once the facade call completes. The facade's not-found and internal errors
		// propagate.
		facade.removeFeatureTypeConstraintsByLFCName(name,nameLayer);
		return null;
	}

		
}
