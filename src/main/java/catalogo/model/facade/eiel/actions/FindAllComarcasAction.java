/*
 * Returns every comarca found by SQLComarcaDAO.findAllComarcas on the caller's connection; the
 * action takes no arguments and holds no state.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLComarcaDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAllComarcasAction implements
		NonTransactionalPlainAction {
	 
	 
	public FindAllComarcasAction(  )
	{
	
		
	}
	

	@Override
	@SuppressWarnings("unchecked")
	public Object execute(Connection con) throws InternalErrorException {

		// A DAO is built per call, so concurrent executions share no DAO instance.
		SQLComarcaDAO ComarcaDAO = new SQLComarcaDAO();
		return ComarcaDAO.findAllComarcas(con);
		
	}

}
