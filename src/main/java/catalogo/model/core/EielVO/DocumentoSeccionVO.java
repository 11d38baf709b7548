package catalogo.model.core.EielVO;

import java.io.Serializable;
import java.util.Vector;

/**
 * Value Object que modela una sección de documentos con sus documentos.
 * 
 */

public class DocumentoSeccionVO implements Serializable {
	private Long id;
	private String title;
	private Vector documentos;
	
	public Long getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public Vector getDocumentos() {
		return documentos;
	}
	
	public DocumentoSeccionVO(Long _id, String _title, Vector _documentos)
	{
		this.id = _id;
		this.title = _title;
		this.documentos = _documentos;
	}

}
