/*
 * Resolves the layer that owns a named layer feature constraint. The constraint is looked up first
 * by its name and layer name, and then the layer it records is loaded. User layers, localized with
 * the stored locale, are searched first; named layers are tried only when the user-layer lookup
 * reports no instance.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerFeatureConstraintDAO;
import catalogo.model.core.DAO.SQLNamedLayerDAO;
import catalogo.model.core.DAO.SQLUserLayerDAO;
import catalogo.model.core.VO.LayerFeatureConstraintVO;
import catalogo.model.core.VO.LayerVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindLayerByLayerFeatureConstraintNameAction implements NonTransactionalPlainAction {

	
	String name;
	String nameLayer;
	String locale;
	
	public FindLayerByLayerFeatureConstraintNameAction(String name, String nameLayer, String locale) {
		
		this.name = name;
		this.nameLayer = nameLayer;
		this.locale = locale;
	}

	 public Object execute(Connection conn)
     throws InstanceNotFoundException, InternalErrorException {	
			
		SQLLayerFeatureConstraintDAO layerFeatureConstraintDAO = new SQLLayerFeatureConstraintDAO();
		LayerFeatureConstraintVO layerFeatureConstraintVO = layerFeatureConstraintDAO.find(conn,this.name,this.nameLayer);
		LayerVO layerVO = null;
		
		// A missing user layer is not an error here. The InstanceNotFoundException is caught and
		// the named-layer DAO is tried instead; if that also misses, its exception reaches the
		// caller.
		try {
			SQLUserLayerDAO userLayerDAO = new SQLUserLayerDAO(this.locale);
			layerVO = userLayerDAO.find(conn, layerFeatureConstraintVO.getNameLayer());
		} catch (InstanceNotFoundException e) {
			SQLNamedLayerDAO namedLayerDAO = new SQLNamedLayerDAO();
			layerVO = namedLayerDAO.find(conn,layerFeatureConstraintVO.getNameLayer());
		}
	    
		return layerVO;
		
	 }
	
}
