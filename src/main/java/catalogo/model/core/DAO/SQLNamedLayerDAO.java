/*
 * Stores and reads the rows of the configured schema's Layer table whose type column is 'named',
 * and maps each row to a NamedLayerVO. The caller passes in the Connection, and no method here
 * opens, commits or closes it. Each method closes only the statement and result set it creates, in
 * a finally block. The schema prefix is read once in the constructor and put before the table name
 * in every query. create calls existsCreate first to refuse a name already in use, and every
 * SQLException is wrapped in InternalErrorException.
 */
package catalogo.model.core.DAO;

import catalogo.model.core.VO.NamedLayerVO;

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

public class SQLNamedLayerDAO {

    /**
     * Schema prefix that is placed directly before "Layer" with no separator added, so a value of
     * "cat." gives "cat.Layer". Any separator must be part of the configured value.
     */
    private String nombreEsquema;
    
        public SQLNamedLayerDAO()throws InternalErrorException{
            try {
            // If the schemaName parameter is missing, construction fails with
            // InternalErrorException, so no instance can exist with a null prefix.
            this.nombreEsquema = ConfigurationParametersManager
                       .getParameter("CatalogoMetadatos/schemaName");
     } catch (MissingConfigurationParameterException e) {
            throw new InternalErrorException(e);
            }
        
        }
	
	
	
