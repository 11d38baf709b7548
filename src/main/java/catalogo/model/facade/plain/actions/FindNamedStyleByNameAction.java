/*
 * Fetches a single named style by its name through SQLNamedStyleDAO on the caller's connection and
 * returns the DAO's result unchanged. The action keeps only the name given at construction, so one
 * instance can be executed repeatedly.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLNamedStyleDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindNamedStyleByNameAction implements NonTransactionalPlainAction {

    String name;

    public FindNamedStyleByNameAction(String name) {

        this.name = name;

    }


    public Object execute(Connection connection) 
            throws InstanceNotFoundException, InternalErrorException {

        SQLNamedStyleDAO namedStyleDAO = new SQLNamedStyleDAO();

        return namedStyleDAO.find(connection, name);

    }

}
