/*
 * Builds the full layer objects of a map. The map's layer-in-a-map entries are fetched first. Each
 * entry's layer name is then resolved to a user layer, localized with the stored locale, or
 * failing that to a named layer. The resulting value objects are gathered in one Vector in entry
 * order.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerInAMapDAO;
import catalogo.model.core.DAO.SQLNamedLayerDAO;
import catalogo.model.core.DAO.SQLUserLayerDAO;
import catalogo.model.core.VO.LayerInAMapVO;
import catalogo.model.core.VO.NamedLayerVO;
import catalogo.model.core.VO.UserLayerVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class FindLayersByMapNameAction implements NonTransactionalPlainAction {

	String name;
	String locale;
	
	public FindLayersByMapNameAction(String name, String locale) {
		
		this.name = name;
		this.locale = locale;
	}

	public Object execute(Connection conn)
    throws InstanceNotFoundException, InternalErrorException {	
		
		SQLLayerInAMapDAO layerInAMapDAO = new SQLLayerInAMapDAO();
		SQLUserLayerDAO userLayerDAO = new SQLUserLayerDAO(this.locale);
		SQLNamedLayerDAO namedLayerDAO = new SQLNamedLayerDAO();
	    LayerInAMapVO layerInAMapVO = null;
	    UserLayerVO userLayerVO = null;
	    NamedLayerVO namedLayerVO = null;
	    Vector layersVO = new Vector();    
	    
	    Vector layerInAMapsVO = layerInAMapDAO.findLayerInAMapsByNameMap(conn,this.name);
	    
	    for (int i = 0; i < layerInAMapsVO.size(); i++) {
			layerInAMapVO = (LayerInAMapVO) layerInAMapsVO.elementAt(i);
			// User layers are checked before named layers, so a name present in both tables yields
			// the user layer. A name present in neither is skipped silently, leaving the result
			// shorter than the entry list.
			if (userLayerDAO.exists(conn, layerInAMapVO.getNameLayer())) {
				userLayerVO = userLayerDAO.find(conn,layerInAMapVO.getNameLayer());
				layersVO.add(userLayerVO);
			} else {
				if (namedLayerDAO.exists(conn, layerInAMapVO.getNameLayer())) {
					namedLayerVO = namedLayerDAO.find(conn,layerInAMapVO.getNameLayer());
					layersVO.add(namedLayerVO);
				}
			}
	    }
		return layersVO;
	}
	
}
