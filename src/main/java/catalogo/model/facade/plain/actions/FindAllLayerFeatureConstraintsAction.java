/*
 * Fetches every layer feature constraint by delegating to a new SQLLayerFeatureConstraintDAO on
 * the caller's connection, without a locale or any other state.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerFeatureConstraintDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all layerfeatureconstraints
 */
public class FindAllLayerFeatureConstraintsAction
		implements
			NonTransactionalPlainAction {

	public Object execute(Connection connection) throws InternalErrorException {

		SQLLayerFeatureConstraintDAO LayerFeatureConstraintDAO = new SQLLayerFeatureConstraintDAO();

		// The DAO result passes straight through, and any InternalErrorException it throws
		// propagates to whoever ran execute.
		return LayerFeatureConstraintDAO.findAllLayerFeatureConstraints(connection);

	}

}
