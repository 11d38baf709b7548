/*
 * Carries one comarca's phase, province, comarca id, name and optional PostGIS box, and exposes
 * the box corners as separate numbers. The four corner getters read the lower-left and upper-right
 * points of the box and return -1 when no box is set.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;

import org.postgis.PGbox2d;

/**
 * Value Object que modela una comarca.
 * 
 * Contiene información sobre: la fase, la provincia, el id de la comarca, su denominación
 * y su bounding box.
 */

public class ComarcaVO implements Serializable {
	private String fase;
	private String provincia;
	private String comarca;
	private String denominacion;
	private PGbox2d bbox;
	
	
	public String getDenominacion() {
		return denominacion;
	}
	public void setDenominacion(String comarca_denominacion) {
		this.denominacion = comarca_denominacion;
	}
	public String getFase() {
		return fase;
	}
	public void setFase(String fase) {
		this.fase = fase;
	}
	public String getComarca() {
		return comarca;
	}
	public void setComarca(String comarca) {
		this.comarca = comarca;
	}
	public String getProvincia() {
		return provincia;
	}
	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}
	
	public PGbox2d getBbox() {
		return bbox;
	}
	public void setBbox(PGbox2d bbox) {
		this.bbox = bbox;
	}
	
	
	/**
	 * With a box from (1, 2) to (3, 4) this returns 1, and getBboxIzqAbajoY returns 2. With bbox
	 * null it returns -1 rather than throwing, so callers that must tell the cases apart should
	 * check getBbox.
	 */
	public double getBboxIzqAbajoX()
	{
		if (this.bbox==null) return(-1);
		else return(this.bbox.getLLB().getX());
	}
	
	public double getBboxIzqAbajoY()
	{
		if (this.bbox==null) return(-1);
		else return(this.bbox.getLLB().getY());
	}
	
	
	/**
	 * Reads the upper-right point, so for the same box it returns 3, and getBboxDerArribaY returns
	 * 4.
	 */
	public double getBboxDerArribaX()
	{
		if (this.bbox==null) return(-1);
		else return(this.bbox.getURT().getX());
	}
	
	public double getBboxDerArribaY()
	{
		if (this.bbox==null) return(-1);
		else return(this.bbox.getURT().getY());
	}
	
	public ComarcaVO(String _fase, String _provincia, String _comarca, String _comarca_denominacion, 
			PGbox2d _bbox) {
		this.fase = _fase;
		this.provincia = _provincia;
		this.comarca= _comarca;
		this.denominacion = _comarca_denominacion;
		this.bbox = _bbox;
	}

}
