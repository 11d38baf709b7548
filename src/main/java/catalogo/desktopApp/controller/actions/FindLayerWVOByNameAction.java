/*
 * Resolves a layer name to a LayerWVO, whether the layer is a user layer or a named layer. It
 * tries the user-layer lookup first and falls back to the named-layer lookup only when the first
 * reports the name as not found.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.LayerWVO;
import catalogo.model.core.VO.LayerVO;
import catalogo.model.core.VO.NamedLayerVO;
import catalogo.model.core.VO.UserLayerVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class FindLayerWVOByNameAction {

	String nameLayer;
	
	public FindLayerWVOByNameAction(String nameLayer){
		this.nameLayer = nameLayer;
	}
	
	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		LayerVO layerVO;
		LayerWVO layerWVO = null;
		
		try{
			// The user-layer lookup is tried first. So if a user layer and a named layer share a
			// name, the user layer is the one returned.
			layerVO = facade.findUserLayerByName(nameLayer);		
			layerWVO = AdapterManager.adaptUserLayerToWVO((UserLayerVO)layerVO);
		}catch (InstanceNotFoundException ex){
			// If no named layer matches either, this second InstanceNotFoundException is not
			// caught and propagates to the caller.
			layerVO = facade.findNamedLayerByName(nameLayer);
			layerWVO = AdapterManager.adaptNamedLayerToWVO((NamedLayerVO)layerVO);
		}
		return layerWVO;
	}

}
