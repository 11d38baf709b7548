/*
 * Calls findAllSeccionFichasVOWithVectorHijosId on a SQLSeccionFichaDAO built with the stored
 * locale and returns its result, using the caller's connection.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLSeccionFichaDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindAllSeccionFichasVOWithVectorHijosIdAction implements
		NonTransactionalPlainAction {

	/**
	 * Package-private and set only in the constructor; a null locale reaches the DAO unchanged.
	 */
	String locale;
	public FindAllSeccionFichasVOWithVectorHijosIdAction(String locale)
	{
		this.locale = locale;
	}

	@Override
	public Object execute(Connection con) throws InternalErrorException {
		SQLSeccionFichaDAO seccionFichaDAO = new SQLSeccionFichaDAO(locale);
		return seccionFichaDAO.findAllSeccionFichasVOWithVectorHijosId(con);
	}

}
