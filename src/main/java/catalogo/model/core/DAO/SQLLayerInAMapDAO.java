/*
 * Stores, reads, updates and deletes rows of the LayerInAMap table, each row linking a layer and a
 * style to a map with a title, abstract, position and active flag. Every method takes a
 * caller-supplied JDBC Connection, so transactions and connection lifetime stay with the caller,
 * while this class only opens and closes its own statements and result sets. The schema name is
 * read once in the constructor and is prefixed to every table name. Identifiers come either from
 * the database on insert, or from obtainNewLayerInAMapID, which checks candidates against exists.
 */
package catalogo.model.core.DAO;

import catalogo.model.core.VO.LayerInAMapVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.EntityIdentifierGenerator;
import es.udc.fbellas.j2ee.util.sql.EntityIdentifierGeneratorFactory;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class SQLLayerInAMapDAO
{
	/**
	 * Prefix glued directly before table and sequence names with no separator added, so the
	 * configured value must carry any dot itself: a value of "cat." yields "cat.LayerInAMap".
	 */
	private String nombreEsquema;	

	/**
	 * Reads the schema prefix up front, so a missing configuration entry fails construction with
	 * an InternalErrorException before any query can run.
	 */
	public SQLLayerInAMapDAO( ) throws InternalErrorException
	{
		try
		{
			nombreEsquema=
					ConfigurationParametersManager.getParameter("CatalogoMetadatos/schemaName");		
		}
		catch (MissingConfigurationParameterException e)
		{
			throw new InternalErrorException(e);
		}					
	}

	/**
	 * Inserts one row. A null id or an id of -1 lets the database assign the key; any other id is
	 * written as given. The duplicate check is a separate query before the insert, so it only sees
	 * rows committed or visible on this connection at that moment.
	 */
	public void create(Connection connection, LayerInAMapVO layerInAMap)throws DuplicateInstanceException,
	InternalErrorException
	{

		// Runs for -1 too: an id of -1 is still looked up here, then falls through to the insert
		// without an id below.
		if ((layerInAMap.getIdLayerInAMap() != null) && exists(connection, layerInAMap.getIdLayerInAMap()))
		{
			throw new DuplicateInstanceException(layerInAMap.getIdLayerInAMap(),
					LayerInAMapVO.class.getName());
		}

		PreparedStatement preparedStatement = null;

		try
		{
			String queryString = null;
			int i;
			Long id = layerInAMap.getIdLayerInAMap();
			// Parameter order must match the column list exactly: id, title, abstractText,
			// nameMap, nameLayer, nameStyle, positionLayer, active.
			if ((layerInAMap.getIdLayerInAMap() != null) && (layerInAMap.getIdLayerInAMap().longValue() != -1))
			{
				queryString = "INSERT INTO " + nombreEsquema + "LayerInAMap" + " (idLayerInAMap, title, abstractText, nameMap, nameLayer, nameStyle,"
						+ "positionLayer, active) "	+ 
						"VALUES (?"
						+ ", ?, ?, ?, ?, ?, ?, ?)";


				preparedStatement = connection.prepareStatement(queryString);
				i = 1;
				preparedStatement.setLong(i++, id);
				preparedStatement.setString(i++, layerInAMap.getTitle());
				preparedStatement.setString(i++, layerInAMap.getAbstractText());
				preparedStatement.setString(i++, layerInAMap.getNameMap());
				preparedStatement.setString(i++, layerInAMap.getNameLayer());
				preparedStatement.setString(i++, layerInAMap.getNameStyle());
				preparedStatement.setInt(i++, layerInAMap.getPositionLayer());
				preparedStatement.setBoolean(i++, layerInAMap.getActive());

			}
			else
			{
				// Sin id: lo asigna la base de datos
				queryString = "INSERT INTO " + nombreEsquema + "LayerInAMap" + " (title, abstractText, nameMap, nameLayer, nameStyle,"
						+ "positionLayer, active) "	+ 
						"VALUES ( ?, ?, ?, ?, ?, ?, ?)";

				preparedStatement =
						connection.prepareStatement(queryString);
				i = 1;

				preparedStatement.setString(i++, layerInAMap.getTitle());
				preparedStatement.setString(i++, layerInAMap.getAbstractText());
				preparedStatement.setString(i++, layerInAMap.getNameMap());
				preparedStatement.setString(i++, layerInAMap.getNameLayer());
				preparedStatement.setString(i++, layerInAMap.getNameStyle());
				preparedStatement.setInt(i++, layerInAMap.getPositionLayer());
				preparedStatement.setBoolean(i++, layerInAMap.getActive());
			}

			// executeUpdate returns an int, widened here; zero or more than one affected row is
			// turned into an SQLException that the catch below wraps like any driver error.
			long insertedRows = preparedStatement.executeUpdate();

			if (insertedRows == 0)
			{
				throw new SQLException(
						"Can not add row to table 'LayerInAMap'");
			}
			else
			{
				if (insertedRows > 1)
				{
					throw new SQLException("Duplicate row for LayerInAMap name = '" +
							layerInAMap.getIdLayerInAMap() + "' in table 'LayerInAMap'");
				}
			}  

		}
		catch (SQLException e)
		{
			// Every SQL failure, including the two row-count checks above, reaches the caller as
			// InternalErrorException, never as DuplicateInstanceException.
			throw new InternalErrorException(e);
		}
		finally
		{
			// Runs on success and on every exception path, so the statement is released even when
			// the row-count checks throw.
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Returns true as soon as the query yields at least one row with this id; it does not count
	 * rows. The id is unboxed for setLong, so a null id cannot be looked up.
	 */
	public boolean exists(Connection connection, Long idLayerInAMap)
			throws InternalErrorException
	{
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try
		{
			String queryString =
					"SELECT idLayerInAMap FROM " + nombreEsquema + "LayerInAMap" +
							" WHERE idLayerInAMap = ? ";

			preparedStatement =
					connection.prepareStatement(queryString);

			int i = 1;

			preparedStatement.setLong(i++, idLayerInAMap);

			resultSet = preparedStatement.executeQuery();

			return resultSet.next();

		}
		catch (SQLException e)
		{
			throw new InternalErrorException(e);

		}
		finally
		{
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}

	}



	/**
	 * Loads one row by id. The id is not selected back; the VO is built with the argument passed
	 * in. No row gives InstanceNotFoundException, which is not an SQLException and so escapes the
	 * catch unchanged.
	 */
	public LayerInAMapVO find(Connection connection, Long idLayerInAMap)
			throws InstanceNotFoundException, InternalErrorException
	{
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try
		{
			String queryString = "SELECT title, abstractText, nameMap, nameLayer, nameStyle,"
					+ "positionLayer,active "+
					" FROM " + nombreEsquema + "LayerInAMap" +
					" WHERE idLayerInAMap = ? ";	


			preparedStatement =
					connection.prepareStatement(queryString);

			int i = 1;

			preparedStatement.setLong(i++, idLayerInAMap);

			resultSet = preparedStatement.executeQuery();

			if (!resultSet.next())
			{
				throw new InstanceNotFoundException(idLayerInAMap, LayerInAMapVO.class.getName());
			}

			// Columns are read by position, so this order must stay in step with the SELECT list:
			// title, abstractText, nameMap, nameLayer, nameStyle, positionLayer, active.
			i = 1;

			String title=resultSet.getString(i++);
			String abstractText = resultSet.getString(i++);
			String nameMap= resultSet.getString(i++);
			String nameLayer= resultSet.getString(i++);
			String nameStyle= resultSet.getString(i++);
			int positionLayer= resultSet.getInt(i++);		
			boolean active= resultSet.getBoolean(i++);

			return new LayerInAMapVO(idLayerInAMap, title, abstractText, nameMap, nameLayer, nameStyle,
					positionLayer, active);

		}
		catch (SQLException e)
		{
			throw new InternalErrorException(e);
		}
		finally
		{
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Collects every row whose nameLayer equals the argument. The filtered column is left out of
	 * the SELECT and the argument is placed into each VO instead. No match returns an empty Vector
	 * rather than throwing.
	 */
	public Vector findLayerInAMapsByNameLayer(Connection connection, String nameLayer)throws InstanceNotFoundException, InternalErrorException
	{
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector layerInAMaps = new Vector();
		try
		{
			String queryString = "SELECT idLayerInAMap, title, abstractText, nameMap, nameStyle,"
					+ "positionLayer, active "+
					" FROM " + nombreEsquema + "LayerInAMap" +
					" WHERE nameLayer = ? ";
			preparedStatement = connection.prepareStatement(queryString);
			int i = 1;
			preparedStatement.setString(i++, nameLayer);
			resultSet = preparedStatement.executeQuery();
			i = 1;
			while (resultSet.next())
			{
				// Reset per row because column indexes restart at 1 for each row; without it the
				// second row would read past the last column.
				i = 1;
				Long idLayerInAMap= new Long(resultSet.getLong(i++));
				String title=resultSet.getString(i++);
				String abstractText = resultSet.getString(i++);
				String nameMap= resultSet.getString(i++);
				String nameStyle= resultSet.getString(i++);
				int positionLayer= resultSet.getInt(i++);		
				boolean active= resultSet.getBoolean(i++);
				layerInAMaps.add(new LayerInAMapVO(idLayerInAMap, title, abstractText, 
						nameMap, nameLayer, nameStyle,
						positionLayer, active));
			}
		}

		catch (SQLException e)
		{
			throw new InternalErrorException(e);
		}
		finally
		{
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
		return layerInAMaps;
	}

	/**
	 * Same pattern as the layer lookup, filtered on nameStyle; the SELECT drops nameStyle and adds
	 * nameLayer, and the positional reads below follow that order.
	 */
	public Vector findLayerInAMapsByNameStyle(Connection connection, String nameStyle)throws InstanceNotFoundException, InternalErrorException
	{
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector layerInAMaps = new Vector();
		try
		{
			String queryString = "SELECT idLayerInAMap, title, abstractText, nameMap, nameLayer,"
					+ "positionLayer, active "+
					" FROM " + nombreEsquema + "LayerInAMap" +
					" WHERE nameStyle = ? ";
			preparedStatement = connection.prepareStatement(queryString);
			int i = 1;
			preparedStatement.setString(i++, nameStyle);
			resultSet = preparedStatement.executeQuery();
			i = 1;
			while (resultSet.next())
			{
				i = 1;
				Long idLayerInAMap= new Long(resultSet.getLong(i++));
				String title=resultSet.getString(i++);
				String abstractText = resultSet.getString(i++);
				String nameMap= resultSet.getString(i++);
				String nameLayer= resultSet.getString(i++);
				int positionLayer= resultSet.getInt(i++);		
				boolean active= resultSet.getBoolean(i++);
				layerInAMaps.add(new LayerInAMapVO(idLayerInAMap, title, abstractText, 
						nameMap, nameLayer, nameStyle,
						positionLayer, active));
			}
		}

		catch (SQLException e)
		{
			throw new InternalErrorException(e);
		}
		finally
		{
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
		return layerInAMaps;
	}
	/**
	 * Same pattern again, filtered on nameMap; each VO receives the nameMap argument, and the
	 * result is empty when the map has no rows.
	 */
	public Vector findLayerInAMapsByNameMap(Connection connection, String nameMap)throws InstanceNotFoundException, InternalErrorException
	{
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector layerInAMaps = new Vector();
		try
		{
			String queryString = "SELECT idLayerInAMap, title, abstractText, nameLayer, nameStyle,"
					+ "positionLayer, active "+
					" FROM " + nombreEsquema + "LayerInAMap" +
					" WHERE nameMap = ? ";
			preparedStatement = connection.prepareStatement(queryString);
			int i = 1;
			preparedStatement.setString(i++, nameMap);
			resultSet = preparedStatement.executeQuery();
			i = 1;
			while (resultSet.next())
			{
				i = 1;
				Long idLayerInAMap= new Long(resultSet.getLong(i++));
				String title=resultSet.getString(i++);
				String abstractText = resultSet.getString(i++);
				String nameLayer= resultSet.getString(i++);
				String nameStyle= resultSet.getString(i++);
				int positionLayer= resultSet.getInt(i++);		
				boolean active= resultSet.getBoolean(i++);
				layerInAMaps.add(new LayerInAMapVO(idLayerInAMap, title, abstractText, 
						nameMap, nameLayer, nameStyle,
						positionLayer, active));
			}
		}

		catch (SQLException e)
		{
			throw new InternalErrorException(e);
		}
		finally
		{
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
		return layerInAMaps;
	}


	/**
	 * Returns a Vector of Strings, not VOs: for each layer placed on the given map, the names of
	 * its child layers whose keyword is 'capawms', highest priority first. Parameters bind in SQL
	 * order, keywordMap first because its placeholder sits in the map join, then nameMap for the
	 * WHERE.
	 */
	public Vector FindLayerWMSNamesByMapAndKeywordMapOrderByPriorityAction(Connection connection, String nameMap, String keywordMap)
			throws InstanceNotFoundException, InternalErrorException
	{
		PreparedStatement preparedStatement = null; 
		ResultSet resultSet = null;
		Vector layerInAMaps = new Vector();

		try
		{   
			// All joins are left joins, so a map layer with no qualifying child still yields a row
			// whose l2.name is null, and that null is added to the result. DISTINCT collapses a
			// child reached through several rows into one entry.
			String queryString ="SELECT distinct l2.name, l2.priority "+ 
					"FROM ( ("+ nombreEsquema +"LayerInAMap liam left join "+ 
					nombreEsquema + "map m on ((m.name=liam.nameMap) and (m.keyword = ?))) " +
					"\tleft join "+ nombreEsquema + "layer l on ((l.name=liam.nameLayer)) "+ 
					" )  left join  \t "+nombreEsquema+"layer l2 on ((l.name=l2.parentname) and (l2.keyword = 'capawms')) " +
					"    WHERE liam.nameMap = ? ORDER BY l2.priority desc";

			preparedStatement = connection.prepareStatement(queryString);
			int i = 1;
			preparedStatement.setString(i++,keywordMap);
			preparedStatement.setString(i++, nameMap);

			resultSet = preparedStatement.executeQuery();

			i = 1;
			while(resultSet.next())
			{
				i = 1;
				String nameLayer = resultSet.getString(i++);
				// Priority is read only to advance past the second column; ordering has already
				// been done by the query.
				resultSet.getInt(i++);

				layerInAMaps.add(nameLayer); 
			}
		}
		catch (SQLException e)
		{
			throw new InternalErrorException(e);
		}
		finally
		{
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
		return layerInAMaps;
	}

	/**
	 * Overwrites every data column of the row with the VO's id. The SET list puts nameLayer before
	 * nameMap, unlike the insert, so the bindings below follow this order. Zero rows gives
	 * InstanceNotFoundException; more than one becomes an InternalErrorException.
	 */
	public void update(Connection connection, LayerInAMapVO layerInAMap)throws 
	InstanceNotFoundException, InternalErrorException
	{
		PreparedStatement preparedStatement = null;

		try
		{
			int i = 1;
			String queryString = 
					"UPDATE " + nombreEsquema + "LayerInAMap" +
							" SET title = ?, abstractText = ?, nameLayer = ?,"
							+ "nameMap = ?, nameStyle = ?, positionLayer = ?, active = ? "+													
							"  WHERE idLayerInAMap = ? ";
			preparedStatement =
					connection.prepareStatement(queryString);
			i = 1;		


			preparedStatement.setString(i++, layerInAMap.getTitle());
			preparedStatement.setString(i++, layerInAMap.getAbstractText());
			preparedStatement.setString(i++, layerInAMap.getNameLayer());
			preparedStatement.setString(i++, layerInAMap.getNameMap());
			preparedStatement.setString(i++, layerInAMap.getNameStyle());
			preparedStatement.setInt(i++, layerInAMap.getPositionLayer());
			preparedStatement.setBoolean(i++, layerInAMap.getActive());
			// The id is bound last to match the WHERE placeholder; it is unboxed, so a VO without
			// an id cannot be updated.
			preparedStatement.setLong(i++, layerInAMap.getIdLayerInAMap());

			int updatedRows = preparedStatement.executeUpdate();

			if (updatedRows == 0)
			{
				throw new InstanceNotFoundException(layerInAMap.getIdLayerInAMap(), LayerInAMapVO.class.getName());
			}
			else
			{
				if (updatedRows > 1)
				{
					throw new SQLException("Duplicate row for " + nombreEsquema + "LayerInAMap name = '" +
							layerInAMap.getIdLayerInAMap() + "' in table '"+  nombreEsquema +"LayerInAMap'");
				}
			}

		}
		catch (SQLException e)
		{
			throw new InternalErrorException(e);
		}
		finally
		{
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Deletes by id and treats zero deleted rows as not found; more than one row is not checked
	 * here.
	 */
	public void remove(Connection connection, Long idLayerInAMap)
			throws InstanceNotFoundException,
			InternalErrorException
	{
		PreparedStatement preparedStatement = null;

		try
		{
			int i = 1;
			String queryString =
					"DELETE FROM " + nombreEsquema + "LayerInAMap"
							+ " WHERE" + " idLayerInAMap = ? ";

			preparedStatement =
					connection.prepareStatement(queryString);

			i = 1;
			preparedStatement.setLong(i++, idLayerInAMap);

			int removedRows = preparedStatement.executeUpdate();

			if (removedRows == 0)
			{
				throw new InstanceNotFoundException(idLayerInAMap,
						LayerInAMapVO.class.getName());
			}

		}
		catch (SQLException e)
		{
			throw new InternalErrorException(e);
		}
		finally
		{
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Deletes all rows of one map at once. A map with no rows throws InstanceNotFoundException, so
	 * callers clearing a map that may already be empty have to expect that exception.
	 */
	public void removeLayerInAMapsByNameMap(Connection connection, String nameMap)
			throws InstanceNotFoundException,
			InternalErrorException
	{
		PreparedStatement preparedStatement = null;

		try
		{
			int i = 1;
			String queryString =
					"DELETE FROM " + nombreEsquema + "LayerInAMap"
							+ " WHERE" + " nameMap = ? ";

			preparedStatement =
					connection.prepareStatement(queryString);

			i = 1;
			preparedStatement.setString(i++, nameMap);

			int removedRows = preparedStatement.executeUpdate();

			if (removedRows == 0)
			{
				throw new InstanceNotFoundException(nameMap,
						LayerInAMapVO.class.getName());
			}

		}
		catch (SQLException e)
		{
			throw new InternalErrorException(e);
		}
		finally
		{
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Produces an id for callers that insert with an explicit key. Each pass asks the generator
	 * for the next identifier for "LayerInAMap" and keeps it only when exists reports no row with
	 * it; otherwise the loop draws again, so it ends at the first unused value.
	 */
	public Long obtainNewLayerInAMapID (Connection connection)throws InternalErrorException
	{
		// Starts at -1, the same value create treats as "let the database assign", until the loop
		// replaces it.
		Long liamID= new Long(-1); //id No puede ser nulo
		boolean salir= false;

		while (!salir)
		{
			EntityIdentifierGenerator entityIdentifierGenerator =
					EntityIdentifierGeneratorFactory.getGenerator();

			liamID= entityIdentifierGenerator.nextIdentifier(connection, "LayerInAMap");

			if (exists(connection, liamID))
			{
				salir= false;
				liamID= new Long(liamID.longValue() + new Long(1).longValue());
			}
			else{
				salir= true;
			}
		}
		return liamID;
	}	

	/**
	 * Resets the table's sequence so the next generated id is 1. The sequence name comes from
	 * configuration and gets the same schema prefix. The ALTER SEQUENCE syntax must be supported
	 * by the database in use. Existing rows are untouched, so later ids can collide with old ones,
	 * which is what the loop in obtainNewLayerInAMapID checks for.
	 */
	public void restartIdentifierGenerator(Connection connection)
			throws InternalErrorException
	{
		PreparedStatement preparedStatement = null;

		try
		{
			String sequenceName = ConfigurationParametersManager.getParameter(
					"NativeEntityIdentifierGenerator/sequence-LayerInAMap");

			String queryString = "ALTER SEQUENCE " + nombreEsquema + "" + sequenceName + " RESTART WITH 1";

			preparedStatement = connection.prepareStatement(queryString);

			preparedStatement.executeUpdate();
		}
		catch(SQLException e)
		{
			throw new InternalErrorException(e);
		}
		catch(MissingConfigurationParameterException e)
		{
			// A missing sequence name is reported the same way as an SQL failure, so callers see
			// one exception type for both.
			throw new InternalErrorException(e);
		}
		finally
		{
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

}
