/*
 * Returns the complete nucleo records for a municipio, guarded by the same municipio existence
 * check as the other nucleo lookups; the "Municipio:" prefix in the exception marks which name
 * failed.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLMunicipioDAO;
import catalogo.model.core.EielDAO.SQLNucleoDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindNucleosCompletosByMunicipioAction implements NonTransactionalPlainAction
{
	String municipioName;
	public FindNucleosCompletosByMunicipioAction(String municipioName){
		this.municipioName = municipioName;
	}
	
	public Object execute(Connection connection) throws InternalErrorException, InstanceNotFoundException 
	{		
		SQLMunicipioDAO MunicipioDAO = new SQLMunicipioDAO();
		SQLNucleoDAO NucleoDAO = new SQLNucleoDAO();
		
		if (!MunicipioDAO.exists(connection,municipioName))
			throw new InstanceNotFoundException("Municipio:" + municipioName,this.getClass().toString());
		
		// What the complete records contain is decided by this DAO method; the action differs from
		// the plain nucleo listing only in which method it calls.
		return NucleoDAO.findNucleosCompletosByMunicipioName(connection,municipioName);
	}
}
