/*
 * Deletes one feature attribute through a SQLFeatureAttributeDAO built with the given locale. The
 * attribute is identified by its own name together with the name of its feature type, and null is
 * returned because only the side effect matters.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureAttributeDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class RemoveFeatureAttributeAction implements NonTransactionalPlainAction {

    String name;
    String nameFeatureType;
    String locale;

    public RemoveFeatureAttributeAction(String name, String nameFeatureType, String locale) {

        this.name = name;
        this.nameFeatureType = nameFeatureType;
        this.locale = locale;

    }


    public Object execute(Connection connection) 
            throws InternalErrorException, InstanceNotFoundException {

        SQLFeatureAttributeDAO featureAttributeDAO = new SQLFeatureAttributeDAO(locale);

        // Both names form the key passed to the DAO; any InstanceNotFoundException it raises
        // reaches the caller unchanged.
        featureAttributeDAO.remove(connection, name, nameFeatureType);

        return null;

    }

}
