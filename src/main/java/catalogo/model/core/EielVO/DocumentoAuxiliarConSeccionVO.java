package catalogo.model.core.EielVO;

import java.sql.Date;

/**
 * Value Object que modela un documento junto con el título de su sección.
 */

public class DocumentoAuxiliarConSeccionVO extends DocumentoVO {
	private String titleSeccion;
	
	public String getTitleSeccion() {
		return titleSeccion;
	}
	
	/**
	 * Argument order differs from DocumentoVO: descripcion and idPadre come before seccion.
	 */
	public DocumentoAuxiliarConSeccionVO(Long _id, String _title, String _url, Date _fecha, boolean _externo,
			String _descripcion, Long _idPadre, Long _seccion, String _titleSeccion) {
		super(_id, _title, _url, _fecha, _externo, _seccion, _descripcion, _idPadre);
		this.titleSeccion = _titleSeccion;
	}

}
