/*
 * Lists the rows of nucleos_nomenclator for a municipio, or for a municipio and entidad, over a
 * connection that the caller supplies. Both public methods pass a condition and its values to
 * findNucleosNomenclator. That method builds the query with the optional schema prefix, binds the
 * values in order and maps each row, ordered by denominaci, to a NucleoVO. SQL errors become
 * InternalErrorException, and resources are closed in finally.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.NucleoVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *  SQL Manager de los Nucleos del nomenclator del INE (tabla nucleos_nomenclator). La tabla no
 *  tiene geometria: los NucleoVO devueltos no tienen bounding box.
 */
public class SQLNucleoNomenclatorDAO {

	public SQLNucleoNomenclatorDAO() {
	}

	public Vector findNucleosNomenclatorByMunicipioName(Connection connection, String municipio)
			throws InternalErrorException {
		// No match gives an empty Vector; nothing in this class throws InstanceNotFoundException.
		return findNucleosNomenclator(connection, "municipio = ?", new String[] {municipio});
	}

	public Vector findNucleosNomenclatorByMunicipioEntidadName(Connection connection,
			String municipio, String entidad) throws InternalErrorException {
		return findNucleosNomenclator(connection, "municipio = ? AND entidad = ?",
				new String[] {municipio, entidad});
	}

	/**
	 * Nucleos que cumplen la condicion, cuyos ? toman los valores dados, ordenados por
	 * denominaci.
	 */
	private Vector findNucleosNomenclator(Connection connection, String condicion,
			String[] valores) throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector vectorNucleos = new Vector();
		try {
			// Same rule as the other geographic DAOs: a missing parameter leaves "" and the bare
			// table name, and any value is joined to the name with no separator.
			String esquema = "";
			try {
				esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
			} catch (MissingConfigurationParameterException ignored) {
				// parametro opcional: si no existe, el esquema queda vacio
			}
			// Six columns, read back by position in this order; unlike the SELECT in SQLNucleoDAO,
			// it has no box2d column.
			String queryString = "SELECT fase,provincia,municipio,entidad,nucleo,denominaci "
					+ " FROM " + esquema + "nucleos_nomenclator "
					+ "WHERE " + condicion + " "
					+ "ORDER BY denominaci";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			for (int j = 0; j < valores.length; j++) {
				preparedStatement.setString(i++, valores[j]);
			}

			resultSet = preparedStatement.executeQuery();

			while (resultSet.next()) {
				i = 1;
				String fase = resultSet.getString(i++);
				String provincia = resultSet.getString(i++);
				String municipio = resultSet.getString(i++);
				String entidad = resultSet.getString(i++);
				String nucleo = resultSet.getString(i++);
				String denominaci = resultSet.getString(i++);
				// The last argument, the bounding box, is passed as null, so any code reading the
				// box from these objects gets null.
				vectorNucleos.add(new NucleoVO(fase, provincia, municipio, entidad, nucleo, denominaci, null));
			}

			return vectorNucleos;

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
}
