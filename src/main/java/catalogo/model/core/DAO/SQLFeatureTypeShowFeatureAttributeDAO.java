/*
 * Data access for the table that records which feature attributes are shown for each feature type,
 * each row keyed by the pair of type name and attribute name. The constructor reads the schema
 * prefix from configuration and keeps the locale. Every method takes a Connection from the caller,
 * builds a prepared statement against the prefixed table name, and closes only its own statement
 * and result set, never the connection. create calls exists first so a repeated pair becomes
 * DuplicateInstanceException, and find, remove and the type-wide delete report absent rows as
 * InstanceNotFoundException. The three finders that return FeatureAttributeVO join the shown rows
 * to FeatureAttribute and to the localized titles for the stored locale, and every SQLException is
 * wrapped in InternalErrorException.
 */
package catalogo.model.core.DAO;

import catalogo.model.core.VO.FTShowFAVO;
import catalogo.model.core.VO.FeatureAttributeVO;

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

public class SQLFeatureTypeShowFeatureAttributeDAO {
    
    /**
     * Concatenated directly before each table name with nothing in between, so any separator
     * between schema and table, such as a trailing dot, has to be part of the configured value
     * itself.
     */
    private String nombreEsquema;
    /**
     * Language code bound to l.lang in the three localized finders; it is fixed when the object is
     * built and is not checked.
     */
    private String locale;
    
    /**
     * A missing schema parameter is rethrown as InternalErrorException, so no instance exists
     * without a prefix.
     */
    public SQLFeatureTypeShowFeatureAttributeDAO(String locale) throws InternalErrorException {
        try {
            this.locale = locale;
            nombreEsquema = ConfigurationParametersManager.getParameter("CatalogoMetadatos/schemaName");

        } catch (MissingConfigurationParameterException e) {
            throw new InternalErrorException(e);
        }
    }
    
    public void create(Connection connection, FTShowFAVO ftShowFA) throws DuplicateInstanceException, InternalErrorException {
        // The existence check is a separate query on the same connection, run before the insert,
        // and takes the attribute name first to match the parameter order of exists.
        if (exists(connection, ftShowFA.getFeatureAttributeName(),ftShowFA.getFeatureTypeName()))
                throw new DuplicateInstanceException(ftShowFA.getFeatureTypeName() + "-" + ftShowFA.getFeatureAttributeName(),
                        FTShowFAVO.class.getName());

        PreparedStatement preparedStatement = null;
        
        try {
            String queryString = "INSERT INTO " + nombreEsquema + "FeatureTypeShowFeatureAttribute" +
                    " (namefeaturetype,namefeatureattribute) VALUES (?, ?)";
            preparedStatement = connection.prepareStatement(queryString);
            
    	    // Placeholder order follows the column list: type name first, attribute name second.
    	    int i = 1;
            preparedStatement.setString(i++, ftShowFA.getFeatureTypeName());
            preparedStatement.setString(i++, ftShowFA.getFeatureAttributeName());
            
            // A single-row VALUES insert should report 1; a count of 0 or more than 1 is turned
            // into an SQLException so the catch below wraps it like any driver error.
            long insertedRows = preparedStatement.executeUpdate();
        	if (insertedRows == 0) {
        	    throw new SQLException("Can not add row to table 'FeatureTypeShowFeatureAttribute'");
        	}
        	if (insertedRows > 1) {
        	    throw new SQLException("Duplicate row for FeatureTypeName name = '" +
        	                   ftShowFA.getFeatureTypeName()+"-"+ftShowFA.getFeatureAttributeName() +
        	                   "' in table '" + nombreEsquema + "FeatureTypeShowFeatureAttribute'");
        	}
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeStatement(preparedStatement);
        }
    }
    
    /**
     * Arguments come attribute name first, then type name, in the same order the WHERE clause
     * binds them.
     */
    public boolean exists(Connection connection, String nameFeatureAttribute, String nameFeatureType) throws InternalErrorException {

        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try {
            String queryString = "SELECT nameFeatureAttribute" +
		         		 		" FROM " + nombreEsquema + "FeatureTypeShowFeatureAttribute" +
                                " WHERE nameFeatureAttribute = ? and nameFeatureType = ? ";
            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, nameFeatureAttribute);

            preparedStatement.setString(i++, nameFeatureType);
            
            resultSet = preparedStatement.executeQuery();

            // True as soon as one matching row exists; the selected column is never read.
            return resultSet.next();

        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);

