/*
 * Calls findAllMapGroupsWithMapsVO on a SQLMapGroupDAO built with the stored locale and returns
 * its result, using the caller's connection without a transaction.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLMapGroupDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAllMapGroupsWithMapsAction implements
		NonTransactionalPlainAction {

	/**
	 * Private and set once in the constructor; nothing here changes it afterwards.
	 */
	private String locale;
	
	public FindAllMapGroupsWithMapsAction(String locale)
	{
		this.locale = locale;
	}

	@Override
	public Object execute(Connection con) throws InternalErrorException {
		SQLMapGroupDAO  mapGroup = new SQLMapGroupDAO(locale);
		return mapGroup.findAllMapGroupsWithMapsVO(con);
	
	}

}
