/*
 * Follows the same flow as the documento lookup by idPadre, but goes through
 * SQLDocumentoDifusionDAO.findDocumentosDifusionByIdPadre, with a DAO built from the stored locale
 * and run on the caller's connection.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLDocumentoDifusionDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindDocumentosDifusionByIdPadreAction implements
		NonTransactionalPlainAction {

	/**
	 * A boxed Long; a null value is not rejected here and reaches the DAO as is.
	 */
	Long idPadre;
	String locale;
	
	public FindDocumentosDifusionByIdPadreAction(Long id, String l)
	{
		this.idPadre = id;
		this.locale = l;
	}

	/**
	 * Exceptions from the DAO are neither caught nor wrapped, so both declared types can reach the
	 * caller.
	 */
	@Override
	
	public Object execute(Connection con) throws InternalErrorException,
			InstanceNotFoundException {

		SQLDocumentoDifusionDAO documentodifusionDAO = new SQLDocumentoDifusionDAO(locale);
		return documentodifusionDAO.findDocumentosDifusionByIdPadre(con, idPadre);
		
	}

}
