/*
 * Holds the Swing components of one table row: a panel, a text field and four buttons. Each
 * component is created by its field initializer, so each instance owns a separate set. The getters
 * hand out the live components for placing and wiring, and the setters replace them. This class
 * keeps no list, position or index, so it knows nothing of where its row sits among others.
 */
package catalogo.desktopApp.util;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class LineaLayerStyle {
    
        /**
         * The fields are package-private and can be read or replaced directly by other classes in
         * this package.
         */
        JPanel jPanel_TablaLSs_lineaLS = new JPanel();
        JTextField jTextField_TablaLSs_LSs = new JTextField();
        JButtonExtended jButton_TablaLSs_Mod = new JButtonExtended();
        JButtonExtended jButton_TablaLSs_Elim = new JButtonExtended();
        /**
         * Like the other buttons, these two are only held here. This class has no code that
         * reorders rows.
         */
        JButtonExtended jButton_TablaLSs_Subir = new JButtonExtended();
        JButtonExtended jButton_TablaLSs_Bajar = new JButtonExtended();

        
        /**
         * Nothing to do here, since all six components already exist from their field
         * initializers.
         */
        public LineaLayerStyle() {
        }
        
        
        public JPanel getJPanel_TablaLSs_lineaLS() {
            return jPanel_TablaLSs_lineaLS;
        } 
        
        public JTextField getJTextField_TablaLSs_LSs() {
            return jTextField_TablaLSs_LSs;
        } 
        
        public JButtonExtended getJButton_TablaLSs_Bajar() {
            return jButton_TablaLSs_Bajar;
        }
        
        public JButtonExtended getJButton_TablaLSs_Mod() {
            return jButton_TablaLSs_Mod;
        }
        
        public JButtonExtended getJButton_TablaLSs_Elim() {
            return jButton_TablaLSs_Elim;
        }   
        
        public JButtonExtended getJButton_TablaLSs_Subir() {
            return jButton_TablaLSs_Subir;
        }  
        
   
        
        /**
         * Each setter only swaps the stored reference. It does no null check and neither adds nor
         * removes anything from a container.
         */
        public void setJPanel_TablaLSs_lineaLS(JPanel jPanel_TablaLSs_lineaLS) {
            this.jPanel_TablaLSs_lineaLS = jPanel_TablaLSs_lineaLS;
        }
        
        public void setJTextField_TablaLSs_LSs(JTextField jTextField_TablaLSs_LSs) {
            this.jTextField_TablaLSs_LSs = jTextField_TablaLSs_LSs;
        } 
        
        public void setJButton_TablaLSs_Bajar(JButtonExtended jButton_TablaLSs_Bajar) {
            this.jButton_TablaLSs_Bajar = jButton_TablaLSs_Bajar;
        }
        
        public void setJButton_TablaLSs_Mod(JButtonExtended jButton_TablaLSs_Mod) {
            this.jButton_TablaLSs_Mod = jButton_TablaLSs_Mod;
        }
        
        public void setJButton_TablaLSs_Elim(JButtonExtended jButton_TablaLSs_Elim) {
            this.jButton_TablaLSs_Elim = jButton_TablaLSs_Elim;
        } 
        
        public void setJButton_TablaLSs_Subir(JButtonExtended jButton_TablaLSs_Subir) {
            this.jButton_TablaLSs_Subir = jButton_TablaLSs_Subir;
        }
}
