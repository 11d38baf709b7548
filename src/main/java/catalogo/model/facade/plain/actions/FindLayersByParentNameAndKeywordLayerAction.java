/*
 * Collects the child layers of a parent that match a layer keyword. It queries user layers,
 * localized with the stored locale, and named layers, then joins the results with named layers
 * first.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLNamedLayerDAO;
import catalogo.model.core.DAO.SQLUserLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class FindLayersByParentNameAndKeywordLayerAction implements NonTransactionalPlainAction {

	String nameParent;
	String keyword;
	String locale;
	
	public FindLayersByParentNameAndKeywordLayerAction(String nameParent, String keyword, String locale) {
		this.nameParent = nameParent;
		this.keyword = keyword;
		this.locale = locale;
	}

	 public Object execute(Connection conn)
     throws InstanceNotFoundException, InternalErrorException {	
			
		SQLUserLayerDAO userLayerDAO = new SQLUserLayerDAO(this.locale);
		SQLNamedLayerDAO namedLayerDAO = new SQLNamedLayerDAO();
	    Vector userLayersVO = new Vector();    
	    Vector namedLayersVO = new Vector();    
	    Vector layersVO = new Vector();    
	    
	    // A not-found result from either DAO is swallowed, so a search with no matches anywhere
	    // returns an empty Vector instead of throwing. Only an InternalErrorException reaches the
	    // caller.
	    try{
	    	userLayersVO.addAll(userLayerDAO.findUserLayersByParentNameAndKeywordLayer(conn,this.nameParent, this.keyword));
	    }catch (InstanceNotFoundException ex) {};
	    
	    try{
	    	namedLayersVO.addAll(namedLayerDAO.findNamedLayersByParentNameAndKeywordLayer(conn,this.nameParent, this.keyword));
	    }catch (InstanceNotFoundException ex) {};
	    
	    // Named layers are added before user layers, the same order used when matching by parent
	    // name alone.
	    layersVO.addAll(namedLayersVO);
	    layersVO.addAll(userLayersVO);
	   
		return layersVO;
	 
	 }
	
	
}
