/*
 * Asks SQLLayerInAMapDAO for a new layer-in-map identifier on the given connection and returns it
 * as the result; the action keeps no state and declares only InternalErrorException.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerInAMapDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class ObtainNewLayerInAMapIDAction implements NonTransactionalPlainAction {


    public ObtainNewLayerInAMapIDAction() {};


    public Object execute(Connection connection) 
            throws InternalErrorException {

        SQLLayerInAMapDAO layerInAMapDAO = new SQLLayerInAMapDAO();

        return layerInAMapDAO.obtainNewLayerInAMapID(connection);

    }

}
