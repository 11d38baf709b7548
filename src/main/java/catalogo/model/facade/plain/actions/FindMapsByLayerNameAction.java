/*
 * Looks up every map that contains a given layer. It reads the layer-in-map links for the layer
 * name, loads each linked map by its map name through a map DAO built for the given locale, and
 * returns the maps as a Vector in link order. It throws InstanceNotFoundException when no link
 * exists.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerInAMapDAO;
import catalogo.model.core.DAO.SQLMapDAO;
import catalogo.model.core.VO.LayerInAMapVO;
import catalogo.model.core.VO.MapVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class FindMapsByLayerNameAction implements NonTransactionalPlainAction {

    String name;
    String locale;

    public FindMapsByLayerNameAction(String name, String locale) {

        this.name = name;
        this.locale = locale;

    }


    public Object execute(Connection connection) 
            throws InstanceNotFoundException, InternalErrorException {
        
         
        
        SQLLayerInAMapDAO layerInAMapDAO = new SQLLayerInAMapDAO();
        SQLMapDAO mapDAO = new SQLMapDAO(locale);
        LayerInAMapVO layerInAMapVO = null;
        MapVO mapVO = null;
        Vector mapsVO = new Vector();
        // The exception is built up front but is thrown only after the loop, and only when no link
        // was found.
        InstanceNotFoundException instanceNotFoundException = new InstanceNotFoundException(name, "FindMapsByLayerNameAction");
        
        Vector layerInAMapsVO = layerInAMapDAO.findLayerInAMapsByNameLayer(connection, name);
        int i;
        for(i=0; i<layerInAMapsVO.size(); i++)
        {
            layerInAMapVO = (LayerInAMapVO) layerInAMapsVO.elementAt(i);
            mapVO = mapDAO.find(connection, layerInAMapVO.getNameMap());
            mapsVO.add(mapVO);
        }
        // After the loop, i equals the number of links, so zero means the layer belongs to no map.
        // For example, two links leave i at 2 and both maps are returned.
        if (i==0)
        {
            throw instanceNotFoundException;
        }
        
        return mapsVO;
        
        
    }

}
