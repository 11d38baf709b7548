/*
 * Lists the feature type styles tied to one feature type, selected by the feature type's name,
 * using a new SQLFeatureTypeStyleDAO on the caller's connection.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeStyleDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find the featuretypestyles by feature type name
 */
public class FindFeatureTypeStylesByFeatureTypeNameAction
		implements
			NonTransactionalPlainAction {

	/**
	 * Feature type name used as the filter.
	 */
	String name;

	public FindFeatureTypeStylesByFeatureTypeNameAction(String name) {
		this.name = name;
	}

	public Object execute(Connection connection)
			throws InstanceNotFoundException, InternalErrorException {

		SQLFeatureTypeStyleDAO FeatureTypeStyleDAO = new SQLFeatureTypeStyleDAO();

		// Mirrors FindFeatureTypeStylesByUserStyleNameAction on the same DAO, but filters by
		// feature type instead of user style.
		return FeatureTypeStyleDAO.findFeatureTypeStylesByFeatureTypeName(
				connection, name);

	}

}
