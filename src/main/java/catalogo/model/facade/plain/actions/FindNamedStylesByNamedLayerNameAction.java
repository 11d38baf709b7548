/*
 * Collects the named styles linked to a named layer. It reads the style names bound to the layer
 * name through the layer-style links, keeps only those that exist as named styles, loads each one,
 * and returns them as a Vector in link order.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerStyleDAO;
import catalogo.model.core.DAO.SQLNamedLayerDAO;
import catalogo.model.core.DAO.SQLNamedStyleDAO;
import catalogo.model.core.VO.NamedStyleVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class FindNamedStylesByNamedLayerNameAction implements NonTransactionalPlainAction {

    String name;

    public FindNamedStylesByNamedLayerNameAction(String name) {

        this.name = name;

    }


    public Object execute(Connection connection) 
            throws InstanceNotFoundException, InternalErrorException {

        SQLNamedLayerDAO namedLayerDAO = new SQLNamedLayerDAO();
        SQLLayerStyleDAO layerStyleDAO = new SQLLayerStyleDAO ();
        SQLNamedStyleDAO namedStyleDAO = new SQLNamedStyleDAO();
        
        Vector namedStylesVO = new Vector ();
        Vector nameStyles = new Vector ();
        int i;
        
        InstanceNotFoundException instanceNotFoundException = new InstanceNotFoundException(name, "FindNamedStylesByNamedLayerNameAction");

        if (namedLayerDAO.exists(connection, name))
        {

        }
        // Style names come back as Strings, hence the casts below; a name with no matching named
        // style is skipped rather than raising an error.
        nameStyles = layerStyleDAO.findNameStylesByNameLayer(connection, name);
        for(i=0; i<nameStyles.size(); i++)
        {
            if (namedStyleDAO.exists(connection, (String) nameStyles.elementAt(i)))
            {
                NamedStyleVO namedStyleVO = namedStyleDAO.find(connection, (String) nameStyles.elementAt(i));
                namedStylesVO.add(namedStyleVO);
            }
            
        }
        // i ends equal to the number of linked style names, so the exception fires only when the
        // layer has no style links at all. For example, three links whose styles are all missing
        // give an empty Vector instead.
        if (i==0)
        {
            throw instanceNotFoundException;
        }
        
        return namedStylesVO;
        
    }

}
