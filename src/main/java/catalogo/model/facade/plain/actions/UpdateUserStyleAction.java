package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLUserStyleDAO;
import catalogo.model.core.VO.UserStyleVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

/**
 * Wraps one user-style update as an action object: the constructor stores the value object, and
 * execute passes it with the supplied connection to SQLUserStyleDAO.update, returning null since
 * nothing is produced.
 */
public class UpdateUserStyleAction implements NonTransactionalPlainAction{
    
    UserStyleVO userStyleVO;

    public UpdateUserStyleAction(UserStyleVO userStyleVO) {
        this.userStyleVO = userStyleVO;
    }

    public Object execute(Connection connection) throws InternalErrorException, InstanceNotFoundException {
        
        // Exceptions from update are not caught here, so they reach whoever called execute.
        SQLUserStyleDAO userStyleDAO = new SQLUserStyleDAO();
        
        userStyleDAO.update(connection, this.userStyleVO);
        
        return null;
    }
    
}
