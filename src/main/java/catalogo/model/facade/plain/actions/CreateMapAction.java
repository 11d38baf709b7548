/*
 * Inserts one map through a locale-aware DAO on the connection it is given and returns null.
 * Duplicate and internal errors from create are not handled here.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLMapDAO;
import catalogo.model.core.VO.MapVO;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class CreateMapAction implements NonTransactionalPlainAction {

	MapVO mapVO;
	String locale    ;  

	public CreateMapAction(MapVO mapVO , String locale ) {
		this.mapVO = mapVO;
		this.locale  = locale  ;
	}

	public Object execute(Connection connection)
		throws DuplicateInstanceException, InternalErrorException {

		// The locale passed at construction goes straight to the DAO, which is rebuilt on every
		// call.
		SQLMapDAO MapDAO = new SQLMapDAO( locale  );


		MapDAO.create(connection, mapVO);

		return null;
	}
}
