/*
 * Searches layers through SQLLayerDAO.findAllLayersCByKeyword, pairing a keyword with a locale
 * that are both fixed when the action is built and applied on the caller's connection.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all layersc by keyword
 */
public class FindAllLayersCByKeywordAction implements NonTransactionalPlainAction {

	/**
	 * Passed to the DAO as given; no trimming, case folding or null check happens here.
	 */
	String keyword;
	String locale;

	public FindAllLayersCByKeywordAction(String keyword, String locale) {
		this.keyword = keyword;
		this.locale = locale;
	}

	public Object execute(Connection connection) throws InternalErrorException {

		// A new DAO per execute keeps no query state between runs.
		SQLLayerDAO layerDAO = new SQLLayerDAO(locale);

		return layerDAO.findAllLayersCByKeyword(connection, this.keyword);

	}

}
