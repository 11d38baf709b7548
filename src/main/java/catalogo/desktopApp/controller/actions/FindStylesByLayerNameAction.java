/*
 * Gathers every style linked to a layer name by running three facade lookups: user styles via
 * named layers, user styles via user layers, and named styles via named layers. It merges whatever
 * each finds and adapts the whole set into a Vector of style WVOs.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

public class FindStylesByLayerNameAction {

	String name;
	
	public FindStylesByLayerNameAction(String name) {
		this.name = name;
	}
	
	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {

		// Each vector starts empty, so a lookup that throws leaves a usable empty vector for the
		// addAll calls below.
		Vector vectorAllStyles = new Vector();
		Vector vectorUStByNamedVOs = new Vector();
		Vector vectorUStByUserVOs = new Vector();
		Vector vectorNStByNamedVOs = new Vector();
		
		// A lookup that finds nothing leaves its vector empty
		try {
			vectorUStByNamedVOs = facade.findUserStylesByNamedLayerName(name);
		} catch (InstanceNotFoundException Ex) {
		}
		try {
			vectorUStByUserVOs = facade.findUserStylesByUserLayerName(name);
		} catch (InstanceNotFoundException Ex) {
		}
		try {
			vectorNStByNamedVOs = facade.findNamedStylesByNamedLayerName(name);
		} catch (InstanceNotFoundException Ex) {
		}
		// The merge order is fixed: user styles from named layers, then user styles from user
		// layers, then named styles. If all three miss, an empty Vector is adapted and returned
		// instead of an exception.
		vectorAllStyles.addAll(vectorUStByNamedVOs);
		vectorAllStyles.addAll(vectorUStByUserVOs);
		vectorAllStyles.addAll(vectorNStByNamedVOs);
		Vector vectorStylesWVOs = AdapterManager.adaptVectorStyleVOsToVectorStyleWVOs(vectorAllStyles);
		return vectorStylesWVOs;
	}
}
