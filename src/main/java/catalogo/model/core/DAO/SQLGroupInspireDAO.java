/*
 * Reads the layers assigned to INSPIRE categories and groups them into one GroupInspireVO per
 * category, each holding its layers as LayerCVO entries with texts in the locale given at
 * construction. The constructor reads the schema prefix from configuration; findAllGroupsInspire
 * then runs one joined query on a connection supplied by the caller and folds the rows into groups
 * in the order they arrive.
 */
package catalogo.model.core.DAO;

import catalogo.model.core.EielVO.GroupInspireVO;
import catalogo.model.core.VO.LayerCVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class SQLGroupInspireDAO {
	/**
	 * Prefix pasted directly before each table name with no separator added, so any separator must
	 * be part of the configured value.
	 */
	private String nombreEsquema;
	private String locale;

	public SQLGroupInspireDAO(String locale) throws InternalErrorException{
		try {
			this.locale=locale;
            this.nombreEsquema = ConfigurationParametersManager.getParameter("CatalogoMetadatos/schemaName");
        } catch (MissingConfigurationParameterException ex) {
            throw new InternalErrorException(ex);
        }
	}

    
	/**
	 * Inner joins return a layer only when its category has text in this locale and the layer has
	 * its own localized text, so other layers are dropped. ORDER BY 2 sorts by layer title, so
	 * groups appear in the order of their first layer. Example: rows (Alpha, catX), (Beta, catY),
	 * (Gamma, catX) give [catX: Alpha, Gamma], [catY: Beta].
	 */
	public Vector findAllGroupsInspire(Connection connection) throws InternalErrorException {
    PreparedStatement preparedStatement = null;
    ResultSet resultSet= null;
    Vector groupInspires= new Vector();
        try {

            String queryString = "SELECT m.name,coalesce(l.text, m.name) as title,abstractText,idMetadata, parentName, type, keyword, priority "+
            ",lg.name,  coalesce(lg.text, liic.namecategory) as titlecategory " + 
    		" FROM ( ( " +
    		nombreEsquema + "layerininspirecategory liic join "+
            nombreEsquema + "localeinspirecategory lg on ((liic.namecategory=lg.name) and (lg.lang = ? )) "+
    		" ) " +
    		" join "+nombreEsquema + "layer m on ((m.name=liic.namelayer) ) ) "+
            " join "+nombreEsquema + "localelayer l on ((m.name=l.name) and (l.lang = ? )) "+
    		" ORDER BY 2" ;
            
            preparedStatement = connection.prepareStatement(queryString);

		int column = 1;
		// Both placeholders take the same locale: the first filters the category text and the
		// second the layer text, matching their order in the query.
		preparedStatement.setString(column++, this.locale);
		preparedStatement.setString(column++, this.locale);
            resultSet=preparedStatement.executeQuery();

            column=0;
            while (resultSet.next()) {
                column=1;
                String nameLayer = resultSet.getString(column++);
                String titleLayer = resultSet.getString(column++);
                String abstractText = resultSet.getString(column++);
                Long idMetadata; 
                // getLong returns 0 for SQL NULL, so this check keeps a missing idMetadata
                // distinct from zero.
                if(resultSet.getObject(column)==null){
                    idMetadata= null;
                }else{
                    idMetadata = new Long(resultSet.getLong(column));
                }
                column++;
                String parentName = resultSet.getString(column++);
                String type = resultSet.getString(column++);
                String keyword = resultSet.getString(column++);
	           	int priority = resultSet.getInt(column++);
                String name = resultSet.getString(column++);
                String title = resultSet.getString(column++);
	           	
                boolean seguir=true;
                GroupInspireVO group=null;
                // Linear search for a group with this category name; seguir turns false once the
                // layer is added, which ends the loop.
                for (int cont=0;seguir&&cont<groupInspires.size();cont++){
                	group=(GroupInspireVO)groupInspires.get(cont);
                	if (name.equals(group.getName())){
                		group.getVectorLayersCVO().add(new LayerCVO(nameLayer,idMetadata,titleLayer, abstractText, parentName, type, keyword, priority));
                		seguir=false;
                	}
                }
                // No group matched, so a new group starts with this layer.
                if(seguir){
                	group=new GroupInspireVO(name, title, new Vector());
                	group.getVectorLayersCVO().add(new LayerCVO(nameLayer,idMetadata,titleLayer, abstractText, parentName, type, keyword, priority));
                	groupInspires.add(group);
                }
            }
            
            return(groupInspires);        
        
        } 
        catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            // Result set and statement are closed here; the connection stays open for the caller.
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }

}
