/*
 * Places a layer in a map by adapting the stored window value object to a LayerInAMapVO and
 * calling the facade's createLayerInAMap.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.LayerInAMapWVO;
import catalogo.model.core.VO.LayerInAMapVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class CreateLayerInAMapAction {

	LayerInAMapWVO layerInAMapWVO;
       	
	public		CreateLayerInAMapAction(LayerInAMapWVO createLayerInAMapWVO)   {

		this.layerInAMapWVO= createLayerInAMapWVO;

	}

public Object execute(FacadeDelegate facade) throws InternalErrorException,
					    		DuplicateInstanceException {

		// Adapted when execute runs, so the VO reflects the window object's current state.
		LayerInAMapVO layerInAMapVO=AdapterManager.adaptLayerInAMap(layerInAMapWVO);

		//Llamamos al facade delegate
		facade.createLayerInAMap(layerInAMapVO);
	
		// Always null; a duplicate error from the facade propagates unchanged.
		return(null);
	}

}
