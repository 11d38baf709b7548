/*
 * Lists all layers through a SQLLayerDAO that is created with the stored locale on each run and
 * queries the connection the caller hands in.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Class implementing the action to find all layers
 */
public class FindAllLayersAction implements NonTransactionalPlainAction {

	/**
	 * Captured once in the constructor and reused for every DAO this action builds.
	 */
	String locale;

	public FindAllLayersAction(String locale) {
		this.locale = locale;
	}

	public Object execute(Connection connection) throws InternalErrorException {

		SQLLayerDAO layerDAO = new SQLLayerDAO(locale);

		// Differs from FindAllLayersCAction only in calling findAllLayers instead of
		// findAllLayersC on the same DAO.
		return layerDAO.findAllLayers(connection);

	}

}
