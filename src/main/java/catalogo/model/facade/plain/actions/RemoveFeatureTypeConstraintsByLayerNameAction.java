/*
 * Deletes the feature type constraints that belong to one layer feature constraint of one layer.
 * The constructor stores both names, and execute passes them to a new DAO on the caller's
 * connection without any transaction handling of its own.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeConstraintDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class RemoveFeatureTypeConstraintsByLayerNameAction implements
		NonTransactionalPlainAction {
	/**
	 * Name of the layer feature constraint, then the layer name; RemoveLayerCompleteAction passes
	 * its arguments to the same DAO method in this order.
	 */
	String name;
	String nameLayer;
	public RemoveFeatureTypeConstraintsByLayerNameAction( String name, String nameLayer){
		this.name = name;
		this.nameLayer = nameLayer;
	
	}
	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {
		SQLFeatureTypeConstraintDAO FeatureTypeConstraintDAO = new SQLFeatureTypeConstraintDAO();
		FeatureTypeConstraintDAO.removeFeatureTypeConstraintsByLFCName(connection,
				name, nameLayer);
		return null;
	}
		
}
