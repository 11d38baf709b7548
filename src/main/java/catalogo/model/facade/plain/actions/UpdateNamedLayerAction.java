/*
 * Updates a named layer from a NamedLayerVO using a DAO built without a locale, unlike the map and
 * user layer DAOs, and returns null.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLNamedLayerDAO;
import catalogo.model.core.VO.NamedLayerVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class UpdateNamedLayerAction implements NonTransactionalPlainAction {
	/**
	 * Kept by reference, so its state at the time execute runs is what the DAO writes.
	 */
	NamedLayerVO namedLayerVO;

	public UpdateNamedLayerAction(NamedLayerVO namedLayerVO) {
		this.namedLayerVO = namedLayerVO;
	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {

		SQLNamedLayerDAO namedLayerDAO = new SQLNamedLayerDAO();
		namedLayerDAO.update(connection, namedLayerVO);
		return null;
	}
}
