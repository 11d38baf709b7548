/*
 * Reads pairs of a municipio and a numeric value from an index table and wraps each pair in an
 * IndiceSinteticoVO. The caller names the table and column, and can fetch either every row or a
 * single municipio; a separate existence check always queries the fixed indicesintetico table.
 * Each method uses the caller's connection, prepares one statement and closes its statement and
 * result set in finally. None of them closes the connection.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.IndiceSinteticoVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class SQLIndiceSinteticoDAO
{

    /* Indica si el municipio existe en la tabla indicesintetico */
    public boolean exists(Connection connection, String municipio) throws InternalErrorException
    {

        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try
        {

            // municipio is bound as a parameter. The method returns true as soon as one row
            // matches, so duplicate rows do not change the answer.
            String queryString =  "SELECT municipio FROM indicesintetico "
                                  + " WHERE municipio = ? ";

            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, municipio);

            resultSet = preparedStatement.executeQuery();

            return (resultSet.next());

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

    /* Busca todos los índices sintéticos */
    public Vector findAllIndiceSinteticos(Connection connection, String columna, String nameTable) throws InternalErrorException
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        Vector vectorIndiceSinteticos = new Vector();

        try
        {
            // columna and nameTable are spliced into the SQL text because table and column names
            // cannot be bound as parameters, so callers must pass valid identifiers. Rows come
            // back sorted by municipio.
            String queryString =  "SELECT " + "municipio, "
                                  + columna + " "
                                  +"" + " FROM " + nameTable + " "
                                  + "ORDER BY municipio";

            preparedStatement = connection.prepareStatement(queryString);

            // Ejecuta la query
            resultSet = preparedStatement.executeQuery();


            while (resultSet.next())
            {

                int i = 1;

                i = 1;
                String municipio = resultSet.getString(i++);
                // getFloat yields 0 for SQL NULL, so a missing value cannot be told apart from a
                // stored zero.
                float valor = resultSet.getFloat(i++);

                vectorIndiceSinteticos.add(new IndiceSinteticoVO(municipio, valor));
            }

            return vectorIndiceSinteticos;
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

    public IndiceSinteticoVO findIndiceSinteticosByMunicipio(Connection connection, String columna, String municipio, String nameTable)
    throws InternalErrorException, InstanceNotFoundException
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        
        try
        {
            String queryString =  "SELECT " + "municipio, "
                                  + columna
                                  + " FROM " + nameTable + " "
                                  + " WHERE municipio = ? ";

            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, municipio);

            // Ejecuta la query
            resultSet = preparedStatement.executeQuery();

            // No matching row raises InstanceNotFoundException keyed by the municipio. If several
            // rows match, only the first is read.
            if (!resultSet.next())
            {
                throw new InstanceNotFoundException(municipio, IndiceSinteticoVO.class.getName());
            }

            // Column 2 is the requested value. The returned VO carries the municipio argument
            // rather than the value stored in the row.
            i = 2;
            float valor = resultSet.getFloat(i++);

            return new IndiceSinteticoVO(municipio, valor);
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

}
