/*
 * Carries one province's geoid, phase, province id, encuestada marker, ano_padron value, name and
 * optional PostGIS box. The encuestada and ano_padron values are kept as Strings and never parsed
 * here. The four corner getters expose the box's lower-left and upper-right points as doubles, or
 * -1 when no box is set.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;

import org.postgis.PGbox2d;

/**
 * Value Object que modela una provincia.
 * 
 * Contiene información sobre: el geoid, la fase, la provincia, si está encuestada,
 * el año del padrón, su denominación y su bounding box.
 */

public class ProvinciaVO implements Serializable {
	private Long geoid;
	private String fase;
	private String provincia;
	private String denominacion;
	private String encuestada;
	private String ano_padron;
	private PGbox2d bbox;
	
	
	
	
	
	public String getAno_padron() {
		return ano_padron;
	}
	public void setAno_padron(String ano_padron) {
		this.ano_padron = ano_padron;
	}
	
	public String getEncuestada() {
		return encuestada;
	}
	public void setEncuestada(String encuestada) {
		this.encuestada = encuestada;
	}
	public String getFase() {
		return fase;
	}
	public void setFase(String fase) {
		this.fase = fase;
	}
	
	
	public Long getGeoid() {
		return geoid;
	}
	public void setGeoid(Long geoid) {
		this.geoid = geoid;
	}
	
	
	
	public String getProvincia() {
		return provincia;
	}
	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}
	public String getDenominacion() {
		return denominacion;
	}
	public void setDenomina(String denominacion) {
		this.denominacion = denominacion;
	}
	
	public PGbox2d getBbox() {
		return bbox;
	}
	public void setBbox(PGbox2d bbox) {
		this.bbox = bbox;
	}
	
	
	/**
	 * For a box from (2, 3) to (4, 5) this returns 2. A null bbox gives -1 instead of an
	 * exception.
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
	 * Reads the upper-right X, so that box gives 4.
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
	 * Parameters put encuestada and ano_padron before the name, unlike the field order. The five
	 * Strings between geoid and bbox can be swapped without a compile error. Some parameters share
	 * their field's name, which is why the assignments need this.
	 */
	public ProvinciaVO(Long geoid, String fase, String provincia, String _encuestada, String _ano_padron, String _provincia_denominacion, 
			PGbox2d bbox) {
		this.geoid = geoid;
		this.fase = fase;
		this.provincia= provincia;
		this.encuestada = _encuestada;
		this.ano_padron= _ano_padron;
		this.denominacion = _provincia_denominacion;
		this.bbox = bbox;
	}

}
