/*
 * Reads the comarcas table of a geographic schema whose prefix comes from the optional
 * EsquemaTablasGeograficas parameter, looked up again on every call instead of kept in a field.
 * exists tests a comarca code. The two finders return ComarcaVO objects sorted by denominaci, each
 * with the bounding box of its geometry, either for all rows or for one province. Each method uses
 * the caller's connection, closes its statement and result set in finally, and wraps SQL errors in
 * InternalErrorException.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.ComarcaVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.postgis.PGbox2d;

public class SQLComarcaDAO {

	/**
	 * Returns true when at least one row has this value in the comarca column.
	 */
	public boolean exists(Connection connection, String name)
			throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
		String esquema="";
			try {
				esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
			} catch (MissingConfigurationParameterException ignored) {
				// parametro opcional: si no existe, el esquema queda vacio
			}
			String queryString = "SELECT comarca FROM " +esquema+ "comarcas" + 
					" WHERE comarca = ?";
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
	
	public Vector findAllComarcas(Connection connection)
			throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector vectorComarcas = new Vector();
		try {
			String esquema="";
			try {
				esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
			} catch (MissingConfigurationParameterException ignored) {
				// parametro opcional: si no existe, el esquema queda vacio
			}
			// box2d(geometria) is a PostGIS function that returns the geometry's bounding box, and
			// the cast below expects the driver to return it as a PGbox2d. Any other type would
			// throw ClassCastException, which the SQLException catch does not wrap.
			String queryString = "SELECT fase,provincia,comarca,denominaci, box2d(geometria) "
					+ " FROM " + esquema + "comarcas " + " "
					+ "ORDER BY denominaci";

			preparedStatement = connection.prepareStatement(queryString);

			resultSet = preparedStatement.executeQuery();

			int i = 1;
			// Initial value only: every row replaces it with the object read from column 5, and
			// each ComarcaVO receives the object read for its row.
			PGbox2d bbox = new PGbox2d();

			while (resultSet.next()) {
				i = 1;
				String fase = resultSet.getString(i++);
				String provincia = resultSet.getString(i++);
				String comarca = resultSet.getString(i++);
				String denominaci = resultSet.getString(i++);
				bbox = (PGbox2d) resultSet.getObject(i++);
				vectorComarcas.add(new ComarcaVO(fase, provincia, comarca,denominaci,bbox));
			}

			return vectorComarcas;

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
	
	/**
	 * Same columns and order as findAllComarcas, limited to rows whose provincia equals the
	 * argument. An unknown province gives an empty Vector.
	 */
	public Vector findComarcasByProvinciaName(Connection connection,String nameProvincia)
	throws InternalErrorException {
PreparedStatement preparedStatement = null;
ResultSet resultSet = null;
Vector vectorComarcas = new Vector();
try {
	String esquema="";
	try {
		esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
	} catch (MissingConfigurationParameterException ignored) {
		// parametro opcional: si no existe, el esquema queda vacio
	}
	String queryString = "SELECT fase,provincia,comarca,denominaci, box2d(geometria) "
			+ " FROM " + esquema + "comarcas " + " "
			+ "WHERE provincia = ? "
			+ "ORDER BY denominaci"; 

	preparedStatement = connection.prepareStatement(queryString);
	
	int i = 1;
	preparedStatement.setString(i++, nameProvincia);
	
	resultSet = preparedStatement.executeQuery();

	i = 0;
	PGbox2d bbox = new PGbox2d();

	// i is reset to 1 for each row, so its earlier value does not matter, and columns are read in
	// select order from 1 to 5.
	while (resultSet.next()) {
		i = 1;
		String fase = resultSet.getString(i++);
		String provincia = resultSet.getString(i++);
		String comarca = resultSet.getString(i++);
		String denominaci = resultSet.getString(i++);
		bbox = (PGbox2d) resultSet.getObject(i++);
		vectorComarcas.add(new ComarcaVO(fase, provincia, comarca,denominaci,bbox));
	}

	return vectorComarcas;

} catch (SQLException e) {
	throw new InternalErrorException(e);
} finally {
	GeneralOperations.closeResultSet(resultSet);
	GeneralOperations.closeStatement(preparedStatement);
}
}
}
