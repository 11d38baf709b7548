/*
 * Updates a layer by its kind: a LayerWVO of type "named" is adapted to a NamedLayerVO for
 * updateNamedLayer, and every other type to a UserLayerVO for updateUserLayer.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.LayerWVO;
import catalogo.model.core.VO.NamedLayerVO;
import catalogo.model.core.VO.UserLayerVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class UpdateLayerAction {
	LayerWVO layerWVO;	
	
	public UpdateLayerAction(LayerWVO layerWVO) {
		super();
		this.layerWVO = layerWVO;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		
		// Exact, case-sensitive match on "named"; a null type throws NullPointerException and no
		// update is sent.
		if (layerWVO.getType().equals("named")) {
			NamedLayerVO layerVO = AdapterManager.adaptNamedLayer(layerWVO);
			facade.updateNamedLayer(layerVO);
		}
		else {
			UserLayerVO layerVO = AdapterManager.adaptUserLayer(layerWVO);
			facade.updateUserLayer(layerVO);
		}		
		return null;
		
	}

}
