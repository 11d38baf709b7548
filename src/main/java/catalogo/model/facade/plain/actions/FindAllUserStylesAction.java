/*
 * Returns every user style by delegating to a new SQLUserStyleDAO on the caller's connection; no
 * locale or constructor arguments are involved.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLUserStyleDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all UserStyles
 */
public class FindAllUserStylesAction
		implements
			NonTransactionalPlainAction {

	public Object execute(Connection connection) throws InternalErrorException {

		SQLUserStyleDAO userStyleDAO = new SQLUserStyleDAO();

		// The caller owns the connection and must cast the returned Object.
		return userStyleDAO.findAllUserStyles(connection);

	}

}
