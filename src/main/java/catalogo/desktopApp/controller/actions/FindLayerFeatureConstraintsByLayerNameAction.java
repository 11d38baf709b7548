/*
 * Looks up the layer feature constraints belonging to one layer and returns them adapted into a
 * Vector of WVOs.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

public class FindLayerFeatureConstraintsByLayerNameAction {

	
	/**
	 * Layer name given to the facade, set once by the constructor.
	 */
	String name;
	
	public FindLayerFeatureConstraintsByLayerNameAction(String name) {
		this.name=name;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		Vector vectorLFCVOs;
		Vector vectorLFCWVOs;

		// Any InstanceNotFoundException from the facade is left to the caller rather than turned
		// into an empty result.
		vectorLFCVOs = facade.findLayerFeatureConstraintsByLayerName(name);
		vectorLFCWVOs = AdapterManager.adaptVectorLFCVOsToVectorLFCWVOs(vectorLFCVOs);
		return vectorLFCWVOs;
	}

}
