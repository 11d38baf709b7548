/*
 * Lists the named layers whose parent has the given name, using SQLNamedLayerDAO on the caller's
 * connection.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLNamedLayerDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class FindNamedLayersByParentNameAction implements NonTransactionalPlainAction {

    String name;
    

    public FindNamedLayersByParentNameAction(String name) {

        this.name = name;
       

    }


    public Object execute(Connection connection) 
            throws InstanceNotFoundException, InternalErrorException {
        
        SQLNamedLayerDAO namedLayerDAO = new SQLNamedLayerDAO();     
        
        // No emptiness check is made here, so whatever the DAO returns or throws, including an
        // empty Vector, reaches the caller unchanged.
        Vector namedLayersVO = namedLayerDAO.findNamedLayersByParentName(connection, name);
        
        
        return namedLayersVO;
    }

}
