/*
 * Inserts one named layer on the caller's connection through a DAO that takes no locale, then
 * returns null. Any DuplicateInstanceException or InternalErrorException from create propagates.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLNamedLayerDAO;
import catalogo.model.core.VO.NamedLayerVO;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class CreateNamedLayerAction implements NonTransactionalPlainAction {

	NamedLayerVO namedLayerVO;

	public CreateNamedLayerAction(NamedLayerVO namedLayerVO) {
		this.namedLayerVO = namedLayerVO;
	}

	public Object execute(Connection connection)
		throws DuplicateInstanceException, InternalErrorException {

		// The DAO is created fresh on each call and keeps no state between calls.
		SQLNamedLayerDAO NamedLayerDAO = new SQLNamedLayerDAO();

		NamedLayerDAO.create(connection, namedLayerVO);

		return null;
	}
}
