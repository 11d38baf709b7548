/*
 * Returns every feature type style by creating a SQLFeatureTypeStyleDAO on each call and querying
 * through the caller's connection; the action holds no fields, so one instance can be reused.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeStyleDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all Featuretypestyles
 */
public class FindAllFeatureTypeStylesAction
		implements
			NonTransactionalPlainAction {

	public Object execute(Connection connection) throws InternalErrorException {

		SQLFeatureTypeStyleDAO FeatureTypeStyleDAO = new SQLFeatureTypeStyleDAO();

		// The result goes back as Object, and the caller keeps ownership of the connection.
		return FeatureTypeStyleDAO.findAllFeatureTypeStyles(connection);

	}

}
