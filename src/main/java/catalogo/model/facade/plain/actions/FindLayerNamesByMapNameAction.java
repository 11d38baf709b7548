/*
 * Lists the names of the layers placed in a map. It fetches the map's layer-in-a-map entries and
 * keeps only each entry's layer name.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerInAMapDAO;
import catalogo.model.core.VO.LayerInAMapVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class FindLayerNamesByMapNameAction implements NonTransactionalPlainAction {

	String name;
	
	public FindLayerNamesByMapNameAction(String name) {
		
		this.name = name;
		
	}

	 public Object execute(Connection conn)
     throws InstanceNotFoundException, InternalErrorException {	
			
		SQLLayerInAMapDAO layerInAMapDAO = new SQLLayerInAMapDAO();
		LayerInAMapVO layerInAMapVO = null;
	    Vector layerNames = new Vector();    
	    
	    Vector layerInAMapsVO = layerInAMapDAO.findLayerInAMapsByNameMap(conn,this.name);
	    
	    // Names are copied in the DAO's order, one per entry, so a layer listed twice in the map
	    // appears twice here. An empty entry list yields an empty Vector.
	    for (int i = 0; i < layerInAMapsVO.size(); i++) {
			layerInAMapVO = (LayerInAMapVO) layerInAMapsVO.elementAt(i);
			layerNames.add(layerInAMapVO.getNameLayer());
	    }	
		return layerNames;
	 
	 }
	
}
