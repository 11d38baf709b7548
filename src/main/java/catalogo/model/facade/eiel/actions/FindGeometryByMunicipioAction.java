/*
 * Returns the geometry of a municipio by delegating to the municipio DAO with no existence check
 * first, so execute declares only InternalErrorException.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLMunicipioDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindGeometryByMunicipioAction implements NonTransactionalPlainAction{

	String municipio;
	public FindGeometryByMunicipioAction(String municipio) {
		this.municipio = municipio;
	}
	public Object execute(Connection connection) throws InternalErrorException {
		SQLMunicipioDAO MunicipioDAO = new SQLMunicipioDAO();
		return MunicipioDAO.findGeometryByMunicipio(connection, municipio);
	}

}
