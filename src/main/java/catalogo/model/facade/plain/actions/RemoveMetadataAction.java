/*
 * Deletes one metadata record by id, without its own transaction handling.
 * RemoveLayerCompleteAction makes the same DAO call only after checking that the id is not null,
 * and this action has no such check.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLMetadataDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class RemoveMetadataAction implements NonTransactionalPlainAction {
	Long idMetadata;
	/**
	 * Passed only to the metadata DAO constructor.
	 */
	String locale;

	public RemoveMetadataAction(Long idMetadata, String locale) {

		this.idMetadata = idMetadata;
		this.locale = locale;

	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {

		SQLMetadataDAO MetadataDAO = new SQLMetadataDAO(locale);
		MetadataDAO.remove(connection, idMetadata);
		return null;
	}
}
