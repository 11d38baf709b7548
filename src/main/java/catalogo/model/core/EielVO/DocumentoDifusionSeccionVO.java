package catalogo.model.core.EielVO;

import java.util.Vector;

/**
 * Value Object que modela una sección de documentos de difusión con sus documentos.
 * 
 */

public class DocumentoDifusionSeccionVO extends DocumentoSeccionVO {
	
	public DocumentoDifusionSeccionVO(Long _id, String _title, Vector _documentos)
	{
		super(_id, _title, _documentos);
	}

}
