/*
 * Calls SQLAtributoIndicePorMapaDAO.findAtributoIndiceMapByMap with the map name stored at
 * construction and returns the result; this is a different method of the same DAO class that the
 * by-map-name action uses.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLAtributoIndicePorMapaDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAtributoIndiceMapByMapAction implements
		NonTransactionalPlainAction {

	/**
	 * Passed to the DAO as given; this class does not check it for null or emptiness.
	 */
	String nameMap;
	
	public FindAtributoIndiceMapByMapAction(String nameMap)
	{
		this.nameMap = nameMap;
	}
	
	/**
	 * Neither InternalErrorException nor InstanceNotFoundException is caught here, so both reach
	 * the caller.
	 */
	@Override
	public Object execute(Connection con) throws InternalErrorException,
			InstanceNotFoundException {

		SQLAtributoIndicePorMapaDAO sqlAtributoIndicePorMapaDAO = new SQLAtributoIndicePorMapaDAO();
		return sqlAtributoIndicePorMapaDAO.findAtributoIndiceMapByMap(con,nameMap);
	
	}

}
