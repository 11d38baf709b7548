package catalogo.model.core.EielVO;

import java.sql.Date;

/**
 * Value Object que modela un documento de difusión; tiene los mismos datos que un documento.
 */

public class DocumentoDifusionVO extends DocumentoVO {
	
	public DocumentoDifusionVO(Long _id, String _title, String _url, Date _fecha, boolean _externo, Long _seccion,
			String _descripcion, Long _idPadre) {
		super(_id, _title, _url, _fecha, _externo, _seccion, _descripcion, _idPadre);
	}

}
