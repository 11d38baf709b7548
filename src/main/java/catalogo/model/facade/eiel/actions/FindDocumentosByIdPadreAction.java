/*
 * Returns SQLDocumentoDAO.findDocumentosByIdPadre for the stored idPadre, using a DAO built with
 * the stored locale and run on the caller's connection without a transaction.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLDocumentoDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindDocumentosByIdPadreAction implements
		NonTransactionalPlainAction {

	/**
	 * A boxed Long, so it can hold null; this class passes it to the DAO without checking.
	 */
	Long idPadre;
	String locale;
	
	public FindDocumentosByIdPadreAction(Long id, String l)
	{
		this.idPadre = id;
		this.locale = l;
	}

	@Override
	
	public Object execute(Connection con) throws InternalErrorException,
			InstanceNotFoundException {

		// The locale goes to the DAO constructor and idPadre to the query method.
		SQLDocumentoDAO documentoDAO = new SQLDocumentoDAO(locale);
		return documentoDAO.findDocumentosByIdPadre(con, idPadre);
		
	}

}
