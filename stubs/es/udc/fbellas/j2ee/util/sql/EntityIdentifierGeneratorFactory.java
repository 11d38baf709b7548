/* Stand-in for the es.udc.fbellas.j2ee.util library, which no registry serves: only the members this project calls. */
package es.udc.fbellas.j2ee.util.sql;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * The generator takes the next value of the sequence that the parameter
 * NativeEntityIdentifierGenerator/sequence-&lt;entity&gt; names.
 */
public final class EntityIdentifierGeneratorFactory {

    private static final EntityIdentifierGenerator generator = (connection, entityName) -> {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            String sequence = ConfigurationParametersManager.getParameter(
                "NativeEntityIdentifierGenerator/sequence-" + entityName);
            preparedStatement = connection.prepareStatement("SELECT nextval(?)");
            preparedStatement.setString(1, sequence);
            resultSet = preparedStatement.executeQuery();
            resultSet.next();
            return Long.valueOf(resultSet.getLong(1));
        } catch (Exception e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    };

    private EntityIdentifierGeneratorFactory() {
    }

    public static EntityIdentifierGenerator getGenerator() {
        return generator;
    }
}
