/*
 * Delegates to the layer DAO's parent-name-and-keyword search, with the DAO built using the stored
 * locale. The constructor takes the parent name before the keyword, and the DAO gets them in the
 * same order. Because execute declares only InternalErrorException, this search cannot report a
 * missing instance.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindLayersCByParentNameAndKeywordAction implements NonTransactionalPlainAction {

	String keyword;
	String parentName;
	String locale;
	
	public FindLayersCByParentNameAndKeywordAction(String parentName, String keyword, String locale) {

		this.keyword = keyword;
		this.parentName = parentName;
		this.locale = locale;
	}

	 public Object execute(Connection conn)
     throws InternalErrorException {	
			
		SQLLayerDAO layerDAO = new SQLLayerDAO(this.locale);
		return layerDAO.findLayersCByParentNameAndKeyword(conn, parentName, keyword);
		
	 }
	
	
}
