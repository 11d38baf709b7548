/*
 * Calls doBegin, doCommit and then doRollback through a general DAO on the connection it is given,
 * and returns null.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLGeneralDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class DoCommitAction implements NonTransactionalPlainAction {

	String name;

	public Object execute(Connection connection)
		throws InternalErrorException, InstanceNotFoundException {
		SQLGeneralDAO GeneralDAO = new SQLGeneralDAO();

		// Each of the three calls acts only on the connection passed in. An exception thrown by
		// any one of them stops the calls that follow it.
		GeneralDAO.doBegin(connection);

		GeneralDAO.doCommit(connection);

		GeneralDAO.doRollback(connection);
		return null;
	}
}
