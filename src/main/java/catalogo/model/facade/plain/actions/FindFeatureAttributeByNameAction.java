/*
 * Looks up one feature attribute by its name together with the name of its feature type, through a
 * SQLFeatureAttributeDAO built for the stored locale on the caller's connection.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureAttributeDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find a feature attribute
 */
public class FindFeatureAttributeByNameAction
		implements
			NonTransactionalPlainAction {

	/**
	 * Attribute name; the DAO receives it together with nameFeatureType as a pair.
	 */
	String name;
	String nameFeatureType;
	String locale;

	public FindFeatureAttributeByNameAction(String name,
			String nameFeatureType, String locale) {
		this.name = name;
		this.nameFeatureType = nameFeatureType;
		this.locale = locale;
	}

	/**
	 * InstanceNotFoundException is declared so that a failed lookup in the DAO reaches the caller
	 * rather than being caught here.
	 */
	public Object execute(Connection connection)
			throws InstanceNotFoundException, InternalErrorException {

		SQLFeatureAttributeDAO FeatureAttributeDAO = new SQLFeatureAttributeDAO(
				locale);

		// Argument order matters: the attribute name comes first, then the feature type name.
		return FeatureAttributeDAO.find(connection, name, nameFeatureType);
	}

}
