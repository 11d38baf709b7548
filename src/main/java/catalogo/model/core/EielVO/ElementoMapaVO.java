/*
 * Couples a type String with an untyped Vector of features. The constructor sets both, and the
 * setters replace either one.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;
import java.util.Vector;

/**
 * Value Object que modela un vector de atributos de una tabla.
 * 
 */

public class ElementoMapaVO implements Serializable {
   
	String tipo;
	/**
	 * The constructor replaces this empty Vector with its argument, which is held by reference
	 * rather than copied.
	 */
	Vector vectorCaracteristicas = new Vector();
	
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	
	public Vector getVectorCaracteristicas() {
		return vectorCaracteristicas;
	}
	public void setVectorCaracteristicas(Vector vectorCaracteristicas) {
		this.vectorCaracteristicas = vectorCaracteristicas;
	}
	public ElementoMapaVO (String _tipo, Vector _vectorCaracteristicas)
	{
		this.tipo = _tipo;
		this.vectorCaracteristicas = _vectorCaracteristicas;
	}
	
	
	
}
