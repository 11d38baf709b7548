/*
 * Reads colour-legend ranges for municipal maps from the leyendamapasmunicipioventana table, in
 * the schema named by configuration. The constructor loads that schema prefix once, and every
 * query prepends it verbatim to the table name. exists checks one (name, idrango) pair,
 * findAllLeyendas returns every range of every map, and findAllLeyendasByMap returns the ranges of
 * one map. Each row becomes a LeyendaMapasMunicipiosVO built from the map name, idrango, minimo,
 * maximo, rojo, verde and azul as integers. All methods borrow the caller's connection and close
 * only their own statement and result set.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.LeyendaMapasMunicipiosVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class SQLLeyendaMapasMunicipiosDAO
{
    /**
     * Placed directly before the table name with no separator added, so the configured value must
     * include any trailing dot.
     */
    private String nombreEsquema;

    /**
     * A missing parameter makes construction fail with InternalErrorException, so no instance can
     * exist without a prefix. SQLFichaProvincialDAO instead tolerates a missing schema and falls
     * back to an empty one.
     */
    public SQLLeyendaMapasMunicipiosDAO() throws InternalErrorException
    {
        try
        {
            nombreEsquema = ConfigurationParametersManager.getParameter("CatalogoMetadatos/EIELWEBschemaName");
        }
        catch (MissingConfigurationParameterException e)
        {
            throw new InternalErrorException(e);
        }

    }

    /* Indica si existe el rango idrango en la leyenda del mapa nameMap */
    public boolean exists(Connection connection, String nameMap, int idrango) throws InternalErrorException
    {

        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try
        {

            // Both name and idrango are bound, so the check targets a single range of a single
            // map. Any match makes next() return true.
            String queryString = "SELECT name,idrango "
                                 + "FROM " + nombreEsquema + "leyendamapasmunicipioventana"
                                 +  " WHERE name = ? and idrango = ? ";

            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, nameMap);
            preparedStatement.setInt(i++, idrango);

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

    /* Busca todas las leyendas */
    public Vector findAllLeyendas(Connection connection) throws InternalErrorException
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        Vector vectorLeyendas = new Vector();

        try
        {
            // Sorted by name and then idrango, so each map's ranges arrive together and in range
            // order.
            String queryString =  "SELECT "
                                  +  "name,idrango,minimo,maximo,rojo,verde,azul "
                                  + "FROM " + nombreEsquema + "leyendamapasmunicipioventana"+" "
                                  +"" + " "
                                  + "ORDER BY name,idrango";

            preparedStatement = connection.prepareStatement(queryString);

            // Ejecuta la query
            resultSet = preparedStatement.executeQuery();


            while (resultSet.next())
            {

                int i = 1;

                i = 1;
                String nameMap    = resultSet.getString(i++);
                int idrango  = resultSet.getInt(i++);
                // getInt returns 0 for SQL NULL, so an absent bound or colour component reads as 0
                // in the VO.
                int minimo  = resultSet.getInt(i++);
                int maximo  = resultSet.getInt(i++);
                int rojo  = resultSet.getInt(i++);
                int verde  = resultSet.getInt(i++);
                int azul  = resultSet.getInt(i++);

                vectorLeyendas.add(new LeyendaMapasMunicipiosVO(nameMap, idrango, minimo,maximo,rojo,verde,azul));

            }

            return vectorLeyendas;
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
     * Uses the same row mapping as findAllLeyendas, restricted to one map. name is not selected,
     * so every VO reuses the nameMap argument. An unknown map yields an empty Vector rather than
     * an exception.
     */
    public Vector findAllLeyendasByMap(Connection connection, String nameMap) throws InternalErrorException
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        Vector vectorLeyendas = new Vector();

        try
        {
            String queryString = "SELECT idrango,minimo,maximo,rojo,verde,azul"
                                 +" FROM " + nombreEsquema + "leyendamapasmunicipioventana"+" "
                                 + " WHERE name = ? "
                                 + "ORDER BY idrango";

            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, nameMap);

            // Ejecuta la query
            resultSet = preparedStatement.executeQuery();


            while (resultSet.next())
            {

                // The counter used to bind the parameter is reused as the column index and reset
                // to 1 for every row.
                i = 1;
                int idrango    = resultSet.getInt(i++);
                int minimo  = resultSet.getInt(i++);
                int maximo  = resultSet.getInt(i++);
                int rojo  = resultSet.getInt(i++);
                int verde  = resultSet.getInt(i++);
                int azul  = resultSet.getInt(i++);

                vectorLeyendas.add(new LeyendaMapasMunicipiosVO(nameMap, idrango, minimo,maximo,rojo,verde,azul));

            }

            return vectorLeyendas;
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
