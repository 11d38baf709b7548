/*
 * Gathers the child layers of a parent name from both the user-layer and named-layer tables and
 * returns them in one Vector, with named layers first. The action fails only when both DAO
 * searches report no instance.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLNamedLayerDAO;
import catalogo.model.core.DAO.SQLUserLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class FindLayersByParentNameAction implements NonTransactionalPlainAction {

	String name;
	String locale;
	
	public FindLayersByParentNameAction(String name, String locale) {
		
		this.name = name;
		this.locale = locale;
	}

	 public Object execute(Connection conn)
     throws InstanceNotFoundException, InternalErrorException {	
			
		SQLUserLayerDAO userLayerDAO = new SQLUserLayerDAO(this.locale);
		SQLNamedLayerDAO namedLayerDAO = new SQLNamedLayerDAO();
		// Set by whichever search succeeds; it stays false only if both searches throw
		// InstanceNotFoundException.
		boolean encontrado = false;
	    Vector userLayersVO = new Vector();    
	    Vector namedLayersVO = new Vector();    
	    Vector layersVO = new Vector();    
	    InstanceNotFoundException instanceNotFoundException = new InstanceNotFoundException(
				this.name, "FindLayersByParentNameAction");
	    
	    try{
	    	userLayersVO.addAll(userLayerDAO.findUserLayersByParentName(conn,this.name));
	    	encontrado = true;
	    }catch (InstanceNotFoundException ex) {};
	    
	    try{
	    	namedLayersVO.addAll(namedLayerDAO.findNamedLayersByParentName(conn,this.name));
	    	encontrado = true;
	    }catch (InstanceNotFoundException ex) {};
	    
	    layersVO.addAll(namedLayersVO);
	    layersVO.addAll(userLayersVO);
	   
	    // The exception was built before the searches and carries the parent name and the action
	    // name. A DAO call that succeeds but returns an empty list still counts as found.
	    if(!encontrado) throw instanceNotFoundException;
	   
		return layersVO;
	 
	 }
	
	
}
