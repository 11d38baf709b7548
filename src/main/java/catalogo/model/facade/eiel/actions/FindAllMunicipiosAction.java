/*
 * Returns all municipios from SQLMunicipioDAO.findAllMunicipios on the caller's connection; the
 * action keeps no state.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLMunicipioDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAllMunicipiosAction implements
		NonTransactionalPlainAction {
	 
	 
	public FindAllMunicipiosAction(  )
	{
	
		
	}
	

	@Override
	@SuppressWarnings("unchecked")
	public Object execute(Connection con) throws InternalErrorException {

		// A fresh DAO is built on each run; the connection stays open and uncommitted for the
		// caller to manage.
		SQLMunicipioDAO MunicipioDAO = new SQLMunicipioDAO();
		return MunicipioDAO.findAllMunicipios(con);
		
	}

}
