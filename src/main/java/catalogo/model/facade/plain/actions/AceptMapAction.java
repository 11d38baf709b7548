/*
 * Stores a map with its optional metadata and its layer-in-map entries on the single connection
 * given to execute. The constructor only keeps the values. execute first calls the
 * identifier-generator restart on both the metadata and layer-in-map DAOs. It then creates the
 * metadata if present, the map, and every layer-in-map entry, in that order. Duplicate errors are
 * turned into the catalogue's own exceptions, InternalErrorException passes through, and any
 * exception ends the later steps.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerInAMapDAO;
import catalogo.model.core.DAO.SQLMapDAO;
import catalogo.model.core.DAO.SQLMetadataDAO;
import catalogo.model.core.VO.LayerInAMapVO;
import catalogo.model.core.VO.MapVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.util.CatalogLog;
import catalogo.utils.exceptions.DuplicateLiamInstanceException;
import catalogo.utils.exceptions.DuplicateMapInstanceException;
import catalogo.utils.exceptions.DuplicateMetadataInstanceException;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.TransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

/**
 * Accion de aceptacion de un Map.
 * 
 */
public class AceptMapAction implements TransactionalPlainAction {

	MetadataVO metadataVO;

	MapVO mapVO;

	/**
	 * Elements are cast to LayerInAMapVO in execute; null entries are not skipped.
	 */
	Vector vectorLiamVOs;

	String locale;

	/**
	 * Constructora, inyecta las dependencias.
	 * 
	 * @param metadataVO Metadatos del Map.
	 * @param mapVO Map.
	 * @param vectorLiamVOs Layers del Map.
	 * @param locale Localizacion.
	 */
	public AceptMapAction(MetadataVO metadataVO, MapVO mapVO,
			Vector vectorLiamVOs, String locale) {
		this.metadataVO = metadataVO;
		this.mapVO = mapVO;
		this.vectorLiamVOs = vectorLiamVOs;
		this.locale = locale;
	}

	/**
	 * 
	 * Accion en si:
	 * Almacena los metadatos del Map, el Map y por ultimo las Layers del Map.
	 * 
	 * Utiliza el patron Transaction Script.
	 * 
	 */
	public Object execute(Connection connection)
			throws DuplicateMetadataInstanceException, InternalErrorException,
			DuplicateMapInstanceException,
			DuplicateLiamInstanceException {

		SQLMetadataDAO MetadataDAO = new SQLMetadataDAO(locale);
		SQLMapDAO MapDAO = new SQLMapDAO(locale);
		SQLLayerInAMapDAO LayerInAMapDAO = new SQLLayerInAMapDAO();

		CatalogLog.putLog("AceptarMapAction: Iniciando AceptMap.");
		MetadataDAO.restartIdentifierGenerator(connection);
		// Both generator restarts run before any insert on the same connection.
		LayerInAMapDAO.restartIdentifierGenerator(connection);
		boolean existeMetadataID;
		// A null metadataVO skips only the metadata insert; the map is still created.
		if (metadataVO == null) // No existe
			existeMetadataID = false;
		else
			// Si existe
			existeMetadataID = true;
		if (existeMetadataID) {
			try {
				MetadataDAO.create(connection, metadataVO);
				CatalogLog
						.putLog("AceptarMapAction.aceptar_crearMetadata: Creado Metadata");
			} catch (DuplicateInstanceException ex) {
				throw new DuplicateMetadataInstanceException(metadataVO
						.getIdMetadata(), MetadataVO.class.getName());
			} catch (InternalErrorException ex) {
				throw ex;
			}
		}
		try {
			//
			// Crea el Map.
			//
			MapDAO.create(connection, mapVO);
			CatalogLog.putLog("AceptarMapAction.aceptar_crearMap: Creado Map");
		} catch (DuplicateInstanceException ex) {
			// The duplicate is reported by the map's name together with the MapVO class name.
			throw new DuplicateMapInstanceException(mapVO.getName(),
					MapVO.class.getName());
		} catch (InternalErrorException ex) {
			throw ex;
		}
		try {
			//
			// Crea los Liams.
			//
			for (int i = 0; i < vectorLiamVOs.size(); i++) {
				// The first duplicate stops the loop, so the later entries are not written by this
				// call.
				LayerInAMapDAO.create(connection, (LayerInAMapVO) vectorLiamVOs
						.get(i));
			}
			CatalogLog
					.putLog("AceptarMapAction.aceptar_crearLiam: Crear Liam");
		} catch (DuplicateInstanceException ex) {
			// The report carries the fixed text LiamVO, so it does not name the entry that
			// collided.
			throw new DuplicateLiamInstanceException(
					"LiamVO", LayerInAMapVO.class.getName());
		} catch (InternalErrorException ex) {
			throw ex;
		}
		// There is no result value; failures reach the caller only as exceptions.
		return null;
	}
}
