package catalogo.desktopApp.util;

import javax.swing.JButton;

/**
 * A JButton that carries the key of the entry of its row and the row number.
 */
public class JButtonExtended extends JButton {

	private String key;
	private int numero;

	public JButtonExtended() {
		super();
	}//Fin JButtonExtended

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

}//Fin JButtonExtended
