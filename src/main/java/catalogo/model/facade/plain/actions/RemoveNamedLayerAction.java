/*
 * Removes a named layer row by name and nothing else. Its metadata, style link and feature
 * constraints stay in place, whereas RemoveLayerCompleteAction deletes them before the layer row.
 * Returns null.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLNamedLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class RemoveNamedLayerAction implements NonTransactionalPlainAction {
	String name;

	public RemoveNamedLayerAction(String name) {
		this.name = name;
	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {

		SQLNamedLayerDAO namedLayerDAO = new SQLNamedLayerDAO();
		namedLayerDAO.remove(connection, name);
		return null;
	}
}
