/*
 * Delegates to the layer-in-a-map DAO method of the same name, passing a map name and a map
 * keyword, and returns its Vector unchanged.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerInAMapDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class FindLayerWMSNamesByMapAndKeywordMapOrderByPriorityAction implements NonTransactionalPlainAction {
	
	String nameMap;
	String keywordMap;
	
	public FindLayerWMSNamesByMapAndKeywordMapOrderByPriorityAction(String nameMap, String keywordMap) {
		
		this.nameMap = nameMap;
		this.keywordMap = keywordMap;
	}

	 public Object execute(Connection conn)
     throws InstanceNotFoundException, InternalErrorException {	
			
		SQLLayerInAMapDAO layerInAMapDAO = new SQLLayerInAMapDAO();
		// The map name is passed before the keyword, matching the order of the constructor's
		// arguments.
		Vector layerWMSNames = layerInAMapDAO.
		FindLayerWMSNamesByMapAndKeywordMapOrderByPriorityAction (conn,this.nameMap,this.keywordMap);
		
		return layerWMSNames;
		
	 }
	
	

}
