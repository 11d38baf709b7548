/*
 * Queries the nucl_encuestados table over a connection that the caller supplies. The public
 * finders narrow the rows by municipio, entidad and nucleo codes and choose the sort order, and
 * every one of them delegates to findNucleos. findNucleos reads the optional schema parameter,
 * binds the values to the placeholders of the condition and maps each row to a NucleoVO carrying a
 * PGbox2d bounding box. SQL errors become InternalErrorException, and the statement and result set
 * are closed in finally.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.NucleoVO;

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
 *  SQL Manager de los Nucleos encuestados (tabla nucl_encuestados)
 */
public class SQLNucleoDAO {

	public SQLNucleoDAO() {
	}

	public Vector findNucleosByMunicipioName(Connection connection, String municipio)
			throws InternalErrorException {
		// Sorted by denominaci, while findNucleosCompletosByMunicipioName returns the same rows
		// sorted by entidad and then nucleo.
		return findNucleos(connection, "municipio = ?", "denominaci", new String[] {municipio});
	}

	public Vector findNucleosByMunicipioEntidadName(Connection connection, String municipio,
			String entidad) throws InternalErrorException {
		return findNucleos(connection, "municipio = ? AND entidad = ?", "denominaci",
				new String[] {municipio, entidad});
	}

	public NucleoVO findNucleosByMunicipioEntidadNucleoName(Connection connection,
			String municipio, String entidad, String nucleo)
			throws InternalErrorException, InstanceNotFoundException {
		Vector vectorNucleos = findNucleos(connection,
				"municipio = ? AND entidad = ? AND nucleo = ?", "denominaci",
				new String[] {municipio, entidad, nucleo});
		if (vectorNucleos.isEmpty()) {
			// An empty result raises InstanceNotFoundException keyed by the nucleo code; when
			// several rows match, the first in denominaci order is returned.
			throw new InstanceNotFoundException(nucleo, NucleoVO.class.getName());
		}
		return (NucleoVO) vectorNucleos.get(0);
	}

	/**
	 * Todos los nucleos del municipio, ordenados por entidad y nucleo.
	 */
	public Vector findNucleosCompletosByMunicipioName(Connection connection, String municipio)
			throws InternalErrorException {
		return findNucleos(connection, "municipio = ?", "entidad,nucleo", new String[] {municipio});
	}

	/**
	 * Nucleos que cumplen la condicion, cuyos ? toman los valores dados, en el orden indicado.
	 */
	private Vector findNucleos(Connection connection, String condicion, String orden,
			String[] valores) throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector vectorNucleos = new Vector();
		try {
			// Read on every call. A missing parameter leaves "" and the bare table name is
			// queried; any other value is joined to nucl_encuestados with no separator.
			String esquema = "";
			try {
				esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
			} catch (MissingConfigurationParameterException ignored) {
				// parametro opcional: si no existe, el esquema queda vacio
			}
			// orden and condicion are concatenated into the SQL, and every caller passes fixed
			// strings for them; only the municipio, entidad and nucleo values go through
			// setString.
			String queryString = "SELECT fase,provincia,municipio,entidad,nucleo,denominaci, box2d(geometria) "
					+ " FROM " + esquema + "nucl_encuestados "
					+ "WHERE " + condicion + " "
					+ "ORDER BY " + orden;

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			for (int j = 0; j < valores.length; j++) {
				preparedStatement.setString(i++, valores[j]);
			}

			resultSet = preparedStatement.executeQuery();

			// Columns are read by position, so the SELECT list has to keep this order: fase,
			// provincia, municipio, entidad, nucleo, denominaci, then the box.
			while (resultSet.next()) {
				i = 1;
				String fase = resultSet.getString(i++);
				String provincia = resultSet.getString(i++);
				String municipio = resultSet.getString(i++);
				String entidad = resultSet.getString(i++);
				String nucleo = resultSet.getString(i++);
				String denominaci = resultSet.getString(i++);
				PGbox2d bbox = (PGbox2d) resultSet.getObject(i++);
				vectorNucleos.add(new NucleoVO(fase, provincia, municipio, entidad, nucleo, denominaci, bbox));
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
