package catalogo.model.core.DAO;

import catalogo.model.core.EielVO.CaracteristicaVO;
import catalogo.model.core.VO.FeatureAttributeVO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.Vector;

/**
 * 
 * 
 * Data Access Object (DAO) for general queries and basic control on
 * transaction level
 * 
 * 
 */
public class SQLGeneralDAO {

	/**
	 * These strings are compared with equals() against FeatureAttributeVO.getType() to choose how
	 * each column is read. Matching is exact and case-sensitive, so any other spelling falls
	 * through to the generic toString() branch.
	 */
	public static String tipo_unknown = "unknown";
	public static String tipo_bigint = "bigint";
	public static String tipo_character = "character";
	public static String tipo_character_varying = "character varying";
	public static String tipo_varchar = "varchar";
	public static String tipo_double_precision = "double precision";
	public static String tipo_integer = "integer";
	public static String tipo_numeric = "numeric";
	public static String tipo_real = "real";
	public static String tipo_smallint = "smallint";
	public static String tipo_text = "text";
	public static String tipo_timestamp_without_time_zone = "timestamp without time zone";
	public static String tipo_USER_DEFINED = "USER-DEFINED";
	
	
	
	/**
	 * method for doing a general query with a list of attributes. For each
	 * row, one CaracteristicaVO is added per attribute, using its title as
	 * name and its type to read the value
	 * 
	 * @param connection
	 * @param consulta
	 * @param atributos (titles and types in featureAttributeVo) 
	 * @return
	 * @throws InternalErrorException
	 */
	public Vector consultaGeneralClavesValor(Connection connection, String consulta,
			Vector atributos)
			throws InternalErrorException {
		System.out.println("->>>> en el SQLGeneralDAO la consulta es:");
		System.out.println(consulta);
		
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		
		Vector vectorResultado = new Vector();
		
		try{
			// The query text runs as given, with no parameters bound, so callers pass the complete
			// SQL.
			String queryString = consulta;
			
			preparedStatement = connection.prepareStatement(queryString);
			
		
			//Ejecucion
			resultSet = preparedStatement.executeQuery();

			// The result is flat: each row adds one CaracteristicaVO per attribute, in attribute
			// order. With 3 rows and 4 attributes there are 12 entries, and row r's attribute j
			// sits at index r*4+j. Attribute j is read from column j+1, so attributes must follow
			// the column order.
			while(resultSet.next()){
				//cada fila tendra sus features
				for(int j=0;j<atributos.size();j++){
					//se supone que los atributos vienen en el orden de las columnas
					String nombre = ((FeatureAttributeVO)atributos.get(j)).getTitle();
					String tipo = ((FeatureAttributeVO)atributos.get(j)).getType();
					String valor;
					
					
					//si el campo es nulo se devuelve la cadena vacía
					if(resultSet.getObject(j+1)==null){
						// SQL NULL becomes "" for every type, so callers cannot tell NULL from an
						// empty string.
						valor = "";						
					}else{					
						//el valor se lee segun el tipo del atributo
						if(tipo.equals(tipo_character_varying) ){
							valor = resultSet.getString(j+1); 
						}else if(tipo.equals(tipo_integer)){
							valor = Integer.toString(resultSet.getInt(j+1));
						}else if (tipo.equals(tipo_USER_DEFINED)){
							valor = resultSet.getObject(j+1).toString(); 	
						}else if (tipo.equals(tipo_numeric)){
							valor = resultSet.getObject(j+1).toString(); 
						}else if (tipo.equals(tipo_bigint)){
							valor = Long.toString(resultSet.getLong(j+1));
						}else if (tipo.equals(tipo_smallint)){
							valor = Integer.toString(resultSet.getInt(j+1));
						}else if (tipo.equals(tipo_character)){
							valor = resultSet.getString(j+1); 
						}else if (tipo.equals(tipo_text)){
							valor = resultSet.getString(j+1); 
						}else if (tipo.equals(tipo_double_precision)){
							valor = Double.toString(resultSet.getDouble(j+1));
						}else if (tipo.equals(tipo_timestamp_without_time_zone)){
							// Formats with the default locale's date style, so only the date part
							// is kept and the time of day is dropped.
							valor = DateFormat.getDateInstance().format(resultSet.getDate(j+1));
						}else if (tipo.equals(tipo_real)){
							valor = Float.toString(resultSet.getFloat(j+1));
						}else if (tipo.equals(tipo_unknown)){
							valor = resultSet.getObject(j+1).toString();
						}else{
							//lo saco como puedo
							valor = resultSet.getObject(j+1).toString();
						}
					}
					CaracteristicaVO car = new CaracteristicaVO(nombre,valor,tipo);

					vectorResultado.add(car);
					}//for campos
				}//while filas
			
			return vectorResultado;
			
		}catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			// Cerrar ResultSet y statement
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Sets the transaction isolation level to serializable
	 * 
	 * @throws InternalErrorException
	 */
	public void doSerializable(Connection connection) throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
			
			String queryString = "SET TRANSACTION ISOLATION LEVEL SERIALIZABLE";

			preparedStatement = connection.prepareStatement(queryString);
			
			preparedStatement.executeUpdate();
			
			
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			// Cerrar ResultSet y statement
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	
	/**
	 * Starts a serializable transaction with autocommit disabled
	 * 
	 * @throws InternalErrorException
	 */
	public void doBegin(Connection connection) throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
			// Isolation is set while autocommit is still on, before any transaction is open.
			// Autocommit is then turned off, so the statements that follow stay uncommitted until
			// doCommit or doRollback.
			connection.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);					
						
			//en realidad desactiva autocommit para esa conexión
			connection.setAutoCommit(false);
			
			
			String queryString = "START TRANSACTION ";

			preparedStatement = connection.prepareStatement(queryString);
			
			preparedStatement.executeUpdate();
			
			
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			// Cerrar ResultSet y statement
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
		
	public void doCommit(Connection connection) throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
			
			// Ends the transaction with a SQL statement rather than Connection.commit().
			// Autocommit stays off, so later statements on this connection open a new transaction
			// until the next commit or rollback.
			String queryString = "COMMIT ";

			preparedStatement = connection.prepareStatement(queryString);
			
			preparedStatement.executeUpdate();
			
			
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			// Cerrar ResultSet y statement
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	public void doRollback(Connection connection) throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {
			
			// Discards everything since doBegin on this connection. Autocommit remains off
			// afterwards.
			String queryString = "ROLLBACK ";

			preparedStatement = connection.prepareStatement(queryString);
			
			preparedStatement.executeUpdate();
			
			
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			// Cerrar ResultSet y statement
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	public void doPrueba(Connection connection, String nombretabla, String featuretype) throws InternalErrorException {
		
		PreparedStatement preparedStatement = null;
		
		try{
			
		
		// The table name has no schema prefix, so it resolves against the connection's default
		// schema.
		String queryString = "INSERT INTO prueba" +
		" (nombretabla,featuretype) VALUES (?,?)";
		
		preparedStatement = connection.prepareStatement(queryString);

		int i = 1;
		preparedStatement.setString(i++,nombretabla );
		preparedStatement.setString(i++,featuretype);
		
		int insertedRows = preparedStatement.executeUpdate();
		// Exactly one inserted row is accepted. Any other count becomes an InternalErrorException.
		if (insertedRows == 0) {
			throw new SQLException("Can not add row to table 'Prueba'");
		} else if (insertedRows > 1) {
			throw new SQLException("Duplicate row for name ='prueba'" +
					" in table 'Prueba'");
		}
		
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}
	}
	
}
