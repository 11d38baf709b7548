/*
 * Holds the Swing components of one table row: a panel, a radio button, a text field and a single
 * button. Each component is created by its field initializer, so each instance has its own set.
 * The getters expose the live components, and the setters replace them.
 */
package catalogo.desktopApp.util;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class LineaFTVO {
    
        /**
         * The fields are package-private and can be read or reassigned directly from within this
         * package.
         */
        JPanel jPanel_TablaFTs_lineaFT = new JPanel();
        JRadioButtonExtended jRadioButton_TablaFTs_Padre = new JRadioButtonExtended();
        JTextField jTextField_TablaFTs_FTs = new JTextField();;
        JButtonExtended jButton_TablaFTs_Ver = new JButtonExtended();
    
        /**
         * Nothing to do here, since every component already exists from its field initializer.
         */
        public LineaFTVO() {
        }
        
        public JPanel getJPanel_TablaFTs_lineaFT() {
            return jPanel_TablaFTs_lineaFT;
        } 
        
        public JRadioButtonExtended getJRadioButton_TablaFTs_Padre() {
            return jRadioButton_TablaFTs_Padre;
        }
        
        public JTextField getJTextField_TablaFTs_FTs() {
            return jTextField_TablaFTs_FTs;
        }
        
        public JButtonExtended getJButton_TablaFTs_Ver() {
            return jButton_TablaFTs_Ver;
        }
           
        public void setJPanel_TablaFTs_lineaFT(JPanel jPanel_TablaFTs_lineaFT) {
            this.jPanel_TablaFTs_lineaFT = jPanel_TablaFTs_lineaFT;
        }
        
        public void setJRadioButton_TablaFTs_Padre(JRadioButtonExtended jRadioButton_TablaFTs_Padre) {
            this.jRadioButton_TablaFTs_Padre = jRadioButton_TablaFTs_Padre;
        }
        
        public void setJTextField_TablaFTs_FTs(JTextField jTextField_TablaFTs_FTs) {
            this.jTextField_TablaFTs_FTs = jTextField_TablaFTs_FTs;
        }
        
        /**
         * This setter is the only one that replaces jButton_TablaFTs_Ver. The value it stores is
         * what getJButton_TablaFTs_Ver returns afterwards.
         */
        public void setJButton_TablaFTs_Mod(JButtonExtended jButton_TablaFTs_Ver) {
            this.jButton_TablaFTs_Ver = jButton_TablaFTs_Ver;
        }
}
