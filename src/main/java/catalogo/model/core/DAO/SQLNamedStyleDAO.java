/*
 * Stores and reads the rows of the configured schema's Style table whose type is 'named', and maps
 * each row to a NamedStyleVO that holds a name and an optional idMetadata. The caller supplies the
 * Connection, and each method closes only the statement and result set it creates. Every
 * SQLException is wrapped in InternalErrorException. create first calls existsCreate, which looks
 * at every row of the table whatever its type, and refuses a name already present.
 */
package catalogo.model.core.DAO;

import catalogo.model.core.VO.NamedStyleVO;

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

public class SQLNamedStyleDAO {

 /**
  * Schema prefix read at construction and concatenated directly before "Style" in each query, so
  * it must carry its own separator.
  */
 private String nombreEsquema;
    
        public SQLNamedStyleDAO()throws InternalErrorException{
            try {
            this.nombreEsquema = ConfigurationParametersManager
                       .getParameter("CatalogoMetadatos/schemaName");
     } catch (MissingConfigurationParameterException e) {
            throw new InternalErrorException(e);
            }
        
        }
	
	
	
	/**
	 * Inserts name, idMetadata and the fixed type 'named'. Throws DuplicateInstanceException when
	 * any Style row already has this name.
	 */
	public void create(Connection connection, NamedStyleVO namedStyle)
			throws DuplicateInstanceException, InternalErrorException {

		if (existsCreate(connection, namedStyle.getName())) {
			throw new DuplicateInstanceException(namedStyle.getName(),
					NamedStyleVO.class.getName());
		}

		PreparedStatement preparedStatement = null;

		try {
			String queryString = "INSERT INTO " + this.nombreEsquema+"Style" +
					" (name,idMetadata,type) VALUES (?, ?, ?)";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, namedStyle.getName());
                         // A null idMetadata is bound as SQL NULL because setLong cannot take a
                         // null Long. i still advances, so type stays at position 3.
                         if (namedStyle.getIdMetadata() == null) {
                           preparedStatement.setNull(i++,Types.NULL);
			    }else{
			    	preparedStatement.setLong(i++, namedStyle.getIdMetadata());
			    }
                    preparedStatement.setString(i++, "named");           

			// Anything other than exactly one inserted row becomes an SQLException, which is then
			// wrapped in InternalErrorException.
			long insertedRows = preparedStatement.executeUpdate();
			if (insertedRows == 0) {
				throw new SQLException("Can not add row to table 'Style'");
			} else if (insertedRows > 1) {
				throw new SQLException("Duplicate row for Style name = '"
						+ namedStyle.getName() + "' in table 'Style'");
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Returns true when at least one row has this name and type 'named'. A row of another type
	 * with the same name gives false.
	 */
	public boolean exists(Connection connection, String name)
			throws InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {

			String queryString = "SELECT name" +
					" FROM " + this.nombreEsquema+"Style" +
					" WHERE name = ? and type = 'named'";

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

	/**
	 * Checks the name against every Style row with no type filter. create relies on this so that
	 * names stay unique across the table.
	 */
	public boolean existsCreate(Connection connection, String name)
			throws InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {

			String queryString = "SELECT name" +
					" FROM " + this.nombreEsquema+"Style" +
					" WHERE name = ? ";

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
	
	/**
	 * Returns the first matching named style, or throws InstanceNotFoundException. The selected
	 * name column is skipped, and the argument is used for the VO.
	 */
	public  NamedStyleVO find(Connection connection, String name)
            throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {
			String queryString = "SELECT name, idMetadata "
					+ " FROM " +  this.nombreEsquema+"Style" + " WHERE name = ? and type = 'named'";
			
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, name);

			resultSet = preparedStatement.executeQuery();

			if (!resultSet.next()) {
				throw new InstanceNotFoundException(name,
						NamedStyleVO.class.getName());
			}

			i = 1;
			resultSet.getString(i++);
                        Long idMetadata=null;
                         // getLong gives 0 for SQL NULL, so the getObject check keeps a NULL
                         // idMetadata as null instead of 0L.
                         if (resultSet.getObject(i)!=null) {
		idMetadata = new Long(resultSet.getLong(i));//acceder a  long codigo
                }
			i++;
			
			return new NamedStyleVO(name, idMetadata);

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
	
	
	/**
	 * Lists the named styles ordered by name. With no matches it returns an empty Vector rather
	 * than throwing.
	 */
	public  Vector findAllNamedStyles(Connection connection)
            throws  InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		Vector namedStyles= new Vector();
		try {
			String queryString = "SELECT name,idMetadata  "
					+ " FROM " +  this.nombreEsquema+"Style" + " WHERE type = 'named' "
					+"ORDER BY name";
			
			preparedStatement = connection.prepareStatement(queryString);

			

			resultSet = preparedStatement.executeQuery();

			

			while (resultSet.next()) {
			

			int i = 1;
			 String name = resultSet.getString(i++);
			 Long idMetadata=null;
                         if (resultSet.getObject(i)!=null) {
		idMetadata = new Long(resultSet.getLong(i));//acceder a  long codigo
                }
			i++;
			
			namedStyles.add(new NamedStyleVO(name,idMetadata)); 
			}
                         
                         


		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
		return namedStyles;

	}
	
	/**
	 * The name is bound twice, once for SET and once for WHERE, so the row keeps its name and only
	 * idMetadata changes while type is set to 'named'. The WHERE clause has no type filter, so a
	 * style of another type with this name is also matched.
	 */
	public void update(Connection connection, NamedStyleVO namedStyle)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;

		try {

			String queryString = "UPDATE " + this.nombreEsquema+"Style" +
					" SET name = ?, idMetadata = ?,type='named' "+
					" "+" WHERE name = ? ";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++,namedStyle.getName());
                      if (namedStyle.getIdMetadata() == null) {
                      preparedStatement.setNull(i++,Types.NULL);
			   }else{
                    preparedStatement.setLong(i++, namedStyle.getIdMetadata());
			   }
			preparedStatement.setString(i++,namedStyle.getName());
                     

			int updatedRows = preparedStatement.executeUpdate();

			// Zero updated rows means no style has that name. More than one row raises an
			// SQLException whose message includes the schema-qualified table name, and the catch
			// wraps it in InternalErrorException.
			if (updatedRows == 0) {
				throw new InstanceNotFoundException(namedStyle.getName(),
						NamedStyleVO.class.getName());
			} else if (updatedRows > 1) {
				throw new SQLException("Duplicate row for Style name = '"
						+ namedStyle.getName() + "' in table '"+this.nombreEsquema+"Style"+"'"
						);
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Deletes the named styles with this name. Zero deleted rows throws InstanceNotFoundException,
	 * and any positive count is accepted.
	 */
	public void remove(Connection connection, String name)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;

		try {

			String queryString = "DELETE FROM " + this.nombreEsquema+"Style"
					+ " WHERE name = ? and type = 'named' ";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, name);

			int removedRows = preparedStatement.executeUpdate();

			if (removedRows == 0) {
				throw new InstanceNotFoundException(name,
						NamedStyleVO.class.getName());
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
}
