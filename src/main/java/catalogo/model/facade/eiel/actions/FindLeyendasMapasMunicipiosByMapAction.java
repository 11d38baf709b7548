/*
 * Retrieves every legend entry for the given map name through the legend DAO in a single call; the
 * action keeps only the map name and runs no checks of its own.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLLeyendaMapasMunicipiosDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindLeyendasMapasMunicipiosByMapAction implements NonTransactionalPlainAction
{	
	String map;
	
	public FindLeyendasMapasMunicipiosByMapAction(String map)
	{
		this.map = map;
	}
	
	public Object execute(Connection connection) throws InternalErrorException 
	{
		SQLLeyendaMapasMunicipiosDAO leyendaMapasMunicipiosDAO = new SQLLeyendaMapasMunicipiosDAO();
        
		return leyendaMapasMunicipiosDAO.findAllLeyendasByMap(connection,map);
	}
}
