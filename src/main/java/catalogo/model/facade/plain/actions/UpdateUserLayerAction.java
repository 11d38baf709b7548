/*
 * Wraps one user-layer update as an action: the constructor keeps the value object and a locale
 * string, and execute builds an SQLUserLayerDAO for that locale, runs its update on the given
 * connection and returns null.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLUserLayerDAO;
import catalogo.model.core.VO.UserLayerVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class UpdateUserLayerAction implements NonTransactionalPlainAction{
    
    UserLayerVO userLayerVO;
    /**
     * Passed unchanged to the DAO constructor; this class never reads it itself.
     */
    String locale;

    public UpdateUserLayerAction(UserLayerVO userLayerVO, String locale) {
        this.userLayerVO = userLayerVO;
        this.locale      = locale;
    }

    public Object execute(Connection connection) throws InternalErrorException, InstanceNotFoundException {
        
        SQLUserLayerDAO userLayerDAO = new SQLUserLayerDAO(this.locale);
        
        userLayerDAO.update(connection, this.userLayerVO);
        
        return null;
    }
    
}
