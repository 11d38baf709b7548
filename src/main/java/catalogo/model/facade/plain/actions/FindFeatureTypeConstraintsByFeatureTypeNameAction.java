/*
 * Lists the feature type constraints attached to one feature type, chosen by its name, through a
 * new SQLFeatureTypeConstraintDAO on the caller's connection.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeConstraintDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all featuretypeconstraints of a
 * featuretype given
 */
public class FindFeatureTypeConstraintsByFeatureTypeNameAction
		implements
			NonTransactionalPlainAction {

	/**
	 * Feature type name used as the filter; no locale is involved in this lookup.
	 */
	String name;

	public FindFeatureTypeConstraintsByFeatureTypeNameAction(String name) {

		this.name = name;

	}

	public Object execute(Connection connection)
			throws InstanceNotFoundException, InternalErrorException {

		SQLFeatureTypeConstraintDAO FeatureTypeConstraintDAO = new SQLFeatureTypeConstraintDAO();

		// The result returns as Object, and because execute declares InstanceNotFoundException, a
		// lookup failure from the DAO propagates.
		return FeatureTypeConstraintDAO
				.findFeatureTypeConstraintsByFeatureTypeName(connection, name);

	}

}
