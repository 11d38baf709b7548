/*
 * Deletes a layer and its dependent rows in one transaction, children first. For each layer
 * feature constraint of the layer, it deletes that constraint's feature type constraints and then
 * the constraint. It then deletes the layer's style link. Last, it deletes the layer's metadata
 * and the layer row, treating the name as a user layer if one exists and as a named layer
 * otherwise.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeConstraintDAO;
import catalogo.model.core.DAO.SQLLayerFeatureConstraintDAO;
import catalogo.model.core.DAO.SQLLayerStyleDAO;
import catalogo.model.core.DAO.SQLMetadataDAO;
import catalogo.model.core.DAO.SQLNamedLayerDAO;
import catalogo.model.core.DAO.SQLUserLayerDAO;
import catalogo.model.core.VO.LayerFeatureConstraintVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.TransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class RemoveLayerCompleteAction implements TransactionalPlainAction {
	String name;
	String locale;

	public RemoveLayerCompleteAction(String name, String locale) {

		this.name = name;
		this.locale = locale;
	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {
		// The locale goes only to the user layer and metadata DAOs; the other DAOs are built
		// without it.
		SQLUserLayerDAO userLayerDAO = new SQLUserLayerDAO(locale);
		SQLNamedLayerDAO namedLayerDAO = new SQLNamedLayerDAO();
		SQLLayerStyleDAO layerStyleDAO = new SQLLayerStyleDAO();
		SQLLayerFeatureConstraintDAO layerFeatureConstraintDAO = new SQLLayerFeatureConstraintDAO();
		SQLFeatureTypeConstraintDAO featureTypeConstraintDAO = new SQLFeatureTypeConstraintDAO();
		SQLMetadataDAO metadataDAO = new SQLMetadataDAO(locale);

		// The constraints are read once before any deletion, so the loop works on a fixed list; an
		// empty vector skips straight to the style removal.
		Vector vectorLFCs = layerFeatureConstraintDAO
				.findLayerFeatureConstraintsByLayerName(connection, name);
		for (int i = 0; i < vectorLFCs.size(); i++) {
			String nameLFC = ((LayerFeatureConstraintVO) vectorLFCs.get(i))
					.getName();
			// borramos los featureTypeConstraints
			try {
				// A constraint with no feature type constraints is not an error here;
				// InstanceNotFoundException is swallowed so the constraint itself is still
				// removed.
				featureTypeConstraintDAO
						.removeFeatureTypeConstraintsByLFCName(connection, nameLFC,
								name);
			} catch (InstanceNotFoundException e) {
			}
			// ahora borraremos los layerFeatureConstraints
			layerFeatureConstraintDAO.remove(connection, nameLFC, name);

		}
		// borraremos el estilo
		try {
			// A layer with no style link is tolerated in the same way, so removal goes on to the
			// metadata and the layer row.
			layerStyleDAO.removeLayerStyleByLayerName(connection, name);
		} catch (InstanceNotFoundException e) {
		}
		// Obtenemos su idmetadata si existe y lo borramos
		if (userLayerDAO.exists(connection, name)) {
			// The metadata id can be null, which means there is no metadata row to delete before
			// removing the user layer.
			Long idMet = userLayerDAO.find(connection, name).getIdMetadata();
			if (idMet != null) {
				metadataDAO.remove(connection, idMet);
			}
			userLayerDAO.remove(connection, name);
		} else {
			// The name is not a user layer, so it is looked up as a named layer. If it is neither,
			// any exception from find leaves execute after the earlier deletions in this
			// transaction.
			Long idMet = namedLayerDAO.find(connection, name).getIdMetadata();
			if (idMet != null) {
				metadataDAO.remove(connection, idMet);
			}
			namedLayerDAO.remove(connection, name);
		}

		return null;
	}
}
