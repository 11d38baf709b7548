/*
 * Wraps one named-style update as an action object: the constructor stores the value object, and
 * execute later hands it to SQLNamedStyleDAO.update together with the connection it is given, then
 * returns null because the update yields no result.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLNamedStyleDAO;
import catalogo.model.core.VO.NamedStyleVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class UpdateNamedStyleAction implements NonTransactionalPlainAction{
    
    NamedStyleVO namedStyleVO;
    
    public UpdateNamedStyleAction(NamedStyleVO namedStyleVO) {
        this.namedStyleVO = namedStyleVO;
    }

    public Object execute(Connection connection) throws InternalErrorException, InstanceNotFoundException {
        
        // A new DAO is built on every call, so no state is kept between executions.
        SQLNamedStyleDAO namedStyleDAO = new SQLNamedStyleDAO();
        
        namedStyleDAO.update(connection, this.namedStyleVO);
        
        return null;
    }
    
}
