/*
 * Reads, increments and overwrites the visit counter kept in the estadisticas table, using a
 * connection that the caller supplies. The schema prefix is read once, in the constructor, which
 * fails with InternalErrorException when the parameter is missing, unlike the optional schema of
 * the geographic DAOs. Neither UPDATE has a WHERE clause, so each one changes every row of the
 * table.
 */
package catalogo.model.core.EielDAO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Contador de visitas: la tabla estadisticas, bajo la clave CatalogoMetadatos/EIELWEBschemaName,
 * tiene una sola fila con la columna numerovisitas.
 */
public class SQLEstadisticasDAO {
	/**
	 * Joined to "estadisticas" with no separator, so a value of "web." gives web.estadisticas.
	 */
	private String nombreEsquema;

	public SQLEstadisticasDAO() throws InternalErrorException {
		try {
			nombreEsquema = ConfigurationParametersManager.getParameter(
					"CatalogoMetadatos/EIELWEBschemaName");
		} catch (MissingConfigurationParameterException e) {
			throw new InternalErrorException(e);
		}
	}

	public int getNumeroVisitas(Connection connection)
			throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
			String queryString = "SELECT numerovisitas FROM " + nombreEsquema
					+ "estadisticas";
			preparedStatement = connection.prepareStatement(queryString);

			resultSet = preparedStatement.executeQuery();

			// Only the first row is read, and its numerovisitas column is returned as an int.
			resultSet.next();
			return resultSet.getInt(1);

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	public void incrementarNumeroVisitas(Connection connection)
			throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		try {
			// The addition is done by the database inside the UPDATE, so the count is never read
			// into Java first; with numerovisitas at 41 the row holds 42 afterwards.
			String queryString = "UPDATE " + nombreEsquema + "estadisticas"
					+ " SET numerovisitas = numerovisitas + 1";
			preparedStatement = connection.prepareStatement(queryString);

			preparedStatement.executeUpdate();

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	public void resetearNumeroVisitasA(Connection connection, int valor)
			throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		try {
			// valor is bound as a parameter and replaces the count whatever it was; for example, 0
			// restarts the counting.
			String queryString = "UPDATE " + nombreEsquema + "estadisticas"
					+ " SET numerovisitas = ?";
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setInt(i++, valor);

			preparedStatement.executeUpdate();

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
}
