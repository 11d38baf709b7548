/*
 * Returns every named layer by delegating to a fresh SQLNamedLayerDAO, which takes no arguments,
 * on the caller's connection; the action keeps no fields.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLNamedLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all namedlayers
 */
public class FindAllNamedLayersAction
		implements
			NonTransactionalPlainAction {

	public Object execute(Connection connection) throws InternalErrorException {

		SQLNamedLayerDAO namedLayerDAO = new SQLNamedLayerDAO();

		// The result comes back untyped, and the connection stays open for the caller.
		return namedLayerDAO.findAllNamedLayers(connection);

	}

}
