package catalogo.model.core.EielVO;

import java.io.Serializable;

/**
 * Value Object que modela una característica (columna) de un elemento: su nombre, su valor
 * como texto y el tipo de dato de la columna.
 */

public class CaracteristicaVO implements Serializable {
	private String nombre;
	private String valor;
	private String tipoDato;
	
	public String getNombre() {
		return nombre;
	}
	public String getValor() {
		return valor;
	}
	public String getTipoDato() {
		return tipoDato;
	}
	
	public CaracteristicaVO(String _nombre, String _valor, String _tipoDato)
	{
		this.nombre = _nombre;
		this.valor = _valor;
		this.tipoDato = _tipoDato;
	}

}
