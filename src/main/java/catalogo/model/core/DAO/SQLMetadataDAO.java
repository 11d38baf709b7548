/*
 * Stores XML metadata documents keyed by a numeric idMetadata in a Metadata table, with
 * per-language variants read from a localemetadata table. As with maps, each method works on a
 * caller-supplied Connection, closes only its own statements and result sets, and wraps
 * SQLException in InternalErrorException. New identifiers come from the library's
 * EntityIdentifierGenerator under the key "Metadata". They are drawn either inside create, when
 * the VO has no id, or through obtainNewMetadataID. restartIdentifierGenerator resets a database
 * sequence whose name comes from configuration.
 */
package catalogo.model.core.DAO;

import catalogo.model.core.VO.MetadataVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.EntityIdentifierGenerator;
import es.udc.fbellas.j2ee.util.sql.EntityIdentifierGeneratorFactory;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.postgresql.util.PSQLException;

public class SQLMetadataDAO {
	/**
	 * Clase SQLMetadataDAO
	 * 
	 * Es la encargada de realizar todas las operaciones y consultas SQL sobre
	 * la tabla que almacena los
	 * datos de los metadatos
	 */
	private String nombreEsquema;
	/**
	 * Language code bound to l.lang in find to pick a translated XML.
	 */
	private String locale;

	public SQLMetadataDAO(String locale) throws InternalErrorException {
		// Metodo constructor de la clase SQLMetadataDAO

		try {
			nombreEsquema = ConfigurationParametersManager.getParameter("CatalogoMetadatos/schemaName");
			this.locale = locale;
		} catch (MissingConfigurationParameterException e) {
			throw new InternalErrorException(e);
		}
	}

