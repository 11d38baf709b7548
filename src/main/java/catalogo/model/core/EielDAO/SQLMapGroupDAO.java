/*
 * Manages map groups in the mapgroup table, with localized titles from localemapgroup and group
 * membership from mapinamapgroup. Each instance fixes two values for all its calls: the schema
 * prefix, read once from configuration, and the language code bound in every localized join.
 * Callers pass an open Connection to each method. The DAO closes the statements and result sets it
 * opens but never the connection. Missing rows raise InstanceNotFoundException, and every
 * SQLException is wrapped in InternalErrorException. Results are built from columns read by
 * position into MapGroupVO, MapVO or MapGroupWithMapsVO objects.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.MapAuxiliarConGrupoVO;
import catalogo.model.core.EielVO.MapGroupVO;
import catalogo.model.core.EielVO.MapGroupWithMapsVO;
import catalogo.model.core.VO.MapVO;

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

/**
 *  SQL Manager del MapGroup
 */
public class SQLMapGroupDAO {

	/**
	 * Prefix prepended directly to each table name, so it must carry its own separator: a value of
	 * "s." gives "s.mapgroup".
	 */
	private String nombreEsquema;
	/**
	 * Language code bound to the lang column of the locale tables; if null, "lang = NULL" never
	 * matches, so localized titles fall back to names where the join is a left join.
	 */
	private String locale;

	
	/**
	 * A missing schema parameter becomes InternalErrorException, so no instance exists without a
	 * prefix; the locale is stored unchecked.
	 */
	public SQLMapGroupDAO(String locale) throws InternalErrorException{
		try
		{
			this.nombreEsquema= ConfigurationParametersManager.getParameter("CatalogoMetadatos/schemaName");
			System.out.println("EL LOCALE DE LOS MAPGROUP ES ["+locale+"]");
			this.locale=locale;
		} catch (MissingConfigurationParameterException e) {
			throw new InternalErrorException(e);
		}
		
	}
	/**
     * Create a Map Group in the table in database. 
     */
	public void create(Connection connection, MapGroupVO mapgroup)
	    throws DuplicateInstanceException, InternalErrorException {

	    // Duplicate names are rejected with a separate SELECT before the INSERT is sent.
	    if (exists(connection, mapgroup.getName())) {
	        throw new DuplicateInstanceException( mapgroup.getName(),MapGroupVO.class.getName());
	    }

	    PreparedStatement preparedStatement = null;
	    try {
	        String queryString="INSERT INTO "+nombreEsquema+"mapgroup"+
			" (name) VALUES (?)";
	        
			preparedStatement = connection.prepareStatement(
	            queryString);
			
			int i = 1;
			preparedStatement.setString(i++, mapgroup.getName());
			
			long insertedRows = preparedStatement.executeUpdate();
			
			// An insert count other than one is raised as SQLException, which the catch below
			// turns into InternalErrorException.
			if (insertedRows == 0) {
			    throw new SQLException("Can not add row to table 'MapGroup'");
			} else if (insertedRows > 1) {
			    throw new SQLException("Duplicate row for MapGroup " + 
			    		"name = '" + mapgroup.getName() + "' in table '" +
			            nombreEsquema + "MapGroup'");
			}
			
			
			
		} catch (SQLException e) {
		    throw new InternalErrorException(e);
		} finally {
		    GeneralOperations.closeStatement(preparedStatement);
		}

	}

	
	/**
     * Check if a map group exists in the table in database. 
     */

