/*
 * Holds the Swing components of one table row: a panel, a text field and two buttons. Each
 * component is created by its field initializer, so each instance starts with its own fresh set.
 * The getters return the live components, and the setters swap them.
 */
package catalogo.desktopApp.util;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class LineaLFC {
    
        /**
         * The fields have no access modifier, so other classes in this package can use them
         * directly.
         */
        JPanel jPanel_TablaLFCs_lineaLFC = new JPanel();
        JTextField jTextField_TablaLFCs_LFCs = new JTextField();
        JButtonExtended jButton_TablaLFCs_Mod = new JButtonExtended();
        JButtonExtended jButton_TablaLFCs_Elim = new JButtonExtended();
    
        /**
         * Left empty because the field initializers already create every component.
         */
        public LineaLFC() {
        }
        
        public JPanel getJPanel_TablaLFCs_lineaLFC() {
            return jPanel_TablaLFCs_lineaLFC;
        } 
        
        public JTextField getJTextField_TablaLFCs_LFCs() {
            return jTextField_TablaLFCs_LFCs;
        }
        
        public JButtonExtended getJButton_TablaLFCs_Mod() {
            return jButton_TablaLFCs_Mod;
        }
        
        public JButtonExtended getJButton_TablaLFCs_Elim() {
            return jButton_TablaLFCs_Elim;
        } 
        
        /**
         * Only the stored reference changes. A null value is accepted and is later returned by the
         * matching getter.
         */
        public void setJPanel_TablaLFCs_lineaLFC(JPanel jPanel_TablaLFCs_lineaLFC) {
            this.jPanel_TablaLFCs_lineaLFC = jPanel_TablaLFCs_lineaLFC;
        }
        
        public void setJTextField_TablaLFCs_LFCs(JTextField jTextField_TablaLFCs_LFCs) {
            this.jTextField_TablaLFCs_LFCs = jTextField_TablaLFCs_LFCs;
        }
        
        public void setJButton_TablaLFCs_Mod(JButtonExtended jButton_TablaLFCs_Mod) {
            this.jButton_TablaLFCs_Mod = jButton_TablaLFCs_Mod;
        }
        
        public void setJButton_TablaLFCs_Elim(JButtonExtended jButton_TablaLFCs_Elim) {
            this.jButton_TablaLFCs_Elim = jButton_TablaLFCs_Elim;
        }
}
