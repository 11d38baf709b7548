/*
 * Removes a named style row by name through a fresh DAO on the caller's connection. It leaves the
 * style's metadata and links untouched, returns null, and lets DAO exceptions reach the caller.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLNamedStyleDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class RemoveNamedStyleAction implements NonTransactionalPlainAction {
	String name;

	public RemoveNamedStyleAction(String name) {

		this.name = name;

	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {

		SQLNamedStyleDAO namedStyleDAO = new SQLNamedStyleDAO();
		namedStyleDAO.remove(connection, name);
		return null;
	}
}