	public boolean exists(Connection connection, String name)
    	throws InternalErrorException {
	
	    PreparedStatement preparedStatement = null;
	    ResultSet resultSet = null;
	
	    try {
	    	String queryString="SELECT name FROM "+nombreEsquema+
					"mapgroup"+
					 " WHERE name = ?";
			preparedStatement = connection.prepareStatement(
		            queryString);
			
			int i = 1;
			preparedStatement.setString(i++, name);
					

	        resultSet = preparedStatement.executeQuery();
	        // True when at least one row has this exact name; no rows read beyond the first.
	        return resultSet.next();
	
	    }
	    catch (SQLException e) {
	    	throw new InternalErrorException(e);
	    }
	    
		finally {
			GeneralOperations.closeResultSet(resultSet);
				GeneralOperations.closeStatement(preparedStatement);
		}
	}
	
/**
	 * find a MapGroup  in the table in database. 
	 */
public MapGroupVO find(Connection connection, String name)
	throws InstanceNotFoundException, InternalErrorException {

	PreparedStatement preparedStatement = null;
	ResultSet resultSet = null;

	try {
		// The left join keeps the group even without a translation in this locale, and coalesce
		// then returns the plain name as title; parameters bind in placeholder order, locale
		// first, then name.
		String queryString=
			"SELECT coalesce(l.text, m.name) as title "+			
			" FROM "+nombreEsquema+"mapgroup"+" m "+			
			"left join "+ nombreEsquema+"localemapgroup l on ((m.name=l.name) and (l.lang = ?)) "+
			" WHERE m.name = ?";
		
		preparedStatement = connection.prepareStatement(
	            queryString);
		
		int i = 1;
		preparedStatement.setString(i++, locale);	
		preparedStatement.setString(i++, name);		

		resultSet = preparedStatement.executeQuery();
	
		// Only the first row is used, so several translations for the same lang yield whichever
		// the database returns first.
		if (!resultSet.next()) {
		    throw new InstanceNotFoundException(
			    name, MapGroupVO.class.getName());
		}
	
		i = 1;
		String title = resultSet.getString(i++);	
					
					
		MapGroupVO mapgroup = new MapGroupVO(name,title);
		return mapgroup;

	}
	catch (SQLException e) {
		throw new InternalErrorException(e);
	}
	finally {
	
		GeneralOperations.closeResultSet(resultSet);
		GeneralOperations.closeStatement(preparedStatement);
	}

}
/**
	 * update a MapGroup  in the table of map groups in database. 
	 */
	public void update(Connection connection, MapGroupVO mapgroup)
	throws InstanceNotFoundException, InternalErrorException {
	
	    PreparedStatement preparedStatement = null;
	
	    try {
			// Both placeholders receive the same name, so the matching row keeps its current name
			// and the call only confirms that exactly one row has it.
			String queryString="UPDATE "+nombreEsquema+"mapgroup"+
					" SET name = ? "+
					"  WHERE name = ?";
			preparedStatement = connection.prepareStatement(
		            queryString);
			
			int i = 1;
			preparedStatement.setString(i++, mapgroup.getName());
			preparedStatement.setString(i++, mapgroup.getName());
			
			int updatedRows = preparedStatement.executeUpdate();
	
	
			// Zero matches means the group is absent; more than one is reported as an internal
			// error through the wrapped SQLException.
			if (updatedRows == 0) {
			    throw new InstanceNotFoundException(mapgroup.getName(),
			    		MapGroupVO.class.getName());
			} else if (updatedRows > 1) {
			    throw new SQLException("Duplicate row for MapGroup " +
			            "name = '" + mapgroup.getName() + "' in table '" +
			            nombreEsquema + "MapGroup'");
			}
	
	    }
	    catch (SQLException e) {
	    	throw new InternalErrorException(e);
	    }
	    
		finally {
				GeneralOperations.closeStatement(preparedStatement);
				}
	
	}
	
