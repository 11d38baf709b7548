/*
 * Updates a stored map from a MapVO through a map DAO built with the locale, without its own
 * transaction handling. The result is always null.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLMapDAO;
import catalogo.model.core.VO.MapVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class UpdateMapAction implements NonTransactionalPlainAction {
	/**
	 * Kept by reference, so the object's state when execute runs is what the DAO writes.
	 */
	MapVO mapVO;
	String locale;

	public UpdateMapAction(MapVO mapVO, String locale) {
		this.mapVO = mapVO;
		this.locale = locale;
	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {

		SQLMapDAO MapDAO = new SQLMapDAO(locale);
		MapDAO.update(connection, mapVO);
		return null;
	}
}
