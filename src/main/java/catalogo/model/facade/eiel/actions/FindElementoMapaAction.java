/*
 * Builds a map element for one feature by geoid: it resolves the feature type to its table,
 * fetches the attributes shown for the locale, selects those columns from the row with that geoid,
 * and wraps the rows with the type's title in an ElementoMapaVO. The locale reaches only the two
 * metadata DAOs and not the row query.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.DAO.SQLFeatureTypeDAO;
import catalogo.model.core.DAO.SQLFeatureTypeShowFeatureAttributeDAO;
import catalogo.model.core.DAO.SQLGeneralDAO;
import catalogo.model.core.EielVO.ElementoMapaVO;
import catalogo.model.core.VO.FeatureAttributeVO;
import catalogo.model.core.VO.FeatureTypeVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class FindElementoMapaAction implements NonTransactionalPlainAction {
	String featureType;
	String geoid;
	String locale;

	public FindElementoMapaAction(String featureType, String geoid,
			String locale) {
		this.featureType = featureType;
		this.geoid = geoid;
		this.locale = locale;
	}

	public Object execute(Connection connection)
			throws InternalErrorException, InstanceNotFoundException {		
		SQLFeatureTypeDAO sqlFeatureTypeDAO = new SQLFeatureTypeDAO(this.locale);
		SQLFeatureTypeShowFeatureAttributeDAO sqFeatureTypeShowFeatureAttributeDAO = new SQLFeatureTypeShowFeatureAttributeDAO(this.locale);
	
		SQLGeneralDAO sqGeneralDAO = new SQLGeneralDAO();
		
		FeatureTypeVO featureTypeVO = sqlFeatureTypeDAO.find(connection, featureType);
		String tableName = featureTypeVO.getTableName();
		
		Vector atributos = sqFeatureTypeShowFeatureAttributeDAO.findFeatureAttributesOnlyWithLocaleByFeatureTypeName(connection,featureTypeVO.getName());			
		Vector vectorCaracteristicas = new Vector();
		
		// With no attributes to show, no query runs and the element is returned with an empty
		// characteristics vector.
		if (atributos.size() >0){
						
			String columnas = "";
			// The first name gets no separator and each later one gets ", ", so attributes named
			// nombre and superficie give "nombre, superficie".
			columnas += "" + ((FeatureAttributeVO)atributos.get(0)).getName();
			
			for (int j=1;j<atributos.size();j++)
					columnas += ", " + ((FeatureAttributeVO)atributos.get(j)).getName();
			
			String esquema="";
				try {
					// A missing parameter is ignored and esquema keeps its initial value, so the
					// query is still built; the value is prepended directly to the table name.
					esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
				}catch (MissingConfigurationParameterException e){}
				
			// Single quotes are doubled so geoid stays inside the SQL literal
			String geoidEscapado = (geoid == null) ? null : geoid.replace("'", "''");
	
			String consulta="SELECT "+columnas+" "+" FROM "+ esquema + tableName +" "
								+" WHERE geoid = '"+ geoidEscapado + "'"; 
			
			// The vector that produced the column list is passed along with the query, so
			// attributes and selected columns share one order.
			vectorCaracteristicas = sqGeneralDAO.consultaGeneralClavesValor(connection,consulta,atributos);
		}
				
		return (new ElementoMapaVO(featureTypeVO.getTitle(),vectorCaracteristicas));		
	}
}
