/*
 * Holds the Swing components of one table row: a panel, a radio button, a text field and a single
 * button. Each component is created by its field initializer, so every instance starts with its
 * own fresh set. The getters expose the live components, and the setters swap them. Instances
 * share no state.
 */
package catalogo.desktopApp.util;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class LineaStyle {
    
        /**
         * These fields are package-private, so code in this package can reach them without going
         * through the accessors.
         */
        JPanel jPanel_TablaStyles_lineaStyle = new JPanel();
        JRadioButtonExtended jRadioButton_TablaStyles_Padre = new JRadioButtonExtended();
        JTextField jTextField_TablaStyles_Styles = new JTextField();
        JButtonExtended jButton_TablaStyles_Elim = new JButtonExtended();
    
        /**
         * Left empty because the field initializers have already built every component.
         */
        public LineaStyle() {
        }
        
        public JPanel getJPanel_TablaStyles_lineaStyle() {
            return jPanel_TablaStyles_lineaStyle;
        } 
        
        public JRadioButtonExtended getJRadioButton_TablaStyles_Padre() {
            return jRadioButton_TablaStyles_Padre;
        }
        
        public JTextField getJTextField_TablaStyles_Styles() {
            return jTextField_TablaStyles_Styles;
        }
        
        public JButtonExtended getJButton_TablaStyles_Elim() {
            return jButton_TablaStyles_Elim;
        }
           
        /**
         * Only the stored reference changes. Null is accepted as is and comes back from the
         * matching getter.
         */
        public void setJPanel_TablaStyles_lineaStyle(JPanel jPanel_TablaStyles_lineaStyle) {
            this.jPanel_TablaStyles_lineaStyle = jPanel_TablaStyles_lineaStyle;
        }
        
        public void setJRadioButton_TablaStyles_Padre(JRadioButtonExtended jRadioButton_TablaStyles_Padre) {
            this.jRadioButton_TablaStyles_Padre = jRadioButton_TablaStyles_Padre;
        }
        
        public void setJTextField_TablaStyles_Styles(JTextField jTextField_TablaStyles_Styles) {
            this.jTextField_TablaStyles_Styles = jTextField_TablaStyles_Styles;
        }
        
        public void setJButton_TablaStyles_Elim(JButtonExtended jButton_TablaStyles_Elim) {
            this.jButton_TablaStyles_Elim = jButton_TablaStyles_Elim;
        }
}
