/*
 * Maps FeatureTypeConstraintVO objects to rows of the FeatureTypeConstraint table, in a schema
 * whose prefix is read from configuration when the object is built. It supports insert, lookup by
 * key, update, delete and listing queries. A single row is addressed by the triple name,
 * namelayerfeatureconstraint and namelayer; create calls exists on that triple before it inserts,
 * while the bulk delete and the two filtered lists match only part of the triple. Every method
 * takes a Connection owned by the caller, which it neither closes nor commits, so the caller
 * decides the transaction scope. Each method closes its own statement and result set in a finally
 * block and wraps any SQLException in InternalErrorException.
 */
package catalogo.model.core.DAO;

import catalogo.model.core.VO.FeatureTypeConstraintVO;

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

public class SQLFeatureTypeConstraintDAO {
	
	/**
	 * Prefix placed directly in front of the table name in every query, with no separator added,
	 * so a configured value of "cat." yields "cat.FeatureTypeConstraint". It is set once in the
	 * constructor and never reassigned.
	 */
	private String nombreEsquema;


	/**
	 * Reads the schema prefix from the CatalogoMetadatos/schemaName parameter. A missing parameter
	 * makes construction fail with InternalErrorException, so no instance can exist without a
	 * prefix.
	 */
	public SQLFeatureTypeConstraintDAO() throws InternalErrorException{
		try {
			this.nombreEsquema = ConfigurationParametersManager.getParameter("CatalogoMetadatos/schemaName");
		} catch (MissingConfigurationParameterException e) {
			throw new InternalErrorException(e);
		}
	}
	
	
	
	/**
	 * Inserts one row with all eight columns. The exists check on the key triple runs first, as a
	 * separate query on the same connection. That way a repeated key is reported as
	 * DuplicateInstanceException, carrying only the name, instead of reaching the database.
	 */
	public void create(Connection connection, FeatureTypeConstraintVO featureTypeConstraint) 
			throws DuplicateInstanceException, InternalErrorException{
        if (exists(connection, featureTypeConstraint.getName(), featureTypeConstraint.getNameLayerFeatureConstraint(), featureTypeConstraint.getNameLayer())) {
            throw new DuplicateInstanceException(featureTypeConstraint.getName(), FeatureTypeConstraintVO.class.getName());
        }
        PreparedStatement preparedStatement = null;
        try {

            String queryString = "INSERT INTO " + this.nombreEsquema + "FeatureTypeConstraint" + " (name,title,abstracttext,namelayerfeatureconstraint,namelayer, namefeaturetype, minimo, maximo)"
                    + " VALUES (?, ?,?,?, ?, ?,?,?)";

            preparedStatement = connection.prepareStatement(queryString);
            // Parameter indexes follow the order of the column list in the INSERT, and i moves
            // forward after each bind. Adding a column therefore means adding its bind at the
            // matching position.
            int i = 1;

            preparedStatement.setString(i++, featureTypeConstraint.getName());
            preparedStatement.setString(i++, featureTypeConstraint.getTitle());
            preparedStatement.setString(i++, featureTypeConstraint.getAbstractText());
            preparedStatement.setString(i++, featureTypeConstraint.getNameLayerFeatureConstraint());
            preparedStatement.setString(i++, featureTypeConstraint.getNameLayer());
            preparedStatement.setString(i++, featureTypeConstraint.getNameFeatureType());         
            // minimo and maximo are bound as primitive ints, so this method can never store NULL
            // in those columns.
            preparedStatement.setInt(i++, featureTypeConstraint.getMinimo());
            preparedStatement.setInt(i++, featureTypeConstraint.getMaximo());

            // Any count other than exactly one is turned into an SQLException, so the catch below
            // hands it to the caller as InternalErrorException, the same as any driver error.
            long insertedRows = preparedStatement.executeUpdate();

            if (insertedRows == 0) {
                throw new SQLException("Can not add row to table 'FeatureAttribute'");
            } else if (insertedRows > 1) {
                throw new SQLException("Duplicate row for FeatureTypeConstraint name = '" + featureTypeConstraint.getName() + "' in table 'FeatureTypeConstraint'");
            }

        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeStatement(preparedStatement);
        }
		
	}
	
