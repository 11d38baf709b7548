/*
 * Reads the visit count through SQLEstadisticasDAO.getNumeroVisitas on the caller's connection,
 * without a transaction, and returns whatever the DAO yields.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLEstadisticasDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class EstadisticasGetNumeroVisitasAction implements
		NonTransactionalPlainAction {
	 
	public EstadisticasGetNumeroVisitasAction()
	{
		
	}

	@Override
	public Object execute(Connection con) throws InternalErrorException {
		
		// A new DAO is built on each run, so nothing is kept between executions.
		SQLEstadisticasDAO estadisticasDAO = new SQLEstadisticasDAO();
		return estadisticasDAO.getNumeroVisitas(con);
		
	}

}
