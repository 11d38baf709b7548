/*
 * Returns every provincia found by SQLProvinciaDAO.findAllProvincias over the caller's connection,
 * with no transaction and no parameters.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLProvinciaDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAllProvinciasAction implements
		NonTransactionalPlainAction {
	 
	 
	public FindAllProvinciasAction(  )
	{
	
		
	}
	

	@Override
	@SuppressWarnings("unchecked")
	public Object execute(Connection con) throws InternalErrorException {

		// The result is returned as is, typed as Object.
		SQLProvinciaDAO ProvinciaDAO = new SQLProvinciaDAO();
		return ProvinciaDAO.findAllProvincias(con);
		
	}

}
