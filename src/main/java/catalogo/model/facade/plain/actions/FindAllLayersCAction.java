/*
 * Runs SQLLayerDAO.findAllLayersC with a DAO built for the stored locale on the caller's
 * connection, and returns the result untyped.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all layersc
 */
public class FindAllLayersCAction
		implements
			NonTransactionalPlainAction {

	String locale;

	public FindAllLayersCAction(String locale) {
		this.locale = locale;
	}

	public Object execute(Connection connection) throws InternalErrorException {

		SQLLayerDAO layerDAO = new SQLLayerDAO(locale);

		// Same DAO and locale as FindAllLayersAction but a different query, findAllLayersC; the
		// ordered and keyword variants also go through this DAO.
		return layerDAO.findAllLayersC(connection);

	}

}
