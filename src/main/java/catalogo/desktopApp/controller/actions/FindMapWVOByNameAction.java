/*
 * Fetches one map by name and returns it as a MapWVO adapted from the facade's MapVO.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.MapWVO;
import catalogo.model.core.VO.MapVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class FindMapWVOByNameAction {

	/**
	 * Despite its name, this holds the map name that is passed to findMapByName.
	 */
	String nameFT ;
	
	public FindMapWVOByNameAction(String nameFT){
		this.nameFT = nameFT;
	}
	
	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		MapVO mapVO;
		MapWVO mapWVO;
		
		// A name that matches no map ends the call with the facade's InstanceNotFoundException.
		mapVO = facade.findMapByName(nameFT);
		mapWVO = AdapterManager.adaptMapToWVO(mapVO);
		return mapWVO;
	}

	
}
