/*
 * Finds the layers that use a given user style. If the style exists, the layer-style DAO supplies
 * the names of its layers. Each name is then resolved to a user layer, or else a named layer, and
 * the value objects are collected in that order.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerStyleDAO;
import catalogo.model.core.DAO.SQLNamedLayerDAO;
import catalogo.model.core.DAO.SQLUserLayerDAO;
import catalogo.model.core.DAO.SQLUserStyleDAO;
import catalogo.model.core.VO.NamedLayerVO;
import catalogo.model.core.VO.UserLayerVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class FindLayersByUserStyleNameAction implements NonTransactionalPlainAction {

	String name;
	String locale;
	
	public FindLayersByUserStyleNameAction(String name, String locale) {
		
		this.name = name;
		this.locale = locale;
		
	}

	 public Object execute(Connection conn)
     throws InstanceNotFoundException, InternalErrorException {	
			
		SQLUserLayerDAO userLayerDAO = new SQLUserLayerDAO(this.locale);
		SQLNamedLayerDAO namedLayerDAO = new SQLNamedLayerDAO();
		SQLLayerStyleDAO layerStyleDAO = new SQLLayerStyleDAO();
		SQLUserStyleDAO userStyleDAO = new SQLUserStyleDAO();
	    Vector layersVO = new Vector();
	    Vector nameLayers = new Vector();
		UserLayerVO userLayerVO = null;
		NamedLayerVO namedLayerVO = null;	    
		InstanceNotFoundException instanceNotFoundException = new InstanceNotFoundException(
				this.name, "FindLayersByUserStyleNameAction");
	    
	    // When the style does not exist, nameLayers keeps its initial empty Vector, which leads to
	    // the not-found exception below.
	    if (userStyleDAO.exists(conn, name))
	    	nameLayers = layerStyleDAO.findNameLayersByNameStyle(conn,name);

		int i;
		for (i = 0; i < nameLayers.size(); i++) {
			// Names found in neither layer table are skipped.
			if (userLayerDAO.exists(conn, (String) nameLayers.elementAt(i))) {
				userLayerVO = userLayerDAO.find(conn,(String) nameLayers.elementAt(i));
				layersVO.add(userLayerVO);
			} else if (namedLayerDAO.exists(conn, (String) nameLayers.elementAt(i))) {
				namedLayerVO = namedLayerDAO.find(conn,(String) nameLayers.elementAt(i));
				layersVO.add(namedLayerVO);
			}
			
		}
		
		// After the loop, i equals the number of names, so the exception is thrown only when no
		// layer names were found. If names exist but none resolve, an empty Vector is returned.
		if (i == 0) throw instanceNotFoundException;
		return layersVO;
	 }
	
	
}
