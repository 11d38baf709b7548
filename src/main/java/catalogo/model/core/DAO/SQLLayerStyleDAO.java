/*
 * Reads and writes rows of the LayerStyle table, which pairs a layer name with a style name under
 * a numeric identifier, in the schema named by the CatalogoMetadatos/schemaName configuration
 * parameter. The constructor reads that schema prefix once, and every method prepends it to the
 * table name when it builds its SQL. Each method takes a Connection from the caller and runs one
 * parameterised statement on it; create may first call exists. Each method closes its own
 * statement and result set in a finally block and leaves the connection open, so transactions and
 * closing stay with the caller. SQL errors are wrapped in InternalErrorException, missing rows are
 * reported as InstanceNotFoundException, and clashing identifiers in create as
 * DuplicateInstanceException.
 */
package catalogo.model.core.DAO;

import catalogo.model.core.VO.LayerStyleVO;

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

public class SQLLayerStyleDAO {

	/**
	 * Schema prefix read by the constructor. It is joined to "LayerStyle" with no separator, so a
	 * value such as "catalogo." yields "catalogo.LayerStyle" and any dot must be part of the
	 * parameter itself.
	 */
	private String nombreEsquema;

	public SQLLayerStyleDAO() throws InternalErrorException {
		try {
			// A missing parameter makes construction fail with InternalErrorException, so no
			// instance exists without a schema prefix.
			nombreEsquema = ConfigurationParametersManager.getParameter("CatalogoMetadatos/schemaName");
		} catch (MissingConfigurationParameterException missingConfigurationParameterException) {
			throw new InternalErrorException(missingConfigurationParameterException);
		}
	}
	//Si idLayerStyle es null o -1, el identificador lo asigna la base de datos
	public void create(Connection connection, LayerStyleVO layerStyleVO)
			throws DuplicateInstanceException, InternalErrorException {

		// The duplicate check runs only for a non-null id and costs one extra SELECT through
		// exists. For example, if id 7 is already stored, this throws before any INSERT, while a
		// null id skips the check entirely.
		if (layerStyleVO.getIdLayerStyle() != null && exists(connection, layerStyleVO.getIdLayerStyle())) {
			throw new DuplicateInstanceException(layerStyleVO.getIdLayerStyle(),LayerStyleVO.class.getName());
		}
		
		
		PreparedStatement preparedStatement = null;

		try {

			String queryString;
			int i;
			
			// Chooses between two INSERT forms. A real id such as 12 is written explicitly and
			// binds three parameters. Null or -1 leaves the column out so the database generates
			// the key, and only the two names are bound.
			if((layerStyleVO.getIdLayerStyle() != null) && (layerStyleVO.getIdLayerStyle() != -1)){
					queryString = "INSERT INTO "+ nombreEsquema+"LayerStyle" + " (idLayerStyle, nameLayer, nameStyle)"
					+ " VALUES (?, ?, ?)";
				preparedStatement = connection.prepareStatement(queryString);
				i = 1;
				// Parameter indexes follow the column list order (id, nameLayer, nameStyle), so
				// reordering the columns in the SQL means reordering these calls.
				preparedStatement.setLong(i++, layerStyleVO.getIdLayerStyle());
				preparedStatement.setString(i++, layerStyleVO.getNameLayer());
				preparedStatement.setString(i++, layerStyleVO.getNameStyle());
			}
			else{
					queryString = "INSERT INTO "+ nombreEsquema+"LayerStyle" + " (nameLayer, nameStyle)"
					+ " VALUES ( ?, ?)";
					
				preparedStatement = connection.prepareStatement(queryString);
				i = 1;
				preparedStatement.setString(i++, layerStyleVO.getNameLayer());
				preparedStatement.setString(i++, layerStyleVO.getNameStyle());	
			}
			
			// A single-row INSERT should report exactly 1 affected row. Zero or more than one is
			// turned into an SQLException, which the catch below wraps in InternalErrorException.
			long insertedRows = preparedStatement.executeUpdate();

			if (insertedRows == 0) {
				throw new SQLException("Can not add row to table '"
						+ "LayerInAMap" + "'");
			} else if (insertedRows > 1) {
				throw new SQLException("Duplicate row for LayerStyle id = '"
						+ layerStyleVO.getIdLayerStyle() + "' in table '"
						+ "LayerStyle" + "'");	
			}

		} catch (SQLException sqlException) {
			throw new InternalErrorException(sqlException);
		} finally {
			 // Closing in finally releases the statement even when an exception escapes. The
			 // connection is left open for the caller.
			 GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Returns true when at least one row carries the id, decided by the first call to next().
	 * idLayerStyle must not be null, because setLong unboxes it.
	 */
	public boolean exists(Connection connection, Long idLayerStyle) throws InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {

			String queryString = "SELECT idLayerStyle FROM "+nombreEsquema+"LayerStyle"
					+ " WHERE idLayerStyle = ? ";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setLong(i++, idLayerStyle);

			resultSet = preparedStatement.executeQuery();

			return (resultSet.next());

		} catch (SQLException sqlException) {
			throw new InternalErrorException(sqlException);
		} finally {
			// The result set is closed before the statement that produced it.
			GeneralOperations.closeResultSet(resultSet);
			 GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Reads only the two name columns and builds the result with the caller's id rather than one
	 * read from the row. If several rows matched, only the first would be used. No row gives
	 * InstanceNotFoundException naming the schema-qualified table.
	 */
	public LayerStyleVO find(Connection connection, Long idLayerStyle)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {

			String queryString = "SELECT nameLayer,nameStyle "
					+ " FROM "+nombreEsquema+"LayerStyle"	+ " WHERE idLayerStyle = ? ";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setLong(i++, idLayerStyle);

			resultSet = preparedStatement.executeQuery();

			if (!resultSet.next()) {
				throw new InstanceNotFoundException(idLayerStyle,  ""+nombreEsquema + "LayerStyle");
			}

			i = 1;
			
			String nameLayer = resultSet.getString(i++);
			String nameStyle = resultSet.getString(i++);
				
			
			LayerStyleVO layerStyleVO = new LayerStyleVO(idLayerStyle,nameLayer, nameStyle);
						
			return layerStyleVO;

		} catch (SQLException sqlException) {
			throw new InternalErrorException(sqlException);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
	
	/**
	 * Collects the nameLayer of every row with the given id into a Vector of Strings, in whatever
	 * order the database returns them, since the query has no ORDER BY.
	 */
	public Vector findNameLayersByIdLayerStyle(Connection connection, Long idLayerStyle)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector nameLayers = new Vector();
		try {

			String queryString = "SELECT nameLayer "
					+ " FROM "+nombreEsquema+"LayerStyle"	+ " WHERE idLayerStyle = ? ";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setLong(i++, idLayerStyle);

			resultSet = preparedStatement.executeQuery();

			
			// i is reused as a found flag. It is reset to 0 here, and on each row it is set to 1
			// so that getString reads column 1, then incremented. After one or more rows i ends at
			// 2; with no rows it stays 0.
			i=0;
			
			while(resultSet.next()) {
				i=1;
			
				String nameLayer = resultSet.getString(i++);
				
				nameLayers.add(nameLayer);				
			}
			
			// An empty result is reported as InstanceNotFoundException rather than returned as an
			// empty Vector, so callers never receive an empty list.
			if (i == 0) {
				throw new InstanceNotFoundException(idLayerStyle,  ""+nombreEsquema + "LayerStyle");
			}

			
	
			return nameLayers;

		} catch (SQLException sqlException) {
			throw new InternalErrorException(sqlException);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}

	}
	
	/**
	 * Same pattern as findNameLayersByIdLayerStyle, but collects nameStyle. For example, an id
	 * with two rows returns both style names.
	 */
	public Vector findNameStylesByIdLayerStyle (Connection connection, Long idLayerStyle)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector nameStyles = new Vector();
		try {

			String queryString = "SELECT nameStyle "
					+ " FROM "+nombreEsquema+"LayerStyle"	+ " WHERE idLayerStyle = ? ";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setLong(i++, idLayerStyle);

			resultSet = preparedStatement.executeQuery();

			
			i=0;
			
			while(resultSet.next()) {
				i=1;
			
				String nameStyle = resultSet.getString(i++);
				
				nameStyles.add(nameStyle);				
			}
			
			if (i == 0) {
				throw new InstanceNotFoundException(idLayerStyle,  ""+nombreEsquema + "LayerStyle");
			}

			
	
			return nameStyles;

		} catch (SQLException sqlException) {
			throw new InternalErrorException(sqlException);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}

	}
	
	/**
	 * Looks rows up by layer name instead of id, so one layer paired with three styles returns
	 * three names. No match throws InstanceNotFoundException with the schema prefix plus
	 * "NameLayer" as the type label.
	 */
	public Vector findNameStylesByNameLayer (Connection connection, String nameLayer)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector nameStyles = new Vector();
		try {

			String queryString = "SELECT nameStyle "
					+ " FROM "+nombreEsquema+"LayerStyle"	+ " WHERE nameLayer = ? ";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, nameLayer);

			resultSet = preparedStatement.executeQuery();

			
			i=0;
			
			while(resultSet.next()) {
				i=1;
			
				String nameStyle = resultSet.getString(i++);
				
				nameStyles.add(nameStyle);				
			}
			
			if (i == 0) {
				throw new InstanceNotFoundException(nameLayer,  ""+nombreEsquema + "NameLayer");
			}

			
	
			return nameStyles;

		} catch (SQLException sqlException) {
			throw new InternalErrorException(sqlException);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}

	}
	
