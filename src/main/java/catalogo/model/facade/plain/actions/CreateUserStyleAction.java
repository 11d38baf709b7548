/*
 * Inserts one user style on the caller's connection through a DAO that takes no locale, then
 * returns null. DuplicateInstanceException or InternalErrorException from create reaches the
 * caller.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLUserStyleDAO;
import catalogo.model.core.VO.UserStyleVO;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class CreateUserStyleAction implements NonTransactionalPlainAction {

	UserStyleVO userStyleVO;

	public CreateUserStyleAction(UserStyleVO userStyleVO) {
		this.userStyleVO = userStyleVO;
	}

	public Object execute(Connection connection)
		throws DuplicateInstanceException, InternalErrorException {

		// A new DAO is built for each call.
		SQLUserStyleDAO UserStyleDAO = new SQLUserStyleDAO();

		UserStyleDAO.create(connection, userStyleVO);

		return null;
	}
}
