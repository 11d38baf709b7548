/*
 * Asks the facade whether a map with the stored name exists and returns its answer from execute.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class ExistsMapAction {

	String nombre;

        public 		ExistsMapAction(String exist_nombre) {

		this.nombre= exist_nombre; 

	}

    public Object execute(FacadeDelegate facade) throws InternalErrorException {

		// The name is forwarded as it is; any InternalErrorException propagates.
		return facade.existsMap(nombre);

    }

}
