/*
 * Creates a map by adapting the stored window value object to a MapVO and calling the facade's
 * createMap.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.MapWVO;
import catalogo.model.core.VO.MapVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class CreateMapAction {

	MapWVO mapWVO;
       	
	public		CreateMapAction(MapWVO createMapWVO)   {

		this.mapWVO= createMapWVO;

	}

public Object execute(FacadeDelegate facade) throws InternalErrorException,
					    		DuplicateInstanceException {

		// Adapted at execute time, not in the constructor.
		MapVO mapVO=AdapterManager.adaptMap(mapWVO);

		//Llamamos al facade delegate
		facade.createMap(mapVO);
	
		// Always null; facade exceptions propagate.
		return(null);
	}

}
