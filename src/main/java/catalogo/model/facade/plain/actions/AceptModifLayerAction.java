/*
 * Applies an edited layer to the catalog, turning the stored state named by the *_ini values into
 * the new one, with every DAO call on the one connection passed to execute. The layer's metadata
 * is handled first. Then every style of the initial layer and each initial layer feature
 * constraint are removed, and each constraint's feature type constraints are deleted before the
 * constraint itself. Next the layer is updated in place when its name is unchanged, or the new
 * layer is created and the old one removed, each time choosing the user or named layer DAO from
 * the layer's type string. Finally styles, layer feature constraints and feature type constraints
 * are created from the new vectors, in that order.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeConstraintDAO;
import catalogo.model.core.DAO.SQLLayerFeatureConstraintDAO;
import catalogo.model.core.DAO.SQLLayerStyleDAO;
import catalogo.model.core.DAO.SQLMetadataDAO;
import catalogo.model.core.DAO.SQLNamedLayerDAO;
import catalogo.model.core.DAO.SQLUserLayerDAO;
import catalogo.model.core.VO.FeatureTypeConstraintVO;
import catalogo.model.core.VO.LayerFeatureConstraintVO;
import catalogo.model.core.VO.LayerStyleVO;
import catalogo.model.core.VO.LayerVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.core.VO.NamedLayerVO;
import catalogo.model.core.VO.UserLayerVO;
import catalogo.model.util.CatalogLog;
import catalogo.utils.exceptions.DuplicateFeatureTypeConstraintInstanceException;
import catalogo.utils.exceptions.DuplicateLayerFeatureConstraintInstanceException;
import catalogo.utils.exceptions.DuplicateLayerInstanceException;
import catalogo.utils.exceptions.DuplicateLayerStyleInstanceException;
import catalogo.utils.exceptions.DuplicateMetadataInstanceException;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.TransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

/**
 * The four constructors differ only in whether the new and the initial layer are user or named
 * layers and all store the same fields; execute picks each DAO from getType(), not from the
 * constructor used.
 */
public class AceptModifLayerAction implements TransactionalPlainAction {
	MetadataVO metadataVO;
	LayerVO layerVO;
	LayerVO layerVO_ini;
	UserLayerVO userLayerVO = null;
	NamedLayerVO namedLayerVO = null;
	/**
	 * FeatureTypeConstraintVO elements, created last, in step 4.
	 */
	Vector vectorFTCVOs;
	/**
	 * LayerFeatureConstraintVO elements, created in step 3 before the feature type constraints.
	 */
	Vector vectorLFCVOs;
	MetadataVO metadataVO_ini = null;
	UserLayerVO userLayerVO_ini = null;
	NamedLayerVO namedLayerVO_ini = null;
	/**
	 * Names (String) of the initial layer feature constraints, each removed together with the
	 * initial layer's name.
	 */
	Vector vectorNombreLFCVOs_ini;
	/**
	 * LayerStyleVO elements, created right after the layer row is written.
	 */
	Vector vectorLayerStyleVOs;
	/**
	 * Given only to the metadata and user layer DAOs; the other DAOs are built without it.
	 */
	String locale;

	/**
	 * A user layer replacing a user layer.
	 */
	public AceptModifLayerAction(MetadataVO metadataVO,
			MetadataVO metadataVO_ini, UserLayerVO layerVO,
			UserLayerVO layerVO_ini, Vector vectorLayerStyleVOs,
			Vector vectorFTCVOs, Vector vectorLFCVOs,
			Vector vectorNombreLFCVOs_ini, String locale) {
		this.layerVO = layerVO;
		this.layerVO_ini = layerVO_ini;
		this.metadataVO = metadataVO;
		this.vectorFTCVOs = vectorFTCVOs;
		this.vectorLFCVOs = vectorLFCVOs;
		this.vectorLayerStyleVOs = vectorLayerStyleVOs;
		this.metadataVO_ini = metadataVO_ini;
		this.vectorNombreLFCVOs_ini = vectorNombreLFCVOs_ini;
		this.locale = locale;
	}

	/**
	 * A user layer replacing a named layer; when the names differ, the old one is removed through
	 * the DAO chosen by its own type string.
	 */
	public AceptModifLayerAction(MetadataVO metadataVO,
			MetadataVO metadataVO_ini, UserLayerVO layerVO,
			NamedLayerVO layerVO_ini, Vector vectorLayerStyleVOs,
			Vector vectorFTCVOs, Vector vectorLFCVOs,
			Vector vectorNombreLFCVOs_ini, String locale) {
		this.layerVO = layerVO;
		this.layerVO_ini = layerVO_ini;
		this.metadataVO = metadataVO;
		this.vectorFTCVOs = vectorFTCVOs;
		this.vectorLFCVOs = vectorLFCVOs;
		this.vectorLayerStyleVOs = vectorLayerStyleVOs;
		this.metadataVO_ini = metadataVO_ini;
		this.vectorNombreLFCVOs_ini = vectorNombreLFCVOs_ini;
		this.locale = locale;

	}