	/**
	 * Returns true when at least one row matches all three key columns. Only the first row is
	 * looked at, so a triple that is stored more than once also gives true.
	 */
	public boolean exists(Connection connection, String name, String nameLFC, String nameLayer) 
			throws InternalErrorException{
		
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {

            String queryString = "SELECT name FROM " + this.nombreEsquema + "FeatureTypeConstraint" + " WHERE name = ? and namelayerfeatureconstraint = ?"
            		+ " and namelayer = ?";
            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, name);
            preparedStatement.setString(i++, nameLFC);
            preparedStatement.setString(i++, nameLayer);

            resultSet = preparedStatement.executeQuery();
            // next() moves to the first row, if there is one. Its result is taken as the return
            // value before the finally block closes the result set.
            return resultSet.next();

        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
		
	}
	
	/**
	 * Loads the row for the key triple. When no row matches it throws InstanceNotFoundException.
	 * If several rows match, only the first one the database returns is used, because the query
	 * has no ORDER BY. In the returned object, name and nameLayer are the arguments, not values
	 * read from the row.
	 */
	public FeatureTypeConstraintVO find(Connection connection, String name, String nameLFC, String nameLayer) 
            throws InstanceNotFoundException, InternalErrorException {
	        PreparedStatement preparedStatement = null;
	        ResultSet resultSet = null;
	        try {
                String queryString = "SELECT title,abstractText,namelayerfeatureconstraint,namelayer, namefeaturetype, minimo, maximo "
                        + " FROM " + this.nombreEsquema + "FeatureTypeConstraint"
                        + " WHERE name = ? and namelayerfeatureconstraint = ?"
                		+ " and namelayer = ? ";
                preparedStatement = connection.prepareStatement(queryString);
                int i = 1;
                preparedStatement.setString(i++, name);
                preparedStatement.setString(i++, nameLFC);
                preparedStatement.setString(i++, nameLayer);

                resultSet = preparedStatement.executeQuery();
                if (!resultSet.next()) {
                    throw new InstanceNotFoundException(name, FeatureTypeConstraintVO.class.getName());
                } else {
                    // The SELECT list starts at title, so position 1 here is title, not name as in
                    // the list queries below.
                    i = 1;
                    String title = resultSet.getString(i++);
                    String abstractText = resultSet.getString(i++);
                    String nameLayerFeatureConstraint = resultSet.getString(i++);
                    // namelayer column is skipped; the parameter value is used instead
                    resultSet.getString(i++);
                    String nameFeatureType = resultSet.getString(i++);
                    // getInt yields 0 for a SQL NULL, so a missing minimo or maximo reads back as
                    // 0.
                    int minimo = resultSet.getInt(i++);
                    int maximo = resultSet.getInt(i++);
                    return new FeatureTypeConstraintVO(name, title, abstractText, nameLayerFeatureConstraint, nameLayer, nameFeatureType, minimo, maximo);
                }
                
        }catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }       
	}
	
	/**
	 * Rewrites title, abstractText, namefeaturetype, minimo and maximo in the row whose key triple
	 * matches the value object. The three key columns are only matched, never changed, so moving a
	 * constraint to another key takes remove followed by create.
	 */
	public void update(Connection connection, FeatureTypeConstraintVO featureTypeConstraint) 
			throws InstanceNotFoundException, InternalErrorException {
		PreparedStatement preparedStatement = null;
        try {
            String queryString = "UPDATE " + this.nombreEsquema + "FeatureTypeConstraint" + " SET title = ?, abstractText = ?, namefeaturetype = ?, minimo= ?,maximo= ? "
                    + " WHERE name = ? and namelayerfeatureconstraint = ?"
            		+ " and namelayer = ? ";
            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, featureTypeConstraint.getTitle());
            preparedStatement.setString(i++, featureTypeConstraint.getAbstractText());
            preparedStatement.setString(i++, featureTypeConstraint.getNameFeatureType());
            preparedStatement.setInt(i++, featureTypeConstraint.getMinimo());
            preparedStatement.setInt(i++, featureTypeConstraint.getMaximo());
            // The three WHERE parameters come after the five SET parameters, in the same order as
            // the placeholders in the SQL text, which puts them at indexes 6 to 8.
            preparedStatement.setString(i++, featureTypeConstraint.getName());
            preparedStatement.setString(i++, featureTypeConstraint.getNameLayerFeatureConstraint());
            preparedStatement.setString(i++, featureTypeConstraint.getNameLayer());

            int updatedRows = preparedStatement.executeUpdate();

            // Zero rows means the key is absent. More than one row means the triple is not unique
            // in the table, and that case is reported as an internal error rather than as not
            // found.
            if (updatedRows == 0)
                throw new InstanceNotFoundException(featureTypeConstraint.getName(), FeatureTypeConstraintVO.class.getName());
            else if (updatedRows > 1)
                throw new SQLException("Duplicate row for featureTypeConstraint name = '" + featureTypeConstraint.getName() + "' in table 'FeatureTypeConstraint'");

        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeStatement(preparedStatement);
        }
		
	}
	
	/**
	 * Deletes every row that matches the key triple. Only deleting nothing counts as an error;
	 * unlike update, deleting several rows is accepted without complaint.
	 */
	public void remove(Connection connection, String name, String nameLFC, String nameLayer) 
			throws InstanceNotFoundException, InternalErrorException {
		PreparedStatement preparedStatement = null;
        try {

            String queryString = "DELETE FROM " + this.nombreEsquema + "FeatureTypeConstraint WHERE" + " name = ? and namelayerfeatureconstraint = ?"
            		+ " and namelayer = ? ";

            preparedStatement = connection.prepareStatement(queryString);
            int i = 1;
            preparedStatement.setString(i++, name);
            preparedStatement.setString(i++, nameLFC);
            preparedStatement.setString(i++, nameLayer);
            int removedRows = preparedStatement.executeUpdate();
            if (removedRows == 0) {
                throw new InstanceNotFoundException(name, FeatureTypeConstraintVO.class.getName());
            }
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeStatement(preparedStatement);
        }		
	}
	
	/**
	 * Deletes every constraint with the given namelayerfeatureconstraint inside one layer,
	 * matching on those two columns only. If nothing is deleted it raises
	 * InstanceNotFoundException, so a caller clearing a group that may be empty has to catch it.
	 */
	public void removeFeatureTypeConstraintsByLFCName(Connection connection, String name, String nameLayer) 
			throws InstanceNotFoundException, InternalErrorException{
		PreparedStatement preparedStatement = null;
        try {

            String queryString = "DELETE FROM " + this.nombreEsquema + "FeatureTypeConstraint WHERE"
            		+ "  namelayerfeatureconstraint = ?"
            		+ " and namelayer = ? ";

            preparedStatement = connection.prepareStatement(queryString);
            int i = 1;
            preparedStatement.setString(i++, name);
            preparedStatement.setString(i++, nameLayer);
            int removedRows = preparedStatement.executeUpdate();
            if (removedRows == 0) {
                throw new InstanceNotFoundException(name, FeatureTypeConstraintVO.class.getName());
            }
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeStatement(preparedStatement);
        }
	}
	
	/**
	 * Returns every row of the table as FeatureTypeConstraintVO objects, sorted by title. An empty
	 * table gives an empty Vector, not an exception.
	 */
	public Vector findAllFeatureTypeConstraints(Connection connection) 
			throws InternalErrorException {
		PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        Vector featureTypeConstraints = new Vector();
        try {
            String queryString = "SELECT name,title,abstractText,namelayerfeatureconstraint,namelayer, namefeaturetype,minimo,maximo "
                    + " FROM " + this.nombreEsquema + "FeatureTypeConstraint "
                    + "ORDER BY title";
            preparedStatement = connection.prepareStatement(queryString);

            resultSet = preparedStatement.executeQuery();

            // Columns are read by position, so the order of the getString and getInt calls must
            // follow the SELECT list exactly. For example, reading the fifth column gives
            // namelayer.
            while (resultSet.next()) {
                int i = 1;
                String name = resultSet.getString(i++);
                String title = resultSet.getString(i++);
                String abstractText = resultSet.getString(i++);
                String nameLayerFeatureConstraint = resultSet.getString(i++);
                String nameLayer = resultSet.getString(i++);
                String nameFeatureType = resultSet.getString(i++);
                int minimo = resultSet.getInt(i++);
                int maximo = resultSet.getInt(i++);

                featureTypeConstraints.add(new FeatureTypeConstraintVO(name, title, abstractText, nameLayerFeatureConstraint, nameLayer, nameFeatureType, minimo, maximo));
            }

            return featureTypeConstraints;

        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
	}
	
	/**
	 * The argument is compared with the namelayer column, so this returns every constraint stored
	 * under that layer, sorted by title. A value with no matching rows returns an empty Vector.
	 */
	public Vector findFeatureTypeConstraintsByFeatureTypeName(Connection connection, String name) 
			throws InstanceNotFoundException, InternalErrorException{
		PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        Vector featureTypeConstraints = new Vector();
        try {
            String queryString = "SELECT name,title,abstracttext,namelayerfeatureconstraint,namelayer,namefeaturetype,minimo, maximo "
            + " FROM " + this.nombreEsquema + "FeatureTypeConstraint "
            + "WHERE namelayer = ? "
            + "ORDER BY title";

            preparedStatement = connection.prepareStatement(queryString);
            int i = 1;
            preparedStatement.setString(i++, name);
            resultSet = preparedStatement.executeQuery();

            while (resultSet.next()) {
                // i is reset for each row because the same counter was used earlier for binding
                // the parameter.
                i = 1;
                String nameRS = resultSet.getString(i++);
                String title = resultSet.getString(i++);
                String abstractText = resultSet.getString(i++);
                String nameLayerFeatureConstraint = resultSet.getString(i++);
                String nameLayer = resultSet.getString(i++);
                String nameFeatureType = resultSet.getString(i++);
                int minimo = resultSet.getInt(i++);
                int maximo = resultSet.getInt(i++);

                featureTypeConstraints.add(new FeatureTypeConstraintVO(nameRS, title, abstractText, nameLayerFeatureConstraint, 
                		nameLayer,nameFeatureType,minimo,maximo));
            }

            return featureTypeConstraints;

        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
	}
	
	/**
	 * Lists the constraints that share one namelayerfeatureconstraint within one layer, sorted by
	 * title. These are exactly the rows that removeFeatureTypeConstraintsByLFCName would delete
	 * when given the same two arguments. No match gives an empty Vector.
	 */
	public Vector findFeatureTypeConstraintsByLayerFeatureConstraintName(Connection connection, String name, String nameLayer) 
			throws InstanceNotFoundException, InternalErrorException{
		PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        Vector featureTypeConstraints = new Vector();
        try {
            String queryString =  "SELECT name,title,abstracttext,namelayerfeatureconstraint,namelayer, namefeaturetype, minimo, maximo "
            + " FROM " + this.nombreEsquema + "FeatureTypeConstraint "
            + "WHERE namelayerfeatureconstraint = ? and namelayer = ? "
            + "ORDER BY title";

            preparedStatement = connection.prepareStatement(queryString);
            int i = 1;

            preparedStatement.setString(i++, name);
            preparedStatement.setString(i++, nameLayer);

            resultSet = preparedStatement.executeQuery();

            while (resultSet.next()) {
                i = 1;
                String nameRS = resultSet.getString(i++);
                String title = resultSet.getString(i++);
                String abstractText = resultSet.getString(i++);
                String nameLayerFeatureConstraint = resultSet.getString(i++);
                // Here the layer is read back from the row, whereas find puts its argument into
                // the value object.
                String nameLayerRS = resultSet.getString(i++);
                String nameFeatureType = resultSet.getString(i++);
                int minimo = resultSet.getInt(i++);
                int maximo = resultSet.getInt(i++);

                featureTypeConstraints.add(new FeatureTypeConstraintVO(nameRS, title, abstractText, nameLayerFeatureConstraint, nameLayerRS,nameFeatureType, minimo, maximo));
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
