/*
 * Maps rows of the Layer table to LayerVO objects and back, and reads layers joined with their
 * localized text into LayerCVO objects. Every method takes a connection from the caller, builds
 * SQL with the configured schema prefix, binds parameters in the order their placeholders appear,
 * and closes its statement and result set before returning, leaving the connection open. Write
 * methods check affected row counts and turn unexpected counts into InstanceNotFoundException or
 * InternalErrorException. The localized readers use the locale fixed at construction and fall back
 * to the layer name when no text exists.
 */
package catalogo.model.core.DAO;

import catalogo.model.core.VO.LayerCVO;
import catalogo.model.core.VO.LayerVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class SQLLayerDAO {
    /**
     * Prefix written straight before each table name with no separator added, so any separator
     * must be part of the configured value.
     */
    private String nombreEsquema;
    /**
     * Language code bound to localelayer.lang in each localized query; it is fixed for the life of
     * the DAO.
     */
    private String locale;


    
    /**
     * A missing schemaName parameter is rethrown as InternalErrorException.
     */
    public SQLLayerDAO(String locale) throws InternalErrorException{
        try {
        	this.locale=locale;
            this.nombreEsquema = ConfigurationParametersManager.getParameter("CatalogoMetadatos/schemaName");
        } catch (MissingConfigurationParameterException ex) {
            throw new InternalErrorException(ex);
        }
    }
    
    /**
     * Checks for the name first and refuses duplicates with DuplicateInstanceException, then
     * inserts; the check and the insert are separate statements on the same connection. Only the
     * Layer columns are stored here, not the localized title or abstract.
     */
    public void create(Connection connection, LayerVO layerV) throws DuplicateInstanceException,InternalErrorException {
    	
        if (exists(connection, layerV.getName())) {
            throw new DuplicateInstanceException(layerV.getName(), LayerVO.class.getName());
        }
        
        PreparedStatement preparedStatement = null;
        
        try {
            
            String queryString = "INSERT INTO "+ nombreEsquema +"Layer"
                    + " (name,idMetadata,parentName,type,keyword,priority)"
                    + " VALUES (?, ?, ?, ?, ?, ?)";
            
            preparedStatement = connection.prepareStatement(queryString);
            
            int column = 1;
            
            preparedStatement.setString(column++,layerV.getName());
            if(layerV.getIdMetadata()==null){
                // A null idMetadata is written as SQL NULL; passing it to setLong would unbox null
                // and throw NullPointerException.
                preparedStatement.setNull(column++,java.sql.Types.NULL);
            }else{
                preparedStatement.setLong(column++, layerV.getIdMetadata());
            }
            preparedStatement.setString(column++,layerV.getParentName());
            preparedStatement.setString(column++,layerV.getType());
            preparedStatement.setString(column++,layerV.getKeyword());
            preparedStatement.setInt(column++,layerV.getPriority());
            
            // A single-row INSERT should report one row; zero or more than one is raised as
            // SQLException, which the catch below wraps in InternalErrorException.
            long insertedRows = preparedStatement.executeUpdate();
            if (insertedRows == 0) {
                throw new SQLException("Can not add row to table 'Layer'");
            } else {
                if (insertedRows > 1) {
                    throw new SQLException("Duplicate row for Layer name = '"+
                            layerV.getName()+"' in table 'Layer'");
                }
            }
        }catch (SQLException ex) {
            throw new InternalErrorException(ex);
        }finally {
            GeneralOperations.closeStatement(preparedStatement);
        }
    	
    }
    
    /**
     * True when at least one row has this name.
     */
    public boolean exists(Connection connection, String name) throws InternalErrorException{
        PreparedStatement preparedStatement = null;
        ResultSet resultSet= null;
        try {
            //Create "preparedStatement".
            String queryString = "SELECT name FROM "+ 
            nombreEsquema + "Layer"+
                    " WHERE name = ?";
            preparedStatement = connection.prepareStatement(queryString);
            
            int column = 1;
            preparedStatement.setString(column++, name);
            
            resultSet= preparedStatement.executeQuery();
            // Only whether a first row exists matters; the selected name column is never read.
            return (resultSet.next());
            
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }
    
    /**
     * Throws InstanceNotFoundException when no row matches; otherwise only the first matching row
     * is used.
     */
    public LayerVO find(Connection connection, String name) throws InstanceNotFoundException, InternalErrorException{
        PreparedStatement preparedStatement = null;
        ResultSet resultSet= null;
        try {
            String queryString = "SELECT idMetadata, parentName,type, keyword, priority "
            		+ " FROM "+nombreEsquema +"Layer"
            		+" WHERE name = ?";
            
            preparedStatement = connection.prepareStatement(queryString);
            
            int column = 1;
            preparedStatement.setString(column++, name);
            
            resultSet = preparedStatement.executeQuery();
            if (!resultSet.next()) {
                throw new InstanceNotFoundException(name, LayerVO.class.getName());
            } else {
                column = 1;
                Long idMetadata;
                // getLong returns 0 for SQL NULL, so the null check keeps a missing idMetadata
                // distinct from zero.
                if(resultSet.getObject(column)==null){
                    idMetadata= null;
                }else{
                    idMetadata = new Long(resultSet.getLong(column));
                }
                column++;
                String parentName= resultSet.getString(column++);
                String type=resultSet.getString(column++);
                String keyword = resultSet.getString(column++);
                int priority=resultSet.getInt(column++);
        
                // The returned LayerVO reuses the name argument rather than reading it back from
                // the row.
                return new LayerVO(name, idMetadata, parentName, type,keyword,priority);
            }
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    } 
    
    /**
     * Overwrites every non-key column of the row whose name matches layerV's name; the name itself
     * cannot be changed through this method.
     */
    public void update(Connection connection, LayerVO layerV) throws InstanceNotFoundException,InternalErrorException{
        PreparedStatement preparedStatement = null;
        try{
            String queryString = "UPDATE "+nombreEsquema+"Layer"+               			
                    " SET idMetadata = ?, parentName = ?,type = ?,keyword= ?, priority = ? "+
            		"  WHERE name = ? " ;
            
            preparedStatement = connection.prepareStatement(queryString);
            
            int column = 1;
            // A null idMetadata becomes SQL NULL, since setLong cannot take a null Long.
            if(layerV.getIdMetadata()==null){
                preparedStatement.setNull(column++, java.sql.Types.NULL);
            }else{
                preparedStatement.setLong(column++, layerV.getIdMetadata());
            }
            preparedStatement.setString(column++, layerV.getParentName());
            preparedStatement.setString(column++, layerV.getType());
            preparedStatement.setString(column++, layerV.getKeyword());
            preparedStatement.setInt(column++, layerV.getPriority());
            // The name is bound last because its placeholder sits in the WHERE clause, after the
            // five SET values.
            preparedStatement.setString(column++, layerV.getName());	
            
            int updatedRows = preparedStatement.executeUpdate();
            // Zero rows means no such layer and gives InstanceNotFoundException, which is not a
            // SQLException and so passes through the catch below; more than one row ends as
            // InternalErrorException.
            if (updatedRows == 0) {
                throw new InstanceNotFoundException( layerV.getName(), LayerVO.class.getName());
            } else {
                if (updatedRows > 1) {
                    throw new SQLException("Duplicate row for Layer name = '"+   layerV.getName()+
                    		"' in table 'Layer'");
                }
            }
        } catch (SQLException e) {
            throw new InternalErrorException(e);            
        } finally {
            GeneralOperations.closeStatement(preparedStatement);
        }		
    }
    
    /**
     * Deletes every row with this name and reports failure only when none was removed.
     */
    public void remove(Connection connection, String name) throws InstanceNotFoundException, InternalErrorException{
            
        PreparedStatement preparedStatement = null;
        
        try {
            String queryString = "DELETE FROM "+ nombreEsquema + "Layer WHERE" +
                    " name = ?";
            
            preparedStatement = connection.prepareStatement(queryString);
            
            int column = 1;
            
            preparedStatement.setString(column++, name);
            
            int removedRows = preparedStatement.executeUpdate();
            
            if (removedRows == 0) {
                throw new InstanceNotFoundException(name, LayerVO.class.getName());
            }
            
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeStatement(preparedStatement);
        }
        
    }
    
    /**
     * Reads the Layer table alone, sorted by name, without localized text; an empty table gives an
     * empty Vector.
     */
    public Vector findAllLayers(Connection connection) throws InternalErrorException {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet= null;
        Vector layers= new Vector();
        try {
            
            String queryString = "SELECT name,idMetadata,parentName,type, keyword, priority "+
    		" FROM "+nombreEsquema + "Layer "+
    		"ORDER BY name" ;
            
            preparedStatement = connection.prepareStatement(queryString);
            
            
            resultSet=preparedStatement.executeQuery();
            
            while (resultSet.next()) {
                int column=1;
                String name = resultSet.getString(column++);
                Long idMetadata; 
                // getLong returns 0 for SQL NULL, so the null check is needed to keep idMetadata
                // null.
                if(resultSet.getObject(column)==null){
                    idMetadata= null;
                }else{
                    idMetadata = new Long(resultSet.getLong(column));
                }
                column++;
                String nameParent = resultSet.getString(column++);
                String type = resultSet.getString(column++);
                String keyword = resultSet.getString(column++);
                int priority = resultSet.getInt(column++);
	           	
                
                // These LayerVO objects carry no title or abstract; those come only from the
                // localized readers below.
                layers.add(new LayerVO(name,idMetadata, nameParent, type,keyword,priority));
                
            }
            
            return(layers);
        } 
        catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }
    
    /**
     * The left join keeps layers that lack text in this locale; for them coalesce uses the name as
     * title and abstractText is null. ORDER BY 2 sorts on that title, so an untitled layer sorts
     * by its name among titled ones. Example: 'b1' with no text and 'a1' titled 'Zeta' come out b1
     * then a1.
     */
    public Vector findAllLayersC(Connection connection) throws InternalErrorException {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet= null;
        Vector layers= new Vector();
        try {
            
            String queryString = "SELECT m.name,coalesce(l.text, m.name) as title,abstractText,idMetadata,parentName, type, keyword, priority "+
    		" FROM "+nombreEsquema + "layer m left join "+
            nombreEsquema +"localelayer l on ((m.name=l.name) and (l.lang = ?)) "+
    		" ORDER BY 2" ;
            
            preparedStatement = connection.prepareStatement(queryString);

    		int column = 1;
    		// The only placeholder is the locale in the join condition.
    		preparedStatement.setString(column++, this.locale);
            resultSet=preparedStatement.executeQuery();

            column=0;
            while (resultSet.next()) {
                column=1;
	           	String name = resultSet.getString(column++);
	           	String title = resultSet.getString(column++);
                String abstractText = resultSet.getString(column++);
                Long idMetadata; 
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
	           	
                // LayerCVO takes idMetadata before the title, unlike the column order of the
                // query.
                layers.add(new LayerCVO(name,idMetadata, title, abstractText, parentName, type,keyword,priority));
                
            }
            
            return(layers);
        } 
        catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }
    
    /**
     * Same query and mapping as findAllLayersC, but ORDER BY 1 sorts on the layer name instead of
     * the title.
     */
    public Vector findAllLayersCOrderByName(Connection connection) throws InternalErrorException {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet= null;
        Vector layers= new Vector();
        try {
            
            String queryString = "SELECT m.name,coalesce(l.text, m.name) as title,abstractText,idMetadata,parentName, type, keyword, priority "+
    		" FROM "+nombreEsquema + "layer m left join "+
            nombreEsquema +"localelayer l on ((m.name=l.name) and (l.lang = ?)) "+
    		" ORDER BY 1" ;
            
            preparedStatement = connection.prepareStatement(queryString);

    		int column = 1;
    		preparedStatement.setString(column++, this.locale);
            resultSet=preparedStatement.executeQuery();

            column=0;
            while (resultSet.next()) {
                column=1;
	           	String name = resultSet.getString(column++);
	           	String title = resultSet.getString(column++);
                String abstractText = resultSet.getString(column++);
                Long idMetadata; 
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
	           	
                layers.add(new LayerCVO(name,idMetadata, title, abstractText, parentName, type,keyword,priority));
                
            }
            
            return(layers);
        } 
        catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }
    
    /**
     * Same mapping as findAllLayersC, limited to layers whose keyword equals the argument and
     * sorted by title. A null keyword matches no row, because comparing with NULL in SQL is never
     * true.
     */
    public Vector findAllLayersCByKeyword(Connection connection, String keyword) throws InternalErrorException {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet= null;
        Vector layers= new Vector();
        try {
            
            String queryString = "SELECT m.name,coalesce(l.text, m.name) as title,abstractText,idMetadata,parentName, type, keyword, priority "+
    		" FROM "+nombreEsquema + "layer m left join "+
            nombreEsquema +"localelayer l on ((m.name=l.name) and (l.lang = ?)) "+
    		" WHERE m.keyword = ?" +
    		" ORDER BY 2" ;
            
            preparedStatement = connection.prepareStatement(queryString);

    		int column = 1;
    		// The locale comes first because its placeholder is in the join, ahead of the WHERE
    		// clause.
    		preparedStatement.setString(column++, this.locale);
    		preparedStatement.setString(column++, keyword);
    		
            resultSet=preparedStatement.executeQuery();

            column=0;
            while (resultSet.next()) {
                column=1;
	           	String name = resultSet.getString(column++);
	           	String title = resultSet.getString(column++);
                String abstractText = resultSet.getString(column++);
                Long idMetadata; 
                if(resultSet.getObject(column)==null){
                    idMetadata= null;
                }else{
                    idMetadata = new Long(resultSet.getLong(column));
                }
                column++;
                String parentName = resultSet.getString(column++);
                String type = resultSet.getString(column++);
                // Named layerKeyword so that the keyword parameter is not shadowed.
                String layerKeyword = resultSet.getString(column++);
	           	int priority = resultSet.getInt(column++);
	           	
                layers.add(new LayerCVO(name,idMetadata, title, abstractText, parentName, type,layerKeyword,priority));
                
            }
            
            return(layers);
        } 
        catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }
    
    /**
     * Returns the layers with the given parentName and keyword, sorted by layer name. A null
     * parentName returns nothing, because parentName = NULL is never true in SQL.
     */
    public Vector findLayersCByParentNameAndKeyword(Connection connection,String parentName, String keyword) throws InternalErrorException {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet= null;
        Vector layers= new Vector();
        try {
            
            String queryString = "SELECT m.name,coalesce(l.text, m.name) as title,abstractText,idMetadata,parentName, type, keyword, priority "+
    		" FROM "+nombreEsquema + "layer m left join "+
            nombreEsquema +"localelayer l on ((m.name=l.name) and (l.lang = ?)) "+
    		" WHERE parentName = ? and m.keyword = ?" +
    		" ORDER BY 1" ;
            
            preparedStatement = connection.prepareStatement(queryString);

    		int column = 1;
    		// Binding order follows the query: locale for the join, then parentName and keyword
    		// for the WHERE clause.
    		preparedStatement.setString(column++, this.locale);
    		preparedStatement.setString(column++, parentName);
    		preparedStatement.setString(column++, keyword);
    		
            resultSet=preparedStatement.executeQuery();

            column=0;
            while (resultSet.next()) {
                column=1;
	           	String name = resultSet.getString(column++);
	           	String title = resultSet.getString(column++);
                String abstractText = resultSet.getString(column++);
                Long idMetadata; 
                if(resultSet.getObject(column)==null){
                    idMetadata= null;
                }else{
                    idMetadata = new Long(resultSet.getLong(column));
                }
                column++;
                // Read into its own variable so the parentName parameter is not shadowed.
                String layerParentName = resultSet.getString(column++);
                String type = resultSet.getString(column++);
                String layerKeyword = resultSet.getString(column++);
	           	int priority = resultSet.getInt(column++);
	           	
                layers.add(new LayerCVO(name,idMetadata, title, abstractText, layerParentName, type,layerKeyword,priority));
                
            }
            
            return(layers);
        } 
        catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }

    /**
     * Case-insensitive substring match of busqueda against the localized title, combined with an
     * exact keyword match and sorted by name. busqueda must not be null, since toLowerCase is
     * called on it. Layers without text in this locale have a null l.text, so they never match,
     * although their displayed title falls back to the name.
     */
    public Vector searchLayersCByTitleAndKeyword(Connection connection,String busqueda, String keyword) throws InternalErrorException {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet= null;
        Vector layers= new Vector();
        try {
            
            String queryString = "SELECT m.name,coalesce(l.text, m.name) as title,abstractText,idMetadata,parentName, type, keyword, priority "+
    		" FROM "+nombreEsquema + "layer m left join "+
            nombreEsquema +"localelayer l on ((m.name=l.name) and (l.lang = ?)) "+
    		" WHERE lower(l.text) like ? and m.keyword = ?" +
    		" ORDER BY 1" ;
            
            preparedStatement = connection.prepareStatement(queryString);

    		int column = 1;
    		preparedStatement.setString(column++, this.locale);
    		// Wrapping in % makes LIKE match anywhere in the title; for 'Rio' the pattern is
    		// '%rio%'. Any % or _ in busqueda keeps its LIKE wildcard meaning.
    		preparedStatement.setString(column++, "%"+busqueda.toLowerCase()+"%");
    		preparedStatement.setString(column++, keyword);
    		
            resultSet=preparedStatement.executeQuery();

            column=0;
            while (resultSet.next()) {
                column=1;
	           	String name = resultSet.getString(column++);
	           	String title = resultSet.getString(column++);
                String abstractText = resultSet.getString(column++);
                Long idMetadata; 
                if(resultSet.getObject(column)==null){
                    idMetadata= null;
                }else{
                    idMetadata = new Long(resultSet.getLong(column));
                }
                column++;
                String parentName = resultSet.getString(column++);
                String type = resultSet.getString(column++);
                String layerKeyword = resultSet.getString(column++);
	           	int priority = resultSet.getInt(column++);
	           	
                layers.add(new LayerCVO(name,idMetadata, title, abstractText, parentName, type,layerKeyword,priority));
                
            }
            
            return(layers);
        } 
        catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            // Result set and statement are closed even on failure; the connection stays with the
            // caller.
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }

}
