/*
 * Fetches one feature type by name through a SQLFeatureTypeDAO built for the stored locale, using
 * the caller's connection.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find the featuretype with a given name
 */
public class FindFeatureTypeByNameAction
		implements
			NonTransactionalPlainAction {

	/**
	 * Key passed unchanged to the DAO's find.
	 */
	String name;
	String locale;

	public FindFeatureTypeByNameAction(String name, String locale) {
		this.name = name;
		this.locale = locale;
	}

	public Object execute(Connection connection)
			throws InstanceNotFoundException, InternalErrorException {

		SQLFeatureTypeDAO FeatureTypeDAO = new SQLFeatureTypeDAO(locale);

		// An InstanceNotFoundException from the DAO is not caught here, so a missing name reaches
		// the caller; otherwise the found value is returned as Object.
		return FeatureTypeDAO.find(connection, name);

	}

}
