/*
 * Returns every feature type constraint by handing the caller's connection to a fresh
 * SQLFeatureTypeConstraintDAO; unlike the locale-aware actions, it carries no state and needs no
 * constructor arguments.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeConstraintDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all feature type constraints
 */
public class FindAllFeatureTypeConstraintsAction
		implements
			NonTransactionalPlainAction {

	public Object execute(Connection connection) throws InternalErrorException {

		SQLFeatureTypeConstraintDAO featureTypeConstraintDAO = new SQLFeatureTypeConstraintDAO();

		// The DAO's result is passed through untyped, so callers must cast it to whatever the DAO
		// returns.
		return featureTypeConstraintDAO.findAllFeatureTypeConstraints(connection);

	}

}
