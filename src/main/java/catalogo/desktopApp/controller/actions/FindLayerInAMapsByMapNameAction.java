/*
 * Fetches the layer-in-a-map entries for one map by the map's name and returns them adapted by
 * AdapterManager into a Vector of WVOs.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

public class FindLayerInAMapsByMapNameAction {

	/**
	 * Map name used for the lookup, fixed at construction.
	 */
	String name;
	
	public FindLayerInAMapsByMapNameAction(String name) {
		this.name = name ;
	}
	
	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException  {
		Vector vectorLayerInAMapVOs;
		Vector vectorLayerInAMapWVOs;
		
		// Facade errors, including InstanceNotFoundException, pass straight through to the caller.
		vectorLayerInAMapVOs = facade.findLayerInAMapsByMapName(name);
		vectorLayerInAMapWVOs = AdapterManager.adaptVectorLayerInAMapVOsToVectorLayerInAMapWVOs(vectorLayerInAMapVOs);
		return vectorLayerInAMapWVOs;
	}
	
	
}
