/*
 * Maps feature-type rows between FeatureTypeVO objects and a FeatureType table, plus a
 * localefeaturetype table that supplies a title per language. The constructor reads a schema
 * prefix from configuration and fixes the locale; every query then builds its table names from
 * that prefix and binds the locale where titles are read. Each method works on a Connection owned
 * by the caller: it never commits or closes it, but always closes its own statement and result set
 * in finally. SQL errors leave as InternalErrorException, while missing or duplicate names are
 * reported as InstanceNotFoundException or DuplicateInstanceException.
 */
package catalogo.model.core.DAO;

import catalogo.model.core.VO.FeatureTypeVO;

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
import java.sql.Types;
import java.util.Vector;

public class SQLFeatureTypeDAO {

	/**
	 * Prefix put directly in front of each table name with nothing added, so it must carry its own
	 * separator (for example "catalog." gives "catalog.FeatureType").
	 */
	private String nombreEsquema;

	/**
	 * Language code bound to l.lang in every read, so one instance returns titles for one language
	 * only.
	 */
	private String locale;

	/**
	 * A missing "CatalogoMetadatos/schemaName" parameter fails construction instead of failing
	 * later in a query.
	 */
	public SQLFeatureTypeDAO(String locale) throws InternalErrorException {
		try {
			this.locale = locale;
			nombreEsquema = ConfigurationParametersManager.getParameter("CatalogoMetadatos/schemaName");
		} catch (MissingConfigurationParameterException e) {
			throw new InternalErrorException(e);
		}
	}

	/**
	 * Inserts one row keyed by name, after checking through exists() that the name is not already
	 * taken.
	 */
	public void create(Connection connection, FeatureTypeVO featureTypeVO) throws DuplicateInstanceException,
			InternalErrorException {
		if (exists(connection, featureTypeVO.getName())) {
			throw new DuplicateInstanceException(featureTypeVO.getName(), FeatureTypeVO.class.getName());
		}
		PreparedStatement preparedStatement = null;
		try {
			String queryString = "INSERT INTO " + nombreEsquema + "FeatureType"
					+ " (name,title,abstractText,primaryGeometry,tableName,idMetadata)"
					+ " VALUES (?, ?, ?, ?,?,?)";
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, featureTypeVO.getName());
			preparedStatement.setString(i++, featureTypeVO.getTitle());
			preparedStatement.setString(i++, featureTypeVO.getAbstractText());
			preparedStatement.setString(i++, featureTypeVO.getPrimaryGeometry());
			preparedStatement.setString(i++, featureTypeVO.getTableName());

			// A null id is written as SQL NULL, because setLong needs a primitive and unboxing
			// null would throw.
			if (featureTypeVO.getIdMetadata() == null) {
				preparedStatement.setNull(i++, Types.NULL);
			} else {
				preparedStatement.setLong(i++, featureTypeVO.getIdMetadata());
			}

			// Any count other than one is turned into an SQLException, so the caller receives it
			// wrapped as InternalErrorException.
			long result = preparedStatement.executeUpdate();
			if (result == 0) {
				throw new SQLException("Can not add row to table 'featureType'");
			} else if (result > 1) {
				throw new SQLException("Duplicate row for FeatureType name = '" + featureTypeVO.getName()
						+ "' in table 'FeatureType'");
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * True as soon as one row with the exact name is found; the row's content is not read.
	 */
	public boolean exists(Connection connection, String name) throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
			String queryString = "SELECT name FROM " + nombreEsquema + "FeatureType" + " WHERE name = ?";
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, name);

			resultSet = preparedStatement.executeQuery();
			return (resultSet.next());
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Fetches one feature type by name, with its title resolved for this instance's locale.
	 */
	public FeatureTypeVO find(Connection connection, String name) throws InstanceNotFoundException,
			InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
			// The left join keeps the feature type even without a translation: if no
			// localefeaturetype row matches the name and locale, coalesce falls back to m.name, so
			// for name "roads" with no row for the locale the title is "roads".
			String queryString = "SELECT coalesce(l.text, m.name) as title,abstractText,primaryGeometry,tableName,idMetadata  FROM "
					+ nombreEsquema
					+ "featuretype m left join "
					+ nombreEsquema
					+ "localefeaturetype l on ((m.name=l.name) and (l.lang = ?)) "
					+ " WHERE m.name = ?";
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, locale);
			preparedStatement.setString(i++, name);

			resultSet = preparedStatement.executeQuery();

			// Only the first row is read; zero rows means the name does not exist.
			if (!resultSet.next()) {
				throw new InstanceNotFoundException(name, FeatureTypeVO.class.getName());
			}

			i = 1;
			String title = resultSet.getString(i++);
			String abstractText = resultSet.getString(i++);
			String primaryGeometry = resultSet.getString(i++);
			String tableName = resultSet.getString(i++);
			Long idMetadata = null;
			// getLong returns 0 for SQL NULL, so getObject is checked first to keep a missing id
			// as null rather than 0.
			if (resultSet.getObject(i) != null) {
				idMetadata = new Long(resultSet.getLong(i));
			}
			i++;

