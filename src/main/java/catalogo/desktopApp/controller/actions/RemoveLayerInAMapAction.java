/*
 * Keeps a numeric id and forwards it to the facade's removeLayerInAMap when execute is called.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveLayerInAMapAction {
	Long id;
	
	public RemoveLayerInAMapAction(Long id) {
		super();
		this.id = id;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		
		facade.removeLayerInAMap(id);
		// Returns null in every case; failures surface only as thrown exceptions.
		return null;		
	}

}
