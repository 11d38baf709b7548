/*
 * Lists the feature type constraints under one layer feature constraint, identified by its name
 * together with its layer's name, through a new SQLFeatureTypeConstraintDAO on the caller's
 * connection.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeConstraintDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all featuretypeconstraints of a
 * layerfeatureconstraint given
 */
public class FindFeatureTypeConstraintsByLayerFeatureConstraintNameAction
		implements
			NonTransactionalPlainAction {

	/**
	 * Layer feature constraint name; it is paired with nameLayer because the DAO takes both.
	 */
	String name;
	String nameLayer;

	public FindFeatureTypeConstraintsByLayerFeatureConstraintNameAction(
			String name, String nameLayer) {

		this.name = name;
		this.nameLayer = nameLayer;

	}

	public Object execute(Connection connection)
			throws InstanceNotFoundException, InternalErrorException {

		SQLFeatureTypeConstraintDAO FeatureTypeConstraintDAO = new SQLFeatureTypeConstraintDAO();

		// Argument order is name then nameLayer, and swapping them would search for a different
		// pair; the result is returned as Object.
		return FeatureTypeConstraintDAO
				.findFeatureTypeConstraintsByLayerFeatureConstraintName(
						connection, name, nameLayer);

	}

}
