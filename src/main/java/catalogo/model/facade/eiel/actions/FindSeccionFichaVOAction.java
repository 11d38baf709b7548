/*
 * Loads one ficha section by its Long id through a DAO built for the given locale; the id goes to
 * the DAO as it is, with no check in this action.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLSeccionFichaDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindSeccionFichaVOAction implements NonTransactionalPlainAction
{
	Long id;
	String locale;
	
	public FindSeccionFichaVOAction(Long id, String locale)
	{
		this.id = id;
		this.locale = locale;
	}
	
	public Object execute(Connection connection) throws InternalErrorException, InstanceNotFoundException
	{
		SQLSeccionFichaDAO seccionFichaDAO = new SQLSeccionFichaDAO(locale);
		
		return seccionFichaDAO.find(connection, id);
	}
}
