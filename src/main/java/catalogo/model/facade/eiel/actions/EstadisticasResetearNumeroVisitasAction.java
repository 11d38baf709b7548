/*
 * Passes a value chosen by the caller to SQLEstadisticasDAO.resetearNumeroVisitasA on the given
 * connection, without a transaction.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLEstadisticasDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class EstadisticasResetearNumeroVisitasAction implements
		NonTransactionalPlainAction {
	/**
	 * Fixed at construction, so every execute call sends this same value.
	 */
	private int valor;
	public EstadisticasResetearNumeroVisitasAction(int v)
	{
		valor = v;
	}

	@Override
	 
		public Object execute(Connection con) throws InternalErrorException {
	    
			SQLEstadisticasDAO estadisticasDAO = new SQLEstadisticasDAO();
			estadisticasDAO.resetearNumeroVisitasA(con,valor);
		// Always returns null, whatever the DAO did.
		return null;
	    
	}

}
