/*
 * Removes a user style row by name, building the DAO without a locale. The style's metadata and
 * related rows are left untouched, and the action returns null.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLUserStyleDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class RemoveUserStyleAction implements NonTransactionalPlainAction {
	String name;

	public RemoveUserStyleAction(String name) {

		this.name = name;

	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {
		SQLUserStyleDAO userStyleDAO = new SQLUserStyleDAO();
		userStyleDAO.remove(connection, name);
		return null;
	}
}
