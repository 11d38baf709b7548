/*
 * Builds a municipality's housing table, with dwelling counts summed over its núcleos and the part
 * of each municipal total left outside them. The fixed feature type supplies display attributes,
 * which are put in a fixed column order behind a synthetic geoid entry. A hand-built SQL query
 * over the two views runs through SQLGeneralDAO. The flat key/value result is regrouped into one
 * ElementoFichaVO per row inside a TablaElementoFichaVO. Headers come from the first returned row,
 * or from attribute titles when the query returns nothing.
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

public class GenerateFichaMunicipalC1ViviendasAction
		implements
			NonTransactionalPlainAction {

	/**
	 * Feature type that only supplies attribute metadata and titles; the figures themselves are
	 * read from vista_nucleos and vista_municipios in the query below.
	 */
	String featureType = "vista_municipios_geometria_nu";

	/**
	 * Municipality code matched as a string literal in the query; "-1" means every municipality.
	 */
	String municipio;

	String COLUMNA_GEOID = "geoid";
	
	String locale;

	public GenerateFichaMunicipalC1ViviendasAction(String municipio, String locale) {
		this.municipio = municipio;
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

				Vector columnasElegidas = new Vector();

		 columnasElegidas.add("denominacion");
		
		// Información que pueda aparecer en un municipio
				columnasElegidas.add("viv_pcpalesocupadas");
				columnasElegidas.add("viv_secundocupadas");
				columnasElegidas.add("viv_desocupadas");
				columnasElegidas.add("viv_otras");
				columnasElegidas.add("viv_total");
				
				// The five dwelling columns are requested a second time, in the same order as the
				// result columns assembled further down.
				columnasElegidas.add("viv_pcpalesocupadas");
				columnasElegidas.add("viv_secundocupadas");
				columnasElegidas.add("viv_desocupadas");
				columnasElegidas.add("viv_otras");
				columnasElegidas.add("viv_total");

				
		Vector atributosPreProv = sqFeatureTypeShowFeatureAttributeDAO
		.findFeatureAttributesLimitedByVectorByFeatureTypeName(connection,
				featureType, columnasElegidas);
				
		Vector atributosPre = new Vector();

		FeatureAttributeVO denominacion = null;
		FeatureAttributeVO principal = null;
		FeatureAttributeVO secundarias = null;
		FeatureAttributeVO desocupadas = null;
		FeatureAttributeVO otras = null;
		FeatureAttributeVO total = null;
		
		
		// Picks each wanted attribute out of the DAO result by exact name, in whatever order it
		// came back; a name with no match leaves its variable null, and that null is still added
		// below.
		for (int x = 0; x < atributosPreProv.size(); x++) {
			// Recorrer las caracterísitcas y generar lo que se va a utilizar
			FeatureAttributeVO featureAttributeVOProv = (FeatureAttributeVO) atributosPreProv
					.get(x);
			
			if (featureAttributeVOProv.getName().equals("denominacion")) {
				
				denominacion = featureAttributeVOProv;
				
			}

			if (featureAttributeVOProv.getName().equals("viv_pcpalesocupadas")) {
				
				principal = featureAttributeVOProv;
				
			}

			if (featureAttributeVOProv.getName().equals("viv_secundocupadas")) {
				
				secundarias = featureAttributeVOProv;
				
			}

			if (featureAttributeVOProv.getName().equals("viv_desocupadas")) {
				
				desocupadas = featureAttributeVOProv;
				
			}

			if (featureAttributeVOProv.getName().equals("viv_otras")) {
				
				otras = featureAttributeVOProv;
				
			}

			if (featureAttributeVOProv.getName().equals("viv_total")) {
				
				total = featureAttributeVOProv;
				
			}
		}

 		// Result order is denominacion followed by the five counts twice, 11 entries; with geoid
 		// in front that makes 12, as many as the select list has (geoid, name, five nuc_ sums,
 		// five muni_ differences).
 		atributosPre.add(denominacion);
 		atributosPre.add(principal);
 		atributosPre.add(secundarias);
 		atributosPre.add(desocupadas);
		atributosPre.add(otras);
		atributosPre.add(total);
		
		atributosPre.add(principal);
 		atributosPre.add(secundarias);
 		atributosPre.add(desocupadas);
		atributosPre.add(otras);
		atributosPre.add(total);

		Vector vectorCaracteristicas = new Vector();
		Vector vectorDeElementos = new Vector();
		Vector atributos = new Vector();

		// Generación de Vector de atributos (geoid + atributos)
		FeatureAttributeVO featureAttributeVO = new FeatureAttributeVO(COLUMNA_GEOID, COLUMNA_GEOID, "", null,
				"integer", null);
		atributos.add(featureAttributeVO);

		atributos.addAll(atributosPre);

		// Generamos la consulta
		TablaElementoFichaVO tablaElementoFichaVO = null;

		if (atributos.size() > 0) {
			String columnas = "";
			columnas += "" + ((FeatureAttributeVO) atributos.get(0)).getName();

			for (int j = 1; j < atributos.size(); j++) {
				columnas += ", " + ((FeatureAttributeVO) atributos.get(j)).getName();
			}

			// Stays empty when EsquemaTablasGeograficas is not configured, leaving view names
			// unqualified; the value is glued straight onto the view name, so it must carry its
			// own separator.
			String esquema = "";
			try {
				esquema = ConfigurationParametersManager
						.getParameter("EsquemaTablasGeograficas");
			} catch (MissingConfigurationParameterException e1) {
			}

			// Viviendas del municipio fuera de núcleos: totales municipales
			// menos la suma de las viviendas de sus núcleos
			String consulta = "select m.geoid as geoid, "
					+ "m.denominacion as muni_denominacion, "
					+ "n.pcpalesocupadas as nuc_pcpalesocupadas,"
					+ "n.secundocupadas as nuc_secundocupadas,"
					+ "n.desocupadas as nuc_desocupadas,"
					+ "n.otras as nuc_otras,"
					+ "n.total as nuc_total, "
					+ "(m.viv_pcpalesocupadas -n.pcpalesocupadas ) as muni_pcpalesocupadas, "
					+ "(m.viv_secundocupadas - n.secundocupadas) as muni_secundocupadas, "
					+ "(m.viv_desocupadas - n.desocupadas) as muni_desocupadas,"
					+ "(m.viv_otras - n.otras) as muni_otras, (m.viv_total - n.total) as muni_total from "
					+ "(select municipio, sum(viv_pcpalesocupadas) as pcpalesocupadas,"
					+ "sum(viv_secundocupadas) as secundocupadas, sum(viv_desocupadas) as desocupadas,"
					+ "sum(viv_otras) as otras, sum(viv_total) as total from " + esquema + "vista_nucleos " + "group by municipio) n, "
					+ "(select geoid,denominacion, municipio, "
					+ "viv_pcpalesocupadas, viv_secundocupadas, viv_desocupadas,"
					+ "viv_otras, viv_total "
					+ "from " + esquema + "vista_municipios " + ") m "
					+ "where n.municipio = m.municipio";

			// Skipped for "-1" so every municipality is returned; single quotes are doubled, so
			// ab'c becomes the literal 'ab''c'.
			if (!municipio.equals("-1")) {
				consulta += " and n.municipio = '" + municipio.replace("'", "''") + "'";
			}
			// The code below reads this as a flat vector of CaracteristicaVO, numColumnas
			// consecutive entries per row in atributos order.
			vectorCaracteristicas = sqGeneralDAO.consultaGeneralClavesValor(
					connection, consulta, atributos);

			// Recogida de nombre de columnas
			Vector nombreCabeceras = new Vector();
			Vector vectorValores = new Vector();

			int numColumnas = atributos.size();

			// With no rows, headers fall back to attribute titles, dropping the one equal to
			// COLUMNA_GEOID so the key column gets no header.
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
			// Integer division gives the row count, e.g. 36 entries over 12 columns give 3 rows; a
			// trailing partial row would be dropped.
			for (int i = 0; i < (vectorCaracteristicas.size() / numColumnas); i++) {
				// Comenzar un vector de valores de elementos fichavo
				vectorValores = new Vector();

				String nombreCaracteristica = ((CaracteristicaVO) vectorCaracteristicas.get(i))
						.getNombre();

				Long geoid = null;
				
				for (int j = 0; j < numColumnas; j++) {

					elementoFichaVO = null;
					// Row i, column j sits at j + i*numColumnas; with 12 columns, row 2 column 3
					// is index 27.
					String valor = ((CaracteristicaVO) vectorCaracteristicas.get(j +(i * numColumnas))).getValor();
					// Column 0 becomes the row's Long key, and a non-numeric value throws
					// NumberFormatException; the other columns stay strings in query order.
					if (j == 0) {// Si accedemos al primer elemento es el
						// geoid
						geoid = new Long(valor);
					} else {
						vectorValores.add(valor);
					}
				}
				elementoFichaVO = new ElementoFichaVO(geoid, vectorValores);
				vectorDeElementos.add(elementoFichaVO);
			}// for de filas
			// Value-column count excludes geoid, 11 here, which equals the size of each row's
			// vectorValores.
			tablaElementoFichaVO = new TablaElementoFichaVO((numColumnas - 1),
					nombreCabeceras, vectorDeElementos);
		}

		return tablaElementoFichaVO;
	}
}
