/*
 * Resolves the feature type behind a feature type constraint with two lookups on the same
 * connection: first the constraint by its three-part name, then the feature type named in it.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeConstraintDAO;
import catalogo.model.core.DAO.SQLFeatureTypeDAO;
import catalogo.model.core.VO.FeatureTypeConstraintVO;
import catalogo.model.core.VO.FeatureTypeVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find the featuretype of a given
 * featuretypeconstraint
 */
public class FindFeatureTypeByFeatureTypeConstraintNameAction
		implements
			NonTransactionalPlainAction {

	/**
	 * Constraint name; together with nameLFC and nameLayer it forms the key passed to the
	 * constraint DAO.
	 */
	String name;
	String nameLFC;
	String nameLayer;
	/**
	 * Only the second lookup uses the locale; the constraint DAO is built without one.
	 */
	String locale;

	public FindFeatureTypeByFeatureTypeConstraintNameAction(String name,
			String nameLFC, String nameLayer, String locale) {
		this.name = name;
		this.nameLFC = nameLFC;
		this.nameLayer = nameLayer;
		this.locale = locale;
	}

	public Object execute(Connection connection)
			throws InstanceNotFoundException, InternalErrorException {

		SQLFeatureTypeConstraintDAO featureTypeConstraintDAO = new SQLFeatureTypeConstraintDAO();

		// Must run first because its result supplies the feature type name for the next step; if
		// it throws, the second lookup is never made.
		FeatureTypeConstraintVO featureTypeConstraintVO = featureTypeConstraintDAO
				.find(connection, name, nameLFC, nameLayer);

		SQLFeatureTypeDAO featureTypeDAO = new SQLFeatureTypeDAO(locale);

		// Both calls share the caller's Connection object, so they run against the same database
		// session.
		FeatureTypeVO featureTypeVO = featureTypeDAO.find(connection,
				featureTypeConstraintVO.getNameFeatureType());

		return featureTypeVO;

	}

}
