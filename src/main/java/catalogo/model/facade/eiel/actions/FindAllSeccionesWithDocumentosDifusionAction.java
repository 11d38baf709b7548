/*
 * Mirrors the secciones-with-documentos action but uses
 * SQLDocumentoDifusionDAO.findAllSeccionesWithDocumentosDifusionVO, with the DAO built from the
 * stored locale and run on the caller's connection.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLDocumentoDifusionDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAllSeccionesWithDocumentosDifusionAction implements
		NonTransactionalPlainAction {

	/**
	 * Private and set once in the constructor; each execute builds a new DAO with it.
	 */
	private String locale;
	
	public FindAllSeccionesWithDocumentosDifusionAction(String locale)
	{
		this.locale = locale;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object execute(Connection con) throws InternalErrorException {
		SQLDocumentoDifusionDAO  documentodifusionDAO = new SQLDocumentoDifusionDAO(locale);
		return documentodifusionDAO.findAllSeccionesWithDocumentosDifusionVO(con);
	}

}
