/*
 * Returns the provincial data from SQLFichaProvincialDAO.findDatosProvinciales on the caller's
 * connection; the action takes no parameters and keeps no state.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLFichaProvincialDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindDatosProvincialesAction implements
		NonTransactionalPlainAction {
	 
	public FindDatosProvincialesAction()
	{
		
	}

	@Override
	 
		public Object execute(Connection con) throws InternalErrorException {
	    
			// A new DAO is built on each run, and the connection is left for the caller to close.
			SQLFichaProvincialDAO fichaProvincialDAO = new SQLFichaProvincialDAO();
		return fichaProvincialDAO.findDatosProvinciales(con);
	    
	}

}
