/*
 * Returns all legends from SQLLeyendaMapasMunicipiosDAO.findAllLeyendas on the caller's
 * connection, without a transaction.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLLeyendaMapasMunicipiosDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAllLeyendasMapasMunicipiosAction implements NonTransactionalPlainAction {

	@Override
	public Object execute(Connection con) throws InternalErrorException {
		
		// With no fields, each run depends only on the connection passed in.
		SQLLeyendaMapasMunicipiosDAO leyendaMapasMunicipiosDAO = new SQLLeyendaMapasMunicipiosDAO();
		return leyendaMapasMunicipiosDAO.findAllLeyendas(con);
		
	}
	

}
