/*
 * Asks a style DAO, built without a locale, whether a style called name exists, and returns the
 * result as a Boolean.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLStyleDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class ExistsStyleAction implements NonTransactionalPlainAction {

	String name;

	public ExistsStyleAction(String name) {
		this.name = name;
	}

	public Object execute(Connection connection)
		throws InternalErrorException {

		SQLStyleDAO StyleDAO = new SQLStyleDAO();

	

		// The result is a fresh Boolean object on every call, so callers should not compare it
		// with ==.
		return new Boolean(StyleDAO.exists(connection, name));
	}
}
