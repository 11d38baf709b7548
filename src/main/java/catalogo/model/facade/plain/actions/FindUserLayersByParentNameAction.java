/*
 * Lists the user layers whose parent has the given name, using a SQLUserLayerDAO built with the
 * given locale on the caller's connection.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLUserLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class FindUserLayersByParentNameAction implements NonTransactionalPlainAction {

    String name;
    String locale;
    

    public FindUserLayersByParentNameAction(String name, String locale) {

        this.name = name;
        this.locale = locale;
       

    }


    public Object execute(Connection connection) 
            throws InstanceNotFoundException, InternalErrorException {
        
        SQLUserLayerDAO userLayerDAO = new SQLUserLayerDAO(locale);     
        
        // The Vector is returned exactly as the DAO produced it; an empty result is not turned
        // into an exception here, and DAO exceptions pass through.
        Vector userLayersVO = userLayerDAO.findUserLayersByParentName(connection, name);
        
        
        return userLayersVO;
    }

}
