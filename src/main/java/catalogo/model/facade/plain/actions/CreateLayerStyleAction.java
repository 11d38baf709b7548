/*
 * Inserts one layer style on the given connection through a DAO built without a locale and returns
 * null. Any DuplicateInstanceException or InternalErrorException from create reaches the caller.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerStyleDAO;
import catalogo.model.core.VO.LayerStyleVO;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class CreateLayerStyleAction implements NonTransactionalPlainAction {

	LayerStyleVO layerStyleVO;

	public CreateLayerStyleAction( LayerStyleVO layerStyleVO) {
		this.layerStyleVO = layerStyleVO;
	}

	public Object execute(Connection connection)
		throws DuplicateInstanceException, InternalErrorException {

		SQLLayerStyleDAO LayerStyleDAO = new SQLLayerStyleDAO();

		// Nothing is returned from create; success shows only as the absence of an exception.
		LayerStyleDAO.create(connection, layerStyleVO);

		return null;
	}
}
