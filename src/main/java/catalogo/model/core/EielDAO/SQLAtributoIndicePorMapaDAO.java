/*
 * Looks up, by map name, the index attribute recorded for that map in the atributoindicepormapa
 * table under the configured schema prefix. exists only tests for a row, and
 * findAtributoIndiceByMapName returns the nameindex column. findAtributoIndiceMapByMap returns
 * nameindex, peso and nametable together in an AtributoIndiceMapVO. Each call uses the caller's
 * connection, closes its statement and result set in finally, and turns SQL errors into
 * InternalErrorException.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.AtributoIndiceMapVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SQLAtributoIndicePorMapaDAO {

	/**
	 * Read from the same schemaName parameter as SQLUserStyleDAO and concatenated directly in
	 * front of the table name.
	 */
	private String nombreEsquema;

	public SQLAtributoIndicePorMapaDAO() throws InternalErrorException {

		try {
			nombreEsquema = ConfigurationParametersManager.getParameter(
					"CatalogoMetadatos/schemaName");
		} catch (MissingConfigurationParameterException e) {
			throw new InternalErrorException(e);
		}

	}

	public boolean exists(Connection connection, String nameMap)
			throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
			String queryString = "SELECT namemap FROM " + nombreEsquema
					+ "atributoindicepormapa" + " WHERE namemap = ? ";
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, nameMap);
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
	 * Returns nameindex of the first matching row. With no ORDER BY, the database decides which
	 * row comes first when several share the map name.
	 */
	public String findAtributoIndiceByMapName(Connection connection,
			String nameMap) throws InternalErrorException,
			InstanceNotFoundException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {
			String queryString = "SELECT nameindex FROM " + nombreEsquema
					+ "atributoindicepormapa " + " WHERE namemap = ? ";
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, nameMap);
			resultSet = preparedStatement.executeQuery();
			i = 1;
			if (!resultSet.next()) {
				// The exception names the missing map and a label built from the schema prefix
				// plus 'AtributoIndiceByMap', rather than a class name.
				throw new InstanceNotFoundException(nameMap, ""
						   + nombreEsquema + "AtributoIndiceByMap");
			}

			String nameIndex = resultSet.getString(i++);

			return nameIndex;

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	public AtributoIndiceMapVO findAtributoIndiceMapByMap(
			Connection connection, String nameMap)
			throws InternalErrorException, InstanceNotFoundException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {
			String queryString = "SELECT nameindex,peso, nametable "
					+ "FROM " + nombreEsquema + "atributoindicepormapa "
					+ " WHERE namemap = ? ";
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, nameMap);
			resultSet = preparedStatement.executeQuery();
			i = 1;
			if (!resultSet.next()) {
				throw new InstanceNotFoundException(nameMap, ""
						   + nombreEsquema + "AtributoIndiceByMap");
			}

			String nameIndex = resultSet.getString(i++);
			// getFloat gives 0 for an SQL NULL peso, so callers cannot tell a missing weight from
			// a zero weight.
			float peso = resultSet.getFloat(i++);
			String nameTable = resultSet.getString(i++);
			// The map name comes from the argument, not from a column read back.
			return new AtributoIndiceMapVO(nameMap, nameIndex, peso, nameTable);
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

}
