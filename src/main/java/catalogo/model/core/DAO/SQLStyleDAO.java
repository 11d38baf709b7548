/*
 * Stores and reads style rows in the Style table of a configured schema, keyed by name, with an
 * optional metadata id and a type column. Each method works on a Connection the caller passes in
 * and never commits, rolls back or closes it. Each method closes the statements and result sets it
 * opens in its finally block and wraps any SQLException in InternalErrorException. The create
 * method calls exists first, so a name already present is rejected before any insert runs.
 */
package catalogo.model.core.DAO;

import catalogo.model.core.VO.StyleVO;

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

public class SQLStyleDAO {

    /**
     * Prefix put straight in front of the table name, so "Style" follows it with no separator
     * added; any dot or other separator must already be part of the configured value.
     */
    private String      nombreEsquema;

    /**
     * Reads the schema prefix once, from the CatalogoMetadatos/schemaName parameter; if that
     * parameter is missing, no DAO is built and the error comes out as InternalErrorException.
     */
    public SQLStyleDAO()
	    throws InternalErrorException {
	super();
	try {
	    nombreEsquema = ConfigurationParametersManager
		    .getParameter("CatalogoMetadatos/schemaName");
	} catch (MissingConfigurationParameterException e) {
	    throw new InternalErrorException(e);
	}

    }

    /**
     * Inserts only name and idMetadata, so the type column is left to the database; find and
     * findAllStyles read it back.
     */
    public void create(Connection connection, StyleVO style)
	    throws DuplicateInstanceException, InternalErrorException {
	// The existence check and the INSERT are two separate statements on the same connection.
	if (exists(connection, style.getName()))
	    throw new DuplicateInstanceException(style.getName(),
		    StyleVO.class.getName());

	PreparedStatement preparedStatement = null;
	try {
	    String queryString = "INSERT INTO " + nombreEsquema + "Style"
		    + " (name, idMetadata) VALUES (?,?)";

	    preparedStatement = connection.prepareStatement(queryString);

	    int i = 1;
	    preparedStatement.setString(i++, style.getName());
	    // A null idMetadata is bound as SQL NULL; setLong on a primitive value could not express
	    // "no metadata".
	    if (style.getIdMetadata() == null) {
		preparedStatement.setNull(i++, Types.NULL);
	    } else
		preparedStatement.setLong(i++, style.getIdMetadata());

	    // Execute query.
	    long insertedRows = preparedStatement.executeUpdate();
	    // A count of 0 or of more than 1 is turned into a SQLException here, so the catch below
	    // reports it as InternalErrorException like any driver error.
	    if (insertedRows == 0) {
		throw new SQLException("Can not add row to table 'Style'");
	    } else if (insertedRows > 1) {
		throw new SQLException("Duplicate row for Style name = '"
			+ style.getName() + "' in table '" + nombreEsquema
			+ "Style'");
	    }

	} catch (SQLException e) {
	    throw new InternalErrorException(e);
	} finally {
	    GeneralOperations.closeStatement(preparedStatement);
	}
    }

