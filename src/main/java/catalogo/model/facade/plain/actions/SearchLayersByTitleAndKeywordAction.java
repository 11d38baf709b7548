/*
 * Searches layers by title text and keyword through a layer DAO built with the locale. execute
 * returns the DAO's result object unchanged, so the caller must cast it to whatever that method
 * returns.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class SearchLayersByTitleAndKeywordAction implements
		NonTransactionalPlainAction {
	/**
	 * Title search text; it and keyword are passed straight to the DAO with no trimming or null
	 * checks.
	 */
	String busqueda;
	String keyword;

	String locale;

	public SearchLayersByTitleAndKeywordAction(String busqueda, String keyword,
			String locale) {

		this.busqueda = busqueda;
		this.keyword = keyword;

		this.locale = locale;
	}

	public Object execute(Connection connection) throws InstanceNotFoundException,
			InternalErrorException {

		SQLLayerDAO layerDAO = new SQLLayerDAO(locale);
		return layerDAO.searchLayersCByTitleAndKeyword(connection, busqueda, keyword);
	}
}
