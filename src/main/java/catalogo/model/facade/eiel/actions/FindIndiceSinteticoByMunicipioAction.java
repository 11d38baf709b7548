/*
 * Fetches synthetic index values for a municipio from a caller-chosen column and table through the
 * index DAO, with no existence check beforehand.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLIndiceSinteticoDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindIndiceSinteticoByMunicipioAction implements
		NonTransactionalPlainAction {

	String municipio;
	String columna;
	String tableName;

	/**
	 * The constructor takes column, municipio and table name in that order, which differs from the
	 * field order; the DAO call passes them as column, municipio, table.
	 */
	public FindIndiceSinteticoByMunicipioAction(String columna,
			String municipio, String tableName) {
		this.municipio = municipio;
		this.columna = columna;
		this.tableName = tableName;
	}

	public Object execute(Connection connection)
			throws InternalErrorException, InstanceNotFoundException {
		SQLIndiceSinteticoDAO indiceSinteticoDAO = new SQLIndiceSinteticoDAO();

		return indiceSinteticoDAO.findIndiceSinteticosByMunicipio(connection,
				columna, municipio, tableName);
	}

}
