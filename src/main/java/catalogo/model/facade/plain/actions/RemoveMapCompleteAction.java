package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerInAMapDAO;
import catalogo.model.core.DAO.SQLMapDAO;
import catalogo.model.core.DAO.SQLMetadataDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.TransactionalPlainAction;

import java.sql.Connection;

/**
 * Deletes a map, its layer-in-a-map entries and its metadata.
 */
public class RemoveMapCompleteAction implements TransactionalPlainAction {
	String name;
	String locale;

	public RemoveMapCompleteAction(String name, String locale) {

		this.name = name;
		this.locale = locale;
	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {
		SQLMapDAO mapDAO = new SQLMapDAO(locale);
		SQLLayerInAMapDAO liamDAO = new SQLLayerInAMapDAO();
		SQLMetadataDAO metadataDAO = new SQLMetadataDAO(locale);

		// borraremos todos los layerinamap aqui contenidos
		try {
			// Any exception here other than an internal error, such as for a map with no layers,
			// is ignored so the map removal continues.
			liamDAO.removeLayerInAMapsByNameMap(connection, name);
		} catch (InternalErrorException e) {
			throw e;
		} catch (Exception e) {
		}

		// Obtenemos su idmetadata si existe y lo borramos
		Long idMet = mapDAO.find(connection, name).getIdMetadata();
		if (idMet != null) {
			metadataDAO.remove(connection, idMet);
		}

		// Removed last, after its metadata id has been read.
		mapDAO.remove(connection, name);

		return null;
	}
}
