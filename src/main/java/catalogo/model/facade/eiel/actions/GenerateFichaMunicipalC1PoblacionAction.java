/*
 * Builds a per-municipality population table that splits registered (padron) and seasonal
 * population between the municipality's nuclei and the remainder. execute looks up the feature
 * type and fetches from SQLFeatureTypeShowFeatureAttributeDAO the attribute descriptions for the
 * chosen names. It then arranges them behind geoid. One query sums padron and seasonal population
 * over the nuclei view per municipality and subtracts those sums from the municipality's own
 * figures. The flat cell list returned by SQLGeneralDAO is sliced into rows, and the first cell of
 * each row becomes the element id.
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

public class GenerateFichaMunicipalC1PoblacionAction implements NonTransactionalPlainAction {

	/**
	 * Name passed to both DAOs: to find the feature type and to select its attribute descriptions.
	 */
	String featureType = "vista_municipios_geometria_nu";
	String municipio;
	String COLUMNA_GEOID = "geoid";
	String locale;

	/**
	 * 
	 * @param municipio municipio del que se sacan los datos; -1 para todos
	 */
	public GenerateFichaMunicipalC1PoblacionAction(String municipio, String locale){
		this.municipio=municipio;
		this.locale = locale;
	}


	public Object execute(Connection con)
	throws InternalErrorException, InstanceNotFoundException {

		//		Recuperar FeatureTypeVO por nombre
		SQLFeatureTypeDAO sqlFeatureTypeDAO = new SQLFeatureTypeDAO(locale);
		SQLFeatureTypeShowFeatureAttributeDAO sqFeatureTypeShowFeatureAttributeDAO = new SQLFeatureTypeShowFeatureAttributeDAO(locale);
		SQLGeneralDAO sqGeneralDAO = new SQLGeneralDAO();

		FeatureTypeVO featureTypeVO = sqlFeatureTypeDAO.find(con,featureType);

		String nombreCapa = featureTypeVO.getTableName();

		//		Selección de atributos y preparación del mapeo al formato general
		Vector columnasElegidas = new Vector();
		columnasElegidas.add("denominacion");

		columnasElegidas.add("padron");
		columnasElegidas.add("poblacionestacional");

		columnasElegidas.add("padron");
		columnasElegidas.add("poblacionestacional");

		// Fetches the attribute descriptions of this feature type whose names appear in
		// columnasElegidas; the loop below picks them out by name, so the order they come back in
		// does not matter.
		Vector atributosPreProv = sqFeatureTypeShowFeatureAttributeDAO.findFeatureAttributesLimitedByVectorByFeatureTypeName(con,featureType, columnasElegidas);

		Vector atributosPre = new Vector();
		FeatureAttributeVO denominacion = null;
		FeatureAttributeVO padron = null;
		FeatureAttributeVO poblacionestacional = null;

		// Each name is tested on its own; a later description with the same name replaces an
		// earlier one.
		for (int x = 0; x < atributosPreProv.size(); x++) {
			FeatureAttributeVO featureAttributeVOProv = (FeatureAttributeVO)atributosPreProv.get(x);

			if (featureAttributeVOProv.getName().equals("denominacion")){
				denominacion = featureAttributeVOProv;
			}

			if (featureAttributeVOProv.getName().equals("padron")){
				padron = featureAttributeVOProv;
			}
			if (featureAttributeVOProv.getName().equals("poblacionestacional")){
				poblacionestacional = featureAttributeVOProv;
			}
		}
		// padron and poblacionestacional go in twice, so with geoid the list has six entries, one
		// per selected column: name, nuclei padron, nuclei population, then the two municipality
		// remainders.
		atributosPre.add(denominacion);
		atributosPre.add(padron);	
		atributosPre.add(poblacionestacional);
		atributosPre.add(padron);	
		atributosPre.add(poblacionestacional);

		// COLUMNA_GEOID debe ser la primera
		Vector vectorCaracteristicas = new Vector(); // contendrá una CaracteristicaVO por celda, fila a fila en el orden de "atributos"
		Vector vectorDeElementos = new Vector();

		Vector atributos = new Vector();
		FeatureAttributeVO featureAttributeVO = new FeatureAttributeVO(COLUMNA_GEOID, COLUMNA_GEOID, "",null,"integer",null);
		atributos.add(featureAttributeVO);
		atributos.addAll(atributosPre);

		// Montar TablaElementoFichaVO
		TablaElementoFichaVO tablaElementoFichaVO = null;

		if (atributos.size() <= 0) {
			// Ningún atributo elegido
		} else {

			String columnas = "";
			columnas += ""+((FeatureAttributeVO) atributos.get(0)).getName();
			for (int j = 1; j < atributos.size(); j++) {
				columnas += ", "
					+ ((FeatureAttributeVO) atributos.get(j)).getName();
			}
			String esquema="";
			try {
				// A missing parameter leaves the prefix empty and table names unqualified; a set
				// value is pasted directly before each name and must carry its own separator.
				esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
			} catch (MissingConfigurationParameterException e1) {
			}

			// For example, a municipality with padron 5000 whose nuclei add up to 4200 gets
			// nucleos_padron 4200 and muni_padron 800, and seasonal population is split the same
			// way; municipalities with no rows in the nuclei view drop out, since the where clause
			// needs a match.
			String consulta =
				//			como son nucleos los que estan calculados con el municipio
				"select m.geoid as geoid, m.denominacion as muni_denominacion, "+
				"n.padron as nucleos_padron, n.poblacion as nucleos_poblacion, "+
				"(m.padron-n.padron) as muni_padron, (m.poblacion - n.poblacion) as muni_poblacion" +
				" from (select municipio, sum(padron) as padron,"+
				"sum(poblacionestacional) as poblacion "+
				"from "+esquema+"vista_nucleos " +		
				"group by municipio) n, " +
				"(select geoid,denominacion, municipio, padron,poblacionestacional as poblacion "+
				"from "+esquema+"vista_municipios " +
				") m "+
				"where n.municipio = m.municipio";

			// The query already has a where clause, so the filter is appended with "and" on the
			// nuclei side; "-1" skips it, and single quotes in the code are doubled.
			if (   !  municipio.equals("-1")  ){
				consulta = consulta + " and n.municipio = "+"'"+municipio.replace("'", "''")+"'";
			}

			vectorCaracteristicas = sqGeneralDAO
			.consultaGeneralClavesValor(con, consulta,
					atributos);


			Vector nombreCabeceras = new Vector();
			Vector vectorValores =  new Vector();

			int numColumnas = atributos.size();

			// With no rows, headers fall back to the attribute titles; otherwise they are the
			// names in the first numColumnas cells, without geoid.
			if (vectorCaracteristicas.size() == 0){

				for (int i = 0; i < numColumnas; i++) {
					String nombreCabecera = ((FeatureAttributeVO) atributos.get(i)).getTitle();
					if ( !  nombreCabecera.equals(COLUMNA_GEOID))
						nombreCabeceras.add(nombreCabecera);
				}
			}else{
				// Cabeceras
				for (int i = 0; i < numColumnas; i++) {
					String nombreCabecera = ((CaracteristicaVO)vectorCaracteristicas.get(i)).getNombre();
					if ( !  nombreCabecera.equals(COLUMNA_GEOID))
						nombreCabeceras.add(nombreCabecera);
				}
			}

			ElementoFichaVO elementoFichaVO = null;

			// Valores
			//	 número de filas
			for (int i = 0; i < vectorCaracteristicas.size() / numColumnas; i++) {
				vectorValores = new Vector();
				
				// Averiguar el id del elemento
				String nombreCabecera = ((CaracteristicaVO)vectorCaracteristicas.get(i)).getNombre();
				Long geoid = null;
				
				for (int j = 0; j < numColumnas; j++) {
					String valor = "";
					elementoFichaVO = null;
					valor = ((CaracteristicaVO) vectorCaracteristicas.get(j + i * numColumnas)).getValor();
					
					if (j==0){
						// The first cell holds the geoid; text that is not a whole number makes
						// the Long constructor throw NumberFormatException.
						geoid = new Long(valor);
					}else{
						vectorValores.add(valor);
					}
				}
				elementoFichaVO = new ElementoFichaVO(geoid, vectorValores);
				// meter el elemento dentro de un vector
				vectorDeElementos.add(elementoFichaVO);
			}
			// numColumnas - 1, here 5, counts the shown value columns, since geoid is kept as the
			// element id.
			tablaElementoFichaVO = new TablaElementoFichaVO(numColumnas - 1,
					nombreCabeceras, vectorDeElementos);
		}
		// Devolver TablaElementoFichaVO
		return tablaElementoFichaVO;
	}		
}
