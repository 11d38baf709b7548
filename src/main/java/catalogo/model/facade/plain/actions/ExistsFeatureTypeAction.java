/*
 * Asks a locale-aware feature type DAO whether a feature type called name exists on the given
 * connection. The answer is boxed as a Boolean, because execute must return an Object.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class ExistsFeatureTypeAction implements NonTransactionalPlainAction {

	String name;
	String locale    ;  

	public ExistsFeatureTypeAction(String name , String locale ) {
		this.name = name;
		this.locale  = locale  ;
	}

	public Object execute(Connection connection)
		throws InternalErrorException {

		SQLFeatureTypeDAO FeatureTypeDAO = new SQLFeatureTypeDAO( locale  );

	

		// new Boolean always allocates a fresh object, so callers should use booleanValue or
		// equals, not ==.
		return new Boolean(FeatureTypeDAO.exists(connection, name));
	}
}
