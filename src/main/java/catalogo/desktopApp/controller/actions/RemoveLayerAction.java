/*
 * Deletes a layer described by a LayerWVO. Its type string chooses the named-layer or user-layer
 * removal in the facade.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.LayerWVO;
import catalogo.model.core.VO.NamedLayerVO;
import catalogo.model.core.VO.UserLayerVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveLayerAction {

	  
	LayerWVO layerWVO;
	
	public RemoveLayerAction(LayerWVO layerWVO) 
	{
		this.layerWVO = layerWVO;
	}

	public Object execute(FacadeDelegate facade ) throws InternalErrorException, InstanceNotFoundException  {
		// Only the exact, case-sensitive string "named" selects the named-layer path. Any other
		// type value is treated as a user layer, and getType must not return null.
		if (layerWVO.getType().equals("named")){
			// The WVO is adapted to a VO only to read its name. Only that name reaches the facade.
			NamedLayerVO layerVO = AdapterManager.adaptNamedLayer(layerWVO);
			facade.removeNamedLayer(layerVO.getName());
		} else{
			UserLayerVO layerVO = AdapterManager.adaptUserLayer(layerWVO);
			facade.removeUserLayer(layerVO.getName());
		}
		return null;
	}
		
	
}
