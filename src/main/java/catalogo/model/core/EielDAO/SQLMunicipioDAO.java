/*
 * Read-only queries over municipality tables (mun_encuestados, joined with municipios where names
 * are needed) in a schema. Each method reads the schema prefix from the EsquemaTablasGeograficas
 * parameter on each call. Results are an existence flag, MunicipioVO objects with fase, provincia,
 * municipio code, denominaci and a PostGIS box2d bounding box, a single bounding box, or a JTS
 * Geometry parsed from WKT. The caller supplies the Connection and keeps it open. Each method
 * closes its own statement and result set and wraps SQLException in InternalErrorException. No
 * state is kept between calls.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.MunicipioVO;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.PrecisionModel;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.postgis.PGbox2d;

/**
 *  SQL Manager de los Municipios
 */
public class SQLMunicipioDAO {

	public SQLMunicipioDAO() {
	}


    /**
     * True when mun_encuestados has at least one row whose municipio equals name; only the first
     * row is checked.
     */
    public boolean exists(Connection connection, String name)
            throws InternalErrorException {
    
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
    
        try {
        	// Obtenemos el nombre del esquema de BBDD
    	    
    		String esquema = "";
    		// A missing parameter is swallowed and the prefix stays empty, so table names are used
    		// unqualified.
    		try {
    			esquema =  ConfigurationParametersManager.
    			getParameter("EsquemaTablasGeograficas");
    		} catch (MissingConfigurationParameterException e) {
    		}
        	
        	String queryString="SELECT municipio FROM "+esquema+
							"mun_encuestados"
							 + " WHERE municipio = ?";
			preparedStatement = connection.prepareStatement(
		            queryString);
			
			int i = 1;
			preparedStatement.setString(i++, name);
					
    
            resultSet = preparedStatement.executeQuery();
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
     * Find a Municipio from the database. 
     */
	public MunicipioVO find(Connection connection, String municipio)
    	throws InternalErrorException, InstanceNotFoundException {

	    PreparedStatement preparedStatement = null;
	    ResultSet resultSet = null;

	    try {
	    	// Obtenemos el nombre del esquema de BBDD
    	    
    		String esquema = "";
    		try {
    			esquema =  ConfigurationParametersManager.
    			getParameter("EsquemaTablasGeograficas");
    		} catch (MissingConfigurationParameterException e) {
    		}
	    	// The tables are joined on the full (fase, provincia, municipio) key to attach
	    	// denominaci, but the filter uses the municipio code alone.
	    	String queryString=
			"SELECT me.fase,me.provincia,me.municipio,m.denominaci, "+
			"box2d(me.geometria)  FROM "+
			esquema+"mun_encuestados me,"+
			esquema+"municipios m  "+
			" WHERE ((me.fase = m.fase) and (me.provincia = m.provincia) and (me.municipio = m.municipio)) "+
			" and (me.municipio = ? )";
			
			preparedStatement = connection.prepareStatement(
		            queryString);
			
			int i = 1;
			preparedStatement.setString(i++, municipio);
			
	
			resultSet = preparedStatement.executeQuery();
	
			// With several matching rows only the first is read; with none,
			// InstanceNotFoundException is thrown.
			if (!resultSet.next()) {
			    throw new InstanceNotFoundException(
			    	    municipio, MunicipioVO.class.getName());
			}
	
			i = 1;
			PGbox2d bbox = new PGbox2d();

	    	String fase = resultSet.getString(i++);
	    	String provincia = resultSet.getString(i++);
	    	String municipioRS = resultSet.getString(i++);
	    	String denominaci = resultSet.getString(i++);
	    	// The cast relies on the connection returning box2d values as PGbox2d; this replaces
	    	// the object created above.
	    	bbox = (PGbox2d) resultSet.getObject(i++);
			
					
			MunicipioVO user = new MunicipioVO(fase, provincia, municipioRS, denominaci, bbox);
			return user;
	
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
	 * Bounding box of the matching mun_encuestados geometry, computed by box2d in the database.
	 */
	public PGbox2d findBBoxMunicipio(Connection connection, String municipio)
		throws InternalErrorException {
		PreparedStatement preparedStatement = null;
	    ResultSet resultSet = null;

	    try {
	        	    
	    	// Obtenemos el nombre del esquema de BBDD
    	    
    		String esquema = "";
    		try {
    			esquema =  ConfigurationParametersManager.
    			getParameter("EsquemaTablasGeograficas");
    		} catch (MissingConfigurationParameterException e) {
    		}
    		
	    	String queryString= 
			"select box2d(geometria) from "+ esquema+"mun_encuestados "+
			"where municipio = ? ";
			
	    	preparedStatement = connection.prepareStatement(
		            queryString);
			
			int i = 1;
					
	        preparedStatement.setString(i++, municipio);
	        
	        resultSet = preparedStatement.executeQuery();
	
	       
			// An empty PGbox2d is returned when no row matches, never null; with several rows the
			// last one read wins.
			PGbox2d bbox = new PGbox2d();

			while (resultSet.next()) {
				i = 1;
		    		    
				bbox = (PGbox2d) resultSet.getObject(i++);
				
			}
				  
	        return bbox;
	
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
	 * Geometry of the municipality, sent as WKT via asText and rebuilt with JTS; null when no row
	 * matches.
	 */
	public Geometry findGeometryByMunicipio(Connection connection, String municipio)
	throws InternalErrorException {
	PreparedStatement preparedStatement = null;
    ResultSet resultSet = null;
    // Default floating precision model and SRID 0, so the returned geometry carries no spatial
    // reference from the table.
    GeometryFactory factory=new GeometryFactory(new PrecisionModel(), 0);
    WKTReader geometryReader = new WKTReader(factory);
    
    try {
        	    
    	// Obtenemos el nombre del esquema de BBDD
	    
		String esquema = "";
		try {
			esquema =  ConfigurationParametersManager.
			getParameter("EsquemaTablasGeograficas");
		} catch (MissingConfigurationParameterException e) {
		}
		
    	String queryString= 
		"select asText(geometria) from "+ esquema+"mun_encuestados "+
		"where municipio = ? ";
		
    	preparedStatement = connection.prepareStatement(
	            queryString);
		
		int i = 1;
				
        preparedStatement.setString(i++, municipio);
        
        resultSet = preparedStatement.executeQuery();

		Geometry geom = null;

		while (resultSet.next()) {
			i = 1;
	    		    
			// The WKT is read as a character stream; text JTS cannot parse raises ParseException,
			// wrapped below.
			geom = geometryReader.read(resultSet.getCharacterStream(i++));
			
			
		}
			  
        return geom;

    } catch (SQLException e) {
    	throw new InternalErrorException(e);
    } catch (ParseException w) {
    	throw new InternalErrorException(w);
    }    
	finally {
    
    	GeneralOperations.closeResultSet(resultSet);
		GeneralOperations.closeStatement(preparedStatement);
		}

}


	
	/**
	 * Every surveyed municipality with a matching municipios row, sorted by denominaci, each with
	 * its own bounding box.
	 */
	public Vector findAllMunicipios(Connection connection)
	throws  InternalErrorException {

	PreparedStatement preparedStatement = null;
	ResultSet resultSet = null;
	
	Vector vectorMunicipios = new Vector();
	
	try {
		
	
		// Obtenemos el nombre del esquema de BBDD
	    
		String esquema = "";
		try {
			esquema =  ConfigurationParametersManager.
			getParameter("EsquemaTablasGeograficas");
		} catch (MissingConfigurationParameterException e) {
		}
	    
		String queryString=
			"SELECT me.fase,me.provincia,me.municipio,m.denominaci, "+
			"box2d(me.geometria)  FROM "+
			esquema+"mun_encuestados me,"+
			esquema+"municipios m  "+
			" WHERE ((me.fase = m.fase) and (me.provincia = m.provincia) and "+
			"(me.municipio = m.municipio)) "+
			"ORDER BY m.denominaci";

			
		preparedStatement = connection.prepareStatement(
	            queryString);
		

		resultSet = preparedStatement.executeQuery();

		PGbox2d bbox = new PGbox2d();

		while (resultSet.next()) {
			int i = 1;
	    	String fase = resultSet.getString(i++);
	    	String provincia = resultSet.getString(i++);
	    	String municipio = resultSet.getString(i++);
	    	String denominaci = resultSet.getString(i++);

	    		    
			bbox = (PGbox2d) resultSet.getObject(i++);
			
			vectorMunicipios.add(new MunicipioVO(fase,provincia,municipio, 
					denominaci,bbox));
		}
		
			return vectorMunicipios;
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
	 * Same query as findAllMunicipios except that the municipio codes '030', '036' and '078' are
	 * filtered out.
	 */
	public Vector findAllMunicipiosMenos50000(Connection connection)
	throws  InternalErrorException {
	PreparedStatement preparedStatement = null;
	ResultSet resultSet = null;
	
	Vector vectorMunicipios = new Vector();
	
	try {
		
	
		// Obtenemos el nombre del esquema de BBDD
		String esquema = "";
		
		try {
			esquema =  ConfigurationParametersManager.
			getParameter("EsquemaTablasGeograficas");
		} catch (MissingConfigurationParameterException e) {
		}
	    
		String queryString=
			"SELECT me.fase,me.provincia,me.municipio,m.denominaci, "+
			"box2d(me.geometria) FROM "+
			esquema+"mun_encuestados me,"+
			esquema+"municipios m "+
			"WHERE ((me.fase = m.fase) and (me.provincia = m.provincia)"+
			" and (me.municipio = m.municipio) and m.municipio!='030'"+
			" and m.municipio!='036' and m.municipio!='078') "+
			"ORDER BY m.denominaci";

			
		preparedStatement = connection.prepareStatement(
	            queryString);
		

		resultSet = preparedStatement.executeQuery();

		// Reassigned from each row before it is stored, so every MunicipioVO holds the box from
		// its own row.
		PGbox2d bbox = new PGbox2d();

		while (resultSet.next()) {
			int i = 1;
	    	String fase = resultSet.getString(i++);
	    	String provincia = resultSet.getString(i++);
	    	String municipio = resultSet.getString(i++);
	    	String denominaci = resultSet.getString(i++);

	    		    
			bbox = (PGbox2d) resultSet.getObject(i++);
			
			vectorMunicipios.add(new MunicipioVO(fase,provincia,municipio, 
					denominaci,bbox));
		}
		
			return vectorMunicipios;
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
