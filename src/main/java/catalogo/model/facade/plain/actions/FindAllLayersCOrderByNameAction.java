/*
 * Returns layers from SQLLayerDAO.findAllLayersCOrderByName, the ordered counterpart of
 * FindAllLayersCAction, using the locale given at construction and the caller's connection.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all layersc order by name
 */
public class FindAllLayersCOrderByNameAction
		implements
			NonTransactionalPlainAction {

	String locale;

	public FindAllLayersCOrderByNameAction(String locale) {
		this.locale = locale;
	}

	public Object execute(Connection connection) throws InternalErrorException {

		SQLLayerDAO layerDAO = new SQLLayerDAO(locale);

		// Any ordering comes from the DAO method; this action adds no sorting of its own.
		return layerDAO.findAllLayersCOrderByName(connection);

	}

}
