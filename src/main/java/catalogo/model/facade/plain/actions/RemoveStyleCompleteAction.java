package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeStyleDAO;
import catalogo.model.core.DAO.SQLLayerStyleDAO;
import catalogo.model.core.DAO.SQLMetadataDAO;
import catalogo.model.core.DAO.SQLNamedStyleDAO;
import catalogo.model.core.DAO.SQLUserStyleDAO;
import catalogo.model.core.VO.FeatureTypeStyleVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.TransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

/**
 * Deletes a style with its feature type styles, their metadata, its layer style entries, its own
 * metadata, and finally the user or named style row.
 */
public class RemoveStyleCompleteAction implements TransactionalPlainAction {
	String name;
	String locale;

	public RemoveStyleCompleteAction(String name, String locale) {
		this.name = name;
		this.locale = locale;
	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {
		SQLUserStyleDAO userStyleDAO = new SQLUserStyleDAO();
		SQLNamedStyleDAO namedStyleDAO = new SQLNamedStyleDAO();
		SQLLayerStyleDAO layerStyleDAO = new SQLLayerStyleDAO();
		SQLFeatureTypeStyleDAO featureTypeStyleDAO = new SQLFeatureTypeStyleDAO();
		SQLMetadataDAO metadataDAO = new SQLMetadataDAO(locale);
		/* Puede haber varios feature type style con el mismo userstyle name */
		Vector vectorFTSs = featureTypeStyleDAO
				.findFeatureTypeStylesByUserStyleName(connection, name);
		// borramos los metadata de todos los posibles featureTypeStyles
		// existentes
		for (int i = 0; i < vectorFTSs.size(); i++) {
			// Metadata ids come from the rows found before the feature type styles are deleted;
			// null means no metadata.
			Long idMetadata = ((FeatureTypeStyleVO) vectorFTSs.get(i))
					.getIdMetadata();
			if (idMetadata != null) {
				metadataDAO.remove(connection, idMetadata);
			}
		}

		// Eliminamos todos los featureTypeStyles posibles que tengan el mismo
		// userStyleName
		try {
			// Missing rows are ignored, so a style with no feature type styles is still removed.
			featureTypeStyleDAO.removeFeatureTypeStylesByUserStyleName(connection,
					name);
		} catch (InternalErrorException e) {
			throw e;
		} catch (Exception e) {
		}
		// borraremos todas las posibles aparaciones en layerStyle
		try {
			// Same for a style used by no layer.
			layerStyleDAO.removeLayerStyleByStyleName(connection, name);
		} catch (InternalErrorException e) {
			throw e;
		} catch (Exception e) {
		}
		if (userStyleDAO.exists(connection, name)) {
			Long idMet = userStyleDAO.find(connection, name).getIdMetadata();
			System.out.println("Va a borrar " + idMet);

			if (idMet != null) {
				metadataDAO.remove(connection, idMet);
			}

			userStyleDAO.remove(connection, name);
		} else {
			// Names that aren't user styles are treated as named styles.
			Long idMet = namedStyleDAO.find(connection, name).getIdMetadata();
			if (idMet != null) {
				metadataDAO.remove(connection, idMet);
			}
			namedStyleDAO.remove(connection, name);
		}

		return null;
	}
}
