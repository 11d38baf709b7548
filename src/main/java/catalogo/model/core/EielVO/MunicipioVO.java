/*
 * Carries one municipality's phase, province, municipality id, name and optional PostGIS box. The
 * four corner getters turn the box's lower-left and upper-right points into plain doubles, and
 * return -1 when no box is set.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;

import org.postgis.PGbox2d;

/**
 * Value Object que modela un municipio.
 * 
 * Contiene información sobre: la fase, la provincia, el id del municipio, su denominación 
 * y su bounding box.
 */

public class MunicipioVO implements Serializable {
	private String fase;
	private String provincia;
	private String municipio;
	private String denominacion;
	private PGbox2d bbox;
	
	
	
	public String getDenominacion() {
		return denominacion;
	}
	public void setDenominacion(String municipio_denominacion) {
		this.denominacion = municipio_denominacion;
	}
	public String getFase() {
		return fase;
	}
	public void setFase(String fase) {
		this.fase = fase;
	}
	public String getMunicipio() {
		return municipio;
	}
	public void setMunicipio(String municipio) {
		this.municipio = municipio;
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
	 * For a box from (100, 200) to (300, 400) this returns 100. A null bbox gives -1 without any
	 * call into the box.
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
	 * Reads the upper-right point, so that box gives 300 here and 400 from getBboxDerArribaY.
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
	
	/**
	 * Arguments run phase, province, municipality, name, box. The four Strings can be swapped
	 * without a compile error.
	 */
	public MunicipioVO(String _fase, String _provincia, String _municipio, String _municipio_denominacion, 
			PGbox2d _bbox) {
		this.fase = _fase;
		this.provincia = _provincia;
		this.municipio= _municipio;
		this.denominacion = _municipio_denominacion;
		this.bbox = _bbox;
	}

}
