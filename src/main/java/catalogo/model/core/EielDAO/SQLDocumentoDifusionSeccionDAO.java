/*
 * Manages the documentodifusionseccion table. It inserts a row whose id comes from a database
 * sequence, checks for and fetches a section by id, deletes by id, and restarts the id sequence
 * named in configuration. Each method works on a Connection owned by the caller, closes only its
 * own statement and result set, and wraps SQLException as InternalErrorException.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.DocumentoDifusionSeccionVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class SQLDocumentoDifusionSeccionDAO {
	
	private String locale;
	/**
	 * Prepended without a separator to each table name, and also to the sequence name in
	 * restartIdentifierGenerator, but not to the sequence used in create.
	 */
	private String nombreEsquema;
	
	public SQLDocumentoDifusionSeccionDAO(String locale) throws InternalErrorException{
		try{
			this.locale = locale;
			nombreEsquema = ConfigurationParametersManager.getParameter("CatalogoMetadatos/EIELWEBschemaName");
		} catch (MissingConfigurationParameterException e) {
			throw new InternalErrorException(e);
		}
	}	
	
	/**
	 * Binds nothing from the VO, whose id appears only in the error text. The new id is drawn from
	 * documentodifusionseccion_id_seq and is not returned, so callers cannot learn it from this
	 * method.
	 */
	public void create(Connection connection, DocumentoDifusionSeccionVO documentodifusionSeccion) throws DuplicateInstanceException, InternalErrorException {
		
		PreparedStatement preparedStatement = null;
		String queryString = null;
		
		
		try {
			// The sequence name is written without nombreEsquema, so the database resolves it
			// through its own name lookup rather than the configured schema.
			queryString = "insert into " + nombreEsquema  + "documentodifusionseccion (id) "
					+ "values (nextval('documentodifusionseccion_id_seq'));"
					+ " ";
			
			preparedStatement = connection.prepareStatement(queryString);
			
			
			long insertedRows = preparedStatement.executeUpdate();
			if (insertedRows == 0) {
				throw new SQLException("Can not add row to table 'DocumentoDifusionSeccion'");
			} else {
				// An insert with a single VALUES row is expected to affect one row. A higher count
				// becomes an SQLException, which is rewrapped as InternalErrorException below.
				if (insertedRows > 1) {
					throw new SQLException("Duplicate row for DocumentoDifusionSeccion id = '" + documentodifusionSeccion.getId() + "' in table 'DocumentoDifusionSeccion'");
				}
			}
				
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
		
	}
	
	public boolean exists(Connection connection, Long id) throws InternalErrorException {
		
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		String queryString = null;
		
		try {
			
			queryString = "SELECT id FROM " + nombreEsquema + "documentodifusionseccion" + " WHERE id = ?";
			preparedStatement = connection.prepareStatement(queryString);
			
			int i = 1;
			preparedStatement.setLong(i++,id.longValue());
			resultSet = preparedStatement.executeQuery();
			
			return resultSet.next();
			
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
		
	}

	/**
	 * Confirms that the section exists but reads only its id. The returned VO has a null title and
	 * an empty document Vector, even though the locale is bound for the join.
	 */
	public DocumentoDifusionSeccionVO findOnlyDocumentoDifusionSeccion(Connection connection, Long id) throws InstanceNotFoundException, InternalErrorException {
		
		PreparedStatement preparedStatement = null;
		String queryString =  null;
		ResultSet resultSet =  null;
		DocumentoDifusionSeccionVO documentodifusionseccionVO = null;
		
		try {
			queryString =  "SELECT m.id, coalesce(l.text, 'Sin nombre') as title,url, fecha, externo,seccion  FROM " + nombreEsquema 
					+ "documentodifusionseccion m left join " + nombreEsquema 
					+ "localedocumentodifusionseccion l on ((m.id=l.id) and (l.lang = ?)) "
					+ " WHERE m.id = ?";
			
			preparedStatement = connection.prepareStatement(queryString);
			
			int i = 1;
			preparedStatement.setString(i++, locale);
			preparedStatement.setLong(i++, id.longValue());
			
			resultSet = preparedStatement.executeQuery();
			
			if (!resultSet.next()) {
				throw new InstanceNotFoundException(id, DocumentoDifusionSeccionVO.class.getName() );
			}
			i = 1;
			// The id read back equals the requested one, since the WHERE clause matched on it.
			Long id_RS = resultSet.getLong(i++);
			
			documentodifusionseccionVO = new DocumentoDifusionSeccionVO(id_RS, null, new Vector());
			return documentodifusionseccionVO;
			
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
		
	}
	
	public void remove(Connection connection, Long id)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;
		String queryString = null;

		try {

			queryString = "DELETE FROM " + nombreEsquema + "documentodifusionseccion"
					+ " WHERE" + " id = ?";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setLong(i++, id.longValue());

			int removedRows = preparedStatement.executeUpdate();

			if (removedRows == 0) {
				throw new InstanceNotFoundException(id,
						DocumentoDifusionSeccionVO.class.getName());
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}

	}
	/**
	 * Reads the sequence name from configuration on each call and restarts that sequence at 1, so
	 * the next value drawn from it is 1.
	 */
	public void restartIdentifierGenerator(Connection connection)
	throws InternalErrorException {

PreparedStatement preparedStatement = null;
String queryString = null;
try {
	
	
	
	String sequenceName = ConfigurationParametersManager
			.getParameter("NativeEntityIdentifierGenerator/sequence-DocumentoDifusionSeccion");

	// Unlike the nextval call in create, this sequence name is qualified with nombreEsquema.
	queryString = "ALTER SEQUENCE " + nombreEsquema + "" + sequenceName + " RESTART WITH 1";

	preparedStatement = connection.prepareStatement(queryString);

	preparedStatement.executeUpdate();

} catch (SQLException e) {
	throw new InternalErrorException(e);
} catch (MissingConfigurationParameterException e) {
	// A missing configuration parameter is wrapped the same way as an SQL failure, so callers see
	// one exception type.
	throw new InternalErrorException(e);
} finally {
	GeneralOperations.closeStatement(preparedStatement);
}

}

}
