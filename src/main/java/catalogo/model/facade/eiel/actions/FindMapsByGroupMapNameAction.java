/*
 * Lists the maps of a named map group in the given locale; the same locale-bound DAO first checks
 * that the group exists, so an unknown group raises InstanceNotFoundException and the map query
 * never runs.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLMapGroupDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindMapsByGroupMapNameAction implements NonTransactionalPlainAction
{	
	String groupName;
	private String locale;
	
	public FindMapsByGroupMapNameAction(String groupName, String locale)
	{
		this.groupName = groupName;
		this.locale = locale;
	}
	
	public Object execute(Connection connection) throws InternalErrorException, InstanceNotFoundException
	{
		SQLMapGroupDAO mapGroupDAO = new SQLMapGroupDAO(locale);
		if (!mapGroupDAO.exists(connection,groupName))
			throw new InstanceNotFoundException(groupName,this.getClass().toString());
		
		return mapGroupDAO.findMapsByGroupMap(connection, groupName);
	}
}
