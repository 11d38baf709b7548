/*
 * Fetches all actualizaciones through SQLActualizacionesDAO.findAllActualizaciones on the caller's
 * connection, with no transaction, and returns the result as a plain Object.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLActualizacionesDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindActualizacionesAction implements
		NonTransactionalPlainAction {
	 
	public FindActualizacionesAction()
	{
		
	}
	

	@Override
	@SuppressWarnings("unchecked")
	public Object execute(Connection con) throws InternalErrorException {

		SQLActualizacionesDAO actualizacionesDAO = new SQLActualizacionesDAO();
		// The connection is neither committed nor closed here; its lifecycle stays with the
		// caller.
		return actualizacionesDAO.findAllActualizaciones(con);
		
	}

}
