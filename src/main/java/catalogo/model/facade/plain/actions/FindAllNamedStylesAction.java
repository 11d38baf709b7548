/*
 * Returns every named style through a new SQLNamedStyleDAO on the caller's connection, with no
 * locale or other state.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLNamedStyleDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all NamedStyles
 */
public class FindAllNamedStylesAction
		implements
			NonTransactionalPlainAction {

	public Object execute(Connection connection) throws InternalErrorException {

		SQLNamedStyleDAO namedStyleDAO = new SQLNamedStyleDAO();

		// An InternalErrorException raised by the DAO reaches the caller of execute unchanged.
		return namedStyleDAO.findAllNamedStyles(connection);

	}

}
