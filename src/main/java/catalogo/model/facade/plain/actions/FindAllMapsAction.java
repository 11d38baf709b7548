/*
 * Lists all maps through a SQLMapDAO built with the stored locale, querying on the caller's
 * connection and returning the DAO's result as Object.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLMapDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all maps
 */
public class FindAllMapsAction implements NonTransactionalPlainAction {

	/**
	 * Set once in the constructor; each execute builds its DAO from it.
	 */
	String locale;

	public FindAllMapsAction(String locale) {
		this.locale = locale;
	}

	public Object execute(Connection connection) throws InternalErrorException {

		SQLMapDAO mapDAO = new SQLMapDAO(locale);

		return mapDAO.findAllMaps(connection);

	}

}
