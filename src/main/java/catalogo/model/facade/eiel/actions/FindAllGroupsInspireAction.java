/*
 * Lists all groups through findAllGroupsInspire on a SQLGroupInspireDAO built with the locale
 * given to the constructor, using the caller's connection.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.DAO.SQLGroupInspireDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAllGroupsInspireAction implements
		NonTransactionalPlainAction {

	/**
	 * Handed to the DAO constructor on each run; a null value passes through unchecked.
	 */
	String locale;
	
	public FindAllGroupsInspireAction(String l)
	{
		this.locale = l;
	}


	@Override
	public Object execute(Connection con) throws InternalErrorException {

		SQLGroupInspireDAO groupInspireDAO = new SQLGroupInspireDAO(locale);
		return groupInspireDAO.findAllGroupsInspire(con);
		
	}

}
