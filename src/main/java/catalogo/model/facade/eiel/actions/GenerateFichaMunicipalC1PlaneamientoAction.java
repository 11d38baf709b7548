/*
 * Builds a per-municipality urban-planning table: each municipality's name and geoid plus the
 * land-class figures stored in the planning table, covering residential, rustic and industrial
 * urban land, developable land, protected and non-developable land, Natura 2000 and habitats.
 * execute looks up the feature type by name, declares eleven display attributes by hand and puts
 * geoid in front. It then runs one join of the planning table with the municipality view through
 * SQLGeneralDAO. The flat run of cells that comes back is sliced into rows of numColumnas cells.
 * The first cell of each row becomes the element id and the rest its values, and the headers leave
 * geoid out.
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

public class GenerateFichaMunicipalC1PlaneamientoAction implements NonTransactionalPlainAction {

	/**
	 * Feature type name passed to SQLFeatureTypeDAO.find at the start of execute.
	 */
	String featureType = "vista_municipios_geometria_nu";
	String municipio;
	/**
	 * Name of the id column; it must stay first in the attribute list because each row's cell 0 is
	 * parsed as the id, and it is dropped from the headers.
	 */
	String COLUMNA_GEOID = "geoid";
	String locale;

	/**
	 * 
	 * @param municipio municipio del que se sacan los datos; -1 para todos
	 */
	public GenerateFichaMunicipalC1PlaneamientoAction(String municipio, String locale){
		this.municipio=municipio;
		this.locale = locale;
	}


	public Object execute(Connection con)
	throws InternalErrorException, InstanceNotFoundException {

		//		Recuperar FeatureTypeVO por nombre
		SQLFeatureTypeDAO sqlFeatureTypeDAO = new SQLFeatureTypeDAO(locale);
		SQLFeatureTypeShowFeatureAttributeDAO sqFeatureTypeShowFeatureAttributeDAO = new SQLFeatureTypeShowFeatureAttributeDAO(locale);
		SQLGeneralDAO sqGeneralDAO = new SQLGeneralDAO();

		FeatureTypeVO featureTypeVO = sqlFeatureTypeDAO.find(con,
				featureType);

		String nombreCapa = featureTypeVO.getTableName();

		//		Selección de atributos
		Vector columnasElegidas = new Vector();
		// Column names for the sheet in display order; the attribute objects below are built by
		// hand in the same order.
		columnasElegidas.add("denominacion");

		columnasElegidas.add("superficie");
		columnasElegidas.add("urb_resid");
		columnasElegidas.add("urb_rus");		
		columnasElegidas.add("urb_ind");

		columnasElegidas.add("urbable_res");
		columnasElegidas.add("urbable_ind");
		columnasElegidas.add("nourbable_esp");
		columnasElegidas.add("natura2000");

		columnasElegidas.add("habitats");
		columnasElegidas.add("no_urbable");

		Vector atributosPre = new Vector();
		FeatureAttributeVO denominacion = null;
		FeatureAttributeVO superficie = null;
		FeatureAttributeVO urb_resid = null;		
		FeatureAttributeVO urb_rus = null;
		FeatureAttributeVO urb_ind = null;
		FeatureAttributeVO urbable_res = null;		
		FeatureAttributeVO urbable_ind = null;
		FeatureAttributeVO nourbable_esp = null;
		FeatureAttributeVO natura2000 = null;
		FeatureAttributeVO habitats = null;		
		FeatureAttributeVO no_urbable = null;
		
		// Every data attribute is declared as character varying, so each value is read back as
		// text; titles such as "Urbano Residencial" become the headers only when the query returns
		// no rows.
		denominacion = new FeatureAttributeVO("denominacion","Denominacion","",null,"character varying",null);
		superficie = new FeatureAttributeVO("superficie","Superficie","",null,"character varying",null);
		urb_resid = new FeatureAttributeVO("urb_resid","Urbano Residencial","",null,"character varying",null);
		urb_rus = new FeatureAttributeVO("urb_rus","Urbano rústico","",null,"character varying",null);
		urb_ind = new FeatureAttributeVO("urb_ind","Urbano Industrial","",null,"character varying",null);
		urbable_res = new FeatureAttributeVO("urbable_res","Urbanizable Residencial","",null,"character varying",null);
		urbable_ind = new FeatureAttributeVO("urbable_ind","Urbanizable Industrial","",null,"character varying",null);
		nourbable_esp = new FeatureAttributeVO("nourbable_esp","No Urbanizable Protegido","",null,"character varying",null);
		natura2000 = new FeatureAttributeVO("natura2000","Natura2000","",null,"character varying",null);
		habitats = new FeatureAttributeVO("habitats","Habitats","",null,"character varying",null);
		no_urbable = new FeatureAttributeVO("no_urbable","No Urbanizable","",null,"character varying",null);
		
		// This order sets the position of each value in every row and of each header after geoid.
		atributosPre.add(denominacion);
		
		atributosPre.add(superficie);
		atributosPre.add(urb_resid);
		atributosPre.add(urb_rus);
		atributosPre.add(urb_ind);
	
		atributosPre.add(urbable_res);
		atributosPre.add(urbable_ind);
		atributosPre.add(nourbable_esp);
		atributosPre.add(natura2000);
	
		atributosPre.add(habitats);
		atributosPre.add(no_urbable);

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

			// Joins attribute names with ", ", giving "geoid, denominacion, superficie, ..."; the
			// query below writes out its own column list.
			String columnas = "";
			columnas += ""+((FeatureAttributeVO) atributos.get(0)).getName();
			for (int j = 1; j < atributos.size(); j++) {
				columnas += ", "
					+ ((FeatureAttributeVO) atributos.get(j)).getName();
			}
			String esquema="";
			try {
				// A missing parameter leaves the prefix empty and tables unqualified; a set value
				// is pasted directly before each table name, so it must include its own separator.
				esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
			} catch (MissingConfigurationParameterException e1) {
			}

			// Comma join of the planning table and the municipality view matched on municipio;
			// with no order by clause, rows come back in whatever order the database returns them.
			String consulta = " select m.geoid as geoid, m.denominacion, p.superficie as superficie, "+
			" p.urb_resid as urb_resid,p.urb_rus as urb_rus, p.urb_ind as urb_ind , "+
			 " p.urbable_res as urbable_res,  "+
			" p.urbable_ind as urbable_ind, "+
			" p.nourbable_esp as nourbable_esp, p.natura2000 as natura2000,p.habitats as habitats ,p.no_urbable as no_urbable "+
			" from "+esquema+"plan_urbanisticos p,"+esquema+"vista_municipios m"+
			" where p.municipio = m.municipio" ;

			// The base query already ends in a where clause, so the filter is appended with "and";
			// "-1" skips it, and single quotes in the code are doubled to keep it one literal.
			if (   !  municipio.equals("-1")  ){
				consulta = consulta + " and m.municipio = "+"'"+municipio.replace("'", "''")+"'";
			}

			vectorCaracteristicas = sqGeneralDAO
			.consultaGeneralClavesValor(con, consulta,
					atributos);


			Vector nombreCabeceras = new Vector();
			Vector vectorValores =  new Vector();

			int numColumnas = atributos.size();

			// With no rows, headers fall back to attribute titles; otherwise they are the names in
			// the first numColumnas cells, skipping geoid.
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
			// numColumnas - 1, here 11, counts the shown columns, since geoid is kept as the
			// element id.
			tablaElementoFichaVO = new TablaElementoFichaVO(numColumnas - 1,
					nombreCabeceras, vectorDeElementos);
		}
		// Devolver TablaElementoFichaVO
		return tablaElementoFichaVO;
	}
}
