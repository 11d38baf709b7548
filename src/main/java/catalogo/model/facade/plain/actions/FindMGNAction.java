/*
 * Runs the metadata DAO's find for the given name on the caller's connection and always returns
 * null. Callers receive nothing from execute; only an InternalErrorException from the DAO can
 * reach them.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLMetadataGNDAO;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindMGNAction implements NonTransactionalPlainAction {

	/**
	 * Parameters
	 */
	String name;

	/**
	 * Constructor
	 */
	public FindMGNAction(String name) {
		this.name = name;
	} 

	public Object execute(Connection conn) throws InternalErrorException {
		SQLMetadataGNDAO metadataGNDAO = new SQLMetadataGNDAO();
		metadataGNDAO.find(conn, name);
		return null;
	}

}
