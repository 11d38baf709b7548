/*
 * Manages rows of the Layer table whose type column is 'user', mapping them to UserLayerVO
 * objects. Titles are localized on read: find and the list queries left-join localelayer on the
 * layer name and on the locale given to the constructor, and fall back to the layer name when no
 * text exists for that language. Writes set type to 'user' and leave localelayer alone. Like the
 * style DAO, each method uses a caller-supplied Connection, closes only its own statement and
 * result set, and wraps SQLException in InternalErrorException.
 */
package catalogo.model.core.DAO;

import catalogo.model.core.VO.UserLayerVO;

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

public class SQLUserLayerDAO {

    private String nombreEsquema;
    /**
     * Language code bound as the l.lang parameter of every localized read; it is fixed when the
     * DAO is built.
     */
    private String locale;
    
    public SQLUserLayerDAO(String locale)
	    throws InternalErrorException {
	super();
	try {
	    nombreEsquema = ConfigurationParametersManager
		    .getParameter("CatalogoMetadatos/schemaName");
	    this.locale = locale;
	} catch (MissingConfigurationParameterException e) {
	    throw new InternalErrorException(e);
	}

    }

    /**
     * Rejects the new layer if its name exists with any type, not only 'user', because it calls
     * existsCreate rather than exists.
     */
    public void create(Connection connection, UserLayerVO userLayer)
	    throws DuplicateInstanceException, InternalErrorException {
	if (existsCreate(connection, userLayer.getName()))
	    throw new DuplicateInstanceException(userLayer.getName(),
		    UserLayerVO.class.getName());

	PreparedStatement preparedStatement = null;
	try {
	    // Eight columns and eight placeholders in the same order as the set calls below; adding a
	    // column means changing both lists and the index sequence together.
	    String queryString = "INSERT INTO " + nombreEsquema + "Layer"
		    + " (name,idMetadata,title,abstractText,type,parentName,keyword,priority) VALUES (?,?,?, ?,?,?,?,?)";

	    preparedStatement = connection.prepareStatement(queryString);

	    int i = 1;
	    preparedStatement.setString(i++, userLayer.getName());
	    if (userLayer.getIdMetadata() == null) {
		preparedStatement.setNull(i++, Types.NULL);
	    } else
		preparedStatement.setLong(i++, userLayer.getIdMetadata());
	    preparedStatement.setString(i++, userLayer.getTitle());
	    preparedStatement.setString(i++, userLayer.getAbstractText());
	    // The type is always written as the literal 'user', whatever the VO holds.
	    preparedStatement.setString(i++, "user");
	    preparedStatement.setString(i++, userLayer.getParentName());
	    preparedStatement.setString(i++, userLayer.getKeyword());
	    preparedStatement.setInt(i++, userLayer.getPriority());

	    // Execute query.
	    long insertedRows = preparedStatement.executeUpdate();
	    if (insertedRows == 0) {
		throw new SQLException("Can not add row to table 'UserLayer'");
	    } else if (insertedRows > 1) {
		throw new SQLException("Duplicate row for Layer name = '"
			+ userLayer.getName() + "' in table 'Layer'");
	    }

	} catch (SQLException e) {
	    throw new InternalErrorException(e);
	} finally {
	    GeneralOperations.closeStatement(preparedStatement);
	}
    }

