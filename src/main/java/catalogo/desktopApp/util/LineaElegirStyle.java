/*
 * Groups the four Swing components of one row in a style-choice table: a panel, a radio button, a
 * text field and a button, each created when the object is built. The getters return those same
 * instances and the setters only replace the reference, so arranging the components and wiring
 * listeners stays with the caller.
 */
package catalogo.desktopApp.util;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class LineaElegirStyle{

	//ATRIBUTOS
	JPanel jPanel_TablaStyles_lineaStyle = new JPanel();
	JRadioButtonExtended jRadioButton_TablaStyles_Elegido = new JRadioButtonExtended();
	JTextField jTextField_TablaStyles_Styles = new JTextField();
	JButtonExtended jButton_TablaStyles_Ver = new JButtonExtended();
	
	public LineaElegirStyle(){
	}
	
	public JPanel getJPanel_TablaStyles_lineaStyle() {
		return jPanel_TablaStyles_lineaStyle;
	}

	public JRadioButtonExtended getJRadioButton_TablaStyles_Elegido() {
		return jRadioButton_TablaStyles_Elegido;
	}

	public JTextField getJTextField_TablaStyles_Styles() {
		return jTextField_TablaStyles_Styles;
	}

	public JButtonExtended getJButton_TablaStyles_Ver() {
		return jButton_TablaStyles_Ver;
	}

	/**
	 * Only the reference changes; the old panel keeps whatever it held and the new one is not
	 * given the row's other components.
	 */
	public void setJPanel_TablaStyles_lineaStyle(JPanel panel_TablaStyles_lineaStyle) {
		jPanel_TablaStyles_lineaStyle = panel_TablaStyles_lineaStyle;
	}

	public void setJRadioButton_TablaStyles_Elegido(
			JRadioButtonExtended radioButton_TablaStyles_Elegido) {
		jRadioButton_TablaStyles_Elegido = radioButton_TablaStyles_Elegido;
	}

	public void setJTextField_TablaStyles_Styles(JTextField textField_TablaStyles_Styles) {
		jTextField_TablaStyles_Styles = textField_TablaStyles_Styles;
	}

	public void setJButton_TablaStyles_Ver(JButtonExtended button_TablaStyles_Ver) {
		jButton_TablaStyles_Ver = button_TablaStyles_Ver;
	}
	


	
}//Fin LineaElegirStyle