	/**
	 * The duplicate check runs only when an id is supplied; a null id goes straight to generation.
	 */
	public void create(Connection connection, MetadataVO metadata)
		throws DuplicateInstanceException, InternalErrorException {
		// Metodo para insertar un metadato en la tabla Metadatos

		if (metadata.getIdMetadata() != null && exists(connection, metadata.getIdMetadata())) {
			throw new DuplicateInstanceException(metadata.getIdMetadata(), MetadataVO.class.getName());
		}

		PreparedStatement preparedStatement = null;

		try {
			// SI EL METADATO NO TRAE ID (NULL O -1), GENERAMOS NOSOTROS EL ID
			Long metadataID = metadata.getIdMetadata();
			// Null and -1 both mean "no id"; for example, a VO built with -1 gets the generator's
			// next value. That generated id is used only in this insert and is not set on
			// metadata. A caller that needs it can get it beforehand with obtainNewMetadataID and
			// pass it in.
			if (metadata.getIdMetadata() == null || (metadata.getIdMetadata() != null && metadata.getIdMetadata().longValue() == -1)) {
			EntityIdentifierGenerator entityIdentifierGenerator = EntityIdentifierGeneratorFactory.getGenerator();
			metadataID = entityIdentifierGenerator.nextIdentifier(connection,"Metadata");
			}

			String queryString =
				"INSERT INTO "+nombreEsquema+"Metadata"+
				" (idMetadata, xml)"+
				" VALUES (?, ?)";
				
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setLong(i++, metadataID.longValue());
			preparedStatement.setString(i++, metadata.getXML());

			long insertedRows = preparedStatement.executeUpdate();

			// The error message uses the VO's id, which is still null or -1 when the id was
			// generated.
			if (insertedRows == 0) {
				throw new SQLException(
					"Can not add row to table 'Metadata'");
			} else if (insertedRows > 1) {
				throw new SQLException(
					"Duplicate row for Metadata name = '" +
					metadata.getIdMetadata() + "' in table 'Metadata'");
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * id must not be null, since it is unboxed with longValue.
	 */
	public boolean exists(Connection connection, Long id)
		throws InternalErrorException {
		// Metodo para determinar si ya existe un metadato en la tabla Metadatos
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {

			String queryString =
				"SELECT idMetadata FROM "+nombreEsquema+"Metadata"+
				" WHERE idMetadata = ?";
				
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setLong(i++, id.longValue());

			resultSet = preparedStatement.executeQuery();

			return resultSet.next();

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	public MetadataVO find(Connection connection, Long id)
		throws InstanceNotFoundException, InternalErrorException {
		// Metodo para encontrar un metadato en la tabla Metadata en base a su id
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {

			// Returns the localemetadata text for the locale when one exists, otherwise the base
			// xml. Testing lang in the ON clause keeps metadata that has no translation in the
			// result.
			String queryString =
			"SELECT coalesce(l.text, m.xml)  FROM " + nombreEsquema + "metadata m left join " +
				nombreEsquema + "localemetadata l on ((m.idmetadata=l.idmetadata) and (l.lang = ?)) " +
				" WHERE m.idmetadata = ?";
			
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, locale);
			preparedStatement.setLong(i++, id.longValue());

			resultSet = preparedStatement.executeQuery();

			if (!resultSet.next()) {
				throw new InstanceNotFoundException(id, MetadataVO.class.getName());
			}
			// Recuperamos el XML en cuestion
			i = 1;
			String xml = resultSet.getString(i++);
			// The VO carries the requested id and whichever XML the coalesce picked. If a
			// translated document read here is passed to update, it is written into the base xml
			// column.
			return new MetadataVO(id, xml);

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	public void update(Connection connection, MetadataVO metadata)
		throws InstanceNotFoundException, InternalErrorException {
		// Metodo para actualizar un Metadato

		PreparedStatement preparedStatement = null;

		try {
			String queryString =
				"UPDATE "+nombreEsquema+"Metadata"+
				" SET xml = ? "+
				"  WHERE idMetadata = ?";
				
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++,metadata.getXML());
			// The id must not be null; it selects the row and is never changed.
			preparedStatement.setLong(i++,metadata.getIdMetadata().longValue());
			int updatedRows = preparedStatement.executeUpdate();

			if (updatedRows == 0) {
				throw new InstanceNotFoundException(metadata.getIdMetadata(),MetadataVO.class.getName());
			} else if (updatedRows > 1) {
				throw new SQLException(
					"Duplicate row for Metadata name = '" +
					metadata.getIdMetadata() + "' in table 'Metadata'");
			}

		} catch (PSQLException e) {
			throw new InternalErrorException(e);
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	public void remove(Connection connection, Long id)
		throws InstanceNotFoundException, InternalErrorException {
		// Metodo para eliminar un Metadato de la tabla Metadata

		PreparedStatement preparedStatement = null;

		try {

			String queryString =
				"DELETE FROM "+nombreEsquema+"Metadata WHERE" + " idMetadata = ?";

			preparedStatement = connection.prepareStatement(queryString);

			// Fill the statement
			int i = 1;
			preparedStatement.setLong(i++, id.longValue());

			// Execute query.
			int removedRows = preparedStatement.executeUpdate();

			// Only zero deleted rows is an error; this method does not touch localemetadata rows.
			if (removedRows == 0) {
				throw new InstanceNotFoundException(id,MetadataVO.class.getName());
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Keeps asking the generator for identifiers, checking each one with exists. It returns the
	 * first value the generator produces that is not already in Metadata.
	 */
	public Long obtainNewMetadataID(Connection connection)
		throws InternalErrorException {
		// Metodo para obtener un nuevo ID de Metadato para poder insertarlo
		Long metadataID = new Long(-1);
		boolean salir = false;

		while (!salir) {

			EntityIdentifierGenerator entityIdentifierGenerator = EntityIdentifierGeneratorFactory.getGenerator();
			metadataID = entityIdentifierGenerator.nextIdentifier(connection,"Metadata");

			if (exists(connection, metadataID)) { 
				salir = false;
				metadataID = new Long(metadataID.longValue() + new Long(1).longValue());
			}
			else {
				salir = true;
			}
		}
		return metadataID;
	}

	public void restartIdentifierGenerator(Connection connection)
		throws InternalErrorException {
		// Metodo para reiniciar en secuenciador de IDs de la tabla Metadata
		PreparedStatement preparedStatement = null;

		try {
			// The sequence name comes from configuration and is joined to the schema prefix. A
			// missing parameter is wrapped in the same exception as an SQL failure.
			String sequenceName = ConfigurationParametersManager.getParameter("NativeEntityIdentifierGenerator/sequence-Metadata");
			// RESTART WITH 1 makes this sequence yield 1 on its next call; rows already stored in
			// Metadata are not changed.
			String queryString ="ALTER SEQUENCE "+nombreEsquema+""+sequenceName+" RESTART WITH 1";
			preparedStatement = connection.prepareStatement(queryString);
			preparedStatement.executeUpdate();

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} catch (MissingConfigurationParameterException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
}
