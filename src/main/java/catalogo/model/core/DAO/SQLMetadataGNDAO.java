/*
 * Reads the schemaId column of the metadata row whose id is 1 in the configured schema and prints
 * it to standard output.
 */
package catalogo.model.core.DAO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SQLMetadataGNDAO {
	// METODO PARA OBTENER DATOS DE METADATOGLOBALYSTEMA
	private String nombreEsquema;
	/**
	 * Throws InternalErrorException when the schemaName parameter is missing, before any query can
	 * run.
	 */
	public SQLMetadataGNDAO() throws InternalErrorException {
		// Metodo constructor de la clase SQLMetadataGNDAO

		try {
			nombreEsquema = ConfigurationParametersManager.getParameter("CatalogoMetadatos/schemaName");
		} catch (MissingConfigurationParameterException e) {
			throw new InternalErrorException(e);
		}
	}

	/**
	 * The query has no placeholders and always targets id 1. When no such row exists, the method
	 * returns without printing anything.
	 */
	public void find(Connection connection, String name)
		throws InternalErrorException {
		// Metodo para obtener y mostrar el schemaId del metadato con id 1
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try {

			String queryString =
				"SELECT schemaId  FROM " +
				nombreEsquema + "metadata" + " where id = 1";
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;

			resultSet = preparedStatement.executeQuery();
			if (!resultSet.next()) {
				return;
			}

			i = 1;
			String schemaID = resultSet.getString(i++);
			System.out.println("SCHEMAID:" + schemaID);
	
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
}
