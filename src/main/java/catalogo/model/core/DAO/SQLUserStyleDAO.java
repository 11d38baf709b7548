/*
 * Stores, reads, changes and deletes user styles as rows of the Style table, under a schema prefix
 * read once from configuration in the constructor. Each method takes a connection owned by the
 * caller and runs one prepared statement on it. Each method closes its statement and any result
 * set in finally blocks, and none of them closes or commits the connection. Rows written here get
 * type 'user', and the lookups, removal and listing filter on that type, while existsCreate and
 * update match on name alone. create calls existsCreate first, so a name already in the table
 * under any type is refused before the insert runs.
 */
package catalogo.model.core.DAO;

import catalogo.model.core.VO.UserStyleVO;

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

public class SQLUserStyleDAO {

    /**
     * Schema prefix joined straight onto table names with no separator added, so a value such as
     * 'cat.' gives the table 'cat.Style'. It is set once in the constructor and only read
     * afterwards.
     */
    private String nombreEsquema;

    public SQLUserStyleDAO() throws InternalErrorException {

        try {
            nombreEsquema = ConfigurationParametersManager.getParameter(
                    "CatalogoMetadatos/schemaName");
        } catch (MissingConfigurationParameterException e) {
            // A missing parameter makes construction fail, so an instance is only built when the
            // parameter was found.
            throw new InternalErrorException(e);
        }

    }

