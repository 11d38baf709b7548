/*
 * Inserts one feature type constraint through its DAO on the given connection and returns null.
 * Nothing is caught, so a duplicate or internal error from create propagates to whoever runs the
 * action.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeConstraintDAO;
import catalogo.model.core.VO.FeatureTypeConstraintVO;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class CreateFeatureTypeConstraintAction implements NonTransactionalPlainAction {

	FeatureTypeConstraintVO featureTypeConstraintVO;

	public CreateFeatureTypeConstraintAction(
		FeatureTypeConstraintVO featureTypeConstraintVO) {
		this.featureTypeConstraintVO = featureTypeConstraintVO;
	}

	public Object execute(Connection connection)
		throws DuplicateInstanceException, InternalErrorException {

		// Unlike the feature type DAO, this DAO is built without a locale.
		SQLFeatureTypeConstraintDAO FeatureTypeConstraintDAO = new SQLFeatureTypeConstraintDAO();

		FeatureTypeConstraintDAO.create(connection, featureTypeConstraintVO);

		return null;
	}
}
