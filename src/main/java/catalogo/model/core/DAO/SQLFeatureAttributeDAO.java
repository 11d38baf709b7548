package catalogo.model.core.DAO;

import catalogo.model.core.VO.FeatureAttributeVO;
import catalogo.model.core.VO.FeatureTypeVO;
import catalogo.model.util.CatalogLog;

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
import java.sql.Types;
import java.util.Vector;

/**
 * Esta clase implementa el acceso a la base de datos del
 * metadato para la tabla de <tt>FeatureAttribute</tt>.
 */
public class SQLFeatureAttributeDAO {
	
	private String nombreEsquema;
	
	
	/**
	 * Language code bound to the lang column of the locale tables in every localized query.
	 */
	private String locale;

	/**
	 * Constructor del DAO de la clase <tt>SQLFeatureAttributeDAO</tt>,
	 * que almacena
	 * localmente el nombre del esquema de la base de datos
	 * @param l  una String con el idioma en el que buscar los metadatos
	 */
	public SQLFeatureAttributeDAO (String l) throws InternalErrorException {
	    try {
	    	locale = l;
	    	// The schema name is placed directly in front of each table name, so it must carry its
	    	// own separator. For example "catalogo." gives "catalogo.FeatureAttribute", and an
	    	// empty value leaves the table unqualified.
	    	nombreEsquema = ConfigurationParametersManager.getParameter("CatalogoMetadatos/schemaName");	    	
	    } catch (MissingConfigurationParameterException ce) {
	    	// A missing schema parameter stops construction; the DAO is never built without a
	    	// schema prefix.
	    	throw new InternalErrorException(ce);
	    }
	}


	/**
	 * Metodo insertar un atributo de feature y su metadato.
	 * Para ello, la clase accede a la base de datos.
	 * Antes mirar si existe uno con el nombre pasado como parámetro. Si existe,
	 * lanza una excecpción DuplicateInstanceException.
	 * 
	 * @param con				Connection asociada a la transaccion
	 * @param featureAttribute	Feature cuya Metadato se va a crear
	 * 
	 * @throws DuplicateInstanceException   si ya existe ese Metadato
	 * 
	 */
	
