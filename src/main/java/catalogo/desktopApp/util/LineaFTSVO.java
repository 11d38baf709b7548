/*
 * Holds the Swing components of one table row: a panel, a text field and two buttons. Each
 * component is created by its field initializer, so every instance owns a separate set. The
 * getters return the live components for placing and wiring, and the setters replace them.
 */
package catalogo.desktopApp.util;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class LineaFTSVO {
    
        /**
         * The fields are package-private, so code in this package can reach them without using the
         * accessors.
         */
        JPanel jPanel_TablaFTSs_lineaFTS = new JPanel();
        JTextField jTextField_TablaFTSs_FTSs = new JTextField();
        JButtonExtended jButton_TablaFTSs_Mod = new JButtonExtended();;
        JButtonExtended jButton_TablaFTSs_Elim = new JButtonExtended();
    
        /**
         * Left empty because the field initializers have already created all four components.
         */
        public LineaFTSVO() {
        }
        
        public JPanel getJPanel_TablaFTSs_lineaFTS() {
            return jPanel_TablaFTSs_lineaFTS;
        } 
        
        public JTextField getJTextField_TablaFTSs_FTSs() {
            return jTextField_TablaFTSs_FTSs;
        }
        
        public JButtonExtended getJButton_TablaFTSs_Mod() {
            return jButton_TablaFTSs_Mod;
        }
        
        public JButtonExtended getJButton_TablaFTSs_Elim() {
            return jButton_TablaFTSs_Elim;
        } 
        
        /**
         * Each setter only swaps the stored reference. It does no null check and does not touch
         * any container the old component may sit in.
         */
        public void setJPanel_TablaFTSs_lineaFTS(JPanel jPanel_TablaFTSs_lineaFTS) {
            this.jPanel_TablaFTSs_lineaFTS = jPanel_TablaFTSs_lineaFTS;
        }
        
        public void setJTextField_TablaFTSs_FTSs(JTextField jTextField_TablaFTSs_FTSs) {
            this.jTextField_TablaFTSs_FTSs = jTextField_TablaFTSs_FTSs;
        }
        
        public void setJButton_TablaFTSs_Mod(JButtonExtended jButton_TablaFTSs_Mod) {
            this.jButton_TablaFTSs_Mod = jButton_TablaFTSs_Mod;
        }
        
        public void setJButton_TablaFTSs_Elim(JButtonExtended jButton_TablaFTSs_Elim) {
            this.jButton_TablaFTSs_Elim = jButton_TablaFTSs_Elim;
        }
}
