/*
 * Builds a municipal table for any feature type by selecting every display attribute, with geoid
 * first, straight from that type's table. It can filter on one attribute value and on the
 * municipality column. The query runs through SQLGeneralDAO, whose flat CaracteristicaVO list is
 * regrouped into geoid-keyed rows with headers. quoteIdentifier double-quotes the filter column
 * name part by part.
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

public class GenerateFichaMunicipalElementoGenericoAction implements NonTransactionalPlainAction {

	String featureType;
	String municipio;
	/**
	 * Optional filter column; null or empty means only the municipality filter can apply.
	 */
	String atributoFiltrado;
	String valorFiltrado;
	String COLUMNA_GEOID = "geoid";
	String locale;

	public GenerateFichaMunicipalElementoGenericoAction( String featureType,
			String municipio, String atributoFiltrado, String valorFiltrado, String locale ) {
		this.featureType = featureType;
		this.municipio = municipio;
		this.atributoFiltrado = atributoFiltrado;
		this.valorFiltrado = valorFiltrado;
		this.locale = locale;
	}

	@SuppressWarnings("unchecked")
	public Object execute( Connection connection )
			throws InternalErrorException, InstanceNotFoundException {
		SQLFeatureTypeDAO sqlFeatureTypeDAO = new SQLFeatureTypeDAO( locale );
		SQLFeatureTypeShowFeatureAttributeDAO sqFeatureTypeShowFeatureAttributeDAO = new SQLFeatureTypeShowFeatureAttributeDAO(
				locale );
		SQLGeneralDAO sqGeneralDAO = new SQLGeneralDAO();

		// Consulta
		FeatureTypeVO featureTypeVO = sqlFeatureTypeDAO.find( connection, featureType );
		String tableName = featureTypeVO.getTableName();

		Vector atributosPre = sqFeatureTypeShowFeatureAttributeDAO
				.findFeatureAttributesByFeatureTypeName( connection, featureTypeVO.getName() );

		Vector vectorCaracteristicas = new Vector();
		Vector vectorDeElementos = new Vector();
		Vector atributos = new Vector();

		// Generación de Vector de atributos (geoid + atributos)
		FeatureAttributeVO featureAttributeVO = new FeatureAttributeVO( COLUMNA_GEOID, COLUMNA_GEOID, "", null, "", null );
		atributos.add( featureAttributeVO );
		atributos.addAll( atributosPre );

		// Generamos la consulta
		TablaElementoFichaVO tablaElementoFichaVO = null;

		if (atributos.size() > 0)
		{
			String columnas = "";
			// Builds the select list from attribute names, unqualified, e.g. "geoid, a, b".
			columnas += "" + ((FeatureAttributeVO) atributos.get( 0 )).getName();

			for (int j = 1; j < atributos.size(); j++)
			{
				columnas += ", " + ((FeatureAttributeVO) atributos.get( j )).getName();
			}

			// A missing EsquemaTablasGeograficas leaves the table unqualified; a set value is
			// prefixed without a separator.
			String esquema = "";
			try {
				esquema = ConfigurationParametersManager
						.getParameter( "EsquemaTablasGeograficas" );
			} catch (MissingConfigurationParameterException e1)
			{
			}
			String consulta = "SELECT " + columnas + " " +
					" FROM " + esquema + tableName + " ";

			// With an attribute filter the municipality test is ANDed onto its WHERE; without one
			// it opens the WHERE itself, and "-1" adds nothing, returning all municipalities.
			if (atributoFiltrado != null && atributoFiltrado.length() > 0)
			{
				// Single quotes in the value are doubled; a null valorFiltrado becomes the text
				// null through String.valueOf.
				consulta += " WHERE " + quoteIdentifier( atributoFiltrado ) + " = '" + String.valueOf( valorFiltrado ).replace( "'", "''" ) + "'";

				if (!municipio.equals( "-1" ))
				{
					consulta += " and municipio = '" + municipio.replace( "'", "''" ) + "'";
				}
			} else
			{
				if (!municipio.equals( "-1" ))
				{
					consulta += " WHERE municipio = '" + municipio.replace( "'", "''" ) + "'";
				}
			}
			// Result is read as numColumnas consecutive entries per row, in atributos order.
			vectorCaracteristicas = sqGeneralDAO.consultaGeneralClavesValor(
					connection, consulta, atributos );

			// Recogida de nombre de columnas
			Vector nombreCabeceras = new Vector();
			Vector vectorValores = new Vector();

			int numColumnas = atributos.size();

			// Empty result: headers from attribute titles; otherwise from names in the first row.
			// Either way an entry equal to COLUMNA_GEOID is dropped.
			if (vectorCaracteristicas.size() == 0)
			{
				for (int i = 0; i < numColumnas; i++)
				{
					String nombreCabecera = ((FeatureAttributeVO) atributos.get( i )).getTitle();
					if (!nombreCabecera.equals( COLUMNA_GEOID ))
						nombreCabeceras.add( nombreCabecera );
				}
			} else
			{
				for (int i = 0; i < numColumnas; i++)
				{
					String nombreCabecera = ((CaracteristicaVO) vectorCaracteristicas.get( i ))
							.getNombre();
					if (!nombreCabecera.equals( COLUMNA_GEOID ))
						nombreCabeceras.add( nombreCabecera );
				}
			}

			ElementoFichaVO elementoFichaVO = null;
			// Integer division gives the row count, e.g. 30 entries over 6 columns give 5 rows.
			for (int i = 0; i < (vectorCaracteristicas.size() / numColumnas); i++)
			{
				// Comenzar un vector de valores de elementos fichavo
				vectorValores = new Vector();

				String nombreCaracteristica = ((CaracteristicaVO) vectorCaracteristicas.get( i ))
						.getNombre();

				Long geoid = null;
				for (int j = 0; j < numColumnas; j++)
				{

					elementoFichaVO = null;
					// Flat index j + i*numColumnas; with 6 columns, row 4 column 2 is index 26. A
					// non-numeric column 0 throws NumberFormatException in the Long conversion.
					String valor = ((CaracteristicaVO) vectorCaracteristicas.get( j + i * numColumnas )).getValor();
					if (j == 0)
					{// Si accedemos al primer elemento es el
						// geoid
						geoid = new Long( valor );
					} else
					{
						vectorValores.add( valor );
					}
				}
				elementoFichaVO = new ElementoFichaVO( geoid, vectorValores );
				vectorDeElementos.add( elementoFichaVO );
			}// for de filas
			// numColumnas - 1 is the value count per row, geoid excluded.
			tablaElementoFichaVO = new TablaElementoFichaVO( numColumnas - 1,
					nombreCabeceras, vectorDeElementos );
		}
		return tablaElementoFichaVO;
	}

	/**
	 * Wraps each dot-separated part in double quotes and doubles embedded ones, so a.b becomes
	 * "a"."b" and x"y becomes "x""y"; the -1 limit keeps empty parts.
	 */
	private static String quoteIdentifier( String identifier ) {
		String[] partes = identifier.split( "\\.", -1 );
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < partes.length; i++)
		{
			if (i > 0)
			{
				sb.append( '.' );
			}
			sb.append( '"' ).append( partes[i].replace( "\"", "\"\"" ) ).append( '"' );
		}
		return sb.toString();
	}
}
