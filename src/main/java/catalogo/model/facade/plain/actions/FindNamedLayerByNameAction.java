/*
 * Fetches a single named layer by its name through SQLNamedLayerDAO on the caller's connection and
 * returns the DAO's result unchanged. The action holds only the name given at construction, so one
 * instance can run more than once.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLNamedLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindNamedLayerByNameAction implements NonTransactionalPlainAction {

    String name;

    public FindNamedLayerByNameAction(String name) {

        this.name = name;

    }


    public Object execute(Connection connection) 
            throws InstanceNotFoundException, InternalErrorException {

        SQLNamedLayerDAO namedLayerDAO = new SQLNamedLayerDAO();

        return namedLayerDAO.find(connection, name);

    }

}
