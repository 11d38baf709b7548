/*
 * Applies an edited feature type to the catalog, turning the stored state described by the *_ini
 * values into the new one, with every DAO call on the single connection passed to execute. First
 * the feature type's own metadata is created, updated or removed. Then the feature type row is
 * updated in place, or, when its name changed, the new row is created and the old one removed.
 * Next the metadata and attribute rows recorded for the initial version are deleted, and metadata
 * and attributes are recreated from the new vectors, so attributes are rewritten in full rather
 * than compared. The first failing step throws and ends the call.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureAttributeDAO;
import catalogo.model.core.DAO.SQLFeatureTypeDAO;
import catalogo.model.core.DAO.SQLMetadataDAO;
import catalogo.model.core.VO.FeatureAttributeVO;
import catalogo.model.core.VO.FeatureTypeVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.util.CatalogLog;
import catalogo.utils.exceptions.DuplicateFeatureAttributeInstanceException;
import catalogo.utils.exceptions.DuplicateFeatureTypeInstanceException;
import catalogo.utils.exceptions.DuplicateMetadataInstanceException;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.TransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

/**
 * Keeps the new and initial state handed in by the caller; execute reads only these fields and
 * holds nothing between calls.
 */
public class AceptModifFeatureTypeAction implements TransactionalPlainAction {
	MetadataVO metadataVO;
	FeatureTypeVO featureTypeVO;
	/**
	 * FeatureAttributeVO elements recreated in step 5; the vector must not be null, and an empty
	 * one creates no attributes.
	 */
	Vector vectorFAVOs;
	/**
	 * MetadataVO elements for the new attributes; null entries are skipped in step 4.
	 */
	Vector vectorMetadataVOs;
	MetadataVO metadataVO_ini;
	FeatureTypeVO featureTypeVO_ini;
	/**
	 * Attribute names (String) of the initial version, each removed together with the initial
	 * feature type's name.
	 */
	Vector vectorNombreFAVOs_ini;
	/**
	 * Long metadata ids of the initial attributes; a null entry means that attribute had none and
	 * is skipped.
	 */
	Vector vectorIDMetadataVOs_ini;
	/**
	 * Passed to the metadata, feature type and feature attribute DAOs when execute builds them.
	 */
	String locale;

	/**
	 * Stores the references as given without checks, so a null vector or initial feature type only
	 * fails later, inside execute.
	 */
	public AceptModifFeatureTypeAction(MetadataVO metadataVO,
			MetadataVO metadataVO_ini, FeatureTypeVO featureTypeVO,
			FeatureTypeVO featureTypeVO_ini, Vector vectorFAVOs,
			Vector vectorNombreFAVOs_ini, Vector vectorMetadataVOs,
			Vector vectorIDMetadataVOs_ini, String locale) {
		this.metadataVO = metadataVO;
		this.featureTypeVO = featureTypeVO;
		this.vectorFAVOs = vectorFAVOs;
		this.vectorMetadataVOs = vectorMetadataVOs;
		this.metadataVO_ini = metadataVO_ini;
		this.featureTypeVO_ini = featureTypeVO_ini;
		this.vectorNombreFAVOs_ini = vectorNombreFAVOs_ini;
		this.vectorIDMetadataVOs_ini = vectorIDMetadataVOs_ini;
		this.locale = locale;
	}

