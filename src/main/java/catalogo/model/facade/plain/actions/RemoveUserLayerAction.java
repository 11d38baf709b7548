/*
 * Deletes a user layer row by name with a DAO built with the locale, without its own transaction
 * handling. Unlike RemoveLayerCompleteAction, it does not remove the layer's metadata, style link
 * or constraints.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLUserLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class RemoveUserLayerAction implements NonTransactionalPlainAction {
	String name;
	/**
	 * Used only to build the user layer DAO.
	 */
	String locale;

	public RemoveUserLayerAction(String name, String locale) {

		this.name = name;
		this.locale = locale;
	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {

		SQLUserLayerDAO userLayerDAO = new SQLUserLayerDAO(locale);
		userLayerDAO.remove(connection, name);
		return null;
	}
}
