/*
 * Builds a municipal table of educational centres from the given feature type. Its display
 * attributes form the select list, and its table is left-joined to niveles_ensenanza by centre
 * name. Optional filters on one attribute and on the municipality are added to the query.
 * SQLGeneralDAO's flat key/value result is regrouped into rows keyed by geoid and returned, with
 * headers, in a TablaElementoFichaVO. quoteIdentifier wraps the caller-supplied filter column name
 * in double quotes.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.DAO.SQLFeatureTypeDAO;
import catalogo.model.core.DAO.SQLFeatureTypeShowFeatureAttributeDAO;
import catalogo.model.core.DAO.SQLGeneralDAO;
import catalogo.model.core.EielVO.CaracteristicaVO;
import catalogo.model.core.EielVO.ElementoFichaVO;
import catalogo.model.core.EielVO.TablaElementoFichaVO;
import catalogo.model.core.VO.FeatureAttributeVO;
import catalogo.model.core.VO.FeatureTypeVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class GenerateFichaMunicipalCentrosEducativosAction implements
		NonTransactionalPlainAction {

	String featureType;

	String municipio;

	/**
	 * Optional column to filter on; null or empty disables the attribute filter, and valorFiltrado
	 * is then not used.
	 */
	String atributoFiltrado;

	String valorFiltrado;

	String COLUMNA_GEOID = "geoid";
	
	String locale;

	public GenerateFichaMunicipalCentrosEducativosAction(String featureType,
			String municipio, String atributoFiltrado, String valorFiltrado, String locale) {
		this.featureType = featureType;
		this.municipio = municipio;
		this.atributoFiltrado = atributoFiltrado;
		this.valorFiltrado = valorFiltrado;
		this.locale = locale;
	}

	@SuppressWarnings("unchecked")
	public Object execute(Connection connection)
			throws InternalErrorException, InstanceNotFoundException {
		SQLFeatureTypeDAO sqlFeatureTypeDAO = new SQLFeatureTypeDAO(locale);
		SQLFeatureTypeShowFeatureAttributeDAO sqFeatureTypeShowFeatureAttributeDAO = new SQLFeatureTypeShowFeatureAttributeDAO(
				locale);
		SQLGeneralDAO sqGeneralDAO = new SQLGeneralDAO();

		// Consulta
		FeatureTypeVO featureTypeVO = sqlFeatureTypeDAO.find(connection,
				featureType);
		String tableName = featureTypeVO.getTableName();
		

		Vector atributosPre = sqFeatureTypeShowFeatureAttributeDAO
				.findFeatureAttributesByFeatureTypeName(connection,
						featureTypeVO.getName());

		Vector vectorCaracteristicas = new Vector();
		Vector vectorDeElementos = new Vector();
		Vector atributos = new Vector();

		// Generación de Vector de atributos (geoid + atributos)
		FeatureAttributeVO featureAttributeVO = new FeatureAttributeVO(COLUMNA_GEOID, COLUMNA_GEOID, "", null, "", null);
		atributos.add(featureAttributeVO);
		atributos.addAll(atributosPre);

		// Generamos la consulta
		TablaElementoFichaVO tablaElementoFichaVO = null;

		if (atributos.size() > 0) {
			String columnas = "";
			// Select list is the attribute names joined by ", ", unqualified, e.g. "geoid, a, b".
			columnas += "" + ((FeatureAttributeVO) atributos.get(0)).getName();

			for (int j = 1; j < atributos.size(); j++) {
				columnas += ", " + ((FeatureAttributeVO) atributos.get(j)).getName();
			}

			// Empty when EsquemaTablasGeograficas is missing; otherwise prefixed directly to both
			// table names, so it must include its own separator.
			String esquema = "";
			try {
				esquema = ConfigurationParametersManager
						.getParameter("EsquemaTablasGeograficas");
			} catch (MissingConfigurationParameterException e1) {
			}

			// ce is the feature table; the left join keeps centres with no matching
			// niveles_ensenanza row, whose ne columns come back null.
			String consulta = "SELECT " + columnas + " " + " FROM " + esquema + tableName + " ce "
					+ " left join " + esquema + "niveles_ensenanza ne " 
					+ "on ce.nombreequipamiento = ne.nombre ";

			// Both filters share one WHERE joined by AND; String.valueOf turns a null
			// valorFiltrado into the text null, and quotes in the value are doubled.
			if (atributoFiltrado != null && atributoFiltrado.length() > 0) {

				consulta += " WHERE " + quoteIdentifier(atributoFiltrado) + " = '" + String.valueOf(valorFiltrado).replace("'", "''") + "'";
				// Municipality is matched on ne.municipio, so when it is set, centres without a
				// join match (null there) are excluded; "-1" means no municipality filter.
				if (!municipio.equals("-1")) {
					consulta += " and ne.municipio = '" + municipio.replace("'", "''") + "'";
				}
			} else {
				if (!(municipio.equals("-1"))) {
					consulta += " WHERE ne.municipio = '" + municipio.replace("'", "''") + "'";
				}
			}

			// Read below as numColumnas consecutive CaracteristicaVO entries per row, in atributos
			// order.
			vectorCaracteristicas = sqGeneralDAO.consultaGeneralClavesValor(
					connection, consulta, atributos);

			// Recogida de nombre de columnas
			Vector nombreCabeceras = new Vector();
			Vector vectorValores = new Vector();

			int numColumnas = atributos.size();

			// No rows: headers come from attribute titles, skipping one equal to COLUMNA_GEOID;
			// otherwise from the names in the first row only.
			if(vectorCaracteristicas.size() == 0){
				//No se ha encontrado información así que cogemos sólo los títulos de las variables
				for (int i = 0; i < numColumnas; i++) {
					String nombreCabecera = ((FeatureAttributeVO) atributos.get(i)).getTitle();
					if (!nombreCabecera.equals(COLUMNA_GEOID)) {
						nombreCabeceras.add(nombreCabecera);
					}
				}
			}else{
				//Se toman los nombres de las características devueltas por la consulta
				for (int i = 0; i < numColumnas; i++) {
					String nombreCabecera = ((CaracteristicaVO) vectorCaracteristicas.get(i))
							.getNombre();
					if (!nombreCabecera.equals(COLUMNA_GEOID)) {
						nombreCabeceras.add(nombreCabecera);
					}
				}
			}

			ElementoFichaVO elementoFichaVO = null;
			// Row count is the integer quotient, e.g. 20 entries over 5 columns give 4 rows.
			for (int i = 0; i < (vectorCaracteristicas.size() / numColumnas); i++) {
				// Comenzar un vector de valores de elementos fichavo
				vectorValores = new Vector();

				String nombreCaracteristica = ((CaracteristicaVO) vectorCaracteristicas.get(i))
						.getNombre();

				Long geoid = null;
				
				for (int j = 0; j < numColumnas; j++) {
					elementoFichaVO = null;
					// Flat index j + i*numColumnas; with 5 columns, row 3 column 1 is index 16.
					// Column 0 is parsed to Long and throws NumberFormatException if not numeric.
					String valor = ((CaracteristicaVO) vectorCaracteristicas.get(j + (i *numColumnas))).getValor();
					if (j == 0) {// Si accedemos al primer elemento es
						// el geoid
						geoid = new Long(valor);
					} else {
						vectorValores.add(valor);
					}
				}
				elementoFichaVO = new ElementoFichaVO(geoid, vectorValores);
				vectorDeElementos.add(elementoFichaVO);
			}// for de filas
			// First argument is the value-column count, geoid excluded.
			tablaElementoFichaVO = new TablaElementoFichaVO(numColumnas - 1, nombreCabeceras, vectorDeElementos);
		}
		return tablaElementoFichaVO;
	}

	/**
	 * Quotes a possibly dotted name part by part: ne.municipio becomes "ne"."municipio" and my"x
	 * becomes "my""x"; the -1 split limit keeps empty parts, so a trailing dot yields an empty
	 * quoted part.
	 */
	private static String quoteIdentifier(String identifier) {
		String[] partes = identifier.split("\\.", -1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < partes.length; i++) {
			if (i > 0) {
				sb.append('.');
			}
			sb.append('"').append(partes[i].replace("\"", "\"\"")).append('"');
		}
		return sb.toString();
	}
}