	/**
	 * Inverse of findNameStylesByNameLayer: it lists every layer paired with the given style name
	 * and throws when there is none.
	 */
	public Vector findNameLayersByNameStyle(Connection connection, String nameStyle)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector nameLayers= new Vector();
		try {

			String queryString = "SELECT nameLayer "
					+ " FROM "+nombreEsquema+"LayerStyle"	+ " WHERE nameStyle = ? ";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, nameStyle);

			resultSet = preparedStatement.executeQuery();

			
			i=0;
			
			while(resultSet.next()) {
				i=1;
			
				String nameLayer = resultSet.getString(i++);
				
				nameLayers.add(nameLayer);				
			}
			
			if (i == 0) {
				throw new InstanceNotFoundException(nameStyle,  ""+nombreEsquema + "NameStyle");
			}

			
	
			return nameLayers;

		} catch (SQLException sqlException) {
			throw new InternalErrorException(sqlException);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}

	}
	
	/**
	 * Overwrites both names of the row with the VO's id. The id must be non-null, because setLong
	 * unboxes it.
	 */
	public void update(Connection connection, LayerStyleVO layerStyleVO)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;

		try {

			String queryString = "UPDATE "+nombreEsquema+"LayerStyle"
					+ " SET nameLayer = ?, nameStyle = ? "
					+ "  WHERE idLayerStyle = ? ";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, layerStyleVO.getNameLayer());
			preparedStatement.setString(i++, layerStyleVO.getNameStyle());
			// The id is the third parameter, matching the WHERE clause that follows the two SET
			// columns.
			preparedStatement.setLong(i++, layerStyleVO.getIdLayerStyle());

			int updatedRows = preparedStatement.executeUpdate();

			// Zero rows means the id is unknown. More than one row raises an SQLException, which
			// is wrapped into InternalErrorException.
			if (updatedRows == 0) {
				throw new InstanceNotFoundException(layerStyleVO.getIdLayerStyle(),LayerStyleVO.class.getName());
			} else if (updatedRows > 1) {
				throw new SQLException("Duplicate row for "+nombreEsquema+"LayerStyle"+ " id = '"
						+ layerStyleVO.getIdLayerStyle() + "' in table '"
						+ nombreEsquema+"LayerStyle"+ "'");
			}
	
		} catch (SQLException sqlException) {
			throw new InternalErrorException(sqlException);
		} finally {
			 GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Deletes every row with the id. Unlike update, there is no check for more than one affected
	 * row, so a multi-row delete succeeds. Only zero rows throws.
	 */
	public void remove(Connection connection, Long idLayerStyle)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;

		try {

			String queryString = "DELETE FROM "+ nombreEsquema+"LayerStyle" + " WHERE"
					+ " idLayerStyle = ? ";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setLong(i++, idLayerStyle);

			int removedRows = preparedStatement.executeUpdate();

			if (removedRows == 0) {
				throw new InstanceNotFoundException(idLayerStyle,LayerStyleVO.class.getName());
			}

		} catch (SQLException sqlException) {
			throw new InternalErrorException(sqlException);
		} finally {
			 GeneralOperations.closeStatement(preparedStatement);
		}

	}
	
	/**
	 * Deletes all pairings for a layer name; a layer with three styles loses all three rows. If
	 * nothing matched, it throws InstanceNotFoundException with the name as the key.
	 */
	public void removeLayerStyleByLayerName(Connection connection, String nameLayer)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;

		try {

			String queryString = "DELETE FROM "+ nombreEsquema+"LayerStyle" + " WHERE"
					+ " nameLayer = ? ";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, nameLayer);

			int removedRows = preparedStatement.executeUpdate();

			if (removedRows == 0) {
				throw new InstanceNotFoundException(nameLayer,LayerStyleVO.class.getName());
			}

		} catch (SQLException sqlException) {
			throw new InternalErrorException(sqlException);
		} finally {
			 GeneralOperations.closeStatement(preparedStatement);
		}

	}
		
	/**
	 * Deletes all pairings for a style name, with the same zero-row rule as
	 * removeLayerStyleByLayerName.
	 */
	public void removeLayerStyleByStyleName(Connection connection, String nameStyle)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;

		try {

			String queryString = "DELETE FROM "+ nombreEsquema+"LayerStyle" + " WHERE"
					+ " nameStyle = ? ";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, nameStyle);

			int removedRows = preparedStatement.executeUpdate();

			if (removedRows == 0) {
				throw new InstanceNotFoundException(nameStyle,LayerStyleVO.class.getName());
			}

		} catch (SQLException sqlException) {
			throw new InternalErrorException(sqlException);
		} finally {
			 GeneralOperations.closeStatement(preparedStatement);
		}

	}

}