    /**
     * True when at least one row has this exact name; the WHERE clause compares with = and no case
     * folding.
     */
    public boolean exists(Connection connection, String name)
	    throws InternalErrorException {

	PreparedStatement preparedStatement = null;
	ResultSet resultSet = null;

	try {
	    String queryString = "SELECT name FROM " + nombreEsquema + "Style"
		    + " WHERE name = ?";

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
     * Returns the single style named, or throws InstanceNotFoundException when the query yields no
     * row; only the first row is read.
     */
    public StyleVO find(Connection connection, String name)
	    throws InstanceNotFoundException, InternalErrorException {

	PreparedStatement preparedStatement = null;
	ResultSet resultSet = null;
	try {
	    String queryString = "SELECT name, idMetadata,type  FROM "
		    + nombreEsquema + "Style" + " WHERE name = ?";
	    preparedStatement = connection.prepareStatement(queryString);

	    int i = 1;
	    preparedStatement.setString(i++, name);

	    resultSet = preparedStatement.executeQuery();

	    if (!resultSet.next()) {
		throw new InstanceNotFoundException(name, StyleVO.class
			.getName());

	    } else {
		// Column 1 is the name, already known.
		i = 2;
		Long idMetadata = null;
		// getLong returns 0 for SQL NULL, so getObject is checked first; a NULL idMetadata stays
		// null instead of becoming 0.
		if (resultSet.getObject(i) != null)
		    idMetadata = new Long(resultSet.getLong(i));
		i++;
		String type = resultSet.getString(i++);
		return new StyleVO(name, idMetadata, type);
	    }

	} catch (SQLException e) {
	    throw new InternalErrorException(e);
	} finally {
	    GeneralOperations.closeResultSet(resultSet);
	    GeneralOperations.closeStatement(preparedStatement);
	}
    }

    /**
     * Returns a Vector of StyleVO sorted by name; with no rows it returns an empty Vector rather
     * than throwing.
     */
    public Vector findAllStyles(Connection connection)
	    throws InternalErrorException {
	PreparedStatement preparedStatement = null;
	ResultSet resultSet = null;
	Vector styles = new Vector();
	try {
	    String queryString = "SELECT name,idMetadata,type  FROM "
		    + nombreEsquema + "Style " + "ORDER BY name";
	    preparedStatement = connection.prepareStatement(queryString);

	    resultSet = preparedStatement.executeQuery();

	    while (resultSet.next()) {
		int i = 1;
		String name = resultSet.getString(i++);
		Long idMetadata = null;
		if (resultSet.getObject(i) != null)
		    idMetadata = new Long(resultSet.getLong(i));
		i++;
		String type = resultSet.getString(i++);
	
		styles.add(new StyleVO(name, idMetadata, type));
	    }
	    return styles;
	} catch (SQLException e) {
	    throw new InternalErrorException(e);
	} finally {
	    GeneralOperations.closeResultSet(resultSet);
	    GeneralOperations.closeStatement(preparedStatement);
	}
    }

    /**
     * Changes only idMetadata; the name is the key and type is left untouched.
     */
    public void update(Connection connection, StyleVO style)
	    throws InstanceNotFoundException, InternalErrorException {

	PreparedStatement preparedStatement = null;

	try {
	    String queryString = "UPDATE " + nombreEsquema + "Style"
		    + " SET idMetadata = ? " + "  WHERE name = ?";

	    preparedStatement = connection.prepareStatement(queryString);

	    int i = 1;

	    if (style.getIdMetadata() == null) {
		preparedStatement.setNull(i++, Types.NULL);
	    } else
		preparedStatement.setLong(i++, style.getIdMetadata());

	    preparedStatement.setString(i++, style.getName());

	    // Execute query.
	    int updatedRows = preparedStatement.executeUpdate();

	    // Zero updated rows means no style has that name, so it is reported as not found instead
	    // of an internal error.
	    if (updatedRows == 0) {
		throw new InstanceNotFoundException(style.getName(),
			StyleVO.class.getName());
	    } else if (updatedRows > 1) {
		throw new SQLException("Duplicate row for style name = '"
			+ style.getName() + "' in table 'Style'");
	    }

	} catch (SQLException e) {
	    throw new InternalErrorException(e);
	} finally {
	    GeneralOperations.closeStatement(preparedStatement);
	}

    }

    /**
     * Deletes every row with this name; only the zero-row case is checked, so no count above 1
     * raises an error here.
     */
    public void remove(Connection connection, String name)
	    throws InstanceNotFoundException, InternalErrorException {
	PreparedStatement preparedStatement = null;
	try {
	    String queryString = "DELETE FROM " + nombreEsquema
		    + "Style WHERE" + " name = ?";

	    preparedStatement = connection.prepareStatement(queryString);
	    int i = 1;
	    preparedStatement.setString(i++, name);
	    int removedRows = preparedStatement.executeUpdate();
	    if (removedRows == 0) {
		throw new InstanceNotFoundException(name, StyleVO.class
			.getName());
	    }

	} catch (SQLException e) {
	    throw new InternalErrorException(e);
	} finally {
	    GeneralOperations.closeStatement(preparedStatement);
	}

    }
}
