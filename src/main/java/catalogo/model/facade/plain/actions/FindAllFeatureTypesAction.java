/*
 * Lists all feature types through a SQLFeatureTypeDAO built with the locale given at construction,
 * running the query on the connection the caller supplies.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all featuretypes
 */
public class FindAllFeatureTypesAction
		implements
			NonTransactionalPlainAction {

	/**
	 * Passed unchanged to the DAO constructor; it is not checked for null here.
	 */
	String locale;

	public FindAllFeatureTypesAction(String locale) {
		this.locale = locale;
	}

	public Object execute(Connection connection) throws InternalErrorException {

		SQLFeatureTypeDAO FeatureTypeDAO = new SQLFeatureTypeDAO(locale);

		// Returned as Object, so the caller has to cast it.
		return FeatureTypeDAO.findAllFeatureTypes(connection);

	}

}