    /**
     * Unlike existsCreate, only counts a name as present when its row has type 'user'.
     */
    public boolean exists(Connection connection, String name)
	    throws InternalErrorException {

	PreparedStatement preparedStatement = null;
	ResultSet resultSet = null;

	try {
	    String queryString = "SELECT name FROM " + nombreEsquema + "Layer"
		    + " WHERE name = ? and type ='user' ";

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
     * Checks the name across every layer type, so create cannot reuse a name held by a layer of
     * another type.
     */
    public boolean existsCreate(Connection connection, String name)
	    throws InternalErrorException {

	PreparedStatement preparedStatement = null;
	ResultSet resultSet = null;

	try {
	    String queryString = "SELECT name FROM " + nombreEsquema + "Layer"
		    + " WHERE name = ? ";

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
     * The returned title is the localized text for this.locale, or the layer name when no such
     * text exists; the title column written by create and update is not read here.
     */
    public UserLayerVO find(Connection connection, String name)
	    throws InstanceNotFoundException, InternalErrorException {

	PreparedStatement preparedStatement = null;
	ResultSet resultSet = null;
	try {
	    // The lang condition sits inside the ON clause, so a layer without text in this language
	    // still yields one row with l.text NULL instead of being filtered out.
	    String queryString = "SELECT idMetadata,coalesce(l.text, m.name) as title,abstractText,parentName, keyword, priority  FROM " + nombreEsquema
		    + "layer m left join "+nombreEsquema+"localelayer l on ((m.name=l.name) and (l.lang = ?)) "+" WHERE m.name = ? and type ='user'";
	    preparedStatement = connection.prepareStatement(queryString);

	    int i = 1;
	    // Placeholders bind in text order: the locale in the join comes before the name in WHERE.
	    preparedStatement.setString(i++, this.locale);
	    preparedStatement.setString(i++, name);

	    resultSet = preparedStatement.executeQuery();

	    if (!resultSet.next()) {
		throw new InstanceNotFoundException(name,
			UserLayerVO.class.getName());

	    } else {
		// The name column is not selected, so indexes start at idMetadata; the name comes from the
		// argument.
		i = 1;
		Long idMetadata = null;

		// Checks for SQL NULL first because getLong would turn NULL into 0.
		if (resultSet.getObject(i) != null)
		    idMetadata = new Long(resultSet.getLong(i));
		i++;
		String title = resultSet.getString(i++);
		String abstractText = resultSet.getString(i++);
		String parentName = resultSet.getString(i++);
		String keyword = resultSet.getString(i++);
		// getInt returns 0 for a NULL priority, so a NULL and an explicit 0 give the same VO
		// value.
		int priority = resultSet.getInt(i++);

		return new UserLayerVO(name, idMetadata, title, abstractText,
			parentName, keyword, priority);
	    }

	} catch (SQLException e) {
	    throw new InternalErrorException(e);
	} finally {
	    GeneralOperations.closeResultSet(resultSet);
	    GeneralOperations.closeStatement(preparedStatement);
	}
    }

    /**
     * Returns every 'user' layer; an empty table gives an empty Vector, not
     * InstanceNotFoundException.
     */
    public Vector findAllUserLayers(Connection connection)
	    throws InternalErrorException {
	PreparedStatement preparedStatement = null;
	ResultSet resultSet = null;
	Vector userLayers = new Vector();
	try {
	    // ORDER BY 2 sorts on the second selected column, the localized title; the column order
	    // here differs from find, with idMetadata fourth.
	    String queryString = "SELECT m.name,coalesce(l.text, m.name) as title,abstractText,idMetadata, parentName, keyword, priority  FROM " + nombreEsquema
	    + "layer m left join "+nombreEsquema+"localelayer l on ((m.name=l.name) and (l.lang = ?)) "+" WHERE type ='user'" + " ORDER BY 2 ";
	    preparedStatement = connection.prepareStatement(queryString);
	    int i = 1;
	    preparedStatement.setString(i++, this.locale);
	    resultSet = preparedStatement.executeQuery();
	    i = 1;
	    while (resultSet.next()) {
		i = 1;
		String name = resultSet.getString(i++);
		String title = resultSet.getString(i++);
		String abstractText = resultSet.getString(i++);
		Long idMetadata = null;
		if (resultSet.getObject(i) != null)
		    idMetadata = new Long(resultSet.getLong(i));
		i++;
		String parentName = resultSet.getString(i++);
		String keyword = resultSet.getString(i++);
		int priority = resultSet.getInt(i++);

		userLayers.add(new UserLayerVO(name, idMetadata, title,
			abstractText, parentName, keyword, priority));

	    }
	    return userLayers;
	} catch (SQLException e) {
	    throw new InternalErrorException(e);
	} finally {
	    GeneralOperations.closeResultSet(resultSet);
	    GeneralOperations.closeStatement(preparedStatement);
	}
    }

    /**
     * Lists the 'user' layers under one parent, sorted by localized title.
     */
    public Vector findUserLayersByParentName(Connection connection,
	    String parentName) throws InstanceNotFoundException,
	    InternalErrorException {
	PreparedStatement preparedStatement = null;
	ResultSet resultSet = null;
	Vector userLayers = new Vector();

	try {
	    String queryString = "SELECT m.name,coalesce(l.text, m.name) as title,abstractText,idMetadata, parentName, keyword, priority  FROM " + nombreEsquema
	    + "layer m left join "+nombreEsquema+"localelayer l on ((m.name=l.name) and (l.lang = ?)) "+" WHERE type ='user' and parentName = ? "+ " ORDER BY 2 ";
	    int i =1;
	    preparedStatement = connection.prepareStatement(queryString);
	    preparedStatement.setString(i++, this.locale);
	    preparedStatement.setString(i++, parentName);
	    resultSet = preparedStatement.executeQuery();
	    // i is the row marker: it stays 0 only if the loop body never runs, since each row resets
	    // it to 1 and advances it to 8.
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
		// The parentName column is read and dropped to keep the index moving; every VO gets the
		// parentName argument, which the WHERE clause makes equal to it.
		resultSet.getString(i++);
		String keyword = resultSet.getString(i++);
		int priority = resultSet.getInt(i++);

		userLayers.add(new UserLayerVO(name, idMetadata, title,
			abstractText, parentName, keyword, priority));
	    }

	    // Unlike findAllUserLayers, an empty result is an error here: no matching child gives
	    // InstanceNotFoundException naming the parent.
	    if (i == 0)
		throw new InstanceNotFoundException(parentName,
			UserLayerVO.class.getName());
	    return userLayers;
	} catch (SQLException e) {
	    throw new InternalErrorException(e);
	} finally {
	    GeneralOperations.closeResultSet(resultSet);
	    GeneralOperations.closeStatement(preparedStatement);
	}
    }

    /**
     * Like findUserLayersByParentName, with an exact keyword match added; placeholders bind
     * locale, parentName, keyword in that order.
     */
    public Vector findUserLayersByParentNameAndKeywordLayer(
	    Connection connection, String parentName, String keyword)
	    throws InstanceNotFoundException, InternalErrorException {
	PreparedStatement preparedStatement = null;
	ResultSet resultSet = null;
	Vector userLayers = new Vector();

	try {
	    String queryString = "SELECT m.name,coalesce(l.text, m.name) as title,abstractText,idMetadata, parentName, keyword, priority  FROM " + nombreEsquema
	    + "layer m left join "+nombreEsquema+"localelayer l on ((m.name=l.name) and (l.lang = ?)) "+" WHERE type ='user' and parentName = ? and keyword = ? "+ " ORDER BY 2 ";
	    int i = 1;
	    preparedStatement = connection.prepareStatement(queryString);
	    preparedStatement.setString(i++, this.locale);
	    preparedStatement.setString(i++, parentName);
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
		resultSet.getString(i++);
		// The keyword is taken from the row, which the WHERE clause makes equal to the argument.
		String rowKeyword = resultSet.getString(i++);
		int priority = resultSet.getInt(i++);

		userLayers.add(new UserLayerVO(name, idMetadata, title,
			abstractText, parentName, rowKeyword, priority));
	    }

	    // Zero rows throws InstanceNotFoundException carrying the parentName, not the keyword.
	    if (i == 0)
		throw new InstanceNotFoundException(parentName,
			UserLayerVO.class.getName());
	    return userLayers;
	} catch (SQLException e) {
	    throw new InternalErrorException(e);
	} finally {
	    GeneralOperations.closeResultSet(resultSet);
	    GeneralOperations.closeStatement(preparedStatement);
	}
    }

    /**
     * Overwrites every non-key column from the VO and sets type to 'user'; the name is the key and
     * is not changed.
     */
    public void update(Connection connection, UserLayerVO userLayer)
	    throws InstanceNotFoundException, InternalErrorException {
	PreparedStatement preparedStatement = null;

	try {
	    // The WHERE clause matches on name alone, so a row of any type with this name is updated
	    // and gets type 'user'.
	    String queryString = "UPDATE " + nombreEsquema + "Layer"
		    + " SET title = ?, abstractText = ?, idMetadata = ?,type='user', parentName = ?, keyword = ?, priority = ? "
		    + "  WHERE name = ? ";

	    preparedStatement = connection.prepareStatement(queryString);

	    int i = 1;
	    preparedStatement.setString(i++, userLayer.getTitle());
	    preparedStatement.setString(i++, userLayer.getAbstractText());
	    if (userLayer.getIdMetadata() == null) {
		preparedStatement.setNull(i++, Types.NULL);
	    } else
		preparedStatement.setLong(i++, userLayer.getIdMetadata());
	    preparedStatement.setString(i++, userLayer.getParentName());
	    preparedStatement.setString(i++, userLayer.getKeyword());
	    preparedStatement.setInt(i++, userLayer.getPriority());

	    // The name is bound last because its placeholder is in WHERE, after the six SET
	    // placeholders.
	    preparedStatement.setString(i++, userLayer.getName());

	    // Execute query.
	    int updatedRows = preparedStatement.executeUpdate();

	    // 0 means no layer with this name exists; more than 1 becomes a SQLException, then
	    // InternalErrorException.
	    if (updatedRows == 0) {
		throw new InstanceNotFoundException(userLayer.getName(),
			UserLayerVO.class.getName());
	    } else if (updatedRows > 1) {
		throw new SQLException("Duplicate row for Layer name = '"
			+ userLayer.getName() + "' in table 'Layer'");
	    }

	} catch (SQLException e) {
	    throw new InternalErrorException(e);
	} finally {
	    GeneralOperations.closeStatement(preparedStatement);
	}
    }

    public void remove(Connection connection, String name)
	    throws InstanceNotFoundException, InternalErrorException {
	PreparedStatement preparedStatement = null;
	try {
	    // Only rows with type 'user' are deleted, so a layer of another type with the same name is
	    // not removed and gives InstanceNotFoundException.
	    String queryString = "DELETE FROM " + this.nombreEsquema
		    + "Layer WHERE" + " name = ? and type = 'user'";

	    preparedStatement = connection.prepareStatement(queryString);

	    int i = 1;
	    preparedStatement.setString(i++, name);

	    int removedRows = preparedStatement.executeUpdate();
	    if (removedRows == 0) {
		throw new InstanceNotFoundException(name,
			UserLayerVO.class.getName());
	    }
	} catch (SQLException e) {
	    throw new InternalErrorException(e);
	} finally {
	    GeneralOperations.closeStatement(preparedStatement);
	}
    }
}
