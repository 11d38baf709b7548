/*
 * Lists the feature type styles that belong to one user style, chosen by its name, through a new
 * SQLFeatureTypeStyleDAO on the caller's connection.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeStyleDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find the featuretypestyles by user style name
 */
public class FindFeatureTypeStylesByUserStyleNameAction
		implements
			NonTransactionalPlainAction {

	/**
	 * User style name; this action stores and uses no locale.
	 */
	String name;

	public FindFeatureTypeStylesByUserStyleNameAction(String name) {
		this.name = name;
	}

	public Object execute(Connection connection)
			throws InstanceNotFoundException, InternalErrorException {

		SQLFeatureTypeStyleDAO FeatureTypeStyleDAO = new SQLFeatureTypeStyleDAO();

		// The result comes back as Object, and an InstanceNotFoundException raised by the DAO is
		// not caught here.
		return FeatureTypeStyleDAO.findFeatureTypeStylesByUserStyleName(
				connection, name);

	}

}
