/*
 * Removes only the map row with the given name, using a map DAO built with the locale. The map's
 * layer-in-a-map entries and its metadata are not deleted here.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLMapDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class RemoveMapAction implements NonTransactionalPlainAction {
	String name;
	/**
	 * Used only to build the map DAO.
	 */
	String locale;

	public RemoveMapAction(String name, String locale) {

		this.name = name;
		this.locale = locale;
	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {

		SQLMapDAO MapDAO = new SQLMapDAO(locale);
		MapDAO.remove(connection, name);
		return null;
	}
}
