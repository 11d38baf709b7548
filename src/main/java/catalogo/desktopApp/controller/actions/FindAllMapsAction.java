/*
 * Fetches every map through the facade and returns them converted by AdapterManager into a Vector
 * of map WVOs, typed as Object.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

public class FindAllMapsAction {

	/**
	 * Holds no state, so one instance can run execute any number of times and each run queries the
	 * facade afresh.
	 */
	public FindAllMapsAction() {
		
	}
	
	public Object execute(FacadeDelegate facade ) throws InternalErrorException, InstanceNotFoundException {
		Vector vectorMapVOs;
		Vector vectorMapWVOs;
		
		vectorMapVOs = facade.findAllMaps();
		vectorMapWVOs = AdapterManager.adaptVectorMapVOsToVectorMapWVOs(vectorMapVOs);
		return vectorMapWVOs;
	}

}
