/*
 * Looks up the atributo índice for a map name through
 * SQLAtributoIndicePorMapaDAO.findAtributoIndiceByMapName, using the caller's connection and no
 * transaction.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLAtributoIndicePorMapaDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAtributoIndiceByMapNameAction implements
		NonTransactionalPlainAction {
	
	String map;
	
	public FindAtributoIndiceByMapNameAction(String map)
	{
		this.map = map;
	}
	

	/**
	 * Declares InstanceNotFoundException alongside InternalErrorException, so callers must be
	 * ready for both; nothing here catches or wraps them.
	 */
	@Override
	public Object execute(Connection con) throws InternalErrorException,
			InstanceNotFoundException {

		SQLAtributoIndicePorMapaDAO atributoIndicePorMapaDAO = new SQLAtributoIndicePorMapaDAO();
		return atributoIndicePorMapaDAO.findAtributoIndiceByMapName(con,map );
		
	}

}
