package catalogo.model.core.EielVO;

import java.io.Serializable;
import java.sql.Date;

/**
 * Value Object que modela un documento.
 * 
 * Contiene información sobre: el id, el título, la url, la fecha, si es externo,
 * la sección, la descripción y el id del documento padre.
 */

public class DocumentoVO implements Serializable {
	private Long id;
	private String title;
	private String url;
	private Date fecha;
	private boolean externo;
	private Long seccion;
	private String descripcion;
	private Long idPadre;
	
	public Long getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public Date getFecha() {
		return fecha;
	}
	public boolean isExterno() {
		return externo;
	}
	public Long getSeccion() {
		return seccion;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public Long getIdPadre() {
		return idPadre;
	}
	
	public DocumentoVO(Long _id, String _title, String _url, Date _fecha, boolean _externo, Long _seccion,
			String _descripcion, Long _idPadre) {
		this.id = _id;
		this.title = _title;
		this.url = _url;
		this.fecha = _fecha;
		this.externo = _externo;
		this.seccion = _seccion;
		this.descripcion = _descripcion;
		this.idPadre = _idPadre;
	}

}
