/*
 * Inserts one feature type through a locale-aware DAO on the caller's connection and returns null.
 * Errors from create reach the caller unchanged as DuplicateInstanceException or
 * InternalErrorException.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeDAO;
import catalogo.model.core.VO.FeatureTypeVO;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class CreateFeatureTypeAction implements NonTransactionalPlainAction {

	FeatureTypeVO featureTypeVO;
	String locale;

	public CreateFeatureTypeAction(FeatureTypeVO featureTypeVO, String locale) {
		this.featureTypeVO = featureTypeVO;
		this.locale = locale;
	}

	public Object execute(Connection connection) throws DuplicateInstanceException, InternalErrorException {

		// The DAO is rebuilt on every call with the stored locale.
		SQLFeatureTypeDAO FeatureTypeDAO = new SQLFeatureTypeDAO(locale);

		FeatureTypeDAO.create(connection, featureTypeVO);

		return null;
	}
}
