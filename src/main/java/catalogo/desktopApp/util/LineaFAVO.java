/*
 * Holds the Swing components of one table row: a panel, a radio button, a text field and two
 * buttons. Each component is created by its field initializer, so every instance starts with its
 * own fresh set. Callers get the live components through the getters to place, fill or wire them.
 * They can swap any component through the setters. Instances share no state.
 */
package catalogo.desktopApp.util;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class LineaFAVO {
    
        /**
         * The fields have no access modifier, so other classes in this package can read or
         * reassign them directly without going through the accessors.
         */
        JPanel jPanel_TablaFAs_lineaFA = new JPanel();
        JRadioButtonExtended jRadioButton_TablaFAs_GP = new JRadioButtonExtended();
        JTextField jTextField_TablaFAs_FAs = new JTextField();
        JButtonExtended jButton_TablaFAs_Mod = new JButtonExtended();
        JButtonExtended jButton_TablaFAs_Elim = new JButtonExtended();
    
        /**
         * Nothing to do here, because the field initializers have already created every component
         * before this body runs.
         */
        public LineaFAVO() {
        }
        

        
        /**
         * Returns the component held here rather than a copy, so changes the caller makes to it
         * show up in the same object.
         */
        public JPanel getJPanel_TablaFAs_lineaFA() {
            return jPanel_TablaFAs_lineaFA;
        } 
        
        public JRadioButtonExtended getJRadioButton_TablaFAs_GP() {
            return jRadioButton_TablaFAs_GP;
        } 
        
        public JTextField getJTextField_TablaFAs_FAs() {
            return jTextField_TablaFAs_FAs;
        } 
        
        public JButtonExtended getJButton_TablaFAs_Mod() {
            return jButton_TablaFAs_Mod;
        }
        
        public JButtonExtended getJButton_TablaFAs_Elim() {
            return jButton_TablaFAs_Elim;
        }   
        

        
        /**
         * The setters only replace the stored reference and have no null check. A null passed in
         * is handed back by the matching getter.
         */
        public void setJPanel_TablaFAs_lineaFA(JPanel jPanel_TablaFAs_lineaFA) {
            this.jPanel_TablaFAs_lineaFA = jPanel_TablaFAs_lineaFA;
        }
        
        public void setJRadioButton_TablaFAs_GP(JRadioButtonExtended jRadioButton_TablaFAs_GP) {
            this.jRadioButton_TablaFAs_GP = jRadioButton_TablaFAs_GP;
        } 
        
        public void setJTextField_TablaFAs_FAs(JTextField jTextField_TablaFAs_FAs) {
            this.jTextField_TablaFAs_FAs = jTextField_TablaFAs_FAs;
        }
        
        public void setJButton_TablaFAs_Mod(JButtonExtended jButton_TablaFAs_Mod) {
            this.jButton_TablaFAs_Mod = jButton_TablaFAs_Mod;
        }
        
        public void setJButton_TablaFAs_Elim(JButtonExtended jButton_TablaFAs_Elim) {
            this.jButton_TablaFAs_Elim = jButton_TablaFAs_Elim;
        }
}
