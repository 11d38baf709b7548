/*
 * Loads one map by name through a map DAO built with the stored locale and returns the value
 * object it finds. Any exceptions the DAO declares pass straight to the caller.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLMapDAO;
import catalogo.model.core.VO.MapVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindMapByNameAction implements NonTransactionalPlainAction {

	String name;
	String locale;
	
	public FindMapByNameAction(String name, String locale) {
		
		this.name = name;
		this.locale = locale;
	}

	public Object execute(Connection conn)
	throws InstanceNotFoundException, InternalErrorException {	
		
		SQLMapDAO mapDAO = new SQLMapDAO(this.locale);
		MapVO mapVO = mapDAO.find(conn,this.name);
		return mapVO;		
	}

}
