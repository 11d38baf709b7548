/*
 * Creates a layer style by converting its window value object to a LayerStyleVO at execute time
 * and passing it to the facade.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.LayerStyleWVO;
import catalogo.model.core.VO.LayerStyleVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class CreateLayerStyleAction {

	LayerStyleWVO layerStyleWVO;
       	
	public		CreateLayerStyleAction(LayerStyleWVO createLayerStyleWVO)   {

		this.layerStyleWVO= createLayerStyleWVO;

	}

public Object execute(FacadeDelegate facade) throws InternalErrorException,
					    		DuplicateInstanceException {

		// Deferred conversion means edits to the window object made after construction are picked
		// up.
		LayerStyleVO layerStyleVO=AdapterManager.adaptLayerStyle(layerStyleWVO);

		//Llamamos al facade delegate
		facade.createLayerStyle(layerStyleVO);
	
		// Always null; the declared exceptions reach the caller.
		return(null);
	}

}
