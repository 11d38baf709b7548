/*
 * Looks up one layer feature constraint by its name together with the name of its layer, because
 * the DAO find takes both keys. Errors from the DAO reach the caller unchanged.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerFeatureConstraintDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindLayerFeatureConstraintByNameAction implements NonTransactionalPlainAction {

	String name;
	String nameLayer;
	
	public FindLayerFeatureConstraintByNameAction(String name, String nameLayer) {
		
		this.name = name;
		this.nameLayer = nameLayer;
	}

	 public Object execute(Connection conn)
     throws InstanceNotFoundException, InternalErrorException {	
			
		SQLLayerFeatureConstraintDAO layerFeatureConstraintDAO = new SQLLayerFeatureConstraintDAO();
		return layerFeatureConstraintDAO.find(conn,this.name,this.nameLayer);
		
	 }
	
}
