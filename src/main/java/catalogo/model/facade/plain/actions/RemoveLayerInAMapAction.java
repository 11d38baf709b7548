/*
 * Deletes one layer-in-a-map entry by its numeric id through a fresh DAO on the caller's
 * connection, without its own transaction handling, and returns null.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerInAMapDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class RemoveLayerInAMapAction implements NonTransactionalPlainAction {
	/**
	 * The boxed id is forwarded as is; the action itself performs no check on it.
	 */
	Long id;

	public RemoveLayerInAMapAction(Long id) {

		this.id = id;

	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {

		SQLLayerInAMapDAO LayerInAMapDAO = new SQLLayerInAMapDAO();
		LayerInAMapDAO.remove(connection, id);
		return null;
	}
}
