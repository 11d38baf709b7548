/*
 * Stores one complete style submission on the connection it is given: an optional metadata record,
 * one style (named or user), the metadata records held in vectorMetadataVOs, and the feature type
 * styles. The two constructors differ only in which style field they fill, and execute tests
 * namedStyleVO to choose the DAO. The steps run in a fixed order, and the first failure stops the
 * rest. Duplicate errors are turned into catalogue-specific exceptions, while internal errors are
 * rethrown unchanged.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeStyleDAO;
import catalogo.model.core.DAO.SQLMetadataDAO;
import catalogo.model.core.DAO.SQLNamedStyleDAO;
import catalogo.model.core.DAO.SQLUserStyleDAO;
import catalogo.model.core.VO.FeatureTypeStyleVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.core.VO.NamedStyleVO;
import catalogo.model.core.VO.UserStyleVO;
import catalogo.model.util.CatalogLog;
import catalogo.utils.exceptions.DuplicateFeatureTypeStyleInstanceException;
import catalogo.utils.exceptions.DuplicateMetadataInstanceException;
import catalogo.utils.exceptions.DuplicateStyleInstanceException;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.TransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class AceptStyleAction implements TransactionalPlainAction {

	/**
	 * Optional; when it is null the first metadata insert is skipped entirely.
	 */
	MetadataVO metadataVO;
	UserStyleVO userStyleVO = null;
	NamedStyleVO namedStyleVO = null;
	Vector vectorFTSVOs;
	Vector vectorMetadataVOs;
	String locale;

	/**
	 * Builds the user-style variant; namedStyleVO keeps its null default, which execute reads as
	 * the user-style case.
	 */
	public AceptStyleAction(MetadataVO metadataVO, UserStyleVO userStyleVO,
			Vector vectorFTSVOs, Vector vectorMetadataVOs, String locale) {
		this.metadataVO = metadataVO;
		this.userStyleVO = userStyleVO;
		this.vectorFTSVOs = vectorFTSVOs;
		this.vectorMetadataVOs = vectorMetadataVOs;
		this.locale = locale;
	}

	/**
	 * Builds the named-style variant; userStyleVO stays null and is never read, because execute
	 * tests namedStyleVO first.
	 */
	public AceptStyleAction(MetadataVO metadataVO, NamedStyleVO namedStyleVO,
			Vector vectorFTSVOs, Vector vectorMetadataVOs, String locale) {
		this.metadataVO = metadataVO;
		this.namedStyleVO = namedStyleVO;
		this.vectorFTSVOs = vectorFTSVOs;
		this.vectorMetadataVOs = vectorMetadataVOs;
		this.locale = locale;
	}

	public Object execute(Connection connection)

		throws DuplicateMetadataInstanceException,
			InternalErrorException,
			
			DuplicateStyleInstanceException, 

			DuplicateFeatureTypeStyleInstanceException, 
			DuplicateStyleInstanceException {

		// A new DAO is built for each table on every call, and only the metadata DAO takes the
		// locale. All four DAOs work on the caller's connection.
		SQLMetadataDAO MetadataDAO = new SQLMetadataDAO(locale);
		SQLUserStyleDAO UserStyleDAO = new SQLUserStyleDAO();
		SQLNamedStyleDAO NamedStyleDAO = new SQLNamedStyleDAO();
		SQLFeatureTypeStyleDAO FeatureTypeStyleDAO = new SQLFeatureTypeStyleDAO();

		CatalogLog.putLog("AceptarStyleAction: Iniciando AceptStyle.");

		// Restarted once, before any metadata insert, so both the optional record and the vector
		// records below are created after it.
		MetadataDAO.restartIdentifierGenerator(connection);
		boolean existeMetadataID;
		if (metadataVO == null)
			existeMetadataID = false;
		else
			existeMetadataID = true;

		if (existeMetadataID) {
			try {
				MetadataDAO.create(connection, metadataVO);
				CatalogLog.putLog("AceptarStyleAction.aceptar_crearMetadata: Creado Metadata");
			} 
			catch (DuplicateInstanceException ex) {
				// Reports the clash with the record's own id and the MetadataVO class name.
				throw new DuplicateMetadataInstanceException(metadataVO.getIdMetadata(), MetadataVO.class.getName());
			} 
			catch (InternalErrorException ex) {
				throw ex;
			}
		}
		
		//Estilo
		String name="";
		// The name is read before create so that the catch below can report which style clashed.
		try {
			if (namedStyleVO != null) {
				name = namedStyleVO.getName();
				NamedStyleDAO.create(connection, namedStyleVO);
			}
			else {
				name = userStyleVO.getName();
				UserStyleDAO.create(connection, userStyleVO);
			}
			
			CatalogLog.putLog("AceptarStyleAction.aceptar_crearStyle: Creado Style");
		} 
		catch (DuplicateInstanceException ex) {
			// The class name follows the same null test as the branch above, so a clash on a named
			// style reports NamedStyleVO and a clash on a user style reports UserStyleVO.
			throw new DuplicateStyleInstanceException( name, namedStyleVO != null ? NamedStyleVO.class.getName() : UserStyleVO.class.getName());
		} 
		catch (InternalErrorException ex) {
			throw ex;
		}
		
		// Metadatas de FA
		try {
			// Null slots are skipped, so a vector holding [m1, null, m2] inserts two records. The
			// first duplicate ends the loop.
			for (int i = 0; i < vectorMetadataVOs.size(); i++)
				if (vectorMetadataVOs.get(i) != null) {
					CatalogLog.putLog("AceptarFTAction.aceptar_crearMetadata: Creando Metadata de FA:" + ((MetadataVO)vectorMetadataVOs.get(i)).getIdMetadata());
					MetadataDAO.create(connection,
						(MetadataVO)vectorMetadataVOs.get(i));
				}
			CatalogLog.putLog("AceptarFTAction.aceptar_crearMetadata: Creados Metadatas de FA");
		} catch (DuplicateInstanceException ex) {
			// Unlike the first metadata insert, this error carries the literal "MetadataVO" rather
			// than the id of the failing record.
			throw new DuplicateMetadataInstanceException("MetadataVO", MetadataVO.class.getName());
		} catch (InternalErrorException ex) {
			throw ex;
		}

		//FTStyles			

	    try {
			// Each element is cast to FeatureTypeStyleVO and inserted in vector order. The first
			// duplicate ends the loop and is reported under the fixed label featureTypeStyleVO.
			for (int i = 0; i < vectorFTSVOs.size(); i++)
				FeatureTypeStyleDAO.create(connection,
					(FeatureTypeStyleVO)vectorFTSVOs.get(i));
			CatalogLog.putLog("AceptarFTSAction.aceptar_crearFeatureTypeStyle: Crear FeatureTypeStyle");
		} catch (DuplicateInstanceException ex) {
			throw new DuplicateFeatureTypeStyleInstanceException(
				"featureTypeStyleVO", FeatureTypeStyleVO.class.getName());
		} catch (InternalErrorException ex) {
			throw ex;
		}

		// Success has no result value; callers learn of it only because no exception was thrown.
		return null;
	}
}
