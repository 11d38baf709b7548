/*
 * Returns every layer feature constraint recorded for the given layer name. The result is the same
 * Vector the DAO builds, returned without copying or filtering.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerFeatureConstraintDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class FindLayerFeatureConstraintsByLayerNameAction implements NonTransactionalPlainAction {

	String name;

	public FindLayerFeatureConstraintsByLayerNameAction(String name) {

		this.name = name;

	}

	/** Execute method for this plain action */
	public Object execute(Connection conn) throws InstanceNotFoundException,
			InternalErrorException {

		SQLLayerFeatureConstraintDAO layerFeatureConstraintDAO = new SQLLayerFeatureConstraintDAO();
		// The Vector is raw, so callers must cast its elements themselves.
		Vector layerFeatureConstraints = layerFeatureConstraintDAO
				.findLayerFeatureConstraintsByLayerName(conn, this.name);
		return layerFeatureConstraints;

	} // END EXECUTE
} // END ACTION
