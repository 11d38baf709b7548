/*
 * Looks up maps by title with a map DAO built with the locale, on the caller's connection. It
 * returns the DAO's result as is, whereas the removal and update actions return null.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLMapDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class SearchMapsByTitleAction implements NonTransactionalPlainAction {
	/**
	 * Holds the title text that is passed to searchMapsByTitle.
	 */
	String name;

	String locale;

	public SearchMapsByTitleAction(String name, String locale) {

		this.name = name;
		this.locale = locale;
	}

	public Object execute(Connection connection) throws InstanceNotFoundException,
			InternalErrorException {

		SQLMapDAO mapDAO = new SQLMapDAO(locale);
		return mapDAO.searchMapsByTitle(connection, name);
	}
}
