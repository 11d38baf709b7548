/*
 * Builds a per-municipality street-lighting summary table. One SQL query sums installed power and
 * light points from the lighting table, and deficit length and dwellings from the surveyed-nuclei
 * table, for each municipality. execute fixes the column list with geoid in front and runs the
 * query through SQLGeneralDAO, which hands back a flat run of cells. It then cuts that run into
 * rows of numColumnas cells: the first cell of each row becomes the element id and the rest become
 * its values. The result is a TablaElementoFichaVO whose headers leave out geoid.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.DAO.SQLGeneralDAO;
import catalogo.model.core.EielVO.CaracteristicaVO;
import catalogo.model.core.EielVO.ElementoFichaVO;
import catalogo.model.core.EielVO.TablaElementoFichaVO;
import catalogo.model.core.VO.FeatureAttributeVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Vector;

public class GenerateFichaMunicipalAlumbradoAction implements NonTransactionalPlainAction {
	
	String featureType="vista_alumbrados_geometria";
	String municipio;
	/**
	 * Name of the id column; it must head the attribute list because the row loop reads cell 0 as
	 * the id, and header building drops any column with this name.
	 */
	String COLUMNA_GEOID="geoid";
	String locale;

	/**
	 * 
	 * @param municipio municipio del que se sacan los datos; -1 para todos
	 */
	public GenerateFichaMunicipalAlumbradoAction(String municipio,String locale){
		this.municipio=municipio;
		this.locale=locale;
	}

	
	/**
	 * Returns null only when the attribute list is empty, which does not occur here since geoid is
	 * always added first; otherwise the table holds one element per municipality row.
	 */
	public Object execute(Connection con)
			throws InternalErrorException, InstanceNotFoundException {

		//		Selección de atributos y preparación del mapeo al formato general
		SQLGeneralDAO sqGeneralDAO = new SQLGeneralDAO();
		
		Vector atributosPre = new Vector();
		FeatureAttributeVO denominacion  = new FeatureAttributeVO("muni_denominacion","muni_denominacion","",null,SQLGeneralDAO.tipo_varchar,null);		
		
		FeatureAttributeVO alumbrado_total_potencia = new FeatureAttributeVO("alumbrado_total_potencia","total_potencia","",null,SQLGeneralDAO.tipo_numeric,null);
		FeatureAttributeVO alumbrado_total_puntos = new FeatureAttributeVO("alumbrado_total_puntos","total_puntos","",null,SQLGeneralDAO.tipo_integer,null);
		FeatureAttributeVO alumbrado_total_lonxitude_deficit = new FeatureAttributeVO("alumbrado_total_lonxitude_deficit","total_lonxitude_deficit","",null,SQLGeneralDAO.tipo_numeric,null);
		FeatureAttributeVO alumbrado_total_viviendas_deficit = new FeatureAttributeVO("alumbrado_total_viviendas_deficit","total_viviendas_deficit","",null,SQLGeneralDAO.tipo_integer,null);
		
		
		// This order sets the position of each value in every row and of each header after geoid:
		// name, total power, total points, deficit length, deficit dwellings.
		atributosPre.add(denominacion);
		atributosPre.add(alumbrado_total_potencia);	
		atributosPre.add(alumbrado_total_puntos);
		atributosPre.add(alumbrado_total_lonxitude_deficit);
		atributosPre.add(alumbrado_total_viviendas_deficit);
		
		// COLUMNA_GEOID debe ser la primera
		Vector vectorCaracteristicas = new Vector(); // contendrá una CaracteristicaVO por celda, fila a fila en el orden de "atributos"
		Vector vectorDeElementos = new Vector();

		Vector atributos = new Vector();
		FeatureAttributeVO featureAttributeVO = new FeatureAttributeVO(COLUMNA_GEOID, COLUMNA_GEOID, "",null,SQLGeneralDAO.tipo_integer,null);
		atributos.add(featureAttributeVO);
		atributos.addAll(atributosPre);
		
		// Montar TablaElementoFichaVO
		TablaElementoFichaVO tablaElementoFichaVO = null;

		if (atributos.size() <= 0) {
			// Ningún atributo elegido
		} else {
			
			String esquema="";
			try {
				// A missing parameter leaves the prefix empty, so tables are named unqualified;
				// when set, the value is pasted directly before each table name and so must carry
				// its own separator.
				esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
			} catch (MissingConfigurationParameterException e1) {
			}

			String restrMunicipio = "";
			// "-1" selects every municipality; any other value becomes a filter inside the
			// municipality subquery, with single quotes doubled so a code like O'Pino stays one
			// string literal.
			if (   !  municipio.equals("-1")  ){
				restrMunicipio = " where municipio = '"+ municipio.replace("'", "''")+"' ";
			}
			
			// Lighting rows join surveyed-nuclei rows on fase, provincia and municipio and are
			// then matched to the municipality list; sums are taken per fase, provincia and
			// municipality, and "order by 1" sorts rows by geoid.
			String consulta =
			"select m.geoid,m.denominacion as denominacion, sum(al.pot_instal) as total_potencia, sum(al.puntos_luz) as total_puntos," +
			 		"sum(ne.alu_l_sin) as total_lonxitude_deficit, sum(ne.alu_v_sin) as total_viviendas_deficit " +
			 		"from "+esquema+"alumbrados al " +
			" inner join "+" "+esquema+"nucl_encuestados ne "+
			"on\t"+" al.fase = ne.fase and" +
			" al.provincia= ne.provincia and "+
			" al.municipio = ne.municipio, "+		
			"( select geoid,denominacion, municipio " +
			" from "+esquema+"vista_municipios "+restrMunicipio+") m "+
			"where m.municipio = al.municipio " +	
			"group by al.fase, al.provincia, m.denominacion, m.geoid " +
			"order by 1" ;
			

			vectorCaracteristicas = sqGeneralDAO
					.consultaGeneralClavesValor(con, consulta,
							atributos);


			Vector nombreCabeceras = new Vector();
			Vector vectorValores =  new Vector();

			int numColumnas = atributos.size();

			// With no rows, headers come from the attribute titles; otherwise from the names in
			// the first numColumnas cells, which form the first row.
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
			//			 número de filas
			for (int i = 0; i < vectorCaracteristicas.size() / numColumnas; i++) {
				vectorValores = new Vector();
				
				// Averiguar el id del elemento
				String nombreCabecera = ((CaracteristicaVO)vectorCaracteristicas.get(i)).getNombre();
				Long geoid = null;
				
				for (int j = 0; j < numColumnas; j++) {
					String valor = "";
					elementoFichaVO = null;
					String tipoDato = ((CaracteristicaVO) vectorCaracteristicas.get(j + i * numColumnas)).getTipoDato();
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
			// numColumnas - 1 because geoid is kept as the element id, not as a shown column.
			tablaElementoFichaVO = new TablaElementoFichaVO(numColumnas - 1,
					nombreCabeceras, vectorDeElementos);
		}
		// Devolver TablaElementoFichaVO
		return tablaElementoFichaVO;
	}
	

/**
 * Usa Nomes 2 decimais
 */
	private String formatearADosDecimales(double resultado){
			
			// Forces exactly two decimals and '.' as the decimal mark whatever the locale, so
			// 3.14159 gives "3.14" and 2 gives "2.00"; other symbols come from the default-locale
			// DecimalFormatSymbols.
			DecimalFormat formato = ((DecimalFormat) NumberFormat.getInstance());
			formato.setMaximumFractionDigits(2);
			formato.setMinimumFractionDigits(2);
			
			
			// Maneras DECIMALES!!!
			DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
			simbolos.setDecimalSeparator('.');
			formato.setDecimalFormatSymbols(simbolos);
			
			return formato.format(resultado);
		}

}