	/**
	 * Inserts one row and always sets its type to 'named'. The duplicate check and the insert are
	 * two separate statements on the caller's connection.
	 */
	public void create(Connection connection, NamedLayerVO namedLayer)
            throws DuplicateInstanceException, InternalErrorException {

		// existsCreate has no type filter, so a name held by a Layer row of any type blocks the
		// insert, not only a name held by a named layer.
		if (existsCreate(connection, namedLayer.getName())) {
			throw new DuplicateInstanceException(namedLayer.getName(),
					NamedLayerVO.class.getName());
		}

		PreparedStatement preparedStatement = null;

		try {

			String queryString = "INSERT INTO "+ this.nombreEsquema+"Layer" +
					" (name,idMetadata,type,parentName,keyword,priority)" +
					" VALUES (?, ?, ?,?,?,?)";

			preparedStatement = connection.prepareStatement(queryString);

			// Bind positions follow the column list: name 1, idMetadata 2, type 3, parentName 4,
			// keyword 5, priority 6. i advances in both the null and non-null branches, which
			// keeps the later positions aligned.
			int i = 1;
			preparedStatement.setString(i++, namedLayer.getName());
                         // A null idMetadata is bound as SQL NULL because setLong takes a
                         // primitive long, and unboxing null would throw NullPointerException.
                         if (namedLayer.getIdMetadata() == null) {
                           preparedStatement.setNull(i++,Types.NULL);
			    }else{
			    	preparedStatement.setLong(i++, namedLayer.getIdMetadata());
			    }
                     
            preparedStatement.setString(i++, "named");        
			preparedStatement.setString(i++, namedLayer.getParentName());
                       preparedStatement.setString(i++,namedLayer.getKeyword());
			  preparedStatement.setInt(i++,namedLayer.getPriority());

			// Exactly one affected row is expected. A count of 0 or of more than 1 becomes an
			// SQLException, which the catch below wraps in InternalErrorException.
			long insertedRows = preparedStatement.executeUpdate();
			if (insertedRows == 0) {
				throw new SQLException("Can not add row to table 'Layer'");
			} else if (insertedRows > 1) {
				throw new SQLException("Duplicate row for Layer name = '"
						+ namedLayer.getName() + "' in table 'Layer'");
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
					" FROM "+ this.nombreEsquema+"Layer" +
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
	 * Works like exists but without the type filter. create uses it so that a name is unique
	 * across the whole Layer table.
	 */
	public boolean existsCreate(Connection connection, String name)
			throws InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {

			String queryString = "SELECT name" +
					" FROM "+ this.nombreEsquema+"Layer" +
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
	
	/**
	 * Builds the VO from the first matching named row. The name argument is reused for the VO
	 * because name is not among the selected columns.
	 */
	public  NamedLayerVO find(Connection connection, String name)
            throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {
			String queryString = "SELECT idMetadata,type,parentName,keyword,priority "
					+ " FROM " + this.nombreEsquema+"Layer" +  " WHERE name = ? and type='named' ";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, name);

			resultSet = preparedStatement.executeQuery();

			// A name with no named row raises InstanceNotFoundException instead of returning null.
			if (!resultSet.next()) {
				throw new InstanceNotFoundException(name,
						NamedLayerVO.class.getName());
			}

			i = 1;
                        Long idMetadata=null;
                         // getLong returns 0 for SQL NULL, so getObject is checked first. This
                         // keeps a NULL idMetadata as null instead of 0L.
                         if (resultSet.getObject(i)!=null) {
		idMetadata = new Long(resultSet.getLong(i));//acceder a  long codigo
                }
			i++;
			// Column 2 is type. It is read and thrown away only so that i moves on to parentName
			// at column 3.
			resultSet.getString(i++);
                        String nameParent=resultSet.getString(i++);
			  String keyword=resultSet.getString(i++);
                          int priority=resultSet.getInt(i++);
                         return new NamedLayerVO(name,idMetadata,nameParent,keyword,priority);  

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
	
	
	/**
	 * Returns every named layer, ordered by name. When nothing matches, the result is an empty
	 * Vector, not an InstanceNotFoundException.
	 */
	public  Vector findAllNamedLayers(Connection connection)
            throws  InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		Vector namedLayers= new Vector();
		try {
			String queryString = "SELECT name,idMetadata, parentName , keyword, priority "
					+ " FROM " + this.nombreEsquema+"Layer" +  " WHERE type = 'named' "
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
			
                        String nameParent=resultSet.getString(i++);
			  String keyword=resultSet.getString(i++);
                         int priority=resultSet.getInt(i++);
                     
                                namedLayers.add(new NamedLayerVO(name,idMetadata,nameParent,keyword,priority)); 
			}
                         
                         


		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
		return namedLayers;

	}
        
        
        /**
         * Returns the named layers under one parent, ordered by name. Unlike findAllNamedLayers,
         * an empty result throws InstanceNotFoundException keyed by parentName.
         */
        public  Vector findNamedLayersByParentName(Connection connection,String parentName)
            throws  InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		Vector namedLayers= new Vector();
		try {
			String queryString = "SELECT name,idMetadata, parentName, keyword, priority "
					+ " FROM " + this.nombreEsquema+"Layer" +  " WHERE type = 'named' and parentName = ? "
					+"ORDER BY name";
			int i =1;
			preparedStatement = connection.prepareStatement(queryString);
                        preparedStatement.setString(i++, parentName);

			

			resultSet = preparedStatement.executeQuery();

			
                        // i is reset to 0 and set to 1 only inside the loop. After the loop it is
                        // still 0 exactly when no row was read, and the not-found check below
                        // relies on that.
                        i=0;
			while (resultSet.next()) {
			

			    i = 1;
			    String name = resultSet.getString(i++);
			    Long idMetadata=null;
                            if (resultSet.getObject(i)!=null) {
		         idMetadata = new Long(resultSet.getLong(i));//acceder a  long codigo
                         }
			            i++;
			
                        // The selected parentName column is skipped, and the parentName argument
                        // is stored in each VO instead.
                        resultSet.getString(i++);
			  String keyword=resultSet.getString(i++);
                           int priority=resultSet.getInt(i++);
                     
                                namedLayers.add(new NamedLayerVO(name,idMetadata,parentName,keyword,priority)); 
			}
                         
                        if (i==0){
                        	
                        		 throw new InstanceNotFoundException(parentName,
                 					NamedLayerVO.class.getName());
                        }

                         
                         


		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
		return namedLayers;


        }
        
      
        
        
        
         /**
          * Works like findNamedLayersByParentName with an added keyword equality filter. It uses
          * the same i == 0 empty-result check, and the exception is still keyed by parentName
          * alone.
          */
         public  Vector findNamedLayersByParentNameAndKeywordLayer(Connection connection,String parentName,String keyword)
            throws  InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		Vector namedLayers= new Vector();
		try {
			String queryString = "SELECT name,idMetadata, parentName, keyword, priority "
					+ " FROM " + this.nombreEsquema+"Layer" +  " WHERE type = 'named' and parentName = ? and keyword = ? "
					+"ORDER BY name";
			int i =1;
			preparedStatement = connection.prepareStatement(queryString);
                        preparedStatement.setString(i++, parentName);

			preparedStatement.setString(i++, keyword);
			resultSet = preparedStatement.executeQuery();

			
                        i=0;
			while (resultSet.next()) {
			

			    i = 1;
			    String name = resultSet.getString(i++);
			    Long idMetadata=null;
                            if (resultSet.getObject(i)!=null) {
		         idMetadata = new Long(resultSet.getLong(i));//acceder a  long codigo
                         }
			            i++;
			
                        resultSet.getString(i++);
			  // Unlike parentName, the keyword stored in each VO is the value read from the row,
			  // not the argument.
			  String rowKeyword=resultSet.getString(i++);
                           int priority=resultSet.getInt(i++);
                     
                                namedLayers.add(new NamedLayerVO(name,idMetadata,parentName,rowKeyword,priority)); 
			}
                         
                        if (i==0){
                        	
                        		 throw new InstanceNotFoundException(parentName,
                 					NamedLayerVO.class.getName());
                        }

                        


		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
		return namedLayers;


        }
        
        
	/**
	 * Overwrites idMetadata, parentName, keyword and priority of the row whose name is
	 * namedLayer.getName(), so the name itself cannot change here. The WHERE clause has no type
	 * filter, so a row of another type with this name is matched and its type becomes 'named'.
	 */
	public void update(Connection connection, NamedLayerVO namedLayer)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;

		try {

			String queryString = "UPDATE " + this.nombreEsquema+"Layer" +
					" SET idMetadata = ?,type='named', parentName = ?, keyword =?,priority = ? "+
					" "+" WHERE name = ? ";

			preparedStatement = connection.prepareStatement(queryString);

			// Bind order follows the SET list, idMetadata 1 to priority 4, and ends with the name
			// for the WHERE clause at position 5.
			int i = 1;
			if (namedLayer.getIdMetadata() == null) {
                        preparedStatement.setNull(i++, Types.NULL);
			    }else{
			preparedStatement.setLong(i++, namedLayer.getIdMetadata());
			    }
			    preparedStatement.setString(i++,namedLayer.getParentName());
			       preparedStatement.setString(i++, namedLayer.getKeyword());
                       preparedStatement.setInt(i++, namedLayer.getPriority());

			
			preparedStatement.setString(i++,namedLayer.getName());
                     

			int updatedRows = preparedStatement.executeUpdate();

			// Zero updated rows means no row has that name, which is reported as
			// InstanceNotFoundException. More than one row is turned into InternalErrorException
			// through the catch.
			if (updatedRows == 0) {
				throw new InstanceNotFoundException(namedLayer.getName(),
						NamedLayerVO.class.getName());
			} else if (updatedRows > 1) {
				throw new SQLException("Duplicate row for Layer name = '"
						+ namedLayer.getName() + "' in table 'Layer'");
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Deletes the named rows with this name. Zero deleted rows throws InstanceNotFoundException,
	 * and any positive count is accepted.
	 */
	public void remove(Connection connection, String name)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;

		try {

			String queryString = "DELETE FROM " + this.nombreEsquema+"Layer"
					+ " WHERE name = ? and type = 'named'";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, name);

			int removedRows = preparedStatement.executeUpdate();

			if (removedRows == 0) {
				throw new InstanceNotFoundException(name,
						NamedLayerVO.class.getName());
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
}
