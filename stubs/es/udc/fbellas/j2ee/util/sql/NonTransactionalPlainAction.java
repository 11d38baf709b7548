/* Stand-in for the es.udc.fbellas.j2ee.util library, which no registry serves: only the members this project calls. */
package es.udc.fbellas.j2ee.util.sql;

import es.udc.fbellas.j2ee.util.exceptions.InstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.sql.Connection;

public interface NonTransactionalPlainAction {

    Object execute(Connection connection) throws InstanceException, InternalErrorException;
}
