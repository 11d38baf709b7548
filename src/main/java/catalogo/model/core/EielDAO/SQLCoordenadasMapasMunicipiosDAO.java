/*
 * Reads map coordinates per municipality from the coordenadasmapasmunicipioventana table in the
 * configured schema. The constructor resolves the schema name once. Each query method then puts
 * that name in front of the table name, binds its parameters on the caller's Connection and turns
 * rows into CoordenadasMapasMunicipiosVO objects. Every method closes its own ResultSet and
 * statement in a finally block, but leaves the connection and any transaction on it to the caller.
 * SQL errors surface as InternalErrorException.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.CoordenadasMapasMunicipiosVO;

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

public class SQLCoordenadasMapasMunicipiosDAO {


     /**
      * Schema prefix read from configuration. It is joined straight onto table names, so a value
      * such as 'eiel.' yields 'eiel.coordenadasmapasmunicipioventana'. Any separator must
      * therefore be part of the configured value.
      */
     private String nombreEsquema;


    public SQLCoordenadasMapasMunicipiosDAO() throws InternalErrorException{
        super();
        try {
            nombreEsquema = ConfigurationParametersManager
                    .getParameter("CatalogoMetadatos/EIELWEBschemaName");
        } catch (MissingConfigurationParameterException e) {
            // A missing configuration entry is rethrown as InternalErrorException, so no instance
            // is ever built without a schema name.
            throw new InternalErrorException(e);
        }
    }

      /**
       * Returns true when at least one row has exactly this municipio string. Rows after the first
       * are not examined.
       */
      public boolean exists(Connection connection, String municipio)
            throws InternalErrorException {

        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try {
            String queryString =
                    "SELECT municipio FROM " + nombreEsquema + "coordenadasmapasmunicipioventana " +
                    " WHERE municipio = ? ";

            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, municipio);
            resultSet = preparedStatement.executeQuery();

            return resultSet.next();

        } catch (SQLException e) {

            throw new InternalErrorException(e);

        } finally {

            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);

        }
    }



     /**
      * Returns every row ordered by municipio, one VO per row, in a raw Vector. An empty table
      * gives an empty Vector, not null.
      */
     public Vector findAllCoordenadas(Connection connection)
            throws InternalErrorException {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        Vector vectorCoordenadas = new Vector();

        try {

            String queryString = "SELECT municipio,denominacion,coordenadas FROM "
                        + nombreEsquema + "coordenadasmapasmunicipioventana  "
                        + "ORDER BY municipio";

            preparedStatement = connection.prepareStatement(queryString);
            resultSet = preparedStatement.executeQuery();

            while (resultSet.next()) {

                // Column positions follow the SELECT list: 1 municipio, 2 denominacion, 3
                // coordenadas.
                int i = 1;
                String municipio = resultSet.getString(i++);
                String denominacion = resultSet.getString(i++);
                String coordenadas = resultSet.getString(i++);

                vectorCoordenadas.add(new CoordenadasMapasMunicipiosVO(municipio,denominacion,coordenadas));

            }

            return vectorCoordenadas;

        } catch (SQLException e) {

            throw new InternalErrorException(e);

        } finally {

            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);

        }


    }

     /**
      * Builds a VO from the first row for the municipio only. Because of ORDER BY denominacion, if
      * two rows share a municipio, the one whose denominacion sorts first wins. No row at all
      * raises InstanceNotFoundException keyed by the municipio.
      */
     public CoordenadasMapasMunicipiosVO findCoordenadasByMunicipio(
            Connection connection, String municipio)
            throws InternalErrorException, InstanceNotFoundException {

        PreparedStatement preparedStatement = null;

        ResultSet resultSet = null;

        try {

            String queryString =
                    "SELECT denominacion,coordenadas FROM " + nombreEsquema + "coordenadasmapasmunicipioventana  " +
                    " WHERE municipio = ? "  +
                    "ORDER BY denominacion";

            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, municipio);

            resultSet = preparedStatement.executeQuery();

            if (!resultSet.next()) {
                throw new InstanceNotFoundException(municipio,
                        CoordenadasMapasMunicipiosVO.class.getName());
            }

            i = 1;

            String denominacion = resultSet.getString(i++);
            String coordenadas = resultSet.getString(i++);
            
            // The VO's municipio is the argument, not a value read back, because the query does
            // not select that column.
            return new CoordenadasMapasMunicipiosVO(municipio,denominacion,coordenadas);

        } catch (SQLException e) {

            throw new InternalErrorException(e);

        } finally {

            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);

        }
    }

   


}
