/*
 * Stores and reads map rows in a Map table and a localemap table, both named by prefixing a
 * configured schema value. Every method works on a Connection supplied by the caller and never
 * commits or closes it. Each method closes only the statements and result sets it opens, and wraps
 * any SQLException in InternalErrorException. The locale given to the constructor is bound as the
 * lang of a left join in each read. Reads therefore return the localized text as the title, or the
 * map name when that locale has no row. create calls exists first, so a repeated name gives
 * DuplicateInstanceException rather than a database error.
 */
package catalogo.model.core.DAO;

import catalogo.model.core.VO.LayerInAMapVO;
import catalogo.model.core.VO.MapVO;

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

public class SQLMapDAO {
	/**
	 * Clase SQLMapDAO
	 * 
	 * Es la encargada de realizar todas las operaciones y consultas SQL
	 * sobre
	 * la tabla que almacena los datos de los mapas
	 */
	private String nombreEsquema;
	/**
	 * Language code bound to l.lang in every read query; it is fixed for the life of the object.
	 */
	private String locale;

	public SQLMapDAO(String locale) throws InternalErrorException {
		// Metodo constructor de la clase

		try {
			// The schema value is put directly in front of each table name with no separator, so
			// it must carry its own; for example "geo." gives "geo.Map".
			nombreEsquema = ConfigurationParametersManager.getParameter("CatalogoMetadatos/schemaName");
			// Writes the locale to standard output each time a DAO is built.
			System.out.println("EL LOCALE DE LOS MAPGROUP ES [" + locale + "]");
			this.locale = locale;
		} catch (MissingConfigurationParameterException e) {
			// A missing schemaName parameter makes construction itself fail, so the error shows up
			// before any query runs.
			throw new InternalErrorException(e);
		}
	}