            GeneralOperations.closeStatement(preparedStatement);
        }
    }

    /**
     * Looks up one pair and rebuilds the value object from the columns actually stored rather than
     * from the arguments.
     */
    public FTShowFAVO find(Connection connection, String nameFeatureAttribute, String nameFeatureType) 
            throws InstanceNotFoundException, InternalErrorException {

        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try {
        	String queryString =  "SELECT nameFeatureAttribute,nameFeatureType "+
        							" FROM " + nombreEsquema + "FeatureTypeShowFeatureAttribute" +
                                    " WHERE nameFeatureAttribute = ? and nameFeatureType = ? ";
            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, nameFeatureAttribute);
            preparedStatement.setString(i++,nameFeatureType);

            resultSet = preparedStatement.executeQuery();

            // No row for the pair becomes InstanceNotFoundException keyed as attribute-type; it is
            // not an SQLException, so it passes through the catch unchanged while finally still
            // closes the resources.
            if (!resultSet.next()) {
                throw new InstanceNotFoundException(nameFeatureAttribute+"-"+nameFeatureType,
                    FTShowFAVO.class.getName());
            } // if

            // Only the first matching row is read, with columns in select order: attribute name,
            // then type name.
            i = 1;
            String nameFeatureAttribute_RS = resultSet.getString(i++);
            String nameFeatureType_RS = resultSet.getString(i++);
            
            return new FTShowFAVO(nameFeatureAttribute_RS, nameFeatureType_RS);
            
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }
    

    /**
     * Deletes exactly the given pair; a count of 0 means the pair was not stored and is reported
     * as InstanceNotFoundException instead of passing silently.
     */
    public void remove(Connection connection, String nameFeatureAttribute, String nameFeatureType) 
            throws InstanceNotFoundException, InternalErrorException {
        
        PreparedStatement preparedStatement = null;
        
        try {
            String queryString = "DELETE FROM " + nombreEsquema + "FeatureTypeShowFeatureAttribute " +
                            "WHERE" + " nameFeatureAttribute = ? and nameFeatureType = ?";
            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, nameFeatureAttribute);
            preparedStatement.setString(i++,nameFeatureType);
            
            int removedRows = preparedStatement.executeUpdate();
            if (removedRows == 0) {
                throw new InstanceNotFoundException(nameFeatureAttribute+"-"+nameFeatureType,
                        FTShowFAVO.class.getName());
            }
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeStatement(preparedStatement);
        }
    }
    
    /**
     * Clears every shown attribute of one type in a single statement; a type with no rows yields
     * InstanceNotFoundException, so a caller that clears a possibly empty type has to catch it.
     */
    public void removeFeatureAttributesByFeatureTypeName(Connection connection, String name) 
            throws InstanceNotFoundException, InternalErrorException {
        
        PreparedStatement preparedStatement = null;
        
        try {
            String queryString = "DELETE FROM " + nombreEsquema + "FeatureTypeShowFeatureAttribute " +
                            "WHERE" + " nameFeatureType = ?";
            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, name);
            
            int removedRows = preparedStatement.executeUpdate();
            if (removedRows == 0) {
                throw new InstanceNotFoundException(name,
                        FTShowFAVO.class.getName());
            }
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeStatement(preparedStatement);
        }
    }
    
    /**
     * Returns every row as FTShowFAVO, built with the same argument order as find and sorted by
     * attribute name; an empty table gives an empty Vector.
     */
    public Vector findAllFeatureAttributes(Connection connection) throws InternalErrorException {

        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        
        Vector featureAttributes = new Vector();
        
        try {
        	String queryString =  "SELECT nameFeatureAttribute,nameFeatureType "+
								" FROM " + nombreEsquema + "FeatureTypeShowFeatureAttribute " +
								"ORDER BY nameFeatureAttribute" ;
            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            
            resultSet = preparedStatement.executeQuery();

            i=1;
            while (resultSet.next()) {
                // The column index is reset for each row so every row is read from column 1.
                i=1;
                String nameFeatureAttribute = resultSet.getString(i++);
                String nameFeatureType = resultSet.getString(i++);
                featureAttributes.add(new FTShowFAVO(nameFeatureAttribute, nameFeatureType));
            }
            
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
        return featureAttributes;
    } 
    

   
 /**
  * Permite hacer una consulta por el featureType incluyendo sólo los featureAttributes que tenga el valor 
  * por el atributo de configuración que es el locale
  * @param connection
  * @param name, el featureType
  * @return
  * @throws InstanceNotFoundException
  * @throws InternalErrorException
  */
    public Vector findFeatureAttributesOnlyWithLocaleByFeatureTypeName(Connection connection, String name) 
            throws InstanceNotFoundException, InternalErrorException {

        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        
        Vector featureAttributes = new Vector();
        
        try {
        	// The left join to FeatureAttribute is filtered by the WHERE on fa.nameFeatureType,
        	// which drops shown rows without a matching attribute. The plain join to
        	// localefeatureattribute keeps only attributes that have a row for this locale, so
        	// coalesce falls back to fa.name only when that row's text is NULL. ORDER BY 2 sorts
        	// by the title column.
        	String queryString =  "SELECT fa.name, coalesce(l.text, fa.name) as title,abstractText,fa.namefeaturetype, type, idMetadata "+
			" FROM ( "+nombreEsquema + "FeatureTypeShowFeatureAttribute s left join "+nombreEsquema+"FeatureAttribute fa "+
			" on ((s.nameFeatureAttribute = fa.name) and (s.nameFeatureType = fa.nameFeatureType) ) ) " +
			" join "+nombreEsquema+"localefeatureattribute l "+
			" on ((fa.name=l.name) and (fa.namefeaturetype=l.namefeaturetype) and (l.lang = ?)) "+
			" WHERE fa.nameFeatureType = ? "+
			" ORDER BY 2" ; 
        	preparedStatement = connection.prepareStatement(queryString);
            int i = 1;
            // Placeholders are bound in text order: the lang placeholder inside the join comes
            // before the type name in the WHERE.
            preparedStatement.setString(i++, this.locale);
            preparedStatement.setString(i++, name);
            
            resultSet = preparedStatement.executeQuery();
            String nameRS; 
            String title;
            String abstractText;
            String nameFeatureType;
            String type;
            Long idMetadata;            

            while (resultSet.next()) {
                i=1;
            	nameRS = resultSet.getString(i++);
            	title = resultSet.getString(i++);
            	abstractText = resultSet.getString(i++);
            	nameFeatureType = resultSet.getString(i++);
            	type = resultSet.getString(i++);
            	idMetadata = null;
                
                // getLong returns 0 for SQL NULL, so getObject is checked first to keep a missing
                // idMetadata as null rather than 0; the i++ after the if runs on every row, not
                // only when a value is present.
                if (resultSet.getObject(i)!=null) idMetadata = new Long(resultSet.getLong(i)); i++;
                
            	featureAttributes.add(new FeatureAttributeVO(nameRS, title, abstractText, nameFeatureType, type, idMetadata));
            }
            
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
        return featureAttributes;
    } 
 /**
  * Busca por featureType y solo coge ciertos featureAttribute que estén en columnasAMostrar
  * (SOLO selecciona los featureAttributes de columnasAMostrar)
  * @param connection
  * @param name, el featureType
  * @param columnasAMostrar, una lista de featureAtributes para mostrar
  * @return
  * @throws InstanceNotFoundException
  * @throws InternalErrorException
  */ 
    public Vector findFeatureAttributesLimitedByVectorByFeatureTypeName(Connection connection, String name,Vector columnasAMostrar) 
            throws InstanceNotFoundException, InternalErrorException {

        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        
        Vector featureAttributes = new Vector();
        
        try {
        	// An empty list returns an empty Vector without querying, because the clause built
        	// below always opens with one fa.name placeholder.
        	if (columnasAMostrar.size()==0) return featureAttributes;
        	// Builds one placeholder per requested name; for three names the result is " and (
        	// fa.name = ? OR fa.name = ? OR fa.name = ?)".
        	String columnas = " and ( fa.name = ? " ;
        	for (int j=1;j<columnasAMostrar.size();j++){
        		columnas=columnas+" OR fa.name = ?";
        	}
        	columnas=columnas+")";

        	// Same shape as the default-columns query, with a left join to the locale table, so
        	// attributes with no text for this locale are kept and titled with their own name; the
        	// extra name filter is appended after the type condition.
        	String queryString =  "SELECT fa.name, coalesce(l.text, fa.name) as title,abstractText,fa.namefeaturetype, type, idMetadata "+
			" FROM ( "+nombreEsquema + "FeatureTypeShowFeatureAttribute s left join "+nombreEsquema+"FeatureAttribute fa "+
			" on ((s.nameFeatureAttribute = fa.name) and (s.nameFeatureType = fa.nameFeatureType) ) ) " +
			" left join "+nombreEsquema+"localefeatureattribute l "+
			" on ((fa.name=l.name) and (fa.namefeaturetype=l.namefeaturetype) and (l.lang = ?)) "+
			" WHERE fa.nameFeatureType = ? "+columnas+
			" ORDER BY 2" ;
        	
        	preparedStatement = connection.prepareStatement(queryString);
            int i = 1;
            preparedStatement.setString(i++, this.locale);
            preparedStatement.setString(i++, name);
            // Placeholder 1 is the locale and 2 the type name, then one per list entry in list
            // order, so three names fill indexes 3 to 5. Each entry is cast to String, so a
            // non-String element raises ClassCastException.
            for (int j=0;j<columnasAMostrar.size();j++){
            	preparedStatement.setString(i++, (String)columnasAMostrar.get(j));
            }
            
            resultSet = preparedStatement.executeQuery();
            String nameRS; 
            String title;
            String abstractText;
            String nameFeatureType;
            String type;
            Long idMetadata;            

            while (resultSet.next()) {
                i=1;
            	nameRS = resultSet.getString(i++);
            	title = resultSet.getString(i++);
            	abstractText = resultSet.getString(i++);
            	nameFeatureType = resultSet.getString(i++);
            	type = resultSet.getString(i++);
            	idMetadata = null;
                
                // Same NULL handling as the other finders: getObject decides whether idMetadata
                // stays null, and i advances either way.
                if (resultSet.getObject(i)!=null) idMetadata = new Long(resultSet.getLong(i)); i++;
                
            	featureAttributes.add(new FeatureAttributeVO(nameRS, title, abstractText, nameFeatureType, type, idMetadata));
            }
            
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
        return featureAttributes;
    }     
    /**
	 * Sacamos las columnas que se han configurado por defecto para mostrar
	 */    
	public Vector findFeatureAttributesByFeatureTypeName(Connection connection, String name) 
    	throws InstanceNotFoundException, InternalErrorException {
	
	    PreparedStatement preparedStatement = null;
	    ResultSet resultSet = null;
	    
	    Vector featureAttributes = new Vector();
	    
	    try {
	    	
	    	// Every shown attribute of the type, whatever its name, titled with the locale text
	    	// when one exists and otherwise with its own name, then sorted by that title.
	    	String queryString =  "SELECT fa.name, coalesce(l.text, fa.name) as title,abstractText,fa.namefeaturetype, type, idMetadata "+
									" FROM ( "+nombreEsquema + "FeatureTypeShowFeatureAttribute s left join "+nombreEsquema+"FeatureAttribute fa "+
									" on ((s.nameFeatureAttribute = fa.name) and (s.nameFeatureType = fa.nameFeatureType) ) ) " +
									" left join "+nombreEsquema+"localefeatureattribute l "+
									" on ((fa.name=l.name) and (fa.namefeaturetype=l.namefeaturetype) and (l.lang = ?)) "+
									" WHERE fa.nameFeatureType = ? "+
									" ORDER BY 2" ; 	    
	    	
	        preparedStatement = connection.prepareStatement(queryString);
	        int i = 1;
	        preparedStatement.setString(i++, this.locale);
            preparedStatement.setString(i++, name);
	        resultSet = preparedStatement.executeQuery();
	        String nameRS; 
	        String title;
	        String abstractText;
	        String nameFeatureType;
	        String type;
	        Long idMetadata;            
	
	        while (resultSet.next()) {
	            i=1;
	        	nameRS = resultSet.getString(i++);
	        	title = resultSet.getString(i++);
	        	abstractText = resultSet.getString(i++);
	        	nameFeatureType = resultSet.getString(i++);
	        	type = resultSet.getString(i++);
	        	idMetadata = null;
	            
	            // Without the getObject check a NULL idMetadata would come back as 0; i still
	            // advances whether or not a value is present.
	            if (resultSet.getObject(i)!=null) idMetadata = new Long(resultSet.getLong(i)); i++;
	            
	        	featureAttributes.add(new FeatureAttributeVO(nameRS, title, abstractText, nameFeatureType, type, idMetadata));
	        }
	        
	    } catch (SQLException e) {
	        throw new InternalErrorException(e);
	    } finally {
	        GeneralOperations.closeResultSet(resultSet);
	        GeneralOperations.closeStatement(preparedStatement);
	    }
	    return featureAttributes;
	}     
    
	/**
	 * Sacamos los nombres de las columnas que se han configurado por defecto para mostrar
	 */    
	    public Vector findFeatureAttributesNamesByFeatureTypeName(Connection connection, String name) 
	            throws InstanceNotFoundException, InternalErrorException {
	
	        PreparedStatement preparedStatement = null;
	        ResultSet resultSet = null;
	        
	        Vector featureAttributes = new Vector();
	        
	        try {
	        	// Reads only the shown table without joining FeatureAttribute, so stored names
	        	// come back even if no matching attribute exists. With no ORDER BY the database
	        	// decides the order, and an unknown type yields an empty Vector of Strings instead
	        	// of an exception.
	        	String queryString =  "SELECT nameFeatureAttribute "+
									" FROM " + nombreEsquema + "FeatureTypeShowFeatureAttribute " +
									"WHERE nameFeatureType = ?  ";
	            preparedStatement = connection.prepareStatement(queryString);

	            int i = 1; 
	            preparedStatement.setString(i++, name);
	            resultSet = preparedStatement.executeQuery();
	            String nameFA;
	            
	            while (resultSet.next()) {
	                i=1;
	            	nameFA = resultSet.getString(i++);
	            	featureAttributes.add(nameFA);
	            }
	            
	        } catch (SQLException e) {
	            throw new InternalErrorException(e);
	        } finally {
	            GeneralOperations.closeResultSet(resultSet);
	            GeneralOperations.closeStatement(preparedStatement);
	        }
	        return featureAttributes;
	    } 	
}
