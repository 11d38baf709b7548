/*
 * Lists the feature attributes that belong to one feature type, selected by that type's name,
 * through a SQLFeatureAttributeDAO built with the stored locale on the caller's connection.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureAttributeDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find the featureattributes by feature type name
 */
public class FindFeatureAttributesByFeatureTypeNameAction
		implements
			NonTransactionalPlainAction {

	/**
	 * Name of the feature type whose attributes are wanted.
	 */
	String name;
	String locale;

	public FindFeatureAttributesByFeatureTypeNameAction(String name,
			String locale) {
		this.name = name;
		this.locale = locale;
	}

	public Object execute(Connection connection)
			throws InstanceNotFoundException, InternalErrorException {

		SQLFeatureAttributeDAO FeatureAttributeDAO = new SQLFeatureAttributeDAO(
				locale);

		// The result passes through as Object, and an InstanceNotFoundException from the DAO
		// propagates to the caller.
		return FeatureAttributeDAO.findFeatureAttributesByFeatureTypeName(
				connection, name);

	}

}
