/*
 * Builds one list of all layers. User layers and named layers are fetched in two facade calls,
 * merged, and converted by AdapterManager into a single Vector of layer WVOs.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

public class FindAllLayersAction {


	public Object execute(FacadeDelegate facade) throws InternalErrorException,
			InstanceNotFoundException {
		Vector vectorULyVOs = facade.findAllUserLayers();
		Vector vectorNLyVOs = facade.findAllNamedLayers();
		// This appends to the vector the facade returned, changing it in place. The merged order
		// is every user layer first, then every named layer.
		vectorULyVOs.addAll(vectorNLyVOs);
		Vector vectorLyWVOs = AdapterManager.adaptVectorLayerVOsToVectorLayerWVOs(vectorULyVOs);
		return vectorLyWVOs;
		
	}

}
