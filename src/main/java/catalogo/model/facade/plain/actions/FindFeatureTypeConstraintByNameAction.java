/*
 * Finds one feature type constraint by its name, the name of its layer feature constraint and the
 * layer name, using a new SQLFeatureTypeConstraintDAO on the caller's connection.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeConstraintDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find a feature type constraint
 */
public class FindFeatureTypeConstraintByNameAction
		implements
			NonTransactionalPlainAction {

	/**
	 * The three fields form one key and are passed to find in this order: name, nameLFC,
	 * nameLayer.
	 */
	String name;
	String nameLFC;
	String nameLayer;

	public FindFeatureTypeConstraintByNameAction(String name, String nameLFC,
			String nameLayer) {
		this.name = name;
		this.nameLFC = nameLFC;
		this.nameLayer = nameLayer;
	}

	public Object execute(Connection connection)
			throws InstanceNotFoundException, InternalErrorException {

		SQLFeatureTypeConstraintDAO FeatureTypeConstraintDAO = new SQLFeatureTypeConstraintDAO();

		// Performs the same lookup as the first step of
		// FindFeatureTypeByFeatureTypeConstraintNameAction, but returns the constraint itself.
		return FeatureTypeConstraintDAO.find(connection, name, nameLFC,
				nameLayer);

	}

}
