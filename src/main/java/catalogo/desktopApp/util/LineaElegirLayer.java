/*
 * Groups the four Swing components of one row in a layer-choice table: a panel, a radio button, a
 * text field and a button, each created when the object is built. The getters return those same
 * instances and the setters only swap the reference, so callers keep any layout and listener
 * wiring themselves.
 */
package catalogo.desktopApp.util;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class LineaElegirLayer{

	/**
	 * No component is added to this panel here; the fields are package-private, so classes in this
	 * package can also reach them directly.
	 */
	JPanel jPanel_TablaLayers_lineaLayer = new JPanel();
	JRadioButtonExtended jRadioButton_TablaLayers_Elegido = new JRadioButtonExtended();
	JTextField jTextField_TablaLayers_Layers = new JTextField();
	JButtonExtended jButton_TablaLayers_Ver = new JButtonExtended();
	
	public LineaElegirLayer(){
	}
	
	public JPanel getJPanel_TablaLayers_lineaLayer() {
		return jPanel_TablaLayers_lineaLayer;
	}

	public JRadioButtonExtended getJRadioButton_TablaLayers_Elegido() {
		return jRadioButton_TablaLayers_Elegido;
	}

	public JTextField getJTextField_TablaLayers_Layers() {
		return jTextField_TablaLayers_Layers;
	}

	public JButtonExtended getJButton_TablaLayers_Ver() {
		return jButton_TablaLayers_Ver;
	}

	public void setJPanel_TablaLayers_lineaLayer(
			JPanel jPanel_TablaLayers_lineaLayer) {
		this.jPanel_TablaLayers_lineaLayer = jPanel_TablaLayers_lineaLayer;
	}

	public void setJRadioButton_TablaLayers_Elegido(
			JRadioButtonExtended jRadioButton_TablaLayers_Elegido) {
		this.jRadioButton_TablaLayers_Elegido = jRadioButton_TablaLayers_Elegido;
	}

	public void setJTextField_TablaLayers_Layers(JTextField jTextField_TablaLayers_Layers) {
		this.jTextField_TablaLayers_Layers = jTextField_TablaLayers_Layers;
	}

	public void setJButton_TablaLayers_Ver(JButtonExtended jButton_TablaLayers_Ver) {
		this.jButton_TablaLayers_Ver = jButton_TablaLayers_Ver;
	}
	
}//Fin LineaElegirLayer
