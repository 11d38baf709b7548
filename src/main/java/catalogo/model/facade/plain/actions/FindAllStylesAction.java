/*
 * Lists all styles by delegating to a new SQLStyleDAO on the connection the caller provides, and
 * returns its result as Object.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLStyleDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all styles
 */
public class FindAllStylesAction implements NonTransactionalPlainAction {

	public Object execute(Connection connection) throws InternalErrorException {

		SQLStyleDAO styleDAO = new SQLStyleDAO();

		// The connection is borrowed and is not closed here.
		return styleDAO.findAllStyles(connection);

	}

}