	/**
	 * Always returns null; the result is the changed database state. The steps run in the fixed
	 * order below, and an exception from any step stops all later ones.
	 */
	public Object execute(Connection connection)
			throws DuplicateMetadataInstanceException, InternalErrorException,
			DuplicateFeatureTypeInstanceException,
			DuplicateFeatureAttributeInstanceException,
			DuplicateFeatureAttributeInstanceException,
			InstanceNotFoundException {

		// DAOs
		SQLMetadataDAO MetadataDAO = new SQLMetadataDAO(locale);
		SQLFeatureTypeDAO FeatureTypeDAO = new SQLFeatureTypeDAO(locale);
		SQLFeatureAttributeDAO FeatureAttributeDAO = new SQLFeatureAttributeDAO(
				locale);

		CatalogLog.putLog("AceptarFTAction: Iniciando AceptFT.");

		// Runs once on this connection before any metadata is created in steps 1 and 4.
		MetadataDAO.restartIdentifierGenerator(connection);

		/*
		 * 1 - Metadatas de FT
		 * 
		 * Si Metadata_ini es NULL y Metadata no null -> CREATE_FT_Metadata
		 * Si Metadata_ini y Metadata no null -> UPDATE_FT_Metadata
		 * Si Metadata_ini no null y Metadata es NULL -> DELETE_FT_Metadata
		 */
		try {
			CatalogLog.putLog("FT.aceptarModificado_crearMetadata.");
			// Example: no initial metadata and a new one given creates it; when both are null no
			// branch matches and the step does nothing.
			if (metadataVO_ini == null && metadataVO != null) {
				MetadataDAO.create(connection, metadataVO);
				CatalogLog
						.putLog("AceptModifFeatureTypeAction.aceptarModificado_crearMetadata: Metadata "
								+ metadataVO.getIdMetadata() + " creado.");
			} else if (metadataVO_ini != null && metadataVO == null) {
				MetadataDAO.remove(connection, metadataVO_ini.getIdMetadata());
				CatalogLog
						.putLog("AceptModifFeatureTypeAction.aceptarModificado_crearMetadata: Metadata "
								+ metadataVO_ini.getIdMetadata() + " borrado.");
			} else if (metadataVO_ini != null && metadataVO != null) {
				MetadataDAO.update(connection, metadataVO);
				CatalogLog
						.putLog("AceptModifFeatureTypeAction.aceptarModificado_crearMetadata: Metadata "
								+ metadataVO.getIdMetadata()
								+ " actualizado.");
			}
		} catch (DuplicateInstanceException ex) {
			// Replaces the generic duplicate error with one carrying the new metadata's id.
			throw new DuplicateMetadataInstanceException(
					metadataVO.getIdMetadata(), MetadataVO.class.getName());
		} catch (InstanceNotFoundException ex) {
			throw ex;
		} catch (InternalErrorException ex) {
			throw ex;
		}

		/*
		 * 2 - FeatureType. Si FT y FT_ini tienen el mismo nombre:
		 * update(FeatureType); si no: crear(FeatureType) y
		 * borrar(FeatureType_ini).
		 */
		try {
			// The name decides the path: 'roads' kept as 'roads' updates in place, while 'roads'
			// renamed to 'highways' inserts 'highways' and then removes 'roads'.
			if (featureTypeVO.getName().equals(featureTypeVO_ini.getName())) {
				CatalogLog
						.putLog("AceptModifFeatureTypeAction.aceptarModificado_crearFeatureType: updateFeatureType:"
								+ featureTypeVO.getName());
				FeatureTypeDAO.update(connection, featureTypeVO);
				CatalogLog
						.putLog("AceptModifFeatureTypeAction.aceptarModificado_crearFeatureType: Modificado FT:"
								+ featureTypeVO.getName());
			} else {
				CatalogLog
						.putLog("AceptModifFeatureTypeAction.aceptarModificado_crearFeatureType: CreateFT:"
								+ featureTypeVO.getName());
				// Create runs before remove, so a clashing new name throws before the old row is
				// touched.
				FeatureTypeDAO.create(connection, featureTypeVO);
				CatalogLog
						.putLog("AceptModifFeatureTypeAction.aceptarModificado_crearFeatureType: Creado FT:"
								+ featureTypeVO.getName());

				// Borrar el FT_ini.
				CatalogLog
						.putLog("AceptModifFeatureTypeAction.aceptarModificado_crearFeatureType: Borrar FT_ini:"
								+ featureTypeVO_ini.getName());
				FeatureTypeDAO.remove(connection, featureTypeVO_ini.getName());
				CatalogLog
						.putLog("AceptModifFeatureTypeAction.aceptarModificado_crearFeatureType: Borrar FT_ini:"
								+ featureTypeVO_ini.getName());
			}
		} catch (DuplicateInstanceException ex) {
			throw new DuplicateFeatureTypeInstanceException(
					featureTypeVO.getName(), FeatureTypeVO.class.getName());
		} catch (InternalErrorException ex) {
			throw ex;
		}

		/*
		 * Borrar los Metadatas de los FA_ini cuyo IDMetadata no es nulo.
		 */
		try {
			// Each non-null id is removed; an id with no stored metadata raises
			// InstanceNotFoundException and the attribute steps never run.
			for (int i = 0; i < vectorIDMetadataVOs_ini.size(); i++) {
				if (vectorIDMetadataVOs_ini.get(i) != null) {
					CatalogLog
							.putLog("AceptModifFeatureTypeAction.aceptar_borrarFAs_ini: Creando Metadata de FA_ini:"
									+ (Long) vectorIDMetadataVOs_ini.get(i));
					MetadataDAO.remove(connection, (Long) vectorIDMetadataVOs_ini
							.get(i));
				}
			}
			CatalogLog
					.putLog("AceptModifFeatureTypeAction.aceptar_borrarFAs_ini: Borrados Metadatas de FA_ini");
		} catch (InstanceNotFoundException ex) {
			throw ex;
		} catch (InternalErrorException ex) {
			throw ex;
		}

		/*
		 * 3 - FeatureAttribute_ini
		 * 
		 * - Borrar los FA_ini (puede que no tenga FA_ini, pero no es error)
		 */
		try {
			// Each initial attribute is removed by its name plus the initial feature type's name,
			// the key it was stored under even when the type has been renamed.
			for (int i = 0; i < vectorNombreFAVOs_ini.size(); i++) {
				FeatureAttributeDAO.remove(connection, (String) vectorNombreFAVOs_ini
						.get(i), featureTypeVO_ini.getName());
			}
			CatalogLog
					.putLog("AceptModifFeatureTypeAction.aceptar_borrarFAs_ini: Borrar FeatureAttribute_ini");
		} catch (InstanceNotFoundException ex) {
			throw ex;
		} catch (InternalErrorException ex) {
			throw ex;
		}

		/*
		 * 4 - Metadatas de FA - Crear todos los Metadatas no nulos.
		 */
		try {
			// Attribute metadata is created here, before the attributes themselves in step 5.
			for (int i = 0; i < vectorMetadataVOs.size(); i++) {
				if (vectorMetadataVOs.get(i) != null) {
					CatalogLog
							.putLog("AceptarFTAction.aceptar_crearMetadata: Creando Metadata de FA:"
									+ ((MetadataVO) vectorMetadataVOs.get(i)).getIdMetadata());
					MetadataDAO.create(connection, (MetadataVO) vectorMetadataVOs
							.get(i));
				}
			}
			CatalogLog
					.putLog("AceptarFTAction.aceptar_crearMetadata: Creados Metadatas de FA");
		} catch (DuplicateInstanceException ex) {
			// The rethrown exception carries the literal 'MetadataVO' instead of the id of the
			// element that clashed.
			throw new DuplicateMetadataInstanceException("MetadataVO",
					MetadataVO.class.getName());
		} catch (InternalErrorException ex) {
			throw ex;
		}

		/*
		 * 5 - Todos los FeatureAttribute - Crear todas las FeatureAttribute.
		 */
		try {
			// Each element is cast to FeatureAttributeVO and created; a duplicate stops the loop,
			// leaving later elements uncreated.
			for (int i = 0; i < vectorFAVOs.size(); i++) {
				FeatureAttributeDAO.create(connection,
						(FeatureAttributeVO) vectorFAVOs.get(i));
			}
			CatalogLog
					.putLog("AceptarFTAction.aceptar_crearFeatureAttribute: Crear FeatureAttribute");
		} catch (DuplicateInstanceException ex) {
			throw new DuplicateFeatureAttributeInstanceException(
					"featureAttributeVO", FeatureAttributeVO.class.getName());
		} catch (InternalErrorException ex) {
			throw ex;
		}

		return null;

	}

}
