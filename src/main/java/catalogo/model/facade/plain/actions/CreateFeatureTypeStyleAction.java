package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeStyleDAO;
import catalogo.model.core.VO.FeatureTypeStyleVO;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Inserts one feature type style record on the given connection and returns null. It holds only
 * the value object passed at construction.
 */
public class CreateFeatureTypeStyleAction implements NonTransactionalPlainAction {

	FeatureTypeStyleVO featureTypeStyleVO;

	public CreateFeatureTypeStyleAction(FeatureTypeStyleVO featureTypeStyleVO) {
		this.featureTypeStyleVO = featureTypeStyleVO;
	}

	public Object execute(Connection connection)
		throws DuplicateInstanceException, InternalErrorException {

		// The DAO takes no locale and is created anew for each execute call.
		SQLFeatureTypeStyleDAO FeatureTypeStyleDAO = new SQLFeatureTypeStyleDAO();

		// Duplicate and internal errors from create are not caught here and reach the caller.
		FeatureTypeStyleDAO.create(connection, featureTypeStyleVO);

		return null;
	}
}
