package catalogo.model.core.DAO;

import catalogo.model.core.VO.FeatureTypeStyleVO;
import catalogo.model.util.CatalogLog;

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

/**
 * 
 * 
 * Data Access Object (DAO) for FeatureTypeStyle entity
 * 
 * 
 */
public class SQLFeatureTypeStyleDAO {
	/**
	 * Prefix joined straight onto every table name with no separator, so the configured value
	 * carries its own trailing dot: "catalogo." gives "catalogo.FeatureTypeStyle".
	 */
	private String nombreEsquema;

	/**
	 * Lee de la configuración el nombre del esquema de la base de datos
	 * 
	 */
	public SQLFeatureTypeStyleDAO() throws InternalErrorException {
		// Read once per instance. A missing parameter aborts construction with an
		// InternalErrorException, so no DAO exists without a prefix.
		try {
			nombreEsquema = ConfigurationParametersManager
					.getParameter("CatalogoMetadatos/schemaName");
		} catch (MissingConfigurationParameterException e) {
			throw new InternalErrorException(e);
		}
	}

	/**
	 * 
	 * Adds a new FeatureTypeStyle to database. If a FeatureTypeStyle with the
	 * same name and user style name already exists, a
	 * DuplicateInstanceException is thrown
	 * 
	 * @param connection
	 * @param featureTypeStyle
	 * @throws DuplicateInstanceException
	 * @throws InternalErrorException
	 */
	public void create(Connection connection, FeatureTypeStyleVO featureTypeStyle)
			throws DuplicateInstanceException, InternalErrorException {
		// Check that the FeatureTypeStyle is not repeated
		if (exists(connection, featureTypeStyle.getName(), featureTypeStyle.getNameUserStyle() )) {
			throw new DuplicateInstanceException(featureTypeStyle.getName(),
					FeatureTypeStyleVO.class.getName());
			
		} else { // It doesn't exist, we add to DB:
			// The existence check above and this INSERT are separate statements on the caller's
			// connection. Only a transaction opened by the caller ties them together.
			PreparedStatement preparedStatement = null;
			try {
				// The column order here fixes the parameter indices below: name=1, title=2,
				// abstractText=3, nameUserStyle=4, nameFeatureType=5, idMetadata=6.
				String queryString = "INSERT INTO " + nombreEsquema
						+ "FeatureTypeStyle"
						+ " (name,title,abstractText,nameUserStyle,nameFeatureType,idMetadata) VALUES "
						+ "(?, ?, ?, ?, ?, ?)";

				preparedStatement = connection.prepareStatement(queryString);

				int i = 1;				
				preparedStatement.setString(i++, featureTypeStyle
						.getName());
				preparedStatement.setString(i++, featureTypeStyle.getTitle());
				preparedStatement.setString(i++, featureTypeStyle
						.getAbstractText());				
				preparedStatement.setString(i++, featureTypeStyle
						.getNameUserStyle());
				preparedStatement.setString(i++, featureTypeStyle
						.getNameFeatureType());
				
				
				// En algunos casos, puede que esto sea nulo, por eso se usa una variable Long y no long
				if (featureTypeStyle.getIdMetadata() == null) {
					// A null idMetadata is stored as SQL NULL. setLong alone could not express an
					// absent id.
					preparedStatement.setNull(i++, Types.NULL);
				} else {
					preparedStatement.setLong(i++, featureTypeStyle.getIdMetadata());
				}
				
		
				// Exactly one row is the only accepted result. Zero or more than one becomes an
				// SQLException and then an InternalErrorException, not a
				// DuplicateInstanceException.
				long insertedRows = preparedStatement.executeUpdate();
				if (insertedRows == 0) {
					throw new SQLException(
							"Can not add row to table 'FeatureAttribute'");
				} else if (insertedRows > 1) {
					throw new SQLException("Duplicate row for featureTypeStyle name = '"
							+ featureTypeStyle.getName() + "' in table 'FeatureTypeStyle'");
				}
			} catch (SQLException e) {
				// Every SQL failure surfaces as InternalErrorException, including a constraint
				// violation raised by the INSERT itself.
				throw new InternalErrorException(e);
			} finally {
				GeneralOperations.closeStatement(preparedStatement);
			}

		}

	}

