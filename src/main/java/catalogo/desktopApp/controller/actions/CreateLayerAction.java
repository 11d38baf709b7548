/*
 * Creates a layer through the facade and picks the named or user form from the window object's
 * type string. Exactly "named" leads to adaptNamedLayer and createNamedLayer, and any other value
 * leads to adaptUserLayer and createUserLayer.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.LayerWVO;
import catalogo.model.core.VO.NamedLayerVO;
import catalogo.model.core.VO.UserLayerVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class CreateLayerAction {

	LayerWVO layerWVO;
       	
	public		CreateLayerAction(LayerWVO createLayerWVO)   {

		this.layerWVO= createLayerWVO;

	}

public Object execute(FacadeDelegate facade) throws InternalErrorException,
					    		DuplicateInstanceException {

		// Case-sensitive literal compare; a null type would throw a NullPointerException before
		// any facade call.
		if (layerWVO.getType().equals("named")){
			NamedLayerVO layerVO = AdapterManager.adaptNamedLayer(layerWVO);
			facade.createNamedLayer(layerVO);

		} else {
			UserLayerVO layerVO = AdapterManager.adaptUserLayer(layerWVO);
			facade.createUserLayer(layerVO);
		} 

		// Returns null in both branches.
		return(null);

	}
}
