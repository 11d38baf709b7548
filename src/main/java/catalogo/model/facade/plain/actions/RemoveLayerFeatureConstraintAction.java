/*
 * Removes one layer feature constraint, identified by its own name and its layer's name, without
 * its own transaction handling. Its feature type constraints are not touched here, whereas
 * RemoveLayerCompleteAction deletes them before making this same call.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerFeatureConstraintDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class RemoveLayerFeatureConstraintAction implements
		NonTransactionalPlainAction {
	/**
	 * Constraint name, then layer name, in the same order RemoveLayerCompleteAction passes to
	 * remove.
	 */
	String name;
	String nameLayer;
	

	public RemoveLayerFeatureConstraintAction(String name, String nameLayer) {

		this.name = name;
		this.nameLayer = nameLayer;
		
	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {

		SQLLayerFeatureConstraintDAO LayerFeatureConstraintDAO = new SQLLayerFeatureConstraintDAO();
		LayerFeatureConstraintDAO.remove(connection, name, nameLayer);
		return null;
	}
}
