/*
 * Looks up the feature attributes of one feature type through the facade and returns them
 * converted by AdapterManager into a Vector of WVOs.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

public class FindFeatureAttributesByFeatureTypeNameAction {

	/**
	 * Set once by the constructor and read by every execute call, so each instance is bound to a
	 * single feature type.
	 */
	String nameFT;
	
	public FindFeatureAttributesByFeatureTypeNameAction(String nameFT) {
		this.nameFT = nameFT;
	}
	
	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException  {
		Vector vectorFAVOs;
		Vector vectorFAWVOs;

		// A missing feature type surfaces as an InstanceNotFoundException from the facade, which
		// is not caught here.
		vectorFAVOs = facade.findFeatureAttributesByFeatureTypeName(nameFT);
		vectorFAWVOs = AdapterManager.adaptVectorFAVOsToVectorFAWVOs(vectorFAVOs);
		return vectorFAWVOs;
	}

}
