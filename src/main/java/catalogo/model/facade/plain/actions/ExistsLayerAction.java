/*
 * Asks a locale-aware layer DAO whether a layer called name exists and returns the result as a
 * Boolean object.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class ExistsLayerAction implements NonTransactionalPlainAction {

	String name;
	String locale    ;  

	public ExistsLayerAction(String name ,String locale  )
	{
		this.name = name;
		this.locale  = locale  ;
	}

	public Object execute(Connection connection)
		throws InternalErrorException {

		SQLLayerDAO LayerDAO = new SQLLayerDAO( locale  );

		

		// The boxed value is always a new instance, so callers must not compare it by reference.
		return new Boolean(LayerDAO.exists(connection, name));
	}
}
