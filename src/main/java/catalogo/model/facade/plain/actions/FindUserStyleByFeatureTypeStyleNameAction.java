/*
 * Loads one user style through SQLUserStyleDAO and returns it unchanged. The style is keyed by the
 * style name passed as the constructor's second argument.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLUserStyleDAO;
import catalogo.model.core.VO.UserStyleVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindUserStyleByFeatureTypeStyleNameAction implements NonTransactionalPlainAction {

    String name;
    String nameStyle;
    

    public FindUserStyleByFeatureTypeStyleNameAction(String name, String nameStyle) {

        this.name = name;
        this.nameStyle = nameStyle;
       

    }


    public Object execute(Connection connection) 
            throws InstanceNotFoundException, InternalErrorException {
        
        SQLUserStyleDAO userStyleDAO = new SQLUserStyleDAO();     
        
        // The lookup key is nameStyle. Any InstanceNotFoundException or InternalErrorException the
        // DAO raises for that key reaches the caller unchanged.
        UserStyleVO userStyleVO = userStyleDAO.find(connection, nameStyle);
        
        return userStyleVO;
    }

}
