/*
 * Writes a changed feature type to storage. The value object given to the constructor is passed to
 * the update method of a DAO built with the locale, on the caller's connection, and execute
 * returns null.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeDAO;
import catalogo.model.core.VO.FeatureTypeVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class UpdateFeatureTypeAction implements NonTransactionalPlainAction {
	/**
	 * Kept by reference, so any change made to the object after construction and before execute is
	 * what gets written.
	 */
	FeatureTypeVO featureTypeVO;

	String locale;

	public UpdateFeatureTypeAction(FeatureTypeVO featureTypeVO, String locale) {
		this.featureTypeVO = featureTypeVO;

		this.locale = locale;
	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {

		SQLFeatureTypeDAO FeatureTypeDAO = new SQLFeatureTypeDAO(locale);
		FeatureTypeDAO.update(connection, featureTypeVO);
		return null;
	}
}
