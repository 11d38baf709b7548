/*
 * Deletes one feature type by name through a SQLFeatureTypeDAO built with the given locale and
 * returns null. Unlike RemoveFeatureTypeCompleteAction, it makes no calls for attributes or
 * metadata.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class RemoveFeatureTypeAction implements NonTransactionalPlainAction {

    String name;
    String locale;

    public RemoveFeatureTypeAction(String name, String locale) {

        this.name = name;
        this.locale = locale;

    }


    public Object execute(Connection connection) 
            throws InternalErrorException, InstanceNotFoundException {

        SQLFeatureTypeDAO featureTypeDAO = new SQLFeatureTypeDAO(locale);

        // Any InstanceNotFoundException or InternalErrorException from the DAO reaches the caller
        // unchanged.
        featureTypeDAO.remove(connection, name);

        return null;

    }

}
