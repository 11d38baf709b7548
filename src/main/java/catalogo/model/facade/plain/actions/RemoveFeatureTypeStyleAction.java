/*
 * Removes one feature type style row, identified by two names, through a fresh DAO on the given
 * connection. The action does no transaction handling itself, and execute returns null.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeStyleDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class RemoveFeatureTypeStyleAction implements
		NonTransactionalPlainAction {
	/**
	 * Both names go to the DAO's remove in this order, so the constructor argument order must
	 * match the DAO's parameter order.
	 */
	String name;
	String nameStyle;

	public RemoveFeatureTypeStyleAction(String name, String nameStyle) {

		this.name = name;
		this.nameStyle = nameStyle;
		
	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {

		SQLFeatureTypeStyleDAO FeatureTypeStyleDAO = new SQLFeatureTypeStyleDAO();
		FeatureTypeStyleDAO.remove(connection, name, nameStyle);
		return null;
	}
}
