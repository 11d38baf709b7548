/*
 * Inserts one layer-in-map record. It first calls restartIdentifierGenerator and then create, both
 * on the same DAO and connection, and returns null.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerInAMapDAO;
import catalogo.model.core.VO.LayerInAMapVO;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class CreateLayerInAMapAction implements NonTransactionalPlainAction {

	LayerInAMapVO layerInAMapVO;

	public CreateLayerInAMapAction( LayerInAMapVO layerInAMapVO) {
		this.layerInAMapVO = layerInAMapVO;
	}

	public Object execute(Connection connection)
		throws DuplicateInstanceException, InternalErrorException {

		SQLLayerInAMapDAO LayerInAMapDAO = new SQLLayerInAMapDAO();
			
		//reinicio generador identificadores : LayerInMap
		LayerInAMapDAO.restartIdentifierGenerator(connection);
					
		// Runs only after the restart above has returned. A duplicate or internal failure here is
		// passed on to the caller as declared.
		LayerInAMapDAO.create(connection, layerInAMapVO);

		return null;
	}
}
