/*
 * Holds the Swing components of one table row: a panel, a text field and two buttons. Each
 * component is created by its field initializer, so each instance starts with its own fresh set.
 * The getters expose the live components, and the setters swap them.
 */
package catalogo.desktopApp.util;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class LineaFTC {
    
        /**
         * These fields have no access modifier, so classes in the same package can read or replace
         * them directly.
         */
        JPanel jPanel_TablaFTCs_lineaFTC = new JPanel();
        JTextField jTextField_TablaFTCs_FTCs = new JTextField();
        JButtonExtended jButton_TablaFTCs_Mod = new JButtonExtended();;
        JButtonExtended jButton_TablaFTCs_Elim = new JButtonExtended();
    
        /**
         * Left empty because the field initializers already build every component.
         */
        public LineaFTC() {
        }
        
        public JPanel getJPanel_TablaFTCs_lineaFTC() {
            return jPanel_TablaFTCs_lineaFTC;
        } 
        
        public JTextField getJTextField_TablaFTCs_FTCs() {
            return jTextField_TablaFTCs_FTCs;
        }
        
        public JButtonExtended getJButton_TablaFTCs_Mod() {
            return jButton_TablaFTCs_Mod;
        }
        
        public JButtonExtended getJButton_TablaFTCs_Elim() {
            return jButton_TablaFTCs_Elim;
        } 
        
        /**
         * Only the reference stored here changes. Nothing is added to or removed from any
         * container, and null is accepted as is.
         */
        public void setJPanel_TablaFTCs_lineaFTC(JPanel jPanel_TablaFTCs_lineaFTC) {
            this.jPanel_TablaFTCs_lineaFTC = jPanel_TablaFTCs_lineaFTC;
        }
        
        public void setJTextField_TablaFTCs_FTCs(JTextField jTextField_TablaFTCs_FTCs) {
            this.jTextField_TablaFTCs_FTCs = jTextField_TablaFTCs_FTCs;
        }
        
        public void setJButton_TablaFTCs_Mod(JButtonExtended jButton_TablaFTCs_Mod) {
            this.jButton_TablaFTCs_Mod = jButton_TablaFTCs_Mod;
        }
        
        public void setJButton_TablaFTCs_Elim(JButtonExtended jButton_TablaFTCs_Elim) {
            this.jButton_TablaFTCs_Elim = jButton_TablaFTCs_Elim;
        }
}
