/*
 * Asks SQLMunicipioDAO.findBBoxMunicipio for the BBox of the municipio given at construction and
 * returns it, using the caller's connection without a transaction.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLMunicipioDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindBBoxMunicipioAction implements
		NonTransactionalPlainAction {
	 
	/**
	 * The only input besides the connection; unlike the comarcas-by-provincia action, no existence
	 * check is made here.
	 */
	String municipio;

	public FindBBoxMunicipioAction( String mun )
	{
		municipio = mun;
	}
	

	@Override
	@SuppressWarnings("unchecked")
	public Object execute(Connection con) throws InternalErrorException {

		SQLMunicipioDAO MunicipioDAO = new SQLMunicipioDAO();
		return MunicipioDAO.findBBoxMunicipio(con,municipio);
		
	}

}