	/**
	 * Delete a MapGroup from the database. 
	 */
	public void remove(Connection connection, String name)
	    throws InstanceNotFoundException, InternalErrorException {

	    PreparedStatement preparedStatement = null;

	    try {
			String queryString="DELETE FROM "+nombreEsquema+
					"mapgroup"+" WHERE"+ " name = ?";
			
			preparedStatement = connection.prepareStatement(
		            queryString);
			
			int i = 1;
			preparedStatement.setString(i++, name);
			
	
			int removedRows = preparedStatement.executeUpdate();
	
			// Only zero rows is treated as an error; deleting several rows with the same name
			// passes silently.
			if (removedRows == 0) {
			    throw new InstanceNotFoundException(name,
			    		MapGroupVO.class.getName());
			}
	
		}
	    catch (SQLException e) {
	    	throw new InternalErrorException(e);
	    }
		finally {
			GeneralOperations.closeStatement(preparedStatement);
			}
	
	}
	/**
	 * find all MapGroups in the table in database. 
	 */
public Vector findAllMapGroups(Connection connection)
throws  InternalErrorException {

PreparedStatement preparedStatement = null;
ResultSet resultSet = null;

Vector mapGroups = new Vector();

try {
	

	// Unfiltered list of every group, with the left join and coalesce giving each group its
	// translated title or, failing that, its name.
	String queryString= 
			"SELECT m.name,"+
			"coalesce(l.text, m.name) as title "+ 
			" FROM "+nombreEsquema+"mapgroup"+ " m "+
			"left join "+ nombreEsquema+"localemapgroup l on ((m.name=l.name) and (l.lang = ?)) ";
			

	preparedStatement = connection.prepareStatement(
            queryString);
	
	int i = 1;
	preparedStatement.setString(i++, locale);

	resultSet = preparedStatement.executeQuery();

	
i =0;
	
	while (resultSet.next()) {
		i = 1;
		String name = resultSet.getString(i++);
		String title = resultSet.getString(i++);	
	    
				
		mapGroups.add(new MapGroupVO(name, title));
	}
	
		return mapGroups;
	}
	catch (SQLException e) {
		throw new InternalErrorException(e);
	}
	finally {
		GeneralOperations.closeResultSet(resultSet);
		GeneralOperations.closeStatement(preparedStatement);
	}
}
/**
	 * find all Maps contained in a specific group in the table in database. 
	 */
public Vector findMapsByGroupMap(Connection connection, String groupName)
throws  InternalErrorException {

PreparedStatement preparedStatement = null;
ResultSet resultSet = null;

Vector maps = new Vector();

try {
	// Inner joins keep only maps belonging to groupName that also have a localemap row in this
	// locale; coalesce applies only when that row's text is null.
	String queryString= 
		"SELECT m.name,"+
		"coalesce(l.text, m.name) as title,"+
		"abstractText,idMetadata, "+
		"keyword "+
		" FROM ( "+nombreEsquema+"mapinamapgroup"+" miam "+
		"join "+ nombreEsquema+"map"+" m on ((m.name=miam.namemap) and (miam.namemapgroup = ? )) ) "+
		" join "+ nombreEsquema+"localemap"+
		" l on ((m.name=l.name) and (l.lang = ? )) ";
						
		
	preparedStatement = connection.prepareStatement(
            queryString);
	
	int i = 1;
	preparedStatement.setString(i++, groupName);
	preparedStatement.setString(i++, locale);
	

	resultSet = preparedStatement.executeQuery();

	
i =0;
	
	while (resultSet.next()) {
		i = 1;
		String name = resultSet.getString(i++);
		String title = resultSet.getString(i++);	
	    String abstractText = resultSet.getString(i++);
	    Long idMetadata=null;
	    // getLong returns 0 for SQL NULL, so getObject is checked first to keep a missing
	    // idMetadata as null instead of 0.
	    if(resultSet.getObject(i)!=null)
	    	idMetadata = new Long(resultSet.getLong(i));
	    i++;
	    String keyword = resultSet.getString(i++);
	    
	    		
		maps.add(new MapVO(name, title, abstractText,idMetadata,keyword));
	}
	
		return maps;
	}
	catch (SQLException e) {
		throw new InternalErrorException(e);
	}
	finally {
		GeneralOperations.closeResultSet(resultSet);
		GeneralOperations.closeStatement(preparedStatement);
	}
}



/**
	 * find all MapGroups together with the Maps each one contains,
	 * ordered by group name. 
	 */
public Vector findAllMapGroupsWithMapsVO(Connection connection)
throws  InternalErrorException {

PreparedStatement preparedStatement = null;
ResultSet resultSet = null;

Vector mapAuxiliarGroups = new Vector();
Vector mapGroups = new Vector();

try {
	// Both locale tables use inner joins, so groups lacking a localemapgroup row in this locale,
	// and maps lacking a localemap row, are left out; "order by 6" sorts by lg.name, the sixth
	// selected column.
	String queryString= 
		"SELECT m.name,"+
		"coalesce(l.text, m.name) as title,"+
		"abstractText,idMetadata, "+
		"keyword ,"+
		"lg.name,  "+
		"coalesce(lg.text, miam.namemapgroup) as titlegroup "+ 
		"FROM (( "+nombreEsquema+"mapinamapgroup"+" miam "+
		"join "+ nombreEsquema+"localemapgroup lg "+
		"on ((miam.namemapgroup=lg.name) and (lg.lang = ? ))"+
		" ) "+
		" join "+ nombreEsquema+"map"+" m on ((m.name=miam.namemap) ) )"+
		" join "+ nombreEsquema+"localemap"+
		" l on ((m.name=l.name) and (l.lang = ? ))"+ 
		" order  by 6 ";
						
		
	preparedStatement = connection.prepareStatement(
            queryString);
	
	int i = 1;
	
	// The two placeholders are the group language and the map language, and both take the same
	// locale.
	preparedStatement.setString(i++, locale);
	preparedStatement.setString(i++, locale);
	

	resultSet = preparedStatement.executeQuery();

	
i =0;

// Distinct group names in first-seen order, which matches the sort by group name; contains is a
// linear scan.
Vector vectorNombreGrupos = new Vector();

Vector vectorMapasParciales = new Vector();
	while (resultSet.next()) {
		i = 1;
		String name = resultSet.getString(i++);
		String title = resultSet.getString(i++);	
	    String abstractText = resultSet.getString(i++);
	    Long idMetadata=null;
	    
	    if(resultSet.getObject(i)!=null) {
	    	idMetadata = new Long(resultSet.getLong(i));
	    }
	    i++;
	    
	    String keyword = resultSet.getString(i++);
	    String nameGroup = resultSet.getString(i++);
	    String titleGroup = resultSet.getString(i++);
	  	    		
	    if (!vectorNombreGrupos.contains(nameGroup) )
	    	vectorNombreGrupos.add(nameGroup);
	    
		// Each row is kept flat with its group name and title, to be regrouped after the result
		// set is read.
		mapAuxiliarGroups.add(new MapAuxiliarConGrupoVO(name, title, abstractText, idMetadata, keyword, 
												  nameGroup, titleGroup));
	}
	
	String nameGrupo2;
	String titleGrupo2;
	// Regroups the flat rows: for rows (A,g1), (B,g1), (C,g2) the result is g1 holding [A,B] and
	// g2 holding [C], scanning all rows once per group.
	for (int j = 0 ;j < vectorNombreGrupos.size();j++) {
		nameGrupo2 = (String)vectorNombreGrupos.get(j);
		vectorMapasParciales = new Vector();
		
		// The title starts as the name and is replaced by the group title of each matching row, so
		// the last match wins.
		titleGrupo2 = nameGrupo2;
		for (i = 0; i<mapAuxiliarGroups.size();i++) {
			MapAuxiliarConGrupoVO macgVO = (MapAuxiliarConGrupoVO)mapAuxiliarGroups.get(i);
			if (nameGrupo2.equals(macgVO.getGroupName())) {
				titleGrupo2 = macgVO.getGroupTitle();
				vectorMapasParciales.add(macgVO);
			}						
		}
		mapGroups.add(new MapGroupWithMapsVO(nameGrupo2,titleGrupo2, vectorMapasParciales));
		
	}
	
	return mapGroups;
}
catch (SQLException e) {
	throw new InternalErrorException(e);
}
finally {
	GeneralOperations.closeResultSet(resultSet);
	GeneralOperations.closeStatement(preparedStatement);
}
}

}
