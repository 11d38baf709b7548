/*
 * Returns the comarcas of a named provincia after first confirming through SQLProvinciaDAO that
 * the provincia exists; both DAO calls share the caller's connection and run without a
 * transaction.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLComarcaDAO;
import catalogo.model.core.EielDAO.SQLProvinciaDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindComarcasByProvinciaNameAction implements
		NonTransactionalPlainAction {
	
	String provinciaName;
	
	public FindComarcasByProvinciaNameAction(String provinciaName)
	{
		this.provinciaName = provinciaName;
	}
	
	@Override
	public Object execute(Connection con) throws InternalErrorException,
			InstanceNotFoundException {

		SQLProvinciaDAO provinciaDAO = new SQLProvinciaDAO();
		SQLComarcaDAO ComarcaDAO = new SQLComarcaDAO();
		
		// The existence check must come first: for an unknown name the comarca lookup is never
		// reached and the caller gets InstanceNotFoundException instead.
		if ( ! provinciaDAO.exists(con, provinciaName) )
		{
			// The exception carries the missing name and this class's toString(), which is "class
			// " followed by the fully qualified name of FindComarcasByProvinciaNameAction.
			throw new InstanceNotFoundException(provinciaName,getClass().toString());
		}
		return ComarcaDAO.findComarcasByProvinciaName(con, provinciaName);
		
	}

}
