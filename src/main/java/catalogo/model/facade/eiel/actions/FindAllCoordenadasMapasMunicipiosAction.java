/*
 * Returns all coordinates from SQLCoordenadasMapasMunicipiosDAO.findAllCoordenadas on the caller's
 * connection; having no fields, the action relies on the default constructor and one instance can
 * be reused.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLCoordenadasMapasMunicipiosDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAllCoordenadasMapasMunicipiosAction implements NonTransactionalPlainAction {

	@Override
	public Object execute(Connection con) throws InternalErrorException {
		
		SQLCoordenadasMapasMunicipiosDAO coordenadasMapasMunicipiosDAO = new SQLCoordenadasMapasMunicipiosDAO();
		// The result is passed back unchanged, typed only as Object.
		return coordenadasMapasMunicipiosDAO.findAllCoordenadas(con);
		
	}
	

}
