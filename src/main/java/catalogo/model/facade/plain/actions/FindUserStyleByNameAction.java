/*
 * Fetches a single user style by its name through SQLUserStyleDAO on the caller's connection and
 * returns the DAO's result unchanged. The DAO's InstanceNotFoundException and
 * InternalErrorException pass through.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLUserStyleDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindUserStyleByNameAction implements NonTransactionalPlainAction {

    String name;

    public FindUserStyleByNameAction(String name) {

        this.name = name;

    }


    public Object execute(Connection connection) 
            throws InstanceNotFoundException, InternalErrorException {

        SQLUserStyleDAO userStyleDAO = new SQLUserStyleDAO();

        return userStyleDAO.find(connection, name);

    }

}
