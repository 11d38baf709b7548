/*
 * Asks SQLEstadisticasDAO to increment the visit count on the caller's connection, run as a
 * non-transactional action with no inputs.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLEstadisticasDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class EstadisticasIncrementarNumeroVisitasAction implements
		NonTransactionalPlainAction {
	 
	public EstadisticasIncrementarNumeroVisitasAction()
	{
		
	}

	@Override
	 
		public Object execute(Connection con) throws InternalErrorException {
	    
			SQLEstadisticasDAO estadisticasDAO = new SQLEstadisticasDAO();
			estadisticasDAO.incrementarNumeroVisitas(con);
		// Always returns null, so callers get no count back and must run the get action to read
		// it.
		return null;
	    
	}

}