	public void create(Connection connection, MapVO map)
			throws DuplicateInstanceException, InternalErrorException {
		// Metodo para insertar un MapVO

		if (exists(connection, map.getName())) {
			throw new DuplicateInstanceException(map.getName(), MapVO.class.getName());
		}

		PreparedStatement preparedStatement = null;

		try {

			String queryString = 
				"INSERT INTO "+nombreEsquema+"Map"+
				" (name,title,abstractText,idMetadata, keyword)"+
				" VALUES (?, ?, ?, ?, ?)";
				
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, map.getName());
			preparedStatement.setString(i++, map.getTitle());
			preparedStatement.setString(i++, map.getAbstractText());
			// A null id is bound as SQL NULL so a map can exist without metadata; otherwise the
			// Long is unboxed into the fourth parameter.
			if (map.getIdMetadata() == null) {
				preparedStatement.setNull(i++, java.sql.Types.NULL);
			} else {
				preparedStatement.setLong(i++, map.getIdMetadata().longValue());
			}
			preparedStatement.setString(i++, map.getKeyword());

			long insertedRows = preparedStatement.executeUpdate();

			// An INSERT of a single VALUES row should affect exactly one row. Any other count
			// becomes an SQLException, which the catch below turns into InternalErrorException.
			if (insertedRows == 0) {
				throw new SQLException(
					"Can not add row to table '"+nombreEsquema+"Map'");
			} else if (insertedRows > 1) {
				throw new SQLException(
					"Duplicate row for Map name = '" + map.getName() +
					"' in table '"+nombreEsquema+"Map'");
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Returns true when at least one row has exactly this name; only the first row is inspected.
	 */
	public boolean exists(Connection connection, String name) throws InternalErrorException {
		// Metodo para determinar si ya existe un MapVO en la tabla Map

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {

			String queryString = 
				"SELECT name FROM "+nombreEsquema+"Map"+
				" WHERE name = ?";
			
			preparedStatement = connection.prepareStatement(queryString);
			
			int i = 1;
			preparedStatement.setString(i++, name);

			resultSet = preparedStatement.executeQuery();

			return resultSet.next();

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	public MapVO find(Connection connection, String name)
			throws InstanceNotFoundException, InternalErrorException {
		// Metodo para encontrar un MapVO en la tabla Map en base a su name
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {

			// The title is the localemap text for the constructor's locale if such a row exists,
			// otherwise the map's name; the stored title column is not read. The lang test sits in
			// the ON clause rather than the WHERE, so a map with no translation still returns its
			// row.
			String queryString =
				"SELECT coalesce(l.text, m.name) as title,abstractText,idMetadata, keyword " +
				" FROM "+nombreEsquema+"map m left join " +  nombreEsquema +
				"localemap l on ((m.name=l.name) and (l.lang = ?)) " +
				" WHERE m.name = ?";
				
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, locale);
			preparedStatement.setString(i++, name);

			resultSet = preparedStatement.executeQuery();

			// No row means no map has this name; a second matching row, if any, is ignored.
			if (!resultSet.next()) {
				throw new InstanceNotFoundException(name, MapVO.class.getName());
			}

			i = 1;

			String title = resultSet.getString(i++);
			String abstractText = resultSet.getString(i++);
			// getObject is checked first because getLong returns 0 for SQL NULL; this keeps a
			// missing id as null instead of 0.
			Long idMetadata = null;
			if (resultSet.getObject(i) != null)
				idMetadata = new Long(resultSet.getLong(i));
			i++;
			String keyword = resultSet.getString(i++);

			MapVO mapVO = new MapVO(name, title, abstractText, idMetadata, keyword);
			return mapVO;

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Overwrites every column except name, which selects the row, so a map cannot be renamed here.
	 */
	public void update(Connection connection, MapVO map)
			throws InstanceNotFoundException, InternalErrorException {
		// Metodo para actualizar un MapVO

		PreparedStatement preparedStatement = null;

		try {
			String queryString = 
				"UPDATE "+nombreEsquema+"Map"+
				" SET title = ?, abstractText = ?, idMetadata = ?, keyword = ? "+
				"  WHERE name = ?";
				
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, map.getTitle());
			preparedStatement.setString(i++, map.getAbstractText());
			if (map.getIdMetadata() == null) {
				preparedStatement.setNull(i++, java.sql.Types.NULL);
			} else {
				preparedStatement.setLong(i++, map.getIdMetadata().longValue());
			}
			preparedStatement.setString(i++, map.getKeyword());

			preparedStatement.setString(i++, map.getName());

			int updatedRows = preparedStatement.executeUpdate();

			// InstanceNotFoundException is not an SQLException, so it passes the catch below
			// unwrapped. More than one updated row means names are not unique in the table.
			if (updatedRows == 0) {
				throw new InstanceNotFoundException(map.getName(), MapVO.class.getName());
			} else if (updatedRows > 1) {
				throw new SQLException(
					"Duplicate row for Map name = '" + map.getName() +
					"' in table '"+nombreEsquema + "Map'");
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	public void remove(Connection connection, String name)
			throws InstanceNotFoundException, InternalErrorException {
		// Metodo para eliminar un MapVO de la tabla Map

		PreparedStatement preparedStatement = null;

		try {

			String queryString = 
				"DELETE FROM "+nombreEsquema+"Map WHERE" + " name = ?";

			preparedStatement = connection.prepareStatement(queryString);

			// Fill the statement
			int i = 1;
			preparedStatement.setString(i++, name);

			// Execute query.
			int removedRows = preparedStatement.executeUpdate();

			// Only zero rows is an error here; unlike update, a count above one is not checked.
			if (removedRows == 0) {
				throw new InstanceNotFoundException(name, MapVO.class.getName());
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Uses the same localized-title rule as find and sorts by that computed title (column 2).
	 * Results come back as MapVO elements in a raw Vector; an empty table gives an empty Vector.
	 */
	public Vector findAllMaps(Connection connection)
			throws InternalErrorException {
		// Metodo para recuperar todos los mapas presentes en el catalogo
		// Se ordenan los mapasVO por title
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector maps = new Vector();

		try {
			String queryString = 
				"SELECT m.name,coalesce(l.text, m.name) as title,abstractText,idMetadata, keyword " +
				" FROM "+nombreEsquema+"map m left join " +  nombreEsquema + "localemap l on ((m.name=l.name) and (l.lang = ?)) " +
				"ORDER BY 2";
				
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, locale);

			resultSet = preparedStatement.executeQuery();

			i = 0;
			while (resultSet.next()) {
				// The column index restarts at 1 for every row.
				i = 1;
				String name = resultSet.getString(i++);
				String title = resultSet.getString(i++);
				String abstractText = resultSet.getString(i++);
				Long idMetadata = null;
				if (resultSet.getObject(i) != null)
					idMetadata = new Long(resultSet.getLong(i));
				i++;
				String keyword = resultSet.getString(i++);

				// MapVO con los datos obtenidos.
				MapVO mapVO = new MapVO(name, title, abstractText, idMetadata, keyword);
				maps.add(mapVO);
			}
			return maps;
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Matches the keyword column exactly and sorts by name (column 1), with the title computed as
	 * in find. No match yields an empty Vector.
	 */
	public Vector findMapsByKeyword(Connection connection, String keyword)
		throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector maps = new Vector();
		try {
			String queryString = 
				"SELECT m.name,coalesce(l.text, m.name) as title,abstractText,idMetadata, keyword " +
				" FROM "+nombreEsquema+"map m left join "  + nombreEsquema +
							"localemap l on ((m.name=l.name) and (l.lang = ?)) " +
				" WHERE m.keyword = ?" + " ORDER BY 1";
				
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, locale);
			preparedStatement.setString(i++, keyword);

			resultSet = preparedStatement.executeQuery();

			i = 0;
			while (resultSet.next()) {
				i = 1;
				String name = resultSet.getString(i++);
				String title = resultSet.getString(i++);
				String abstractText = resultSet.getString(i++);
				Long idMetadata = null;
				if (resultSet.getObject(i) != null)
					idMetadata = new Long(resultSet.getLong(i));
				i++;
				String mapKeyword = resultSet.getString(i++);

				MapVO mapVO = new MapVO(name, title, abstractText,
																idMetadata, mapKeyword);
				maps.add(mapVO);
			}
			return maps;
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Case-insensitive substring search: for example, busqueda "Rio" becomes the pattern %rio%
	 * tested against lower(l.text). Because the filter is on l.text, a map with no localemap row
	 * for this locale never matches, even though its fallback title is the name. The declared
	 * return type is Object, but the value is always a Vector of MapVO.
	 */
	public Object searchMapsByTitle(Connection connection, String busqueda)
		throws InternalErrorException {
		// Metodo para recuperar todos los mapas del catalogo cuyo
		// title concuerda parcial o totalmente con busqueda
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector maps = new Vector();

		try {
			String queryString = 
			"SELECT m.name,coalesce(l.text, m.name) as title,abstractText,idMetadata, keyword " +
			" FROM "+nombreEsquema+"map m left join " + nombreEsquema +
			"localemap l on ((m.name=l.name) and (l.lang = ?)) " +
			" WHERE lower(l.text) like ?" + " ORDER BY 2";
				
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, locale);
			preparedStatement.setString(i++, "%" + busqueda.toLowerCase() + "%");

			resultSet = preparedStatement.executeQuery();

			i = 0;
			while (resultSet.next()) {
				i = 1;
				String name = resultSet.getString(i++);
				String title = resultSet.getString(i++);
				String abstractText = resultSet.getString(i++);
				Long idMetadata = (Long) resultSet.getObject(i++);
				String keyword = resultSet.getString(i++);

				MapVO mapVO = new MapVO(name, title, abstractText,
																idMetadata, keyword);
				maps.add(mapVO);
			}
			return maps;
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	public LayerInAMapVO findLayerInAMap(Connection connection, String layerName) {
		return null;
	}
}
