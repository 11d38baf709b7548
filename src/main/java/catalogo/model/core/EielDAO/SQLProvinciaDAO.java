/*
 * Checks and lists provinces over a connection that the caller supplies. exists answers whether a
 * single provincia code has a row, and findAllProvincias returns every row, sorted by denominaci,
 * as ProvinciaVO objects with a PGbox2d bounding box. Both methods build the table name with
 * esquema(), turn SQLException into InternalErrorException and close their statement and result
 * set in finally.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.ProvinciaVO;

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

/**
 *  SQL Manager de las Provincias (tabla provincias del esquema EsquemaTablasGeograficas)
 */
public class SQLProvinciaDAO {

	public SQLProvinciaDAO() {
	}

	/**
	 * Looked up on each call; the value is joined to the table name with no separator, and a
	 * missing parameter gives the unqualified name.
	 */
	private String esquema() {
		try {
			return ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
		} catch (MissingConfigurationParameterException ignored) {
			// parametro opcional: si no existe, el esquema queda vacio
			return "";
		}
	}

	public boolean exists(Connection connection, String provincia)
			throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
			String queryString = "SELECT provincia FROM " + esquema() + "provincias"
					+ " WHERE provincia = ?";
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, provincia);

			resultSet = preparedStatement.executeQuery();

			// Only the existence of a first row is checked, so duplicate codes still give true.
			return resultSet.next();

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	public Vector findAllProvincias(Connection connection)
			throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector vectorProvincias = new Vector();
		try {
			// With no WHERE clause every province is read; geoid and the six other columns are
			// read back by position in this order.
			String queryString = "SELECT geoid,fase,provincia,encuestada,ano_padron,denominaci, box2d(geometria) "
					+ " FROM " + esquema() + "provincias "
					+ "ORDER BY denominaci";

			preparedStatement = connection.prepareStatement(queryString);

			resultSet = preparedStatement.executeQuery();

			int i;
			while (resultSet.next()) {
				i = 1;
				// getLong gives 0 for a SQL NULL, so a null geoid becomes a Long of 0, not null.
				Long geoid = new Long(resultSet.getLong(i++));
				String fase = resultSet.getString(i++);
				String provincia = resultSet.getString(i++);
				String encuestada = resultSet.getString(i++);
				String ano_padron = resultSet.getString(i++);
				String denominaci = resultSet.getString(i++);
				PGbox2d bbox = (PGbox2d) resultSet.getObject(i++);
				vectorProvincias.add(new ProvinciaVO(geoid, fase, provincia, encuestada, ano_padron, denominaci, bbox));
			}

			return vectorProvincias;

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
}
