/*
 * Looks up one feature type style by its own name and the name of its style, through a new
 * SQLFeatureTypeStyleDAO on the caller's connection.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeStyleDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find a featuretypestyle
 */
public class FindFeatureTypeStyleByNameAction
		implements
			NonTransactionalPlainAction {

	/**
	 * Passed to find first, followed by nameStyle.
	 */
	String name;
	String nameStyle;

	public FindFeatureTypeStyleByNameAction(String name, String nameStyle) {
		this.name = name;
		this.nameStyle = nameStyle;
	}

	public Object execute(Connection connection)
			throws InstanceNotFoundException, InternalErrorException {

		SQLFeatureTypeStyleDAO FeatureTypeStyleDAO = new SQLFeatureTypeStyleDAO();

		// No locale applies here, and an InstanceNotFoundException from the DAO propagates to the
		// caller.
		return FeatureTypeStyleDAO.find(connection, name, nameStyle);
	}

}
