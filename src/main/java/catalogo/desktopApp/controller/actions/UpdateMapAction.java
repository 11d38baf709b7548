/*
 * Adapts the wrapped MapWVO into a MapVO through AdapterManager and passes it to the facade's
 * updateMap when execute runs.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.MapWVO;
import catalogo.model.core.VO.MapVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class UpdateMapAction {
	MapWVO mapWVO;
	
	public UpdateMapAction(MapWVO mapWVO) {
		super();
		this.mapWVO = mapWVO;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		
		// Conversion is deferred to execute, so the map sent reflects the WVO's state at that
		// moment.
		MapVO mapVO = AdapterManager.adaptMap(mapWVO);
		facade.updateMap(mapVO);
		return null;
		
	}

}
