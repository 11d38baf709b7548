/*
 * Lists the entidades of a named municipio after confirming that the municipio exists; an unknown
 * name raises InstanceNotFoundException and the entidad query is never run.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLEntidadDAO;
import catalogo.model.core.EielDAO.SQLMunicipioDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindEntidadesByMunicipioNameAction implements
		NonTransactionalPlainAction {

	String municipioName;
	public FindEntidadesByMunicipioNameAction(String municipioName){
		this.municipioName = municipioName;
	}
	
	public Object execute(Connection connection)
			throws InternalErrorException, InstanceNotFoundException {
		SQLMunicipioDAO MunicipioDAO = new SQLMunicipioDAO();
		SQLEntidadDAO EntidadDAO = new SQLEntidadDAO();
		
		// The existence check and the list query run in that order on the caller's connection.
		if (!MunicipioDAO.exists(connection,municipioName))
			throw new InstanceNotFoundException(municipioName,this.getClass().toString());

		return EntidadDAO.findEntidadesByMunicipioName(connection,municipioName);
	}

}
