/*
 * Fetches the coordinates for one municipio through
 * SQLCoordenadasMapasMunicipiosDAO.findCoordenadasByMunicipio on the caller's connection, without
 * a transaction.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLCoordenadasMapasMunicipiosDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindCoordenadasMapasMunicipiosByMunicipioAction implements NonTransactionalPlainAction {

	/**
	 * Set from the constructor argument and passed to the DAO unchanged.
	 */
	String municipio;
	
	public FindCoordenadasMapasMunicipiosByMunicipioAction(String m)
	{
		this.municipio = m;
	}

	/**
	 * InstanceNotFoundException is declared but never raised in this method; any such exception
	 * comes from the DAO and is not caught.
	 */
	@Override
	public Object execute(Connection con) throws InternalErrorException, InstanceNotFoundException {
		
		SQLCoordenadasMapasMunicipiosDAO coordenadasMapasMunicipiosDAO = new SQLCoordenadasMapasMunicipiosDAO();
		return coordenadasMapasMunicipiosDAO.findCoordenadasByMunicipio(con,municipio);
		
	}
	

}
