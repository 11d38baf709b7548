/*
 * Returns the layer-in-a-map entries of the named map exactly as the layer-in-a-map DAO produces
 * them. The constructor only stores the map name; all database work happens in execute on the
 * caller's connection.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerInAMapDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindLayerInAMapsByMapNameAction implements NonTransactionalPlainAction {

	String name;

	public FindLayerInAMapsByMapNameAction(String name) {

		this.name = name;

	}

	public Object execute(Connection conn)
    throws InstanceNotFoundException, InternalErrorException {	
		
		SQLLayerInAMapDAO layerInAMapDAO = new SQLLayerInAMapDAO();
		return layerInAMapDAO.findLayerInAMapsByNameMap(conn,this.name);
		
	}
	
	
}
