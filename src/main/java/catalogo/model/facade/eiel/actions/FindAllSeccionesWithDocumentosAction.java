/*
 * Returns the result of SQLDocumentoDAO.findAllSeccionesWithDocumentosVO, run on the caller's
 * connection with a DAO built from the locale given at construction.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLDocumentoDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAllSeccionesWithDocumentosAction implements
		NonTransactionalPlainAction {

	private String locale;
	
	public FindAllSeccionesWithDocumentosAction(String locale)
	{
		this.locale = locale;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object execute(Connection con) throws InternalErrorException {
		// The DAO is bound to one locale, so runs with different locales need separate action
		// instances.
		SQLDocumentoDAO  documentoDAO = new SQLDocumentoDAO(locale);
		return documentoDAO.findAllSeccionesWithDocumentosVO(con);
	}

}
