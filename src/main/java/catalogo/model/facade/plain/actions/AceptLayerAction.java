/*
 * Stores a layer with its metadata, style links, layer feature constraints and feature type
 * constraints on one connection. Two constructors exist, one for user layers and one for named
 * layers. Each sets its own layer field and leaves the other null, and execute uses that to pick
 * the DAO. The constructors only keep values. execute creates its DAOs, then runs in a fixed
 * order: optional metadata, the layer, each non-null style, each non-null layer feature
 * constraint, and every feature type constraint. Each DuplicateInstanceException is turned into a
 * catalogue-specific duplicate exception. InternalErrorException is rethrown as is, and any
 * exception ends the remaining steps.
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
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.TransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

/**
 * Accion de aceptacion de Layers.
 * 
 */
public class AceptLayerAction implements TransactionalPlainAction {

	MetadataVO metadataVO;

	/**
	 * Set only by the user-layer constructor.
	 */
	UserLayerVO userLayerVO = null;

	/**
	 * Set only by the named-layer constructor; when non-null, execute stores a named layer.
	 */
	NamedLayerVO namedLayerVO = null;

	/**
	 * Elements are cast to FeatureTypeConstraintVO in execute without a null check.
	 */
	Vector vectorFTCVOs;

	/**
	 * Elements are cast to LayerFeatureConstraintVO in execute; null entries are skipped.
	 */
	Vector vectorLFCVOs;

	/**
	 * Elements are cast to LayerStyleVO in execute; null entries are skipped.
	 */
	Vector vectorLayerStyleVOs;

	/**
	 * Used only by the metadata and user layer DAOs; the other DAOs are built without it.
	 */
	String locale;

	/**
	 * Contructora de las User Layer.
	 * @param metadataVO Metadato de la Layer.
	 * @param userLayerVO Layer.
	 * @param vectorLayerStyleVOs Relaciones con Estilos.
	 * @param vectorFTCVOs FeatureTypeConstraints.
	 * @param vectorLFCVOs LayerFeatureConstraints
	 * @param locale Localizacion.
	 */
	public AceptLayerAction(MetadataVO metadataVO, UserLayerVO userLayerVO,
			Vector vectorLayerStyleVOs, Vector vectorFTCVOs, Vector vectorLFCVOs,
			String locale) {
		this.metadataVO = metadataVO;
		this.userLayerVO = userLayerVO;
		this.vectorFTCVOs = vectorFTCVOs;
		this.vectorLFCVOs = vectorLFCVOs;
		this.vectorLayerStyleVOs = vectorLayerStyleVOs;
		this.locale = locale;
	}

	/**
	 * Constructora de las Named layer.
	 * @param metadataVO Metadato de la Layer.
	 * @param namedLayerVO Layer.
	 * @param vectorLayerStyleVOs Relaciones con Estilos.
	 * @param vectorFTCVOs FeatureTypeConstraints.
	 * @param vectorLFCVOs LayerFeatureConstraints
	 * @param locale Localizacion.
	 */
	public AceptLayerAction(MetadataVO metadataVO, NamedLayerVO namedLayerVO,
			Vector vectorLayerStyleVOs, Vector vectorFTCVOs, Vector vectorLFCVOs,
			String locale) {
		this.metadataVO = metadataVO;
		this.namedLayerVO = namedLayerVO;
		this.vectorFTCVOs = vectorFTCVOs;
		this.vectorLFCVOs = vectorLFCVOs;
		this.vectorLayerStyleVOs = vectorLayerStyleVOs;
		this.locale = locale;
	}
	
