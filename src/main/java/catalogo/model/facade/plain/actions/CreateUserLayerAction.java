/*
 * Inserts one user layer through a locale-aware DAO on the connection it is given and returns
 * null. Duplicate and internal errors from create are passed on.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLUserLayerDAO;
import catalogo.model.core.VO.UserLayerVO;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class CreateUserLayerAction implements NonTransactionalPlainAction {

	UserLayerVO userLayerVO;
	String locale    ;  

	public CreateUserLayerAction(UserLayerVO userLayerVO,String locale )
	{
		this.userLayerVO = userLayerVO;
		this.locale  = locale  ;
	}

	public Object execute(Connection connection)
		throws DuplicateInstanceException, InternalErrorException {

		// Built on every call from the locale stored in the constructor, unlike the named layer
		// DAO, which takes none.
		SQLUserLayerDAO UserLayerDAO = new SQLUserLayerDAO( locale  );

		UserLayerDAO.create(connection, userLayerVO);

		return null;
	}
}