	/**
	 * A named layer replacing a named layer.
	 */
	public AceptModifLayerAction(MetadataVO metadataVO,
			MetadataVO metadataVO_ini, NamedLayerVO layerVO,
			NamedLayerVO layerVO_ini, Vector vectorLayerStyleVOs,
			Vector vectorFTCVOs, Vector vectorLFCVOs,
			Vector vectorNombreLFCVOs_ini, String locale) {
		this.layerVO = layerVO;
		this.layerVO_ini = layerVO_ini;
		this.metadataVO = metadataVO;
		this.vectorFTCVOs = vectorFTCVOs;
		this.vectorLFCVOs = vectorLFCVOs;
		this.vectorLayerStyleVOs = vectorLayerStyleVOs;
		this.metadataVO_ini = metadataVO_ini;
		this.vectorNombreLFCVOs_ini = vectorNombreLFCVOs_ini;
		this.locale = locale;
	}

	/**
	 * A named layer replacing a user layer.
	 */
	public AceptModifLayerAction(MetadataVO metadataVO,
			MetadataVO metadataVO_ini, NamedLayerVO layerVO,
			UserLayerVO layerVO_ini, Vector vectorLayerStyleVOs,
			Vector vectorFTCVOs, Vector vectorLFCVOs,
			Vector vectorNombreLFCVOs_ini, String locale) {
		this.layerVO = layerVO;
		this.layerVO_ini = layerVO_ini;
		this.metadataVO = metadataVO;
		this.vectorFTCVOs = vectorFTCVOs;
		this.vectorLFCVOs = vectorLFCVOs;
		this.vectorLayerStyleVOs = vectorLayerStyleVOs;
		this.metadataVO_ini = metadataVO_ini;
		this.vectorNombreLFCVOs_ini = vectorNombreLFCVOs_ini;
		this.locale = locale;
	}

