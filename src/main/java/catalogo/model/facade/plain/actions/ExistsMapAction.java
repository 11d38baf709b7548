/*
 * Asks a locale-aware map DAO whether a map called name exists on the given connection and returns
 * the answer as a Boolean.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLMapDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class ExistsMapAction implements NonTransactionalPlainAction {

	String name;
	String locale    ;  

	public ExistsMapAction(String name , String locale ) {
		this.name = name;
		this.locale  = locale  ;
	}

	public Object execute(Connection connection)
		throws InternalErrorException  {

		SQLMapDAO MapDAO = new SQLMapDAO( locale  );

	

		// new Boolean allocates on each call, so callers should compare the result with equals or
		// booleanValue.
		return new Boolean(MapDAO.exists(connection, name));
	}
}
