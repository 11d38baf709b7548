/*
 * Stores a feature type together with its own metadata, its feature attributes and their metadata,
 * all on the single connection passed to execute. The constructor only keeps the values. execute
 * builds its DAOs from the stored locale, then runs in a fixed order: the type's metadata if
 * present, the type, each non-null attribute metadata, and finally every attribute. A
 * DuplicateInstanceException at any step becomes the matching catalogue duplicate exception, while
 * InternalErrorException passes through unchanged. Either one ends execute, so the later steps are
 * not run.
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
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.TransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

/**
 * Accion de aceptacion de un FeatureType.
 * 
 */
public class AceptFeatureTypeAction implements TransactionalPlainAction {

	MetadataVO metadataVO;

	FeatureTypeVO featureTypeVO;

	/**
	 * Elements are cast to FeatureAttributeVO in execute, and null entries are not skipped there.
	 */
	Vector vectorFAVOs;

	/**
	 * Elements are cast to MetadataVO in execute; null entries are allowed and skipped.
	 */
	Vector vectorMetadataVOs;
	
	/**
	 * Handed to the metadata, feature type and feature attribute DAOs when execute creates them.
	 */
	String locale;

	/**
	 * Constructora, inyecta las dependencias y la localizacion.
	 * @param metadataVO Metadatos del FeatureType.
	 * @param featureTypeVO FeatureType.
	 * @param vectorFAVOs Relaciones FeatureAttribute.
	 * @param vectorMetadataVOs Metadatos del FeatureAttribute.
	 * @param locale Localizacion.
	 */
	public AceptFeatureTypeAction(MetadataVO metadataVO,
			FeatureTypeVO featureTypeVO, Vector vectorFAVOs,
			Vector vectorMetadataVOs, String locale) {
		this.metadataVO = metadataVO;
		this.featureTypeVO = featureTypeVO;
		this.vectorFAVOs = vectorFAVOs;
		this.vectorMetadataVOs = vectorMetadataVOs;
		this.locale = locale;
	}

	/**
	 *  
	 * Accion en si:
	 * Almacena los metadatos del FeatureType, el FeatureType, los metadatos de los
	 * FeatureAttributes y por ultimo los FeatureAttributes.
	 * 
	 * Utiliza el patron Transaction Script.
	 * 
	 */
	public Object execute(Connection connection)
			throws DuplicateMetadataInstanceException, InternalErrorException,
			DuplicateFeatureTypeInstanceException,
			DuplicateFeatureAttributeInstanceException,
			DuplicateFeatureAttributeInstanceException {

		SQLMetadataDAO MetadataDAO = new SQLMetadataDAO(locale);
		SQLFeatureTypeDAO FeatureTypeDAO = new SQLFeatureTypeDAO(locale);
		SQLFeatureAttributeDAO FeatureAttributeDAO = new SQLFeatureAttributeDAO(
				locale);

		CatalogLog.putLog("AceptarFTAction: Iniciando AceptFT.");
		// Called on the same connection before any create in this action.
		MetadataDAO.restartIdentifierGenerator(connection);
		boolean existeMetadataID;
		// A null metadataVO means there is no type metadata to insert, so that step is skipped and
		// the feature type is still created.
		if (metadataVO == null) // No existe
			existeMetadataID = false;
		else
			// Si existe
			existeMetadataID = true;
		if (existeMetadataID) {
			try {
				MetadataDAO.create(connection, metadataVO);
				CatalogLog.putLog("AceptarFTAction.aceptar_crearMetadata: Creado Metadata");
			} catch (DuplicateInstanceException ex) {
				// The duplicate is reported with the metadata identifier and the MetadataVO class
				// name.
				throw new DuplicateMetadataInstanceException(metadataVO
						.getIdMetadata(), MetadataVO.class.getName());
			} catch (InternalErrorException ex) {
				throw ex;
			}
		}
		try {
			//
			// Crea el FeatureType.
			//
			FeatureTypeDAO.create(connection, featureTypeVO);
			CatalogLog.putLog("AceptarFTAction.aceptar_crearFeatureType: Creado FeatureType");
		} catch (DuplicateInstanceException ex) {
			// The duplicate is reported by the feature type's name rather than by an identifier.
			throw new DuplicateFeatureTypeInstanceException(featureTypeVO
					.getName(), FeatureTypeVO.class.getName());
		} catch (InternalErrorException ex) {
			throw ex;
		}
		try {
			//
			// Crea los Metadatos de cada FeatureAtribute.
			//
			for (int i = 0; i < vectorMetadataVOs.size(); i++) {
				// Null slots are skipped with no log line and no insert.
				if (vectorMetadataVOs.get(i) != null) {
					CatalogLog
							.putLog("AceptarFTAction.aceptar_crearMetadata: Creando Metadata de FA:"
									+ ((MetadataVO) vectorMetadataVOs.get(i))
											.getIdMetadata());

					MetadataDAO.create(connection, (MetadataVO) vectorMetadataVOs.get(i));
				}
			}
			CatalogLog
					.putLog("AceptarFTAction.aceptar_crearMetadata: Creados Metadatas de FA");
		} catch (DuplicateInstanceException ex) {
			// Unlike the type's own metadata, this report carries the fixed text MetadataVO, so
			// the caller does not learn which entry collided.
			throw new DuplicateMetadataInstanceException("MetadataVO",
					MetadataVO.class.getName());
		} catch (InternalErrorException ex) {
			throw ex;
		}
		try {
			//
			// Crea los FeatureAttributes.
			//
			for (int i = 0; i < vectorFAVOs.size(); i++) {
				// The first duplicate leaves the loop at once, so the attributes after it are not
				// written by this call.
				FeatureAttributeDAO.create(connection, (FeatureAttributeVO) vectorFAVOs
						.get(i));
			}
			CatalogLog
					.putLog("AceptarFTAction.aceptar_crearFeatureAttribute: Crear FeatureAttribute");
		} catch (DuplicateInstanceException ex) {
			throw new DuplicateFeatureAttributeInstanceException(
					"featureAttributeVO", FeatureAttributeVO.class.getName());
		} catch (InternalErrorException ex) {
			throw ex;
		}
		// There is no result value, so callers learn about failures only through the thrown
		// exceptions.
		return null;
	}
}
