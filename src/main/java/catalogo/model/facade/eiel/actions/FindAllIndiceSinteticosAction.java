/*
 * Looks up índices sintéticos through SQLIndiceSinteticoDAO.findAllIndiceSinteticos, passing a
 * column name and a table name fixed when the action is built, and returns the DAO's result.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLIndiceSinteticoDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAllIndiceSinteticosAction implements
		NonTransactionalPlainAction {
	 
	/**
	 * Both strings go to the DAO exactly as given; this class neither checks them for null nor
	 * validates their values.
	 */
	String columna;
	String tableName;

	public FindAllIndiceSinteticosAction( String col , String table )
	{
		columna = col;
		tableName = table;
	}
	

	@Override
	@SuppressWarnings("unchecked")
	public Object execute(Connection con) throws InternalErrorException {

		SQLIndiceSinteticoDAO indiceSinteticoDAO = new SQLIndiceSinteticoDAO();
		// The argument order is connection, column, table, matching the constructor's col then
		// table.
		return indiceSinteticoDAO.findAllIndiceSinteticos(con,columna,tableName);
		
	}

}
