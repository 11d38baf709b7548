/*
 * Couples a Long geoid with an untyped Vector holding the values of one table record; the
 * constructor stores both.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;
import java.util.Vector;

/**
 * Value Object que modela un vector de atributos de una tabla.
 * 
 */

public class ElementoFichaVO implements Serializable {
   
	private Long geoid;
	/**
	 * The constructor replaces this empty Vector with its argument and keeps the same reference,
	 * so changes the caller makes later show here.
	 */
	private Vector vectorValores= new Vector();
	
		public Long getGeoid() {
		return geoid;
	}
	public void setGeoid(Long geoid) {
		this.geoid = geoid;
	}
    	
	public Vector getVectorValores() {
	return vectorValores;
}
public void setVectorValores(Vector vectorValores) {
	this.vectorValores = vectorValores;
}
	/** Constructor */
  public ElementoFichaVO(Long idValor, Vector vectorDatosFicha )
  {
	  this.geoid = idValor; 
	  this.vectorValores= vectorDatosFicha;
  }
  
  
	
}
