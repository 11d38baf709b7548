package catalogo.desktopApp.util;

import javax.swing.JRadioButton;

/**
 * A JRadioButton that carries the key of the entry of its row and the row number.
 */
public class JRadioButtonExtended extends JRadioButton {

	private String key;
	private int numero;

	public JRadioButtonExtended() {
		super();
	}//Fin JRadioButtonExtended

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

}//Fin JRadioButtonExtended
