/*
 * Obtains a new metadata identifier from a SQLMetadataDAO built with the given locale, and returns
 * it as the action's result.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLMetadataDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class ObtainNewMetadataIDAction implements NonTransactionalPlainAction {

    /**
     * The locale is passed to the DAO constructor on each execute call.
     */
    String locale = null;

    public ObtainNewMetadataIDAction(String locale) {
        
        this.locale = locale;
      
    }


    public Object execute(Connection connection) 
            throws InternalErrorException {
        
        SQLMetadataDAO metadataDAO = new SQLMetadataDAO(locale);

        return metadataDAO.obtainNewMetadataID(connection);

    }

}