	/**
	 * Always returns null. layerVO_ini must not be null even in step 1's create case, because its
	 * name keys the style and constraint removals and the layer comparison.
	 */
	public Object execute(Connection connection)
			throws DuplicateMetadataInstanceException,
			DuplicateLayerInstanceException,
			DuplicateLayerStyleInstanceException,
			DuplicateFeatureTypeConstraintInstanceException,
			DuplicateLayerFeatureConstraintInstanceException,
			InternalErrorException, InstanceNotFoundException {

		boolean todoCorrecto = true;

		// DAOs
		SQLMetadataDAO MetadataDAO = new SQLMetadataDAO(locale);
		SQLUserLayerDAO UserLayerDAO = new SQLUserLayerDAO(locale);
		SQLNamedLayerDAO NamedLayerDAO = new SQLNamedLayerDAO();
		SQLFeatureTypeConstraintDAO FeatureTypeConstraintDAO = new SQLFeatureTypeConstraintDAO();
		SQLLayerFeatureConstraintDAO LayerFeatureConstraintDAO = new SQLLayerFeatureConstraintDAO();
		SQLLayerStyleDAO LayerStyleDAO = new SQLLayerStyleDAO();

		CatalogLog.putLog("AceptarModifLayerAction: Iniciando AceptModifLayer.");

		// Runs on this connection before the metadata create in step 1.
		MetadataDAO.restartIdentifierGenerator(connection);

		/*
		 * 1 - Metadatas del Layer
		 * 
		 * Si Metadata_ini es NULL y Metadata no null -> CREATE_Metadata
		 * Si Metadata_ini y Metadata no null -> UPDATE_Metadata
		 * Si Metadata_ini no null y Metadata es NULL -> DELETE_Metadata
		 */

		todoCorrecto = true;
		try {
			CatalogLog.putLog("AceptModifLayer.aceptarModificado_crearMetadata.");
			// Same three-way choice as for feature types: both null does nothing, and an initial
			// metadata with a null new one is removed by its id.
			if (metadataVO_ini == null && metadataVO != null) {
				MetadataDAO.create(connection, metadataVO);
				CatalogLog
						.putLog("AceptModifLayerAction.aceptarModificado_crearMetadata: Metadata "
								+ metadataVO.getIdMetadata() + " creado.");
			} else if (metadataVO_ini != null && metadataVO == null) {
				MetadataDAO.remove(connection, metadataVO_ini.getIdMetadata());
				CatalogLog
						.putLog("AceptModifLayerAction.aceptarModificado_crearMetadata: Metadata "
								+ metadataVO_ini.getIdMetadata() + " borrado.");
			} else if (metadataVO_ini != null && metadataVO != null) {
				MetadataDAO.update(connection, metadataVO);
				CatalogLog
						.putLog("AceptModifFeatureTypeAction.aceptarModificado_crearMetadata: Metadata "
								+ metadataVO.getIdMetadata()
								+ " actualizado.");
			}
		} catch (DuplicateInstanceException ex) {
			todoCorrecto = false;
			throw new DuplicateMetadataInstanceException(
					metadataVO.getIdMetadata(), MetadataVO.class.getName());
		} catch (InstanceNotFoundException ex) {
			todoCorrecto = false;
			throw ex;
		} catch (InternalErrorException ex) {
			todoCorrecto = false;
			throw ex;
		}

		/*
		 * 1.2 - Borrado de los estilos del Layer original
		 */
		if (todoCorrecto) {
			try {
				// Styles are removed by the initial layer's name before that layer is renamed or
				// removed, so none stay keyed to the old name; step 2.1 recreates them.
				LayerStyleDAO.removeLayerStyleByLayerName(connection,
						layerVO_ini.getName());
			} catch (InstanceNotFoundException ex) {
				// Sin estilos previos: no es error.
			} catch (InternalErrorException ex) {
				todoCorrecto = false;
				throw ex;
			}
		}

		/*
		 * 1.3 - LayerFeatureConstraint_ini - Borrar los LFC_ini
		 */
		if (todoCorrecto) {
			try {
				// An empty name list removes nothing; each name is paired with the initial layer's
				// name to identify the constraint.
				for (int i = 0; i < vectorNombreLFCVOs_ini.size(); i++) {
					CatalogLog
							.putLog("AceptModifLayerAction.aceptar_borrarLFCs_ini: Borrar LFC_ini:"
									+ vectorNombreLFCVOs_ini.get(i));

					// Antes de borrar LFC, borrar FT_Constraints en cascada.
					try {
						// A constraint with no feature type constraints raises
						// InstanceNotFoundException here; it is ignored so the constraint itself
						// is still removed.
						FeatureTypeConstraintDAO
								.removeFeatureTypeConstraintsByLFCName(
										connection, (String) vectorNombreLFCVOs_ini
												.get(i), layerVO_ini.getName());
					} catch (InstanceNotFoundException ex) {
					}

					// Unlike the cascade above, a missing constraint is not ignored here:
					// InstanceNotFoundException ends the call before the layer step.
					LayerFeatureConstraintDAO.remove(connection,
							(String) vectorNombreLFCVOs_ini.get(i), layerVO_ini
									.getName());
				}
				CatalogLog
						.putLog("AceptModifLayerAction.aceptar_borrarLFCs_ini: Borrar LayerFeatureConstraint_ini");
			} catch (InstanceNotFoundException ex) {
				todoCorrecto = false;
				throw ex;
			} catch (InternalErrorException ex) {
				todoCorrecto = false;
				throw ex;
			}
		}

		/*
		 * 2 - Layer
		 * 
		 * Si Layer y Layer_ini tienen el mismo nombre: update(Layer);
		 * 
		 * Si Layer y Layer_ini no tienen el mismo nombre: crear(Layer);
		 * borrar(Layer_ini).
		 */
		if (todoCorrecto) {
			try {
				// Example: initial 'rivers' kept as 'rivers' updates the row; renamed to 'waters'
				// creates 'waters' and then removes 'rivers'.
				if (layerVO.getName().equals(layerVO_ini.getName())) {
					CatalogLog
							.putLog("AceptModifLayerAction.aceptarModificado_crearLayer: updateLayer:"
									+ layerVO.getName()
									+ ""
									+ ", tipo: "
									+ layerVO.getType());
					// Only the exact string 'user' selects the user layer DAO; any other type,
					// including a different case, goes to the named layer DAO, and the cast throws
					// ClassCastException if the concrete VO does not match.
					if (layerVO.getType().equals("user"))
						UserLayerDAO.update(connection, (UserLayerVO) layerVO);
					else
						NamedLayerDAO.update(connection,
								(NamedLayerVO) layerVO);

					CatalogLog
							.putLog("AceptModifLayerAction.aceptarModificado_crearLayer: Modificado Layer:"
									+ layerVO.getName());
				} else {
					// Crea Layer nuevo con el nombre nuevo.
					CatalogLog
							.putLog("AceptModifLayerAction.aceptarModificado_crearLayer: Create Layer:"
									+ layerVO.getName());
					// The new layer is created before the old one is removed, so a duplicate new
					// name fails while the old layer is still present.
					if (layerVO.getType().equals("user"))
						UserLayerDAO.create(connection, (UserLayerVO) layerVO);
					else
						NamedLayerDAO.create(connection,
								(NamedLayerVO) layerVO);
					CatalogLog
							.putLog("AceptModifLayerAction.aceptarModificado_crearLayer: Creado Layer:"
									+ layerVO.getName());

					// Borrar el Layer_ini.
					CatalogLog
							.putLog("AceptModifLayerAction.aceptarModificado_crearLayer: Borrar Layer_ini:"
									+ layerVO_ini.getName());
					// The old layer's DAO follows its own type, not the new layer's, which lets a
					// user layer replace a named layer and the reverse.
					if (layerVO_ini.getType().equals("user"))
						UserLayerDAO.remove(connection, layerVO_ini.getName());
					else
						NamedLayerDAO
								.remove(connection, layerVO_ini.getName());
					CatalogLog
							.putLog("AceptModifLayerAction.aceptarModificado_crearLayer: Borrar Layer_ini:"
									+ layerVO_ini.getName());

				}
			} catch (DuplicateInstanceException ex) {
				todoCorrecto = false;
				// Reports the new layer's name, the one whose create clashed.
				throw new DuplicateLayerInstanceException(layerVO.getName(),
						LayerVO.class.getName());
			} catch (InternalErrorException ex) {
				todoCorrecto = false;
				throw ex;
			}
		}

		/*
		 * 2.1 Crear entradas a LayerStyle.
		 */
		if (todoCorrecto) {
			try {
				// Styles are inserted only after the layer row exists under its new name; a
				// duplicate stops the loop and skips steps 3 and 4.
				for (int i = 0; i < vectorLayerStyleVOs.size(); i++) {
					LayerStyleDAO.create(connection,
							(LayerStyleVO) vectorLayerStyleVOs.get(i));
				}
				CatalogLog
						.putLog("AceptarLayerAction.aceptar_crearLayerStyle: Crear LayerStyle");
			} catch (DuplicateInstanceException ex) {
				todoCorrecto = false;
				throw new DuplicateLayerStyleInstanceException(
						"LayerStyleVO", LayerStyleVO.class.getName());
			} catch (InternalErrorException ex) {
				todoCorrecto = false;
				throw ex;
			}
		}

		/*
		 * 3 - Todas las LayerFeatureConstraint - Crear todas las
		 * LayerFeatureConstraint.
		 */
		if (todoCorrecto) {
			try {
				// All new layer feature constraints are created before any feature type
				// constraint, the reverse of the removal order, where feature type constraints
				// went first.
				for (int i = 0; i < vectorLFCVOs.size(); i++) {
					LayerFeatureConstraintDAO.create(connection,
							(LayerFeatureConstraintVO) vectorLFCVOs.get(i));
				}
				CatalogLog
						.putLog("AceptarLayerAction.aceptar_crearLayerFeatureConstraint:"
								+ " Crear LayerFeatureConstraint");
			} catch (DuplicateInstanceException ex) {
				todoCorrecto = false;
				// Carries the literal 'LayerFeatureConstraintVO' rather than the identity of the
				// element that clashed.
				throw new DuplicateLayerFeatureConstraintInstanceException(
						"LayerFeatureConstraintVO",
						LayerFeatureConstraintVO.class.getName());
			} catch (InternalErrorException ex) {
				todoCorrecto = false;
				throw ex;
			}
		}

		/*
		 * 4 - Todas las FeatureTypeConstraint - Crear todas las
		 * FeatureTypeConstraint.
		 */
		if (todoCorrecto) {
			try {
				// Each element is cast to FeatureTypeConstraintVO; a duplicate is reported with
				// the literal 'FeatureTypeConstraintVO', not the failing element.
				for (int i = 0; i < vectorFTCVOs.size(); i++) {
					FeatureTypeConstraintDAO.create(connection,
							(FeatureTypeConstraintVO) vectorFTCVOs.get(i));
				}
				CatalogLog
						.putLog("AceptarLayerAction.aceptar_crearFeatureTypeConstraint: "
								+ "Crear FeatureTypeConstraint");
			} catch (DuplicateInstanceException ex) {
				todoCorrecto = false;
				throw new DuplicateFeatureTypeConstraintInstanceException(
						"FeatureTypeConstraintVO",
						FeatureTypeConstraintVO.class.getName());
			} catch (InternalErrorException ex) {
				todoCorrecto = false;
				throw ex;
			}
		}

		return null;

	}

}
