/*
 * Collects the user styles attached to a named layer. When the named layer exists, it reads the
 * style names linked to the layer, keeps those that exist as user styles, loads each one, and
 * returns them as a Vector in link order.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerStyleDAO;
import catalogo.model.core.DAO.SQLNamedLayerDAO;
import catalogo.model.core.DAO.SQLUserStyleDAO;
import catalogo.model.core.VO.UserStyleVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class FindUserStylesByNamedLayerNameAction implements NonTransactionalPlainAction {

    String name;

    public FindUserStylesByNamedLayerNameAction(String name) {

        this.name = name;

    }


    public Object execute(Connection connection) 
            throws InstanceNotFoundException, InternalErrorException {

        SQLNamedLayerDAO namedLayerDAO = new SQLNamedLayerDAO ();     
        SQLLayerStyleDAO layerStyleDAO = new SQLLayerStyleDAO ();
        SQLUserStyleDAO userStyleDAO = new SQLUserStyleDAO();
        
        Vector userStylesVO = new Vector ();
        Vector nameStyles = new Vector ();
        // i starts at zero so that, when the layer does not exist and the loop is skipped, the
        // check below still sees zero.
        int i=0;
        
        if (namedLayerDAO.exists(connection, name))
        {
            
            nameStyles = layerStyleDAO.findNameStylesByNameLayer(connection, name);
            for(i=0; i<nameStyles.size(); i++)
            {
                if (userStyleDAO.exists(connection, (String) nameStyles.elementAt(i)))
                {
                    UserStyleVO userStyleVO = userStyleDAO.find(connection, (String) nameStyles.elementAt(i));
                    userStylesVO.add(userStyleVO);
                }

            }
        }
        
        // Throws when the layer is unknown or has no style links. For example, a layer with two
        // links whose styles are both missing leaves i at 2 and returns an empty Vector.
        if (i==0)
        {
            throw  new InstanceNotFoundException(name, "FindUserStylesByNamedLayerNameAction");
        }
        
        return userStylesVO;       
    }

}
