/*
 * Calls findAllSeccionFichasVOWithVectorHijosWithFiltros on a SQLSeccionFichaDAO made with the
 * stored locale; no filter values are passed from here, only the connection.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLSeccionFichaDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAllSeccionFichasVOWithVectorHijosWithFiltrosAction implements
		NonTransactionalPlainAction {
	
	/**
	 * The only input besides the connection, fixed when the action is created.
	 */
	String locale;

	public FindAllSeccionFichasVOWithVectorHijosWithFiltrosAction(String locale)
	{
		this.locale = locale;
	}

	@Override
	public Object execute(Connection con) throws InternalErrorException {
		SQLSeccionFichaDAO seccionFichaDAO = new SQLSeccionFichaDAO(locale);
		return seccionFichaDAO.findAllSeccionFichasVOWithVectorHijosWithFiltros(con);
	}

}
