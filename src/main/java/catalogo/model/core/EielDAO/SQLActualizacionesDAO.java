/*
 * Reads the actualizaciones table, under a schema prefix taken from the EIELWEBschemaName
 * parameter. It either tests whether a name appears or lists every name with its date. Both
 * methods run one prepared statement on a caller-owned connection, close the result set and
 * statement in finally, and wrap SQL errors in InternalErrorException.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.ActualizacionVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class SQLActualizacionesDAO {
	/**
	 * Prefix joined directly onto 'actualizaciones', so it must hold its own trailing separator. A
	 * missing parameter makes the constructor throw.
	 */
	private String nombreEsquema;

	public SQLActualizacionesDAO() throws InternalErrorException {
		try {
			nombreEsquema = ConfigurationParametersManager.getParameter(
					"CatalogoMetadatos/EIELWEBschemaName");
		} catch (MissingConfigurationParameterException e) {
			throw new InternalErrorException(e);
		}

	}

	/**
	 * Returns true when at least one row has this nombre, compared by the database's string
	 * equality.
	 */
	public boolean exists(Connection connection, String nameMunicipio)
			throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
			String queryString = "SELECT nombre FROM " + nombreEsquema
					+ "actualizaciones" + " WHERE nombre = ?";
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, nameMunicipio);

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
	 * Builds one ActualizacionVO per row, sorted by nombre, with the fecha column read as
	 * java.sql.Date. Returns an empty Vector when the table has no rows.
	 */
	public Vector findAllActualizaciones(Connection connection)
			throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector vectorActualizaciones = new Vector();
		try {

			String queryString = "SELECT nombre,fecha " + "  FROM "
					+ nombreEsquema + "actualizaciones " + " "
					+ "ORDER BY nombre";
   	
			preparedStatement = connection.prepareStatement(queryString);

			resultSet = preparedStatement.executeQuery();

			int i = 1;

			while (resultSet.next()) {
				i = 1;
				String name = resultSet.getString(i++);
				Date fecha = resultSet.getDate(i++);
				vectorActualizaciones.add(new ActualizacionVO(name, fecha));
			}

			return vectorActualizaciones;

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
}
