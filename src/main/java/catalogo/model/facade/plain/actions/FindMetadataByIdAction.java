/*
 * Reads one metadata record by its id through a SQLMetadataDAO built with the given locale, and
 * returns the DAO's result unchanged; any InstanceNotFoundException or InternalErrorException from
 * the DAO passes straight to the caller.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLMetadataDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindMetadataByIdAction implements NonTransactionalPlainAction {

    Long idMetadata;
    String locale;

    public FindMetadataByIdAction(Long idMetadata, String locale) {

        this.idMetadata = idMetadata;
        this.locale = locale;

    }


    public Object execute(Connection connection) 
            throws InstanceNotFoundException, InternalErrorException {

        SQLMetadataDAO metadataDAO = new SQLMetadataDAO(locale);

        return metadataDAO.find(connection, idMetadata);

    }

}
