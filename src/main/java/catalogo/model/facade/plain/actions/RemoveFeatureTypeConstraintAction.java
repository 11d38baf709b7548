/*
 * Deletes one feature type constraint through SQLFeatureTypeConstraintDAO. The constraint is
 * identified by the three names given at construction (the constraint name, nameLFC and
 * nameLayer), which are passed to the DAO in that order, and null is returned.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeConstraintDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class RemoveFeatureTypeConstraintAction implements NonTransactionalPlainAction {

    String name;
    String nameLFC;
    String nameLayer;

    public RemoveFeatureTypeConstraintAction(String name, String nameLFC, String nameLayer) {

        this.name = name;
        this.nameLFC = nameLFC;
        this.nameLayer = nameLayer;

    }


    public Object execute(Connection connection) 
            throws InternalErrorException, InstanceNotFoundException  {

        SQLFeatureTypeConstraintDAO featureTypeConstraintDAO = new SQLFeatureTypeConstraintDAO();

        // Any InstanceNotFoundException or InternalErrorException the DAO raises reaches the
        // caller unchanged.
        featureTypeConstraintDAO.remove(connection, name, nameLFC, nameLayer);

        return null;

    }

}