			return new FeatureTypeVO(name, title, abstractText, primaryGeometry, tableName, idMetadata);

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Overwrites every column except name, which selects the row, so fields left null in the VO
	 * become NULL in the table.
	 */
	public void update(Connection connection, FeatureTypeVO featureTypeVO) throws InstanceNotFoundException,
			InternalErrorException {
		PreparedStatement preparedStatement = null;

		try {
			String queryString = "UPDATE " + nombreEsquema + "FeatureType"
					+ " SET title = ?, abstractText = ?, primaryGeometry = ?,tableName = ?, idMetadata = ? "
					+ "  WHERE name = ?";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, featureTypeVO.getTitle());
			preparedStatement.setString(i++, featureTypeVO.getAbstractText());
			preparedStatement.setString(i++, featureTypeVO.getPrimaryGeometry());
			preparedStatement.setString(i++, featureTypeVO.getTableName());

			if (featureTypeVO.getIdMetadata() == null) {
				preparedStatement.setNull(i++, Types.NULL);
			} else {
				preparedStatement.setLong(i++, featureTypeVO.getIdMetadata());
			}
			preparedStatement.setString(i++, featureTypeVO.getName());

			int updatedRows = preparedStatement.executeUpdate();

			// InstanceNotFoundException is not an SQLException, so it passes through the catch
			// unwrapped; more than one matched row is wrapped as InternalErrorException.
			if (updatedRows == 0) {
				throw new InstanceNotFoundException(featureTypeVO.getName(), FeatureTypeVO.class.getName());
			} else if (updatedRows > 1) {
				throw new SQLException("Duplicate row for FeatureType name = '" + featureTypeVO.getName()
						+ "' in table 'FeatureType'");
			}
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Deletes by name and fails with InstanceNotFoundException when no row matched; the count is
	 * not checked beyond zero.
	 */
	public void remove(Connection connection, String name) throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;

		try {
			String queryString = "DELETE FROM " + nombreEsquema + "FeatureType WHERE" + " name = ?";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, name);

			// Only rows in FeatureType are deleted by this statement; localefeaturetype rows are
			// not touched here.
			int removedRows = preparedStatement.executeUpdate();
			if (removedRows == 0) {
				throw new InstanceNotFoundException(name, FeatureTypeVO.class.getName());
			}
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Returns every feature type with its localized title, in a Vector that is empty when the
	 * table has no rows.
	 */
	public Vector findAllFeatureTypes(Connection connection) throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector<FeatureTypeVO> result = new Vector<FeatureTypeVO>();
		try {
			// ORDER BY 2 sorts on the coalesced title column, so the order follows the localized
			// titles, with names used where no translation exists.
			String queryString = "SELECT m.name,coalesce(l.text, m.name) as title,abstractText,primaryGeometry,tableName,idMetadata  FROM "
					+ nombreEsquema
					+ "featuretype m left join "
					+ nombreEsquema
					+ "localefeaturetype l on ((m.name=l.name) and (l.lang = ?)) " + " ORDER BY 2";
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, locale);

			resultSet = preparedStatement.executeQuery();

			FeatureTypeVO row;
			String name;
			String title;
			String abstractText;
			String primaryGeometry;
			String tableName;
			Long idMetadata;

			i = 1;
			while (resultSet.next()) {
				// The column index restarts at each row because the six columns are read by
				// position in SELECT order.
				i = 1;
				name = resultSet.getString(i++);
				title = resultSet.getString(i++);
				abstractText = resultSet.getString(i++);
				primaryGeometry = resultSet.getString(i++);
				tableName = resultSet.getString(i++);
				idMetadata = null;
				if (resultSet.getObject(i) != null) {
					idMetadata = new Long(resultSet.getLong(i));
				}
				i++;

				row = new FeatureTypeVO(name, title, abstractText, primaryGeometry, tableName, idMetadata);
				result.add(row);
			}
			return result;
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Same read as findAllFeatureTypes, narrowed to rows whose tableName equals the argument; no
	 * match gives an empty Vector.
	 */
	public Vector findFeatureTypesByTableName(Connection connection, String tableName) throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector<FeatureTypeVO> result = new Vector<FeatureTypeVO>();
		try {
			String queryString = "SELECT m.name,coalesce(l.text, m.name) as title,abstractText,primaryGeometry,tableName,idMetadata  FROM "
					+ nombreEsquema
					+ "featuretype m left join "
					+ nombreEsquema
					+ "localefeaturetype l on ((m.name=l.name) and (l.lang = ?)) "
					+ " WHERE tableName = ? "
					+ " ORDER BY 2";
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, locale);
			preparedStatement.setString(i++, tableName);

			resultSet = preparedStatement.executeQuery();

			FeatureTypeVO row;
			String name;
			String title;
			String abstractText;
			String primaryGeometry;
			Long idMetadata;

			i = 1;
			while (resultSet.next()) {
				i = 1;
				name = resultSet.getString(i++);
				title = resultSet.getString(i++);
				abstractText = resultSet.getString(i++);
				primaryGeometry = resultSet.getString(i++);
				// The tableName argument is already bound to the statement, so reusing the
				// variable for each row's value does not change the query.
				tableName = resultSet.getString(i++);
				idMetadata = null;
				if (resultSet.getObject(i) != null) {
					idMetadata = new Long(resultSet.getLong(i));
				}
				i++;

				row = new FeatureTypeVO(name, title, abstractText, primaryGeometry, tableName, idMetadata);
				result.add(row);
			}
			return result;
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
}