	/**
	 *  
	 * Accion en si:
	 * Almacena los metadatos de la Layer, la Layer, los estilos, las Layer Feature Contstraints
	 * y por ultimo las Feature Types Constraints.
	 * 
	 * Utiliza el patron Transaction Script.
	 * 
	 */
	public Object execute(Connection connection)
			throws DuplicateMetadataInstanceException,
			DuplicateLayerInstanceException,
			DuplicateLayerStyleInstanceException,
			DuplicateFeatureTypeConstraintInstanceException,
			DuplicateLayerFeatureConstraintInstanceException,
			InternalErrorException {

		SQLMetadataDAO MetadataDAO = new SQLMetadataDAO(locale);
		SQLLayerStyleDAO LayerStyleDAO = new SQLLayerStyleDAO();
		SQLUserLayerDAO UserLayerDAO = new SQLUserLayerDAO(locale);
		SQLNamedLayerDAO NamedLayerDAO = new SQLNamedLayerDAO();
		SQLFeatureTypeConstraintDAO FeatureTypeConstraintDAO = new SQLFeatureTypeConstraintDAO();
		SQLLayerFeatureConstraintDAO LayerFeatureConstraintDAO = new SQLLayerFeatureConstraintDAO();

		CatalogLog.putLog("AceptLayerAction: Iniciando AceptLayer.");
		// Called on the shared connection before anything is created.
		MetadataDAO.restartIdentifierGenerator(connection);
		boolean existeMetadataID;
		// With a null metadataVO, the metadata insert is skipped and the layer is still stored.
		if (metadataVO == null) // No existe
			existeMetadataID = false;
		else
			// Si existe
			existeMetadataID = true;
		if (existeMetadataID) {
			try {
				MetadataDAO.create(connection, metadataVO);
				CatalogLog.putLog("AceptLayerAction.aceptar_crearMetadata: Creado Metadata");
			} catch (DuplicateInstanceException ex) {
				throw new DuplicateMetadataInstanceException(metadataVO
						.getIdMetadata(), MetadataVO.class.getName());
			} catch (InternalErrorException ex) {
				throw ex;
			}
		}

		// Starts empty so the catch block below always has a name to report.
		String name = "";
		try {
			//
			// Crea la Layer.
			//
			if (namedLayerVO != null) {
				// The name is read before the insert, so the catch block can report it if the
				// insert fails.
				name = namedLayerVO.getName();
				NamedLayerDAO.create(connection, namedLayerVO);
			} else {
				name = userLayerVO.getName();
				UserLayerDAO.create(connection, userLayerVO);
			}
			CatalogLog.putLog("AceptLayerAction.aceptar_crearLayer: Creado Layer");
		} catch (DuplicateInstanceException ex) {
			// For a named layer called roads, this becomes DuplicateLayerInstanceException with
			// roads and the NamedLayerVO class name; for a user layer, the UserLayerVO class name
			// is used.
			throw new DuplicateLayerInstanceException(name,
					namedLayerVO != null ? NamedLayerVO.class.getName()
							: UserLayerVO.class.getName());
		} catch (InternalErrorException ex) {
			throw ex;
		}
		try {
			//
			// Crea los estilos.
			//
			for (int i = 0; i < vectorLayerStyleVOs.size(); i++) {
				// Null style slots are skipped without an insert or a log line.
				if (vectorLayerStyleVOs.get(i) != null) {
					CatalogLog
							.putLog("AceptarLFCAction.aceptar_crearMetadata: Creando LayerStyle:"
									+ ((LayerStyleVO) vectorLayerStyleVOs.get(i))
											.getIdLayerStyle());

					// A duplicate here stops the loop, so later styles and all the constraints are
					// not written by this call.
					LayerStyleDAO.create(connection, (LayerStyleVO) vectorLayerStyleVOs
							.get(i));
				}
			}
			CatalogLog
					.putLog("AceptarLFCAction.aceptar_crearMetadata: Creados Metadatas de LFC");

		} catch (DuplicateInstanceException ex) {
			// The report carries the fixed text LayerStyleVO rather than the colliding style's
			// identifier.
			throw new DuplicateLayerStyleInstanceException("LayerStyleVO",
					LayerStyleVO.class.getName());
		} catch (InternalErrorException ex) {
			throw ex;
		}
		try {
			//
			// Crea los Constraints de la Layer.
			//
			for (int i = 0; i < vectorLFCVOs.size(); i++) {
				// Null constraint slots are skipped, the same as the styles.
				if (vectorLFCVOs.get(i) != null) {
					CatalogLog
							.putLog("AceptarLFCAction.aceptar_crearMetadata: Creando LFC:"
									+ ((LayerFeatureConstraintVO) vectorLFCVOs.get(i))
											.getName());

					LayerFeatureConstraintDAO.create(connection,
							(LayerFeatureConstraintVO) vectorLFCVOs.get(i));
				}
			}
			CatalogLog
					.putLog("AceptarLFCAction.aceptar_crearMetadata: Creados Metadatas de LFC");
		} catch (DuplicateInstanceException ex) {
			// The report carries the fixed text LFCVO, so it does not name the colliding
			// constraint.
			throw new DuplicateLayerFeatureConstraintInstanceException("LFCVO",
					LayerFeatureConstraintVO.class.getName());
		} catch (InternalErrorException ex) {
			throw ex;
		}

		try {
			//
			// Crea los Constraints de los FA.
			//
			for (int i = 0; i < vectorFTCVOs.size(); i++) {
				// Unlike the loops above, there is no null check before the cast and insert.
				FeatureTypeConstraintDAO.create(connection, (FeatureTypeConstraintVO) vectorFTCVOs
						.get(i));
			}
			CatalogLog
					.putLog("AceptarFTCAction.aceptar_crearFeatureTypeConstraint: Crear FeatureTypeConstraint");
		} catch (DuplicateInstanceException ex) {
			throw new DuplicateFeatureTypeConstraintInstanceException(
					"featureTypeConstraintVO",
					FeatureTypeConstraintVO.class.getName());
		} catch (InternalErrorException ex) {
			throw ex;
		}
		// There is no result; success is shown by execute returning without an exception.
		return null;
	}
}
