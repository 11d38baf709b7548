/*
 * Lists all user layers through a SQLUserLayerDAO built with the locale stored at construction,
 * using the caller's connection.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLUserLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all userlayers
 */
public class FindAllUserLayersAction
		implements
			NonTransactionalPlainAction {

	/**
	 * Handed to the DAO constructor on every execute.
	 */
	String locale;

	public FindAllUserLayersAction(String locale) {
		this.locale = locale;
	}

	public Object execute(Connection connection) throws InternalErrorException {

		SQLUserLayerDAO userLayerDAO = new SQLUserLayerDAO(locale);

		// Returned as Object, so callers cast it.
		return userLayerDAO.findAllUserLayers(connection);

	}

}
