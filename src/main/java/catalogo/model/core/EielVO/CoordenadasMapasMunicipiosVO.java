/*
 * Pairs a municipality id and its name with a coordinates value kept as one unparsed String. The
 * constructor sets all three fields and each setter replaces one.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;

/**
 * Value Object que modela las coordenadas de un municipio en un mapa,
 * junto con su denominación.
 *
 */

public class CoordenadasMapasMunicipiosVO implements Serializable {
	private String municipio;
	private String denominacion;
	/**
	 * Stored exactly as given; nothing here checks or splits its format.
	 */
	private String coordenadas;
	
	
	public String getCoordenadas() {
		return coordenadas;
	}
	public void setCoordenadas(String coordenadas) {
		this.coordenadas = coordenadas;
	}
	public String getDenominacion() {
		return denominacion;
	}
	public void setDenominacion(String denominacion) {
		this.denominacion = denominacion;
	}
	public String getMunicipio() {
		return municipio;
	}
	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}
	
	/**
	 * Arguments run municipality, name, coordinates, the same order as the fields.
	 */
	public CoordenadasMapasMunicipiosVO( String _municipio, String _denominacion, String _coordenadas)
	{
		this.municipio = _municipio;
		this.denominacion=_denominacion;
		this.coordenadas=_coordenadas;
	
	}

}