	/**
	 * If a FeatureTypeStyle exists in DB return true, else return false
	 * 
	 * @param connection
	 * @param name
	 * @param nameStyle
	 * @return
	 * @throws InternalErrorException
	 */
	public boolean exists(Connection connection, String  name, String nameStyle)
			throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {

			// Prepare SQL Query to execute
			StringBuilder queryString = new StringBuilder("SELECT name FROM ")
					.append(nombreEsquema).append("FeatureTypeStyle")
					.append(" WHERE name = ? and nameuserstyle = ?");				

			// Rows are matched on the pair (name, nameUserStyle), so the same name under another
			// user style counts as absent. A null argument matches nothing, since "= NULL" is
			// never true in SQL.
			preparedStatement = connection.prepareStatement(queryString
					.toString());

			int i = 1;
			
			preparedStatement.setString(i++, name);
			preparedStatement.setString(i++, nameStyle);
			
			
			// Execute query
			resultSet = preparedStatement.executeQuery();

			// True if RS has some row -> feature type style exists in db, else
			// does not
			return resultSet.next();
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Retrieves a FeatureTypeStyle valueobject from the db given its name and
	 * user style name
	 * 
	 * @param connection
	 * @param name
	 * @param nameStyle
	 * @return
	 * @throws InstanceNotFoundException
	 * @throws InternalErrorException
	 */
	public FeatureTypeStyleVO find(Connection connection, String name, String nameStyle)
			throws InstanceNotFoundException, InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
			// Prepare SQL Query to execute
			
			StringBuilder queryString = new StringBuilder("SELECT")
					.append(" title,abstractText,nameUserStyle,nameFeatureType,idMetadata ")
					.append(" FROM ").append(nombreEsquema).append("FeatureTypeStyle")
					.append(" WHERE name = ? and nameuserstyle = ? ");

			preparedStatement = connection.prepareStatement(queryString
					.toString());

			int i = 1;
			// Same key as exists(): both name and nameUserStyle must match.
			preparedStatement.setString(i++, name);
			preparedStatement.setString(i++, nameStyle);

			// Execute query
			resultSet = preparedStatement.executeQuery();

			// If RS is empty then no such feature type style exists in db
			if (!resultSet.next()) {
				// The exception carries only the name, not the user style name.
				throw new InstanceNotFoundException(name,
						FeatureTypeStyleVO.class.getName());
			}

			// Get resultSet information	
			i = 1;
			// Columns are read by position and must follow the SELECT list: title=1,
			// abstractText=2, nameUserStyle=3, nameFeatureType=4, idMetadata=5. name is not
			// selected and comes from the argument. Only the first matching row is used.
			String title = resultSet.getString(i++);
			String abstractText = resultSet.getString(i++);
			String nameUserStyle = resultSet.getString(i++);
			String nameFeatureType = resultSet.getString(i++);
						
			// getLong returns 0 for SQL NULL, so the column is probed with getObject first. This
			// keeps a NULL as a null Long instead of id 0.
			Long idMetadata = null;
			//Comprobar si es nulo, sino asignar identificador a la entidad
			if (resultSet.getObject(i) != null) {
				idMetadata = new Long(resultSet.getLong(i));
			}

			i++;

			// Retrieve feature type style valueobject from retrieved data
			return new FeatureTypeStyleVO(name, title, abstractText, 
					nameUserStyle, nameFeatureType, idMetadata );

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Updates info of feature type style given its name and user style name
	 * 
	 * @param connection
	 * @param featureTypeStyle
	 * @throws InstanceNotFoundException
	 * @throws InternalErrorException
	 */
	public void update(Connection connection, FeatureTypeStyleVO featureTypeStyle)
			throws InstanceNotFoundException, InternalErrorException {
		PreparedStatement preparedStatement = null;
		try {
			// Prepare SQL Query to execute
			StringBuilder queryString = new StringBuilder("UPDATE ").append(
					nombreEsquema).append("FeatureTypeStyle").append(
					" SET title = ?, abstractText = ?, nameUserStyle = ?, " +
					"nameFeatureType = ?, idMetadata = ? ").append(
					"  WHERE name = ? and nameuserstyle = ? ");

			preparedStatement = connection.prepareStatement(queryString
					.toString());

			int i = 1;

			// Parameters 1-5 fill the SET list and 6-7 the WHERE key. The row is located by the
			// VO's own name and nameUserStyle, so nameUserStyle is written with the value it was
			// matched on and neither key column changes here.
			preparedStatement.setString(i++, featureTypeStyle.getTitle());
			preparedStatement
					.setString(i++, featureTypeStyle.getAbstractText());
			preparedStatement.setString(i++, featureTypeStyle
					.getNameUserStyle());
			preparedStatement.setString(i++, featureTypeStyle
					.getNameFeatureType());
			
			// En algunos casos, puede que esto sea nulo, por eso se usa una variable Long y no long
			if (featureTypeStyle.getIdMetadata() == null) {
				preparedStatement.setNull(i++, Types.NULL);
			} else {
				preparedStatement.setLong(i++, featureTypeStyle.getIdMetadata());
			}
			
			// Add WHERE attributes
			preparedStatement.setString(i++, featureTypeStyle.getName());
			preparedStatement.setString(i++, featureTypeStyle.getNameUserStyle());

			// Execute update
			int updatedRows = preparedStatement.executeUpdate();

			// No matching row gives InstanceNotFoundException. More than one matching row gives
			// InternalErrorException, but only after all of them were updated.
			if (updatedRows == 0) {
				throw new InstanceNotFoundException(featureTypeStyle
						.getName(), FeatureTypeStyleVO.class.getName());
			} else if (updatedRows > 1) {
				throw new SQLException("Duplicate row for featureTypeStyle name = '"
						+ featureTypeStyle.getName() + "' in table 'featureTypeStyle'");

			}
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Removes a feature type style info from db given its name and user style
	 * name
	 * 
	 * @param connection
	 * @param name
	 * @param nameStyle
	 * @throws InstanceNotFoundException
	 * @throws InternalErrorException
	 */
	public void remove(Connection connection, String  name, String nameStyle)
			throws InstanceNotFoundException, InternalErrorException {
		PreparedStatement preparedStatement = null;
		try {
			
			StringBuilder queryString = new StringBuilder("DELETE FROM ")
					.append(nombreEsquema).append("FeatureTypeStyle WHERE")
					.append(" name = ? and nameuserstyle = ?");

			preparedStatement = connection.prepareStatement(queryString.toString());
			
			// The log entry is written before the DELETE runs, so it appears even when the delete
			// fails or finds nothing.
			CatalogLog.putLog("SQLFeatureTypeStyle.remove: Borrando name=" + name
			+ " de " + nameStyle);
			
			int i=1;
			preparedStatement.setString(i++, name);
			preparedStatement.setString(i++, nameStyle);			

			// Execution
			int removedRows = preparedStatement.executeUpdate();
			// Zero deleted rows means the key did not exist. Counts above one are not checked.
			if (removedRows == 0) {
				throw new InstanceNotFoundException(name,
						FeatureTypeStyleVO.class.getName());
			}
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}

	}
	
	/**
	 * Removes all featureTypeStyles info associated to a userStyle from db 
	 * given userStyleName
	 * 
	 * @param connection
	 * @param name
	 * @throws InstanceNotFoundException
	 * @throws InternalErrorException
	 */
	public void removeFeatureTypeStylesByUserStyleName(Connection connection, String name)
			throws InstanceNotFoundException, InternalErrorException {
		PreparedStatement preparedStatement = null;
		
		try {
			StringBuilder queryString = new StringBuilder("DELETE FROM ")
					.append(nombreEsquema)
					.append("FeatureTypeStyle WHERE")
					.append(" nameUserStyle = ? ");

			preparedStatement = connection.prepareStatement(queryString
					.toString());			
			
			// Asignar parametro
			int i = 1;			
			preparedStatement.setString(i++, name);
			
			// Execution
			int removedRows = preparedStatement.executeUpdate();
			// All rows of the user style go in one statement. A user style with no feature type
			// styles makes this throw InstanceNotFoundException, so callers clearing a style that
			// may be empty must handle it.
			if (removedRows == 0) {
				throw new InstanceNotFoundException(name,
						FeatureTypeStyleVO.class.getName());
			}
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

			
	/**
	 * Method that finds all the feature type styles in db
	 * @return
	 * @throws InternalErrorException
	 */
	public Vector findAllFeatureTypeStyles(Connection connection) throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		// Raw Vector of FeatureTypeStyleVO ordered by title. With no rows it is returned empty,
		// never null.
		Vector featureTypeStyles = new Vector();
		
		try {
			StringBuilder queryString = new StringBuilder("SELECT")
					.append(" name,title,abstractText,nameUserStyle,nameFeatureType,idMetadata ")
					.append(" FROM ")
					.append(nombreEsquema)
					.append("FeatureTypeStyle ")
					.append("ORDER BY title");
			
			preparedStatement = connection.prepareStatement(queryString.toString());					
			
			// Ejecucion
			resultSet = preparedStatement.executeQuery();
					
			// Montar el vector de salida con los resultados
			while (resultSet.next()) {
				// Inicializacion
				int i = 1;				
				
				// Get result
				String name = resultSet.getString(i++);
				String title = resultSet.getString(i++);
				String abstractText = resultSet.getString(i++);
				String nameUserStyle = resultSet.getString(i++);
				String nameFeatureType = resultSet.getString(i++);
				
				
				
				// Same NULL probe as in find(): without it a NULL idMetadata would read as 0.
				Long idMetadata = null;
				//Comprobar si es nulo, sino asignar identificador a la entidad
				if (resultSet.getObject(i) != null) {
					idMetadata = new Long(resultSet.getLong(i));
				}

				i++;
				
				// Add to vector
				featureTypeStyles.add(new FeatureTypeStyleVO(name, title,
						abstractText, nameUserStyle, nameFeatureType, 
						idMetadata ));
			}
			return featureTypeStyles;

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Method that finds the feature type styles of a given user style, in db
	 * @return
	 * @throws InternalErrorException
	 */
	public Vector findFeatureTypeStylesByUserStyleName(Connection connection,
			String name) throws InstanceNotFoundException,
			InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector featureTypeStyles = new Vector();
		try {
			// Unlike find(), this matches on nameUserStyle alone and may return many rows. No rows
			// gives an empty Vector; InstanceNotFoundException is never thrown.
			StringBuilder queryString = new StringBuilder("SELECT")
					.append(" name,title,abstractText,nameUserStyle,nameFeatureType,idMetadata")
					.append(" FROM ").append(nombreEsquema)
					.append("FeatureTypeStyle ")
					.append("WHERE nameUserStyle = ? ")
					.append("ORDER BY title");

			preparedStatement = connection.prepareStatement(queryString
					.toString());
			
			// Asignar parametro
			int i = 1;
			
			preparedStatement.setString(i++, name);
			
			// Ejecucion
			resultSet = preparedStatement.executeQuery();
					
			// Mount output vector
			while (resultSet.next()) {
				// Initializacion
				i = 1;
				
				// Get result
				String nameRS = resultSet.getString(i++);
				String title = resultSet.getString(i++);
				String abstractText = resultSet.getString(i++);
				String nameUserStyle = resultSet.getString(i++);
				String nameFeatureType = resultSet.getString(i++);
				
								
				Long idMetadata = null;
				//Comprobar si es nulo, sino asignar identificador a la entidad
				if (resultSet.getObject(i) != null) {
					idMetadata = new Long(resultSet.getLong(i));
				}
				
				i++;
				
				// Add to vector
				featureTypeStyles.add(new FeatureTypeStyleVO(nameRS, title,
						abstractText, nameUserStyle, nameFeatureType, 
						idMetadata));
			}
			return featureTypeStyles;

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Method that finds the feature type styles of a given feature type, in db
	 * @return
	 * @throws InternalErrorException
	 */
	public Vector findFeatureTypeStylesByFeatureTypeName(Connection connection,
			String name) throws InstanceNotFoundException,
			InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector featureTypeConstraints = new Vector();
		try {
			// Same as the user-style lookup but keyed on nameFeatureType. No rows gives an empty
			// Vector.
			StringBuilder queryString = new StringBuilder("SELECT")
					.append(" name,title,abstractText,nameUserStyle,nameFeatureType,idMetadata")
					.append(" FROM ").append(nombreEsquema)
					.append("FeatureTypeStyle ")
					.append("WHERE nameFeatureType = ? ")
					.append("ORDER BY title");

			preparedStatement = connection.prepareStatement(queryString
					.toString());
			
			// Asignar parametro
			int i = 1;
			
			preparedStatement.setString(i++, name);
			
			// Ejecucion
			resultSet = preparedStatement.executeQuery();
					
			// Mount output vector
			while (resultSet.next()) {
				// Initializacion
				i = 1;
				
				// Get result
				String nameRS = resultSet.getString(i++);
				String title = resultSet.getString(i++);
				String abstractText = resultSet.getString(i++);
				String nameUserStyle = resultSet.getString(i++);
				String nameFeatureType = resultSet.getString(i++);
				
								
				Long idMetadata = null;
				//Comprobar si es nulo, sino asignar identificador a la entidad
				if (resultSet.getObject(i) != null) {
					idMetadata = new Long(resultSet.getLong(i));
				}
				
				i++;
				
				// Add to vector
				featureTypeConstraints.add(new FeatureTypeStyleVO(nameRS, title,
						abstractText, nameUserStyle, nameFeatureType, 
						idMetadata));
			}
			return featureTypeConstraints;

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
}
