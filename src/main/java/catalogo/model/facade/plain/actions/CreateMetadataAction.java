/*
 * Inserts one metadata record through a locale-aware DAO. It first calls
 * restartIdentifierGenerator and then create, on the same connection, and returns null.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLMetadataDAO;
import catalogo.model.core.VO.MetadataVO;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class CreateMetadataAction implements NonTransactionalPlainAction {

	MetadataVO metadataVO;
	String locale    ;  

	public CreateMetadataAction(MetadataVO metadataVO , String locale )
	{
		this.metadataVO = metadataVO;
		this.locale  = locale  ;
	}

	public Object execute(Connection connection)
		throws DuplicateInstanceException, InternalErrorException {

		SQLMetadataDAO MetadataDAO = new SQLMetadataDAO( locale  );

		//reinicio generador identificadores : Metadata
		MetadataDAO.restartIdentifierGenerator(connection);
					
		
		// Runs only after the restart above. Errors from create reach the caller unchanged.
		MetadataDAO.create(connection, metadataVO);

		return null;
	}
}
