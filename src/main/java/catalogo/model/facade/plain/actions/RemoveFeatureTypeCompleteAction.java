/*
 * Deletes a feature type along with its attributes and the metadata records they point to. It
 * removes each attribute's metadata, then all attributes in bulk, then the type's own metadata,
 * and finally the type itself, all on one connection. Unlike its sibling actions, it implements
 * TransactionalPlainAction.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureAttributeDAO;
import catalogo.model.core.DAO.SQLFeatureTypeDAO;
import catalogo.model.core.DAO.SQLMetadataDAO;
import catalogo.model.core.VO.FeatureAttributeVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.TransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class RemoveFeatureTypeCompleteAction implements TransactionalPlainAction {

    String name;
    String locale;

    public RemoveFeatureTypeCompleteAction(String name, String locale) {

        this.name = name;
        this.locale = locale;

    }


    public Object execute(Connection connection) 
            throws InternalErrorException, InstanceNotFoundException {

        SQLFeatureTypeDAO featureTypeDAO = new SQLFeatureTypeDAO(locale);
        SQLFeatureAttributeDAO featureAttributeDAO = new SQLFeatureAttributeDAO(locale);
        SQLMetadataDAO metadataDAO = new SQLMetadataDAO(locale);

        // Attribute metadata ids must be read before the bulk removal below, because the attribute
        // rows they come from are deleted there.
        Vector vectorFAs = featureAttributeDAO.findFeatureAttributesByFeatureTypeName(connection, name);
        
        for (int i=0; i<vectorFAs.size(); i++)
        {
            Long idMetadata = ((FeatureAttributeVO)vectorFAs.get(i)).getIdMetadata();
            // Attributes without metadata hold a null id and are skipped.
            if (idMetadata!=null)
            {
                metadataDAO.remove(connection, idMetadata);
            }
        }
       
        // InternalErrorException is rethrown; any other exception from the bulk removal is
        // ignored, so removing the type's own metadata and the type itself still runs.
        try
        {
          featureAttributeDAO.removeFeatureAttributesByFeatureTypeName(connection, name);
        }
        catch (InternalErrorException e)
        {
            throw e;
        }
        catch (Exception e)
        {
        }
  
        
        // The type's metadata id is read before the type is removed, for the same ordering reason
        // as the attributes.
        Long idMetFT = featureTypeDAO.find(connection, name).getIdMetadata();
        if (idMetFT!=null)
        {
            metadataDAO.remove(connection, idMetFT);
        }
        
        featureTypeDAO.remove(connection, name);
        
        return null;
        

    }

}
