/*
 * Lists all map groups through a SQLMapGroupDAO created with the locale given at construction,
 * using the caller's connection.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLMapGroupDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAllMapGroupsAction implements
		NonTransactionalPlainAction {

	/**
	 * Read on each execute, so the same instance always queries with this locale.
	 */
	String locale;
	
	public FindAllMapGroupsAction(String l)
	{
		this.locale = l;
	}


	@Override
	public Object execute(Connection con) throws InternalErrorException {

		SQLMapGroupDAO mapGroupDAO = new SQLMapGroupDAO(locale);
		return mapGroupDAO.findAllMapGroups(con);
		
	}

}
