/*
 * Updates a metadata record from a MetadataVO using a metadata DAO built with the given locale.
 * DAO exceptions such as InstanceNotFoundException reach the caller, and execute returns null.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLMetadataDAO;
import catalogo.model.core.VO.MetadataVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class UpdateMetadataAction implements NonTransactionalPlainAction {
	/**
	 * Kept by reference, so changes made to it before execute runs are included in the update.
	 */
	MetadataVO metadata;
	String locale;

	public UpdateMetadataAction(MetadataVO metadata, String locale) {

		this.metadata = metadata;
		this.locale = locale;

	}

	public Object execute(Connection connection) throws InternalErrorException,
			InstanceNotFoundException {

		SQLMetadataDAO MetadataDAO = new SQLMetadataDAO(locale);
		MetadataDAO.update(connection, metadata);
		return null;
	}
}
