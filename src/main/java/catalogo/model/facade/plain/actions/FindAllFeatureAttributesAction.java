/*
 * Reads every feature attribute through a DAO built for the stored locale, using the connection
 * the caller passes in, and returns the DAO's result as a plain Object.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureAttributeDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all feature attributes
 */
public class FindAllFeatureAttributesAction implements NonTransactionalPlainAction {

	/**
	 * Set once in the constructor, so every execute on one instance builds its DAO with the same
	 * locale.
	 */
	String locale;

	public FindAllFeatureAttributesAction(String locale) {
		this.locale = locale;
	}

	public Object execute(Connection connection) throws InternalErrorException {

		SQLFeatureAttributeDAO FeatureAttributeDAO = new SQLFeatureAttributeDAO(
				locale);

		// The connection is used but not closed here; its lifetime stays with the caller.
		return FeatureAttributeDAO.findAllFeatureAttributes(connection);

	}

}
