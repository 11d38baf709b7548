/*
 * Loads one municipio by name straight from the municipio DAO; there is no separate exists call,
 * so any InstanceNotFoundException that execute declares can come only from the DAO's find.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLMunicipioDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindMunicipioAction implements NonTransactionalPlainAction{

	String municipioName;
	public FindMunicipioAction(String municipioName) {
		this.municipioName = municipioName;
	}
	public Object execute(Connection connection) throws InternalErrorException, InstanceNotFoundException {
		SQLMunicipioDAO MunicipioDAO = new SQLMunicipioDAO();
		return MunicipioDAO.find(connection, municipioName);
	}

}
