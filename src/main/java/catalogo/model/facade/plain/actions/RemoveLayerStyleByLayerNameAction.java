/*
 * Removes a layer's style link by layer name, without its own transaction handling.
 * RemoveLayerCompleteAction calls the same DAO method but ignores a not-found result; here
 * InstanceNotFoundException reaches the caller.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerStyleDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class RemoveLayerStyleByLayerNameAction implements
		NonTransactionalPlainAction {
	String name;

	public RemoveLayerStyleByLayerNameAction(String name) {

		this.name = name;
		
	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {

		SQLLayerStyleDAO LayerStyleDAO = new SQLLayerStyleDAO();
		LayerStyleDAO.removeLayerStyleByLayerName(connection, name);
		return null;
	}
}
