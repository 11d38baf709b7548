/*
 * Looks up the feature type styles of one style and returns them adapted by AdapterManager into a
 * Vector of WVOs.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

public class FindFeatureTypeStylesByStyleNameAction {

	/**
	 * The facade method it feeds searches by user style name. A named style's name is therefore
	 * not looked up here.
	 */
	String name;
	
	public FindFeatureTypeStylesByStyleNameAction(String name) {
		this.name = name;
	}
	
	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException  {
		Vector vectorFTSVOs;
		Vector vectorFTSWVOs;

		// Not-found and internal errors from the facade propagate unchanged to the caller.
		vectorFTSVOs = facade.findFeatureTypeStylesByUserStyleName(name);
		vectorFTSWVOs = AdapterManager.adaptVectorFTSVOsToVectorFTSWVOs(vectorFTSVOs);
		return vectorFTSWVOs;
	}

}
