/*
 * Inserts one feature attribute through a locale-aware DAO on the connection it is given, then
 * returns null. DuplicateInstanceException and InternalErrorException from create pass straight to
 * the caller.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureAttributeDAO;
import catalogo.model.core.VO.FeatureAttributeVO;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class CreateFeatureAttributeAction implements NonTransactionalPlainAction {

	FeatureAttributeVO featureAttributeVO;
	String locale   ;

	public CreateFeatureAttributeAction(
		FeatureAttributeVO featureAttributeVO , String locale ) {
		this.featureAttributeVO = featureAttributeVO;
		this.locale  = locale  ;
	}

	public Object execute(Connection connection)
		throws DuplicateInstanceException, InternalErrorException {

		// A fresh DAO is built on every call from the locale stored at construction.
		SQLFeatureAttributeDAO FeatureAttributeDAO = new SQLFeatureAttributeDAO( locale  );

		FeatureAttributeDAO.create(connection, featureAttributeVO);

		return null;
	}
}
