/*
 * Searches maps by keyword through a map DAO built with the stored locale and returns the DAO's
 * Vector as is. The constructor stores the keyword in the field called name.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLMapDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class FindMapsByKeywordAction implements NonTransactionalPlainAction {

	String name;
	String locale;
	
	public FindMapsByKeywordAction(String name, String locale) {
		
		this.name = name;
		this.locale = locale;
	}

	 public Object execute(Connection conn)
     throws InstanceNotFoundException, InternalErrorException {	
			
		SQLMapDAO mapDAO = new SQLMapDAO(this.locale);
		Vector mapsVO = mapDAO.findMapsByKeyword(conn,this.name);
		return mapsVO;
		
	 }
}