	public void create(Connection con, FeatureAttributeVO featureAttribute) 
	throws DuplicateInstanceException,InternalErrorException {
		
		// Conprobar el metadato.
		boolean exists = exists(con, featureAttribute.getName(), featureAttribute.getNameFeatureType());
		
		// The pair (name, nameFeatureType) is the key. The duplicate check and the insert are
		// separate statements, so they only agree within the caller's transaction on the same
		// connection.
		if (exists) {
			throw new DuplicateInstanceException(featureAttribute.getNameFeatureType()+"-"+featureAttribute.getName(),
					FeatureAttributeVO.class.getName());
		}

		// Insertarlo.				
		PreparedStatement preparedStatement = null;
		try {
			String queryString = "INSERT INTO " + nombreEsquema
					+ "FeatureAttribute" + 
					" (name,title,abstractText,nameFeatureType,type,idMetadata) VALUES (?, ?, ?, ?,?,?)";
			preparedStatement = con.prepareStatement(queryString);
			int i = 1;
			preparedStatement.setString(i++, featureAttribute.getName());
			preparedStatement.setString(i++, featureAttribute.getTitle());
			preparedStatement.setString(i++, featureAttribute.getAbstractText());
			preparedStatement.setString(i++, featureAttribute.getNameFeatureType());
			preparedStatement.setString(i++, featureAttribute.getType());
			// A null idMetadata is written as SQL NULL rather than calling setLong on a null Long.
			if (featureAttribute.getIdMetadata()==null) {
				preparedStatement.setNull(i++, Types.NULL);
			}else {
				preparedStatement.setLong(i++, featureAttribute.getIdMetadata());
			}
			CatalogLog.putLog("VALOR DE fa.gidmet:"+featureAttribute.getIdMetadata());
			

			/* Execute query. */
			long count = preparedStatement.executeUpdate();
			// A single-row INSERT must report exactly one row; any other count is treated as an
			// error and surfaces as InternalErrorException.
			if (count == 0) {
				throw new SQLException(
						"Can not add row to table '" + "FeatureAttribute" + "'");
			} else if (count > 1) {
				throw new SQLException("Duplicate row for " + "FeatureAttribute" + 
						" name = '" + featureAttribute.getName()+ "' in table '" + 
						"FetureAttribute" + "'");
			}
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);			
		}
	}
	
	/**
	 * Metodo para comprobar si existe un Metadato. Para ello, la clase
	 * accede a la base de datos. Devuelve si existe o no.
	 * 
	 * @param con     		Connection asociada a la transaccion
	 * @param name			nombre de la clase
	 * @param nameFeatureType			nombre de la capa
	 * 
	 * 
	 */	
	
	public boolean exists (Connection con, String name, String nameFeatureType) 
	throws InternalErrorException {
		
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
			// Definir SQL.
			String queryString ="SELECT name FROM " + nombreEsquema + "FeatureAttribute" +
					" WHERE name = ? and nameFeatureType = ? ";
			preparedStatement = con.prepareStatement(queryString);	
	
			/* Fill "preparedStatement". */
			int i = 1;
			preparedStatement.setString(i++, name);
			preparedStatement.setString(i++, nameFeatureType);
	
			/* Execute query. */
			resultSet = preparedStatement.executeQuery();
	
			// Only the presence of a row matters; the selected column is never read.
			return (resultSet.next());		
				
		} catch (SQLException e) {
			throw new InternalErrorException(e);			
		} finally {
			GeneralOperations.closeResultSet(resultSet);			
			GeneralOperations.closeStatement(preparedStatement);			
		}

	}	

	/**
	 * Metodo para buscar un Metadato. Para ello, la clase
	 * accede a la base de datos. Devuelve el Metadato si lo encuentra.
	 * Si lo encuentra lo devuelve.
	 * 
	 * @param con     		Connection asociada a la transaccion
	 * @param name			nombre de la clase
	 * @param nameFeatureType			nombre de la capa

	 * 
	 * @throws InstanceNotFoundException   Si no existe ese Metadato
	 * 
	 */	
	
	public FeatureAttributeVO find (Connection con, String name, String nameFeatureType) 
	throws InstanceNotFoundException,InternalErrorException {
		
		// Hacer SELECT
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		// The language test sits in the ON clause rather than in WHERE so the left join keeps
		// attributes with no translation for this locale. For those rows coalesce makes the title
		// the attribute name itself.
		try{		
			// Definir SQL.
			String queryString = "SELECT coalesce(l.text, m.name) as title,abstractText,m.namefeaturetype, type, idMetadata "
				+ " FROM " + nombreEsquema + "featureattribute" + " m left join "
				+ nombreEsquema + "localefeatureattribute l "
				+ " on ((m.name=l.name)" + " and (m.namefeaturetype=l.namefeaturetype)" + " and (l.lang = ?))"
				+ " WHERE m.name = ? and m.nameFeatureType = ? ";
			preparedStatement = con.prepareStatement(queryString);
			int i = 1;
			preparedStatement.setString(i++,locale);
			preparedStatement.setString(i++,name);
			preparedStatement.setString(i++,nameFeatureType);
			resultSet = preparedStatement.executeQuery();
	
			/* Get results. */
			if (!resultSet.next()) {
				// InstanceNotFoundException is thrown inside the try, but only SQLException is
				// caught, so it reaches the caller unwrapped.
				throw new InstanceNotFoundException(name, 
							FeatureAttributeVO.class.getName());
			}			
			i = 1;
			
			String title = resultSet.getString(i++);
			String abstractText = resultSet.getString(i++);
			// el nameFeatureType era redundante
			resultSet.getString(i++);
			String type = resultSet.getString(i++);
			Long idMetadata = null;
			// getLong returns 0 for SQL NULL, so the null check keeps a missing idMetadata
			// distinct from 0.
			if (resultSet.getObject(i)!=null) {
				idMetadata = new Long(resultSet.getLong(i));
			}			
			i++;
			

			return new FeatureAttributeVO(name, title,abstractText,nameFeatureType,type,idMetadata);
				
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);			
			GeneralOperations.closeStatement(preparedStatement);			
		}
	}	
	
	/**
	 * Metodo para actualizar un Metadato. Para ello, la clase
	 * accede a la base de datos. Actualiza si lo encuentra.
	 * 
	 * @param con	Connection asociada a la transaccion
	 * @param featureAttribute	Metadato a actualizar
	 * 
	 * @throws InstanceNotFoundException   Si ese Metadato no existe
	 * 
	 */	

	public void update (Connection con, FeatureAttributeVO featureAttribute) 
	throws InstanceNotFoundException,InternalErrorException {
		
		PreparedStatement preparedStatement = null;
		try {
			// name and nameFeatureType are taken from the VO both to find the row and, for
			// nameFeatureType, to set it again. This statement therefore never moves an attribute
			// to another type or renames it.
			String queryString = "UPDATE " + nombreEsquema
				+ "FeatureAttribute" + 
				" SET title = ?, abstractText = ?, nameFeatureType = ?, type= ?, idMetadata = ? " +
				"  WHERE name = ? and nameFeatureType = ? ";
			preparedStatement = con.prepareStatement(queryString);
			int i = 1;
			preparedStatement.setString(i++, featureAttribute.getTitle());
			preparedStatement.setString(i++, featureAttribute.getAbstractText());
			preparedStatement.setString(i++, featureAttribute.getNameFeatureType());
			
			preparedStatement.setString(i++, featureAttribute.getType());
			if (featureAttribute.getIdMetadata()==null) {
				preparedStatement.setNull(i++, Types.BIGINT);
			}else {
				preparedStatement.setLong(i++, featureAttribute.getIdMetadata());
			}
			preparedStatement.setString(i++, featureAttribute.getName());
			preparedStatement.setString(i++, featureAttribute.getNameFeatureType());

			/* Execute query. */
			int updatedRows = preparedStatement.executeUpdate();
			
			// No matching row means the attribute does not exist; this exception is not caught
			// below and reaches the caller as is.
			if (updatedRows == 0) {
				throw new InstanceNotFoundException(featureAttribute.getName(), 
						FeatureAttributeVO.class.getName());
			} else if (updatedRows > 1) {
				// More than one updated row means the key is not unique in the table; this is
				// reported as InternalErrorException.
				throw new SQLException("Duplicate row for " + "FeatureAttribute" + 
						" name = '" + featureAttribute.getName()+"' in table '" + "FeatureAttribute"+ "'");
			}
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {			
			GeneralOperations.closeStatement(preparedStatement);			
		}
	}	

	
	/**
	 * Metodo para eliminar Metadatos. Para ello, la clase
	 * accede a la base de datos. Elimina si lo encuentra.
	 * 
	 * @param con	Connection asociada a la transaccion
	 * @param name
	 * 
	 * @throws InstanceNotFoundException   Si ningún Metadato existe con esa nombre
	 * 
	 */
	
	public void remove (Connection con, String name, String nameFeatureType) 
	throws InstanceNotFoundException,InternalErrorException {
		PreparedStatement preparedStatement = null;
		
		// Hacer dleete
		try {
			// Definir SQL.
			String queryString ="DELETE FROM " + nombreEsquema + "FeatureAttribute WHERE" +
			" name = ? and nameFeatureType = ?";
			preparedStatement = con.prepareStatement(queryString);
			
			int i = 1;
			preparedStatement.setString(i++, name);
			preparedStatement.setString(i++, nameFeatureType);

			
			/* Execute query. */
			int removedRows = preparedStatement.executeUpdate();
			// Deleting a key that does not exist is an error, not a no-op.
			if (removedRows == 0) {
				throw new InstanceNotFoundException(name,
						FeatureAttributeVO.class.getName());
			}
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}			
	}
	
	
	/**
	 * Metodo para eliminar Metadatos. Para ello, la clase
	 * accede a la base de datos. Elimina si lo encuentra.
	 * 
	 * @param con	Connection asociada a la transaccion
	 * @param name
	 * 
	 * @throws InstanceNotFoundException   Si ningún Metadato existe con esa nombre
	 * 
	 */
	
	
	public void removeFeatureAttributesByFeatureTypeName (Connection con, String name) 
	throws InstanceNotFoundException,InternalErrorException {
		PreparedStatement preparedStatement = null;
		
		// Hacer dleete
		try {
			// Definir SQL.
			String queryString ="DELETE FROM " + nombreEsquema + "FeatureAttribute WHERE" +
			" nameFeatureType = ?";
			preparedStatement = con.prepareStatement(queryString);
			
			int i = 1;
			preparedStatement.setString(i++, name);


			
			/* Execute query. */
			int removedRows = preparedStatement.executeUpdate();
			// A type with no attributes also throws InstanceNotFoundException. Callers that remove
			// a type whose attributes may already be gone must expect it.
			if (removedRows == 0) {
				throw new InstanceNotFoundException(name,
						FeatureAttributeVO.class.getName());
			}
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}			
	}

	/**
	 * Devuelve un objeto <tt> Vector </tt> con todos atributos de los
	 * de atributos sobre las capas existentes, sin filtro.
	 * Si no los encuentra, devuelve un <tt> Vector </tt> vacio.
	 * 
	 * @param con     		Connection asociada a la transaccion
	 * 
	 */	
	
	@SuppressWarnings("unchecked")
	public Vector findAllFeatureAttributes (Connection con) 
	throws InternalErrorException {
		
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector featureAttributes = new Vector();
		// Same localized join as in find, with no filter; ORDER BY 2 sorts by the localized title.
		// A table with no rows gives an empty Vector, not an exception.
		try {			
			// Definir SQL.
			
			String queryString = "SELECT m.name, coalesce(l.text, m.name) as title,abstractText,m.namefeaturetype, type, idMetadata "
				+ " FROM " + nombreEsquema + "featureattribute" + " m left join "
				+ nombreEsquema + "localefeatureattribute l "
				+ " on ((m.name=l.name)" + " and (m.namefeaturetype=l.namefeaturetype)" + " and (l.lang = ?))" + " ORDER BY 2 ";
			preparedStatement = con.prepareStatement(queryString);
			
			int i = 1;
			preparedStatement.setString(i++, locale);
			

			/* Execute query. */
			resultSet = preparedStatement.executeQuery();
			/* Get results. */
			i = 1;
			while (resultSet.next()) {
				// The column index restarts for every row.
				i = 1;
				String name = resultSet.getString(i++);
				String title = resultSet.getString(i++);
				String abstractText = resultSet.getString(i++);
				String nameFeatureType = resultSet.getString(i++);
				String type = resultSet.getString(i++);
				Long idMetadata = null;
				// Same NULL check as in find, so rows without metadata get a null idMetadata
				// instead of 0.
				if (resultSet.getObject(i)!=null) {
					idMetadata = new Long(resultSet.getLong(i));
				}			
				i++;

				FeatureAttributeVO featureAttribute = new FeatureAttributeVO(name, title,abstractText,nameFeatureType,type,idMetadata);
				featureAttributes.add(featureAttribute);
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
	 * Devuelve un objeto <tt> Vector </tt> con los atributos de la
	 * capa cuyo nombre se pasa como parámetro.
	 * Si no los encuentra, devuelve un <tt> Vector </tt> vacio.
	 * 
	 * @param con     		Connection asociada a la transaccion
	 * @param name			nombre de la capa
	 * 
	 */	
	
	@SuppressWarnings("unchecked")
	public Vector findFeatureAttributesByFeatureTypeName (Connection con, String name) 
	throws InstanceNotFoundException,InternalErrorException {
		
		// Extraer los atributos aplicando el filtro.
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector featureAttributes = new Vector();
		try {			
			// Same localized join, filtered by type and sorted by localized title. An unknown type
			// gives an empty Vector, not InstanceNotFoundException.
			String queryString = "SELECT m.name, coalesce(l.text, m.name) as title,abstractText,m.namefeaturetype, type, idMetadata "
				+ " FROM " + nombreEsquema + "featureattribute" + " m left join "
				+ nombreEsquema + "localefeatureattribute l "
				+ " on ((m.name=l.name)" + " and (m.namefeaturetype=l.namefeaturetype)" + " and (l.lang = ?))"
				+ " WHERE m.nameFeatureType = ? "
				+ " ORDER BY 2 ";
			preparedStatement = con.prepareStatement(queryString);
			/* Fill "preparedStatement". */
			int i = 1;
			preparedStatement.setString(i++, locale);
			preparedStatement.setString(i++, name);

			/* Execute query. */
			resultSet = preparedStatement.executeQuery();

			while (resultSet.next()) {
				i = 1;
				String nameRS = resultSet.getString(i++);
				String title = resultSet.getString(i++);
				String abstractText = resultSet.getString(i++);
				String nameFeatureType = resultSet.getString(i++);
				String type = resultSet.getString(i++);
				Long idMetadata = null;
				if (resultSet.getObject(i)!=null) {
					idMetadata = new Long(resultSet.getLong(i));
				}			
				i++;

				FeatureAttributeVO featureAttribute = new FeatureAttributeVO(nameRS, title,abstractText,nameFeatureType,type,idMetadata);
				featureAttributes.add(featureAttribute);				
				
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
	 * Devuelve un objeto <tt> FeatureTypeVO </tt> con la capa a la que
	 * pertenece el atributo cuyo nombre se pasa como parámetro.
	 * 
	 * @param con     		Connection asociada a la transaccion
	 * @param name			nombre del atributo
	 * 
	 * @throws InstanceNotFoundException   Si no existe el atributo o su capa
	 * 
	 */	
	
	public FeatureTypeVO findFeatureTypeByFeatureAttributeName (Connection con, String name) 
	throws InstanceNotFoundException,InternalErrorException {
		
		String nameFeatureType = "";
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {			
			
			// The lookup is by attribute name alone, so several types can match. Only the first
			// row returned is used, and the query does not fix which row that is.
			String queryString = "SELECT nameFeatureType "
				+ " FROM " + nombreEsquema + "FeatureAttribute"
				+ " WHERE name = ?";
			preparedStatement = con.prepareStatement(queryString);
			/* Fill "preparedStatement". */
			int i = 1;
			preparedStatement.setString(i++, name);

			/* Execute query. */
			resultSet = preparedStatement.executeQuery();
			// An unknown attribute name and an attribute whose type row is missing both raise
			// InstanceNotFoundException with the attribute name.
			if (!resultSet.next()) {
				throw new InstanceNotFoundException(name,
						FeatureAttributeVO.class.getName());
			}	
			i = 1;
			nameFeatureType = resultSet.getString(i++);
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
			
			// The first result set and statement are closed before the variables are reused for
			// the second query; the finally block only closes whichever pair is held last. The
			// type is looked up by the name read from the attribute row, and the title falls back
			// to the type name when there is no translation for the locale.
			queryString = "SELECT m.name, coalesce(l.text, m.name) as title,abstractText,primaryGeometry, tableName, idMetadata "
				+ " FROM " + nombreEsquema + "featuretype" + " m left join "
				+ nombreEsquema + "localefeaturetype l "
				+ " on ((m.name=l.name)" + " and (l.lang = ?))" 				+ " WHERE m.name = ? "
				+ " ORDER BY 2 ";
			preparedStatement = con.prepareStatement(queryString);
			/* Fill "preparedStatement". */
			i = 1;
			preparedStatement.setString(i++, locale);
			preparedStatement.setString(i++, nameFeatureType);


			/* Execute query. */
			resultSet = preparedStatement.executeQuery();
			if (!resultSet.next()) {
				throw new InstanceNotFoundException(name,
						FeatureAttributeVO.class.getName());
			}	
			// La primera columna es el nombre, ya conocido
			i = 2;
			String titleFT = resultSet.getString(i++);
			String abstractTextFT = resultSet.getString(i++);
			String primaryGeometryFT = resultSet.getString(i++);
			String tableNameFT = resultSet.getString(i++);
			Long idMetadataFT = null;
			// A type without metadata gets a null idMetadata instead of 0.
			if (resultSet.getObject(i)!=null) {
				idMetadataFT = new Long(resultSet.getLong(i));
			}
			i++;
			FeatureTypeVO featureTypeVO = new FeatureTypeVO(nameFeatureType, titleFT, abstractTextFT, primaryGeometryFT, tableNameFT, idMetadataFT);
			return featureTypeVO;

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}		
		 
	}

}
