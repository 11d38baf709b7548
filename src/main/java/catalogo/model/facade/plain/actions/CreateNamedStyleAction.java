/*
 * Inserts one named style on the caller's connection through a DAO built without a locale, then
 * returns null. Duplicate and internal errors from create reach the caller unchanged.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLNamedStyleDAO;
import catalogo.model.core.VO.NamedStyleVO;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class CreateNamedStyleAction implements NonTransactionalPlainAction {

	NamedStyleVO namedStyleVO;

	public CreateNamedStyleAction(NamedStyleVO namedStyleVO) {
		this.namedStyleVO = namedStyleVO;
	}

	public Object execute(Connection connection)
		throws DuplicateInstanceException, InternalErrorException {

		// A new DAO is built per call, so the action holds only its value object.
		SQLNamedStyleDAO NamedStyleDAO = new SQLNamedStyleDAO();

		NamedStyleDAO.create(connection, namedStyleVO);

		return null;
	}
}
