/*
 * Inserts one layer feature constraint on the caller's connection and returns null. The only state
 * is the value object supplied to the constructor. DAO exceptions propagate unchanged.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerFeatureConstraintDAO;
import catalogo.model.core.VO.LayerFeatureConstraintVO;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class CreateLayerFeatureConstraintAction implements NonTransactionalPlainAction {

	LayerFeatureConstraintVO layerFeatureConstraintVO;

	public CreateLayerFeatureConstraintAction( LayerFeatureConstraintVO layerFeatureConstraintVO) {
		this.layerFeatureConstraintVO = layerFeatureConstraintVO;
	}

	public Object execute(Connection connection)
		throws DuplicateInstanceException, InternalErrorException {

		// This DAO takes no locale, so the same action serves any language setting.
		SQLLayerFeatureConstraintDAO LayerFeatureConstraintDAO = new SQLLayerFeatureConstraintDAO();

		LayerFeatureConstraintDAO.create(connection, layerFeatureConstraintVO);

		return null;
	}
}