    public void create(Connection connection, UserStyleVO userStyleVO)
            throws DuplicateInstanceException, InternalErrorException {

        // Checks the name against rows of every type, not only 'user' rows. When the name is
        // taken, it throws before any statement is prepared.
        if (existsCreate(connection, userStyleVO.getName())) {
            throw new DuplicateInstanceException(userStyleVO.getName(), UserStyleVO.class.getName());
        }
        
        PreparedStatement preparedStatement = null;

        try {

            String queryString = "INSERT INTO " + nombreEsquema + "Style"
                    + " (name,title, abstractText, isDefault,idMetadata,type) VALUES (?, ?, ?, ?, ?, ?)";
            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, userStyleVO.getName());
            preparedStatement.setString(i++, userStyleVO.getTitle());
            preparedStatement.setString(i++, userStyleVO.getAbstractText());
            preparedStatement.setBoolean(i++, userStyleVO.getIsDefault());
            // A null metadata id is stored as SQL NULL, because passing it to setLong would unbox
            // null and throw NullPointerException.
            if (userStyleVO.getIdMetadata() == null)
            {
                preparedStatement.setNull(i++, java.sql.Types.NULL);
            }
            else
            {
                preparedStatement.setLong(i++, userStyleVO.getIdMetadata());
            }
            // Sixth column: every row inserted here is tagged 'user', which is what exists, find,
            // remove and findAllUserStyles filter on.
            preparedStatement.setString(i++, "user");

            long insertedRows = preparedStatement.executeUpdate();
            // Zero or more than one inserted row is raised as an SQLException, so the catch below
            // reports it as InternalErrorException, just like a driver error.
            if (insertedRows == 0) {
                throw new SQLException(
                        "Can not add row to table '" + nombreEsquema + "Style" + "'");
            }

            if (insertedRows > 1) {
                throw new SQLException("Duplicate row for Style name = '"
                                               + userStyleVO.getName() + "' in table '" + nombreEsquema + "Style" + "'");
            }

        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            // finish off DB activity
            GeneralOperations.closeStatement(preparedStatement);
        }
        return;
    }

    /**
     * Returns true when at least one 'user' row has this name. Rows of other types with the same
     * name give false, unlike existsCreate.
     */
    public boolean exists(Connection connection, String name)
            throws InternalErrorException {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            String queryString = "SELECT name FROM " + nombreEsquema + "Style"
                    + " WHERE name = ? and type = 'user'";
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
     * Same lookup as exists but without the type filter, so any Style row with the name counts.
     * create uses it to keep names unique across all types.
     */
    public boolean existsCreate(Connection connection, String name)
            throws InternalErrorException {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            String queryString = "SELECT name FROM " + nombreEsquema + "Style"
                    + " WHERE name = ? ";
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
     * Loads the 'user' row with this name and puts the given name into the result rather than
     * reading it back. If several rows match, only the first one returned is used.
     */
    public UserStyleVO find(Connection connection, String name)
            throws InstanceNotFoundException, InternalErrorException {

        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try {
            String queryString = "SELECT title, abstractText, isDefault,idMetadata"
                    + " FROM " + nombreEsquema + "Style"
                    + " WHERE name = ? and type = 'user'";
            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, name);
            resultSet = preparedStatement.executeQuery();

            if (!resultSet.next()) {
                throw new InstanceNotFoundException(name, UserStyleVO.class.getName());
            }

            i = 1;
            String title = resultSet.getString(i++);
            String abstractText = resultSet.getString(i++);
            // getBoolean yields false for an SQL NULL, so a missing flag reads as not default.
            boolean isDefault = resultSet.getBoolean(i++);
            Long idMetadata = null;
            // getObject tells SQL NULL apart from 0, which getLong alone cannot. After it, i has
            // moved to 5, so --i steps back to read column 4 again as a long.
            if (resultSet.getObject(i++) != null)
            {
                idMetadata = new Long(resultSet.getLong(--i));
            }

            return new UserStyleVO(name, title, abstractText, isDefault, idMetadata);

        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }

    /**
     * Matches on name alone, not on type, and sets type to 'user' on the matched row. Updating a
     * name held by a row of another type therefore turns that row into a user style.
     */
    public void update(Connection connection, UserStyleVO userStyleVO)
            throws InstanceNotFoundException, InternalErrorException {

        PreparedStatement preparedStatement = null;

        try {
            String queryString = "UPDATE " + nombreEsquema + "Style"
                    + " SET title = ?, abstractText = ?, isDefault = ?,idMetadata = ?, type='user'"
                    + "  WHERE name = ? ";
            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, userStyleVO.getTitle());
            preparedStatement.setString(i++, userStyleVO.getAbstractText());
            preparedStatement.setBoolean(i++, userStyleVO.getIsDefault());
            if (userStyleVO.getIdMetadata() == null)
            {
                preparedStatement.setNull(i++, java.sql.Types.NULL);
            }
            else
            {
                preparedStatement.setLong(i++, userStyleVO.getIdMetadata());
            }
            preparedStatement.setString(i++, userStyleVO.getName());

            int updatedRows = preparedStatement.executeUpdate();
            // No row with this name raises InstanceNotFoundException; more than one is reported as
            // InternalErrorException through the SQLException below.
            if (updatedRows == 0) {
                throw new InstanceNotFoundException(userStyleVO.getName(), UserStyleVO.class.getName());
            }

            if (updatedRows > 1) {
                throw new SQLException("Duplicate row for Style name = '"
                                               + userStyleVO.getName() + "' in table '" +
                                               nombreEsquema + "Style" + "'");
            }

        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeStatement(preparedStatement);
        }
    }

    /**
     * Deletes every 'user' row with this name. A name found only under other types deletes nothing
     * and throws InstanceNotFoundException.
     */
    public void remove(Connection connection,
                       String name)
            throws InstanceNotFoundException,
            InternalErrorException {
        PreparedStatement preparedStatement = null;

        try {
            String queryString = "DELETE FROM " + nombreEsquema + "Style"
                    + " WHERE name = ? and type = 'user'";
            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, name);

            int removedRows = preparedStatement.executeUpdate();
            if (removedRows == 0) {
                throw new InstanceNotFoundException(name, UserStyleVO.class.getName());
            }
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            // finish off DB activity
            GeneralOperations.closeStatement(preparedStatement);
        }
    }

    /**
     * Lists all 'user' rows as UserStyleVO objects sorted by title. With no such rows it returns
     * an empty Vector.
     */
    public Vector findAllUserStyles(Connection connection)
            throws InternalErrorException {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        Vector userStyles = new Vector();
        try {

            String queryString = "SELECT name,title, abstractText, isDefault,idMetadata"
                    + " FROM " + nombreEsquema + "Style "
                    + "WHERE type = 'user' "
                    + "ORDER BY title";

            preparedStatement = connection.prepareStatement(queryString);

            resultSet = preparedStatement.executeQuery();

            int i = 1;

            while (resultSet.next()) {
                i = 1;
                String name = resultSet.getString(i++);
                String title = resultSet.getString(i++);
                String abstractText = resultSet.getString(i++);
                boolean isDefault = resultSet.getBoolean(i++);
                Long idMetadata = null;
                // Column 5 is checked for SQL NULL before getLong, which would give 0 for it. i is
                // advanced only after the branch, so both reads use the same index.
                if (resultSet.getObject(i) != null)
                {
                    idMetadata = new Long(resultSet.getLong(i));
                }
                i++;
                userStyles.add(new UserStyleVO(name, title, abstractText, isDefault,idMetadata));

            }

            return userStyles;

        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }
}
