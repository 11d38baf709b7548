/*
 * Loads one layer by name through the generic layer DAO, which is built with the stored locale.
 * Any InstanceNotFoundException or InternalErrorException from the DAO passes straight to the
 * caller.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindLayerByNameAction implements NonTransactionalPlainAction {

	
	String name;
	String locale;
	
	public FindLayerByNameAction(String name, String locale) {
		
		this.name = name;
		this.locale = locale;
	}

	 public Object execute(Connection conn)
     throws InstanceNotFoundException, InternalErrorException {	
			
		SQLLayerDAO layerDAO = new SQLLayerDAO(this.locale);
		return layerDAO.find(conn,this.name);
		
	 }
	
}
