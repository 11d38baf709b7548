/*
 * Carries one population nucleus's phase, province, municipality id, entity id, nucleus id, name
 * and optional PostGIS box. The four corner getters expose the box's lower-left and upper-right
 * points as doubles, or -1 when no box is set.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;

import org.postgis.PGbox2d;

/**
 * Value Object que modela un nucleo de población.
 * 
 * Contiene información sobre: la fase, la provincia, el id del municipio, el id de la entidad,
 * el id del núcleo, su denominación y su bounding box.
 */

public class NucleoVO implements Serializable {
	private String fase;
	private String provincia;
	private String municipio;
	private String entidad;
	private String nucleo;
	private String denominacion;
	/**
	 * May be null; each corner getter checks for that before reading it.
	 */
	private PGbox2d bbox;
	
	
	
	public String getDenominacion() {
		return denominacion;
	}
	public void setDenominacion(String nucleo_denominacion) {
		this.denominacion = nucleo_denominacion;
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
	
	public String getEntidad() {
		return entidad;
	}
	public void setEntidad(String entidad) {
		this.entidad = entidad;
	}
	public String getNucleo() {
		return nucleo;
	}
	public void setNucleo(String nucleo) {
		this.nucleo = nucleo;
	}
	public PGbox2d getBbox() {
		return bbox;
	}
	public void setBbox(PGbox2d bbox) {
		this.bbox = bbox;
	}
	
	
	/**
	 * For a box from (5, 6) to (7, 8) this returns 5, and getBboxIzqAbajoY returns 6. With no box,
	 * both return -1.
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
	 * Takes the upper-right point, giving 7 for that box; getBboxDerArribaY gives 8.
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
	 * Six String parameters come before the box, in the order phase, province, municipality,
	 * entity, nucleus, name. The compiler cannot catch them being swapped.
	 */
	public NucleoVO(String _fase, String _provincia, String _municipio, String _entidad,String _nucleo, String _nucleo_denominacion, 
			PGbox2d _bbox) {
		this.fase = _fase;
		this.provincia = _provincia;
		this.municipio = _municipio;
		this.entidad=_entidad;
		this.nucleo= _nucleo;
		this.denominacion = _nucleo_denominacion;
		this.bbox = _bbox;
	}

}
