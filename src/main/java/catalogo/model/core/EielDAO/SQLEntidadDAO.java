/*
 * Looks up rows of the entidad_singular table over a JDBC connection that the caller supplies and
 * keeps open. exists checks for a single entidad code, and the two finders pass a WHERE condition
 * with ? placeholders, plus its values, to findEntidades. That method builds the query, binds the
 * values in order and turns each row into an EntidadVO with its bounding box. Each SQLException
 * becomes an InternalErrorException, and the statement and result set are closed in finally
 * whether the query succeeds or fails.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.EntidadVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.postgis.PGbox2d;

/**
 *  SQL Manager de las Entidades singulares (tabla entidad_singular)
 */
public class SQLEntidadDAO {

	public SQLEntidadDAO() {
	}

	/**
	 * Read again on each query, not cached. The value is placed directly before the table name
	 * with no separator, so a schema of "geo." gives geo.entidad_singular, and a missing parameter
	 * gives the bare table name.
	 */
	private String esquema() {
		try {
			return ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
		} catch (MissingConfigurationParameterException ignored) {
			// parametro opcional: si no existe, el esquema queda vacio
			return "";
		}
	}

	public boolean exists(Connection connection, String entidad)
			throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
			String queryString = "SELECT entidad FROM " + esquema() + "entidad_singular"
					+ " WHERE entidad = ?";
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, entidad);

			resultSet = preparedStatement.executeQuery();

			// True when at least one row matches; the row's contents are never read.
			return resultSet.next();

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	public Vector findEntidadesByMunicipioName(Connection connection, String municipio)
			throws InternalErrorException {
		// A municipio with no entidades gives an empty Vector, not an exception.
		return findEntidades(connection, "municipio = ?", new String[] {municipio});
	}

	public EntidadVO findEntidadByMunicipioEntidadName(Connection connection, String municipio,
			String entidad) throws InternalErrorException, InstanceNotFoundException {
		Vector vectorEntidades = findEntidades(connection, "municipio = ? AND entidad = ?",
				new String[] {municipio, entidad});
		// Rows come sorted by denominaci, so when several rows share municipio and entidad the
		// first in that order is returned; no rows raises InstanceNotFoundException keyed by the
		// entidad code.
		if (vectorEntidades.isEmpty()) {
			throw new InstanceNotFoundException(entidad, EntidadVO.class.getName());
		}
		return (EntidadVO) vectorEntidades.get(0);
	}

	/**
	 * Entidades que cumplen la condicion, cuyos ? toman los valores dados, ordenadas por
	 * denominaci.
	 */
	private Vector findEntidades(Connection connection, String condicion, String[] valores)
			throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector vectorEntidades = new Vector();
		try {
			// box2d(geometria) reduces the geometry to its bounding box, which is read back as a
			// PGbox2d. The condition text is joined into the SQL, while the values are bound with
			// setString.
			String queryString = "SELECT fase,provincia,municipio,entidad,denominaci, box2d(geometria) "
					+ " FROM " + esquema() + "entidad_singular "
					+ "WHERE " + condicion + " "
					+ "ORDER BY denominaci";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			// Values are bound to the ? marks of condicion from left to right, so the array order
			// must match the condition text: {municipio, entidad} for "municipio = ? AND entidad =
			// ?".
			for (int j = 0; j < valores.length; j++) {
				preparedStatement.setString(i++, valores[j]);
			}

			resultSet = preparedStatement.executeQuery();

			while (resultSet.next()) {
				// i restarts at 1 for each row because it counts the columns of the SELECT list,
				// read by position in that exact order.
				i = 1;
				String fase = resultSet.getString(i++);
				String provincia = resultSet.getString(i++);
				String municipio = resultSet.getString(i++);
				String entidad = resultSet.getString(i++);
				String denominaci = resultSet.getString(i++);
				PGbox2d bbox = (PGbox2d) resultSet.getObject(i++);
				vectorEntidades.add(new EntidadVO(fase, provincia, municipio, entidad, denominaci, bbox));
			}

			return vectorEntidades;

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
}
