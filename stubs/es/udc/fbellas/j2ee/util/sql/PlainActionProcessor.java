/* Stand-in for the es.udc.fbellas.j2ee.util library, which no registry serves: only the members this project calls. */
package es.udc.fbellas.j2ee.util.sql;

import es.udc.fbellas.j2ee.util.exceptions.InstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Runs an action on a connection of a data source and closes it; a transactional action runs in a
 * transaction, committed when it returns and rolled back when it throws.
 */
public final class PlainActionProcessor {

    private PlainActionProcessor() {
    }

    public static Object process(DataSource dataSource, NonTransactionalPlainAction action)
        throws InstanceException, InternalErrorException {

        try (Connection connection = dataSource.getConnection()) {
            return action.execute(connection);
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        }
    }

    public static Object process(DataSource dataSource, TransactionalPlainAction action)
        throws InstanceException, InternalErrorException {

        try (Connection connection = dataSource.getConnection()) {
            connection.setAutoCommit(false);
            try {
                Object result = action.execute(connection);
                connection.commit();
                return result;
            } catch (InstanceException | InternalErrorException | RuntimeException e) {
                connection.rollback();
                throw e;
            }
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        }
    }
}
