/*
 * Runs SQLGeneralDAO's doPrueba on the caller's connection inside an explicit begin and commit,
 * with fixed table and feature-type names, and returns null.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLGeneralDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class PruebaAction implements NonTransactionalPlainAction{
    
    
    
    public Object execute(Connection connection)
            throws InternalErrorException, InstanceNotFoundException {
        
        SQLGeneralDAO generalDAO = new SQLGeneralDAO();
        
        // doBegin must come before doPrueba, and doCommit follows it; if doPrueba throws, doCommit
        // is never reached.
        generalDAO.doBegin(connection);
        
        
        String nombretabla = "tabla1";
        String featuretype = "featuretype1";
        
        generalDAO.doPrueba(connection, nombretabla, featuretype);
        generalDAO.doCommit(connection);
        
        return null;
    
    }
}
