/*
 * Collects a province's summary figures from the geographic tables, each returned as a String
 * ready for display. findDatosProvinciales calls six finder methods in turn on the caller's
 * connection and packs their results into a DatosProvincialesVO. findMetrosCarreteraEncuestada
 * follows the same pattern but is not part of that aggregate. Every finder reads the
 * EsquemaTablasGeograficas parameter, builds a query filtered on fase '2000' and provincia '15',
 * opens and closes its own PreparedStatement and ResultSet, and returns the first column of the
 * first row. The connection is never closed here, so the caller owns its lifecycle and any
 * transaction around these reads.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.DatosProvincialesVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class SQLFichaProvincialDAO
{




    /**
     * Builds the aggregate with one query per figure, in the order listed. It catches Exception
     * rather than only SQLException, so a parse failure in a finder's formatting step also reaches
     * the caller as InternalErrorException, not as a raw runtime exception.
     */
    public DatosProvincialesVO findDatosProvinciales(Connection connection) throws InternalErrorException
    {

        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try
        {
            int index = 1;
            /* **** Rellenamos */
            String superficieProvincia = findSuperficie(connection);
            String numMunicipios = findNumMunicipios(connection);
            String numParroquias = findNumParroquias(connection);
            String numHabitantes = findNumHabitantes(connection);
            String numNucleosEncuestados = findNumNucleosEncuestados(connection);
            String densidadPoblacion = findDensidadPoblacion(connection);

            // The fifth argument is always an empty string. All arguments are Strings, so swapping
            // two of them would still compile; their order must match the DatosProvincialesVO
            // constructor.
            return new DatosProvincialesVO(superficieProvincia, numMunicipios, numParroquias, numHabitantes,
                                           "", numNucleosEncuestados, densidadPoblacion);

        }
        catch (Exception e)
        {
            throw new InternalErrorException(e);
        }
        finally
        {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }

    /* La superficie es el área de la provincia, en km2 */
    public String findSuperficie(Connection connection) throws InternalErrorException
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try
        {
            String esquema = "";

            try
            {
                // A missing parameter is swallowed and esquema stays empty, so the table name goes
                // unqualified and resolves in the connection's default schema. When the parameter
                // is set, its value is prefixed verbatim, so it must carry its own trailing
                // separator, such as a dot.
                esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
            }
            catch (MissingConfigurationParameterException e)
            {
            }


            // Dividing area(geometria) by 1,000,000 turns square metres into the km² the method
            // comment promises.
            String queryString = "select area(geometria)/1000000"
                                 + " from " + esquema + "provincias "
                                 + " where fase = '2000' and provincia = '15'";

            // The schema is concatenated rather than bound because JDBC parameters cannot stand
            // for identifiers, so this query has no placeholders.
            preparedStatement = connection.prepareStatement(queryString);

            resultSet = preparedStatement.executeQuery();

            // Stays empty only if the query returns no row, for example when no province matches
            // the filter.
            String superficieProvincia = "";

            if (resultSet.next())
            {
                int index = 1;
                superficieProvincia = resultSet.getString(index++);
                // The pattern "#" has no grouping and no fraction digits, so the value is rounded
                // half-even to a whole number: "7950.6" parses to 7950.6f and becomes "7951".
                DecimalFormat myFormatter = new DecimalFormat("#");
                superficieProvincia = myFormatter.format(Float.parseFloat(superficieProvincia));
            }

            return superficieProvincia;
        }
        catch (SQLException e)
        {
            throw new InternalErrorException(e);
        }
        finally
        {
            // Closing in finally releases the cursor and statement on every path, while the shared
            // connection stays open for the next finder.
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }

    public String findNumMunicipios(Connection connection) throws InternalErrorException
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try
        {
            String esquema = "";

            try
            {
                esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
            }
            catch (MissingConfigurationParameterException e)
            {
            }


            // count(*) always yields exactly one row, even when no row matches. The count is
            // returned as the driver's string form of the integer, with no locale formatting.
            String queryString = "select count(*)"
                                 + " from " + esquema + "mun_encuestados "
                                 + " where fase = '2000' and provincia = '15'";

            preparedStatement = connection.prepareStatement(queryString);

            resultSet = preparedStatement.executeQuery();

            String valor = "";

            if (resultSet.next())
            {
                int index = 1;
                valor = resultSet.getString(index++);
            }

            return valor;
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

    public String findNumParroquias(Connection connection) throws InternalErrorException
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try
        {
            String esquema = "";

            try
            {
                esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
            }
            catch (MissingConfigurationParameterException e)
            {
            }

            // Counts entidad_singular rows under the same filter. Like findNumMunicipios, it
            // returns the raw count string unformatted.
            String queryString = "select count(*)"
                                 + " from " + esquema + "entidad_singular "
                                 + " where fase = '2000' and provincia = '15'";

            preparedStatement = connection.prepareStatement(queryString);

            resultSet = preparedStatement.executeQuery();

            String valor = "";

            if (resultSet.next())
            {
                int index = 1;
                valor = resultSet.getString(index++);
            }

            return valor;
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

    public String findNumHabitantes(Connection connection) throws InternalErrorException
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try
        {
            String esquema = "";

            try
            {
                esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
            }
            catch (MissingConfigurationParameterException e)
            {
            }


            // Cross-joins two one-row subqueries: padron summed over nucl_encuestados plus padron
            // summed over mun_encuestados. If either table has no matching rows, its SUM is NULL
            // and so is the total.
            String queryString =  "select (a.habitantes_nucleos + b.habitantes_diseminado) as habitantes "
                                  + " from "
                                  + "\t("
                                  + "\tselect sum(padron) as habitantes_nucleos"
                                  + "\tfrom " + esquema + "nucl_encuestados"
                                  + "\twhere fase= '2000' and provincia = '15' "
                                  + "\t)a,"
                                  +"\t("
                                  +"\tselect sum(padron) as habitantes_diseminado"
                                  +"\tfrom " + esquema + "mun_encuestados"
                                  +"\twhere fase= '2000' and provincia = '15'"
                                  +"\t)b";

            preparedStatement = connection.prepareStatement(queryString);

            resultSet = preparedStatement.executeQuery();

            String valor = "";

            if (resultSet.next())
            {
                int index = 1;
                valor = resultSet.getString(index++);
                // The es-ES formatter groups digits with a dot, uses a comma for decimals and
                // shows at most three fraction digits: 1139121 becomes "1.139.121". The value
                // passes through a float, which holds whole numbers exactly only up to 16,777,216.
                Locale loc = new Locale("es", "ES");
                DecimalFormat myFormatter = (DecimalFormat) NumberFormat.getInstance(loc);
                valor = myFormatter.format(Float.parseFloat(valor));
            }
            return valor;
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
     * Sums longit_004 over tramos_carretera under the shared filter and formats the result like
     * findNumHabitantes. findDatosProvinciales does not include this figure in its aggregate.
     */
    public String findMetrosCarreteraEncuestada(Connection connection) throws InternalErrorException
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try
        {
            String esquema = "";

            try
            {
                esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
            }
            catch (MissingConfigurationParameterException e)
            {
            }


            String queryString = "select sum(longit_004)"
                                 + " from " + esquema + "tramos_carretera "
                                 + " where fase = '2000' and provincia = '15'";

            preparedStatement = connection.prepareStatement(queryString);

            resultSet = preparedStatement.executeQuery();

            String valor = "";

            if (resultSet.next())
            {
                int index = 1;
                valor = resultSet.getString(index++);
                Locale loc = new Locale("es", "ES");
                DecimalFormat myFormatter = (DecimalFormat) NumberFormat.getInstance(loc);
                valor = myFormatter.format(Float.parseFloat(valor));
            }
            return valor;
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

    public String findNumNucleosEncuestados(Connection connection) throws InternalErrorException
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try
        {
            String esquema = "";

            try
            {
                esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
            }
            catch (MissingConfigurationParameterException e)
            {
            }

            String queryString = "select count(*)"
                                 + " from " + esquema + "nucl_encuestados "
                                 + " where fase = '2000' and provincia = '15'";

            preparedStatement = connection.prepareStatement(queryString);

            resultSet = preparedStatement.executeQuery();

            String valor = "";

            if (resultSet.next())
            {
                int index = 1;
                valor = resultSet.getString(index++);
                /* formato*/
                DecimalFormat myFormatter = new DecimalFormat("#");
                valor = myFormatter.format(Float.parseFloat(valor));

            }
            return valor;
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

    public String findDensidadPoblacion(Connection connection) throws InternalErrorException
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try
        {
            String esquema = "";
            try
            {
                esquema = ConfigurationParametersManager.getParameter("EsquemaTablasGeograficas");
            }
            catch (MissingConfigurationParameterException e)
            {
            }

            // Divides the inhabitants by the area in km², giving people per km². Subquery b
            // recomputes the same total as findNumHabitantes. Example: 1,000,000 inhabitants over
            // 8,000,000,000 m² gives 8000 km² and a density of 125, formatted below as "125"; a
            // density of 250.5 would show as "250,5".
            String queryString = "select b.habitantes/(a.area/1000000)  from"
                                 + "\t(  select area(geometria)  as area"
                                 + "   from " + esquema + "provincias "
                                 + "   where fase = '2000' and provincia = '15'"
                                 + "\t) a,"
                                 + "\t("
                                 +"\tselect (b1.habitantes_nucleos + b2.habitantes_diseminado) as habitantes"
                                 +"\tfrom \t("
                                 +"\t select sum(padron) as habitantes_nucleos "
                                 +"    from " + esquema + "nucl_encuestados"
                                 +"\t where fase= '2000' and provincia = '15'"
                                 +"\t        )b1,"
                                 +"\t\t("
                                 +"\t\tselect sum(padron) as habitantes_diseminado "
                                 +"\t\tfrom " + esquema + "mun_encuestados"
                                 +"\t\twhere fase= '2000' and provincia = '15'"
                                 +"\t\t)b2 "
                                 +"\t) b";

            preparedStatement = connection.prepareStatement(queryString);

            resultSet = preparedStatement.executeQuery();

            String valor = "";

            if (resultSet.next())
            {
                int index = 1;
                valor = resultSet.getString(index++);
                Locale loc = new Locale("es", "ES");
                DecimalFormat myFormatter = (DecimalFormat) NumberFormat.getInstance(loc);
                valor = myFormatter.format(Float.parseFloat(valor));
            }
            return valor;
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
