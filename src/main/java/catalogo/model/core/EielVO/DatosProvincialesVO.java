/*
 * Bundles seven province-wide figures for display next to comparison results: area, counts of
 * municipalities, parishes, inhabitants and surveyed nuclei, surveyed road metres and population
 * density. Every figure is held as a String, so values arrive already formatted and no arithmetic
 * is done here.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;

/**
 * Value Object que modela los datos provinciales para mostrar en los resultados de comparativas.
 * 
 */

public class DatosProvincialesVO implements Serializable {
	/**
	 * These fields have no access modifier, so classes in the same package can read and write them
	 * directly, bypassing the setters.
	 */
	String superficieProvincia;
	String numMunicipios;
	String numParroquias;
	String numHabitantes;
	String metrosCarreteraEncuestada;
	String numNucleosEncuestados;
	String densidadPoblacion;

	public String getDensidadPoblacion() {
		return densidadPoblacion;
	}
	public void setDensidadPoblacion(String densidadPoblacion) {
		this.densidadPoblacion = densidadPoblacion;
	}
	public String getNumNucleosEncuestados() {
		return numNucleosEncuestados;
	}
	public void setNumNucleosEncuestados(String numNucleosEncuestados) {
		this.numNucleosEncuestados = numNucleosEncuestados;
	}
	public String getMetrosCarreteraEncuestada() {
		return metrosCarreteraEncuestada;
	}
	public void setMetrosCarreteraEncuestada(String metrosCarreteraEncuestada) {
		this.metrosCarreteraEncuestada = metrosCarreteraEncuestada;
	}
	public String getNumHabitantes() {
		return numHabitantes;
	}
	public void setNumHabitantes(String numHabitantes) {
		this.numHabitantes = numHabitantes;
	}
	public String getNumMunicipios() {
		return numMunicipios;
	}
	public void setNumMunicipios(String numMunicipios) {
		this.numMunicipios = numMunicipios;
	}
	public String getNumParroquias() {
		return numParroquias;
	}
	public void setNumParroquias(String numParroquias) {
		this.numParroquias = numParroquias;
	}
	public String getSuperficieProvincia() {
		return superficieProvincia;
	}
	public void setSuperficieProvincia(String superficieProvincia) {
		this.superficieProvincia = superficieProvincia;
	}


	/**
	 * All seven parameters are Strings, so arguments passed in the wrong order still compile. The
	 * order is area, municipalities, parishes, inhabitants, road metres, nuclei, density, the same
	 * as the fields.
	 */
	public DatosProvincialesVO(String _superficieProvincia, String _numMunicipios, String _numParroquias, 
									String _numHabitantes, String _metrosCarreteraEncuestada, String _numNucleosEncuestados,
									String _densidadPoblacion) {
		this.superficieProvincia = _superficieProvincia;
		this.numMunicipios = _numMunicipios;
		this.numParroquias = _numParroquias;
		this.numHabitantes = _numHabitantes;
		this.metrosCarreteraEncuestada = _metrosCarreteraEncuestada;
		this.numNucleosEncuestados = _numNucleosEncuestados;
		this.densidadPoblacion = _densidadPoblacion;
	}
	

}
