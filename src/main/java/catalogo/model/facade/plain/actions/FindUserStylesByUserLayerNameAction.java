/*
 * Collects the user styles attached to a user layer. When the user layer exists (checked with a
 * locale-aware DAO), it reads the style names linked to that layer name, keeps those that exist as
 * user styles, loads each one, and returns them as a Vector in link order.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerStyleDAO;
import catalogo.model.core.DAO.SQLUserLayerDAO;
import catalogo.model.core.DAO.SQLUserStyleDAO;
import catalogo.model.core.VO.UserStyleVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class FindUserStylesByUserLayerNameAction implements NonTransactionalPlainAction {

    String name;
    String locale;

    public FindUserStylesByUserLayerNameAction(String name, String locale) {

        this.name = name;
        this.locale = locale;

    }


    public Object execute(Connection connection) 
            throws InstanceNotFoundException, InternalErrorException {

        SQLUserLayerDAO userLayerDAO = new SQLUserLayerDAO (locale);     
        SQLLayerStyleDAO layerStyleDAO = new SQLLayerStyleDAO ();
        SQLUserStyleDAO userStyleDAO = new SQLUserStyleDAO();
        
        Vector userStylesVO = new Vector ();
        Vector nameStyles = new Vector ();
        // i starts at zero so that an unknown layer, which skips the loop, still triggers the
        // exception below.
        int i=0;
        

        // Writes the layer name to standard output on every call, before any query runs.
        System.out.println("FindUserStylesByUserLayerNameAction----"+name);
        
        // The exception is prepared here but is thrown only by the check after the lookup.
        InstanceNotFoundException instanceNotFoundException = new InstanceNotFoundException(name, "FindUserStylesByUserLayerNameAction");
        
        if (userLayerDAO.exists(connection, name))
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
        
        // i equals the number of linked style names, so zero means no such layer or no links. For
        // example, one link to a missing style gives an empty Vector rather than an exception.
        if (i==0)
        {
            throw instanceNotFoundException;
        }
        
        return userStylesVO;       
    }

}
