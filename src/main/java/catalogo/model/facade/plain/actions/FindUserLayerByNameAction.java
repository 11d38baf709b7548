/*
 * Fetches a single user layer by its name through a SQLUserLayerDAO built with the given locale,
 * and returns the DAO's result unchanged. Lookup failures reach the caller as the DAO's
 * InstanceNotFoundException or InternalErrorException.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLUserLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindUserLayerByNameAction implements NonTransactionalPlainAction {

    String name;
    String locale;

    public FindUserLayerByNameAction(String name, String locale) {

        this.name = name;
        this.locale = locale;
    }


    public Object execute(Connection connection) 
            throws InstanceNotFoundException, InternalErrorException {

        SQLUserLayerDAO userLayerDAO = new SQLUserLayerDAO(locale);

        return userLayerDAO.find(connection, name);

    }

}
