/*
 * Looks up the feature type constraints attached to a named constraint within a given layer, and
 * returns them adapted into a Vector of WVOs.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

public class FindFeatureTypeConstraintsByLFCNameAction {

	/**
	 * Name of the constraint whose feature type constraints are wanted. It is passed to the facade
	 * together with the layer name, so both are needed to identify it.
	 */
	String name;
	String nameLayer;	
	
	public FindFeatureTypeConstraintsByLFCNameAction(String name, String nameLayer) {
		this.name = name;
		this.nameLayer = nameLayer;
	}
	
	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException  {
		Vector vectorFTCVOs;
		Vector vectorFTCWVOs;

		// Arguments go to the facade in this order: constraint name first, then layer name.
		vectorFTCVOs = facade.findFeatureTypeConstraintsByLayerFeatureConstraintName(name, nameLayer);
		vectorFTCWVOs = AdapterManager.adaptVectorFTCVOsToVectorFTCWVOs(vectorFTCVOs);
		return vectorFTCWVOs;
	}

}
