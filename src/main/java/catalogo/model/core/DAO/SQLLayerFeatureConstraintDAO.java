package catalogo.model.core.DAO;

import catalogo.model.core.VO.LayerFeatureConstraintVO;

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

/**
 * This class accesses the database through JDBC for retriving or updating 
 * the information associated with layerFeatureConstraint values.
 * 
 */
public class SQLLayerFeatureConstraintDAO {

	/**
	 * DB Schema Name
	 */
	private String nombreEsquema;

	/**
	 * Constructor.
	 * 
	 * @throws InternalErrorException
	 *             If an internal error was detected.
	 */
	public SQLLayerFeatureConstraintDAO() throws InternalErrorException {
		// The schema name is read only once, here, and every query below uses it. If the parameter
		// is missing, the DAO cannot be built at all.
		try {
			// COntain the name of the DB Schema
			nombreEsquema = ConfigurationParametersManager
					.getParameter("CatalogoMetadatos/schemaName");
		} catch (MissingConfigurationParameterException e) {
			// Wrapping the configuration error means callers only ever see InternalErrorException
			// from construction.
			throw new InternalErrorException(e);
		}
	}

	/**
	 * Adds a new layerFeatureConstraint in the database.
	 * 
	 * @param connection
	 *            the connection to the database.
	 * @param layerFeatureConstraint
	 *            the layerFeatureConstraint.
	 * @throws DuplicateInstanceException
	 *             if there is a layerFeatureConstraint
	 * @throws InternalErrorException
	 *             If an internal error was detected.
	 */
	public void create(Connection connection,
			LayerFeatureConstraintVO layerFeatureConstraint)
			throws DuplicateInstanceException, InternalErrorException {
		//
		// Check that a layerFeatureConstraint with this name doesn't exists
		//
		if (exists(connection, layerFeatureConstraint.getName(), layerFeatureConstraint.getNameLayer())) {
			// A duplicate is the pair (name, nameLayer), so the same name may exist under
			// different layers. The exception message carries only the name.
			throw new DuplicateInstanceException(layerFeatureConstraint
					.getName(),
					LayerFeatureConstraintVO.class
					.getName());
		}

		//
		// There are no name layerFeatureConstraint with this name. Continue 
		// with the insertion
		//

		PreparedStatement preparedStatement = null;

		try {

			//
			// Prepare SQL Query
			//

			String queryString = 
					"INSERT INTO " + nombreEsquema + "LayerFeatureConstraint" +
					" (name,title,abstracttext,namelayer) VALUES" +
					" (?, ?, ?, ?)";

			// The configured schema value is put directly in front of the table name, so it must
			// carry its own separator. For example, "meta." gives "meta.LayerFeatureConstraint".
			preparedStatement = connection.prepareStatement(queryString);

			// The binding order must follow the column list (name, title, abstracttext,
			// namelayer). Reordering one without the other silently swaps stored values.
			int i = 1;
			preparedStatement.setString(i++, layerFeatureConstraint.getName());
			preparedStatement.setString(i++, layerFeatureConstraint.getTitle());
			preparedStatement.setString(i++, layerFeatureConstraint.getAbstractText());
			preparedStatement.setString(i++, layerFeatureConstraint.getNameLayer());

			//
			// The insertion is made
			//

			long insertedRows = preparedStatement.executeUpdate();

			//
			// Check that only a layerFeatureConstraint has been inserted
			//

			if (insertedRows == 0){
				// SQLExceptions raised for row-count checks are turned into InternalErrorException
				// by the catch below, the same as driver errors.
				throw new SQLException(
						"Can not add row to table 'LayerFeatureConstraint'");
			} else if (insertedRows > 1){
				throw new SQLException(
						"Duplicate row for LayerFeatureConstraint name = '"
								+ layerFeatureConstraint.getName() + "' in table '"
								+ nombreEsquema + "LayerFeatureConstraint'");
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			// The statement is closed on every path, including the duplicate-count exceptions
			// thrown inside the try.
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Determines if there is a layerFeatureConstraint with this name.
	 * 
	 * @param connection
	 *            the connection to the database.
	 * @param name
	 *            the name layerFeatureConstraint.
	 * @return true if there is a layerFeatureConstraint with this name, and false in 
	 *         other case.
	 * @throws InternalErrorException
	 *             If an internal error was detected.
	 */
	public boolean exists(Connection connection, String name,
			String nameLayer) throws InternalErrorException {

		//
		// Declare SQL objects
		//
		PreparedStatement preparedStatement = null;
		// Both objects are declared outside the try so that finally can close whichever of them
		// was opened.
		ResultSet resultSet = null;

		try {

			//
			// Prepare SQL Query
			//

			String queryString = 
					"SELECT name FROM " + nombreEsquema + "LayerFeatureConstraint" +
					" WHERE name = ? " +
					"and namelayer = ? ";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			// Both parts of the key are bound. A null for either compares as SQL "= NULL", which
			// matches no row, so the result is false.
			preparedStatement.setString(i++, name);
			preparedStatement.setString(i++, nameLayer);
			//
			// The query is made
			//

			resultSet = preparedStatement.executeQuery();

			//
			// Return one or zero
			//

			return resultSet.next();

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			// The result set is closed before the statement that produced it.
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Finds a layerFeatureConstraint with this name.
	 * 
	 * @param connection
	 *            the connection to the database.
	 * @param name
	 *            the name layerFeatureConstraint
	 * @return LayerFeatureConstraintVO with name, title, abstract text and layer name info
	 * @throws InstanceNotFoundException
	 *             If there are no layerFeatureConstraints with this name.
	 * @throws InternalErrorException
	 *             If an internal error was detected.
	 */
	public LayerFeatureConstraintVO find(Connection connection, String name,
			String nameLayer)
			throws InstanceNotFoundException, InternalErrorException {

		//
		// Declare SQL objects
		//
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {

			//
			// Prepare SQL Query
			//

			String queryString = 
					"SELECT title,abstracttext,namelayer " +
							" FROM " + nombreEsquema + "LayerFeatureConstraint" +
							" WHERE name = ? " +
							"and namelayer = ? ";

			// The namelayer column is selected but not read back. Only the first two columns are
			// used.
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, name);
			preparedStatement.setString(i++, nameLayer);
			//
			// The query is made
			//

			resultSet = preparedStatement.executeQuery();

			//
			// Check if the query return any result (we are fixing the name,
			// so there is only one possible)
			//

			if (!resultSet.next()) {
				// A missing row is reported as InstanceNotFoundException. Because that is not an
				// SQLException, it passes through the catch unchanged.
				throw new InstanceNotFoundException(name,
						LayerFeatureConstraintVO.class.getName());
			}

			//
			// The SQL query is fine, return the information in a VO
			//

			i = 1;
			String title = resultSet.getString(i++);
			String abstractText = resultSet.getString(i++);
			// Name and layer name in the returned VO come from the arguments, not from the row.
			return new LayerFeatureConstraintVO(name, title, abstractText, nameLayer);

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Updates a layerFeatureConstraint given a layerFeatureConstraint object.
	 * 
	 * The name of the layerFeatureConstraint is taken to select the layerFeatureConstraint that 
	 * are updated.
	 * 
	 * @param connection
	 *            the connection to the database.
	 * @param layerFeatureConstraint
	 *            the layerFeatureConstraint.
	 * @throws InstanceNotFoundException
	 *             If the layerFeatureConstraint is not found.
	 * @throws InternalErrorException
	 *             If an internal error was detected.
	 */
	public void update(Connection connection,
			LayerFeatureConstraintVO layerFeatureConstraint)
					throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;
		try {

			//
			// Prepare SQL Query
			//

			String queryString = 
					"UPDATE " + nombreEsquema + "LayerFeatureConstraint" +
							" SET title = ?, abstracttext = ? " +
							"  WHERE name = ? " +
							"and namelayer = ? ";
			
			
			// Name and nameLayer only select the row and are never changed here. Changing either
			// needs remove followed by create.
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			// SET values are bound first and the WHERE keys last, matching the placeholder order
			// in the query.
			preparedStatement.setString(i++, layerFeatureConstraint.getTitle());
			preparedStatement.setString(i++, layerFeatureConstraint.getAbstractText());

			preparedStatement.setString(i++, layerFeatureConstraint.getName());
			preparedStatement.setString(i++, layerFeatureConstraint.getNameLayer());

			//
			// The update is made
			//

			int updatedRows = preparedStatement.executeUpdate();

			//
			// Check that there is a layerFeatureConstraint to update. If there are
			// a layerFeatureConstraint with this name, other additional checks are made.
			//

			if (updatedRows == 0) {
				// Zero updated rows means no row has this (name, nameLayer) pair.
				throw new InstanceNotFoundException(layerFeatureConstraint
						.getName(), LayerFeatureConstraintVO.class.getName());
			} else if (updatedRows > 1) {
				// More than one updated row means the pair is not unique in the table. This is
				// reported as an internal error, even though the rows have already been changed
				// unless the caller's transaction is rolled back.
				throw new SQLException("Duplicate row for layerFeatureConstraint name = '"
						+ layerFeatureConstraint.getName() + "' in table 'layerFeatureConstraint'");
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Remove layerFeatureConstraint with name <code>name</code> from database.<br>
	 * 
	 * @param connection
	 *            the connection to the database.
	 * @param name
	 *            the name of the layerFeatureConstraint
	 * @throws InstanceNotFoundException
	 *             if the layerFeatureConstraint doesn't exists.
	 * @throws InternalErrorException
	 *             If an internal error was detected.
	 */
	public void remove(Connection connection, String name, String nameLayer)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;

		try {

			//
			// Prepare SQL Query
			//

			String queryString = "DELETE FROM "
					+ nombreEsquema + "LayerFeatureConstraint" + " WHERE" +
					" name = ? " +
					"and namelayer = ? ";
			
			
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, name);
			preparedStatement.setString(i++, nameLayer);

			//
			// The removing is made
			//

			int removedRows = preparedStatement.executeUpdate();

			//
			// Look if we have deleted layerFeatureConstraint
			//

			if (removedRows == 0) {
				// Only a count of zero is treated as failure. Any positive count, including
				// several rows, returns normally.
				throw new InstanceNotFoundException(name,
						LayerFeatureConstraintVO.class.getName());
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Return a list ofLayerFeatureConstraintVOs and his data.
	 * 
	 * @param connection
	 *            the connection to the database.
	 * @return layerConst a list with name, title, abstracttext.
	 * @throws InternalErrorException
	 *             If an internal error was detected.
	 */
	public Vector findAllLayerFeatureConstraints(Connection connection)
			throws InternalErrorException {

		//
		// Declare SQL objects
		//
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		// The Vector holds LayerFeatureConstraintVO objects. If the table has no rows, it is
		// returned empty.
		Vector layerFeatureConstraints = new Vector();
		
		try {

			//
			// Prepare SQL Query
			//

			String queryString = 
					"SELECT name,title,abstracttext,namelayer " +
							" FROM " + nombreEsquema + "LayerFeatureConstraint " +
							"ORDER BY title";

			// Rows are ordered by title only, so the relative order of rows with equal titles is
			// not fixed.
			preparedStatement = connection.prepareStatement(queryString);

			//
			// The query is made
			//

			resultSet = preparedStatement.executeQuery();

			//
			// The SQL query is fine, return the information in a VO
			//

			int i = 1;
			while (resultSet.next()){
				// The column index is reset for each row, because it counts columns 1 to 4 within
				// a single row.
				i=1;
				String name = resultSet.getString(i++);
				String title = resultSet.getString(i++);
				String abstractText = resultSet.getString(i++);
				String nameLayer = resultSet.getString(i++);
				layerFeatureConstraints.add(new LayerFeatureConstraintVO(name, title, abstractText, nameLayer));
			}

			return layerFeatureConstraints;

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Returns every constraint whose namelayer equals the given name, ordered by title. Here the
	 * name parameter is a layer name, not a constraint name. When nothing matches, an empty Vector
	 * is returned and no InstanceNotFoundException is raised by this code.
	 */
	public Vector findLayerFeatureConstraintsByLayerName(
			Connection connection, String name)
			throws InstanceNotFoundException, InternalErrorException {

		//
		// Declare SQL objects
		//
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		Vector layerFeatureConstraints = new Vector();
		
		try {

			//
			// Prepare SQL Query
			//

			String queryString = 
					"SELECT name,title,abstracttext,namelayer " +
							"FROM " + nombreEsquema + "LayerFeatureConstraint " +
							"WHERE namelayer = ? " +
							"ORDER BY title";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			// This binds the layer name to the only placeholder, in the namelayer condition.
			preparedStatement.setString(i++, name);
			
					
			//
			// The query is made
			//

			resultSet = preparedStatement.executeQuery();

			//
			// The SQL query is fine, return the information in a VO
			//
			while (resultSet.next()){
				i=1;
				// This holds each row's constraint name, kept apart from the layer-name parameter.
				String nameRS = resultSet.getString(i++);
				String title = resultSet.getString(i++);
				String abstractText = resultSet.getString(i++);
				String nameLayer = resultSet.getString(i++);
				layerFeatureConstraints.add(new LayerFeatureConstraintVO(nameRS, title, abstractText, nameLayer));
			}

			return layerFeatureConstraints;

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	
}
