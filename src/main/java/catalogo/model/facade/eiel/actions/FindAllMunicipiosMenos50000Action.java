/*
 * Follows the same flow as the full municipio listing but calls
 * SQLMunicipioDAO.findAllMunicipiosMenos50000, so any selection happens in the DAO and not here.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLMunicipioDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAllMunicipiosMenos50000Action implements
		NonTransactionalPlainAction {
	 
	 
	public FindAllMunicipiosMenos50000Action(  )
	{
	
		
	}
	

	@Override
	@SuppressWarnings("unchecked")
	public Object execute(Connection con) throws InternalErrorException {

		SQLMunicipioDAO MunicipioDAO = new SQLMunicipioDAO();
		// Nothing besides the connection is passed, so no threshold can be set from this action.
		return MunicipioDAO.findAllMunicipiosMenos50000(con);
		
	}

}
