/*
 * Edits the name, title and abstract of a feature type constraint in a modal dialog, and lets the
 * user pick one feature type as its parent from a list loaded through ControllerManager.
 * Construction builds the widgets, then loads every feature type into jList_Features,
 * listaFeatureTypes and lineaFTs. Selecting a row updates seleccionEnLista, which the Associate
 * and View buttons use; padreActual holds the chosen parent's name. On OK the input is validated
 * and a FeatureTypeConstraintWVO is built and handed to the owning JLayerFeatureConstraint, either
 * as a new row or as a change to an existing one. The aceptado flag separates creating from
 * editing, and Cancel or closing the window clears everything back to create mode.
 */
package catalogo.desktopApp.view.windows;

import catalogo.desktopApp.controller.ControllerManager;
import catalogo.desktopApp.util.CatalogLog;
import catalogo.desktopApp.util.ConfigurationManager;
import catalogo.desktopApp.util.JButtonExtended;
import catalogo.desktopApp.util.JDialogExtended;
import catalogo.desktopApp.util.JRadioButtonExtended;
import catalogo.desktopApp.view.wVO.FeatureTypeConstraintWVO;
import catalogo.desktopApp.view.wVO.FeatureTypeWVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Implements ListSelectionListener itself so that valueChanged keeps seleccionEnLista and the
 * enabled state of the Associate and View buttons in step with the feature type list.
 */
public class JFeatureTypeConstraint extends JDialogExtended implements ListSelectionListener{
	private JButton jButton_jPanelFT_VerFT;
    private JButton jButton_jPanelFT_AsociarFT;
    private JLabel jLabel_Titulo;
    private JLabel jLabel_jPanelFT_Actual;
    private JLabel jLabel_FT_Blanco1;
	private JLabel jLabel_FT_Blanco2;
    private JLabel jLabel_FT_Blanco3;
    private JLabel jLabel_separador1;
    private JLabel jLabel_separador2;
    private JPanel jPanelElegirFeatureType;
    private JPanel jPanel_BotonesActual;
	private JPanel jPanel_FTC;
    private JPanel jPanel1;
    private JScrollPane jScrollPane_Features;
    /**
     * Read-only display of padreActual; setPadreActual, botonLimpiarFT and cargarPadreActual write
     * to it.
     */
    private JTextField jTextField_jPanelFT_Asignado;
	private JButton jButton_BotonCancelar;
    private JButton jButton_BotonOk;
	private JButton jButton_jPanelFT_Limpiar;
	private JLabel jLabel_Abstract;
	private JLabel jLabel_Nombre;
	private JScrollPane jScrollPane_Abstract;
	private JTextArea jTextArea_Abstract;
	private JTextField jTextField_Nombre;
	private JTextField jTextField_Titulo;
	/**
	 * Shows feature type titles in the same order as listaFeatureTypes, so a row index is also an
	 * index into that Vector.
	 */
	private JList jList_Features;
	private JPanel jPanel_BotonesOk;

	/**
     * Este ventana es modal por lo que se imposibilita a las demás ventanas de estar activas.
     * En caso de que se cierre la ventana dándole a la x se cancela, limpiando los campos
     * y ocultando la ventana.
     */
    public JFeatureTypeConstraint(JDialogExtended padre) {
    	// The second argument makes the dialog modal, so setVisible(true) blocks the caller until
    	// the dialog is hidden again.
    	super(padre, true);
    	// Kept because aceptar and validar cast it to JLayerFeatureConstraint to check for
    	// existing names and to hand over the result.
    	this.padre = padre;
    	// initComponents must run first: initComponents2 reaches prepararPanelFeatureType, which
    	// fills jList_Features and enables or disables buttons that only exist once initComponents
    	// has created them.
    	initComponents();
    	initComponents2();
    	// Closing through the title bar only hides the dialog. The listener below sends that close
    	// through cancelar, so the fields and padreActual are cleared exactly as with the Cancel
    	// button.
    	setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
    	addWindowListener(new WindowAdapter(){
				public void windowClosing(WindowEvent evt) {
					cancelar();
				}
			}
		);
    }
    /**
     * Construye los paneles de la ventana. Se emplea Layout por GridbagLayout.
     */
    private void initComponents() {
    	jPanel_FTC = new JPanel();
    	jLabel_Nombre = new JLabel();
    	jLabel_Titulo = new JLabel();
    	jLabel_Abstract = new JLabel();
    	jTextField_Titulo = new JTextField();
    	jScrollPane_Abstract = new JScrollPane();
    	jTextArea_Abstract = new JTextArea();
    	jTextField_Nombre = new JTextField();
    	jLabel_FT_Blanco1 = new JLabel();
    	jLabel_FT_Blanco2 = new JLabel();
    	jLabel_FT_Blanco3 = new JLabel();
    	jPanel_BotonesOk = new JPanel();
    	jButton_BotonOk = new JButton();
    	jButton_BotonCancelar = new JButton();
    	jPanelElegirFeatureType = new JPanel();
    	jPanel1 = new JPanel();
    	jButton_jPanelFT_AsociarFT = new JButton();
    	jButton_jPanelFT_VerFT = new JButton();
    	jScrollPane_Features = new JScrollPane();
    	jList_Features = new  JList();
    	jLabel_separador1 = new JLabel();
    	jLabel_separador2 = new JLabel();
    	jPanel_BotonesActual = new JPanel();
    	jLabel_jPanelFT_Actual = new JLabel();
    	jTextField_jPanelFT_Asignado = new JTextField();
    	jButton_jPanelFT_Limpiar = new JButton();
    	
    	// The content pane stacks three areas in column 0: the constraint fields at gridy 0, the
    	// feature type chooser at gridy 1 and the OK/Cancel buttons at gridy 2.
    	getContentPane().setLayout(new GridBagLayout());

    	setTitle(ConfigurationManager.getString("JFeatureTypeConstraint.Mensaje_Titulo"));//$NON-NLS-1$

    	jPanel_FTC.setLayout(new GridBagLayout());

    	jPanel_FTC.setBorder(BorderFactory.createTitledBorder(null, ConfigurationManager.getString("JFeatureTypeConstraint.Mensaje_jPanel_FTC"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_JUSTIFICATION, new Font("Tahoma", Font.BOLD, 11)));//$NON-NLS-1$ //$NON-NLS-2$
    	jPanel_FTC.setMinimumSize(new Dimension(300, 218));
    	jPanel_FTC.setPreferredSize(new Dimension(300, 218));
    	jLabel_Nombre.setText(ConfigurationManager.getString("JFeatureTypeConstraint.Mensaje_jLabel_Nombre"));//$NON-NLS-1$
    	jLabel_Nombre.setToolTipText(ConfigurationManager.getString("JFeatureTypeConstraint.Mensaje_jLabel_Nombre_toolTip"));//$NON-NLS-1$

    	// Inside jPanel_FTC, labels sit in column 1 and their fields in column 2, while the blank
    	// labels in columns 0 and 3 act as side margins.
    	GridBagConstraints gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.ipadx = 3;
    	gridBagConstraints.anchor = GridBagConstraints.WEST;
    	gridBagConstraints.insets = new Insets(2, 0, 2, 0);
    	jPanel_FTC.add(jLabel_Nombre, gridBagConstraints);

    	jLabel_Titulo.setHorizontalAlignment(SwingConstants.LEFT);
    	jLabel_Titulo.setText(ConfigurationManager.getString("JFeatureTypeConstraint.Mensaje_jLabel_Titulo"));//$NON-NLS-1$
    	jLabel_Titulo.setToolTipText(ConfigurationManager.getString("JFeatureTypeConstraint.Mensaje_jLabel_Titulo_toolTip"));//$NON-NLS-1$
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.anchor = GridBagConstraints.WEST;
    	gridBagConstraints.insets = new Insets(2, 0, 2, 0);
    	jPanel_FTC.add(jLabel_Titulo, gridBagConstraints);

    	jLabel_Abstract.setText(ConfigurationManager.getString("JFeatureTypeConstraint.Mensaje_jLabel_Abstract"));//$NON-NLS-1$
    	jLabel_Abstract.setToolTipText(ConfigurationManager.getString("JFeatureTypeConstraint.Mensaje_jLabel_Abstract_toolTip"));//$NON-NLS-1$
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 3;
    	// NORTHWEST keeps the Abstract label level with the top line of the multi-line text area
    	// instead of centred beside it.
    	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	gridBagConstraints.insets = new Insets(2, 0, 2, 0);
    	jPanel_FTC.add(jLabel_Abstract, gridBagConstraints);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 2;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.anchor = GridBagConstraints.WEST;
    	// weightx 1.0 gives the field column all extra width, so the labels keep their preferred
    	// width when the dialog is resized.
    	gridBagConstraints.weightx = 1.0;
    	gridBagConstraints.insets = new Insets(2, 0, 2, 0);
    	jPanel_FTC.add(jTextField_Titulo, gridBagConstraints);

    	jScrollPane_Abstract.setMinimumSize(new Dimension(142, 87));
    	jTextArea_Abstract.setColumns(20);
    	jTextArea_Abstract.setFont(new Font("Tahoma", Font.PLAIN, 11));
    	// Line wrapping keeps long abstracts within the width of the field instead of extending
    	// the line sideways.
    	jTextArea_Abstract.setLineWrap(true);
    	jTextArea_Abstract.setRows(5);
    	jTextArea_Abstract.setMinimumSize(new Dimension(100, 100));
    	jTextArea_Abstract.setPreferredSize(new Dimension(160, 90));
    	jScrollPane_Abstract.setViewportView(jTextArea_Abstract);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 2;
    	gridBagConstraints.gridy = 3;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.anchor = GridBagConstraints.WEST;
    	gridBagConstraints.weightx = 1.0;
    	gridBagConstraints.weighty = 0.1;
    	gridBagConstraints.insets = new Insets(2, 0, 0, 0);
    	jPanel_FTC.add(jScrollPane_Abstract, gridBagConstraints);

    	jTextField_Nombre.setMinimumSize(new Dimension(20, 20));
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 2;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.anchor = GridBagConstraints.WEST;
    	gridBagConstraints.weightx = 1.0;
    	gridBagConstraints.insets = new Insets(2, 0, 2, 0);
    	jPanel_FTC.add(jTextField_Nombre, gridBagConstraints);

    	jLabel_FT_Blanco1.setText("   ");//$NON-NLS-1$
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 3;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.insets = new Insets(2, 0, 2, 0);
    	jPanel_FTC.add(jLabel_FT_Blanco1, gridBagConstraints);

    	jLabel_FT_Blanco2.setText("    ");//$NON-NLS-1$
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.insets = new Insets(2, 0, 2, 0);
    	jPanel_FTC.add(jLabel_FT_Blanco2, gridBagConstraints);

    	// A 3x5 pixel blank in row 4 leaves a small gap below the abstract area.
    	jLabel_FT_Blanco3.setText(" ");//$NON-NLS-1$
    	jLabel_FT_Blanco3.setMaximumSize(new Dimension(3, 5));
    	jLabel_FT_Blanco3.setMinimumSize(new Dimension(3, 5));
    	jLabel_FT_Blanco3.setPreferredSize(new Dimension(3, 5));
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 2;
    	gridBagConstraints.gridy = 4;
    	jPanel_FTC.add(jLabel_FT_Blanco3, gridBagConstraints);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.ipadx = 5;
    	gridBagConstraints.ipady = 5;
    	gridBagConstraints.anchor = GridBagConstraints.NORTH;
    	gridBagConstraints.weightx = 0.9;
    	// Gets weighty 0.2, against 0.8 for the chooser panel and 0.1 for the button row, so most
    	// extra height goes to the feature type list.
    	gridBagConstraints.weighty = 0.2;
    	gridBagConstraints.insets = new Insets(11, 11, 3, 11);
    	getContentPane().add(jPanel_FTC, gridBagConstraints);

    	jButton_BotonOk.setText(ConfigurationManager.getString("JFeatureTypeConstraint.Mensaje_jButton_BotonOk"));//$NON-NLS-1$
    	// Every button handler only forwards to a boton* method or its wrapper, where the actual
    	// logic lives.
    	jButton_BotonOk.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent evt) {jButton_BotonOkActionPerformed(evt);}
    	});

    	jPanel_BotonesOk.add(jButton_BotonOk);

    	jButton_BotonCancelar.setText(ConfigurationManager.getString("JFeatureTypeConstraint.Mensaje_jButton_BotonCancelar"));//$NON-NLS-1$
    	jButton_BotonCancelar.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent evt) {jButton_BotonCancelarActionPerformed(evt);}
    	});

    	jPanel_BotonesOk.add(jButton_BotonCancelar);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.anchor = GridBagConstraints.SOUTH;
    	gridBagConstraints.weighty = 0.1;
    	gridBagConstraints.insets = new Insets(11, 11, 3, 11);
    	getContentPane().add(jPanel_BotonesOk, gridBagConstraints);

    	jPanelElegirFeatureType.setLayout(new GridBagLayout());

    	// The chooser panel's texts use JFeatureTypeStyle keys, read partly straight from the
    	// "Mensajes" ResourceBundle and partly through ConfigurationManager.
    	jPanelElegirFeatureType.setBorder(BorderFactory.createTitledBorder(null, ResourceBundle.getBundle("Mensajes").getString("JFeatureTypeStyle.Mensaje_jPanel_FT"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_JUSTIFICATION, new Font("Tahoma", Font.BOLD, 11)));//$NON-NLS-1$
    	jPanelElegirFeatureType.setMinimumSize(new Dimension(281, 157));
    	jButton_jPanelFT_AsociarFT.setText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jButton_jPanelFT_AsociarFT"));//$NON-NLS-1$
    	jButton_jPanelFT_AsociarFT.setHorizontalTextPosition(SwingConstants.CENTER);
    	jButton_jPanelFT_AsociarFT.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent evt) {jButton_jPanelFT_AsociarFTActionPerformed(evt);}
    	});

    	jPanel1.add(jButton_jPanelFT_AsociarFT);

    	jButton_jPanelFT_VerFT.setText(ResourceBundle.getBundle("Mensajes").getString("JFeatureTypeStyle.Mensaje_jButton_jPanelFT_VerFT"));//$NON-NLS-1$
    	jButton_jPanelFT_VerFT.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent evt) {jButton_jPanelFT_VerFTActionPerformed(evt);}
    	});
    	
    	jPanel1.add(jButton_jPanelFT_VerFT);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	jPanelElegirFeatureType.add(jPanel1, gridBagConstraints);

    	// Single selection ensures that getSelectedIndex in valueChanged names exactly one feature
    	// type for the Associate and View buttons.
    	jList_Features.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	jScrollPane_Features.setViewportView(jList_Features);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.weightx = 0.9;
    	gridBagConstraints.weighty = 0.9;
    	gridBagConstraints.insets = new Insets(2, 0, 0, 0);
    	// The list is the only part of this panel with 0.9 weights, so it absorbs the panel's
    	// spare space between the two blank separator columns.
    	jPanelElegirFeatureType.add(jScrollPane_Features, gridBagConstraints);

    	jLabel_separador1.setText(" ");//$NON-NLS-1$
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.weightx = 0.1;
    	gridBagConstraints.weighty = 0.1;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 5);
    	jPanelElegirFeatureType.add(jLabel_separador1, gridBagConstraints);

    	jLabel_separador2.setText(" ");//$NON-NLS-1$
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 2;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.weightx = 0.1;
    	gridBagConstraints.weighty = 0.1;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 5);
    	jPanelElegirFeatureType.add(jLabel_separador2, gridBagConstraints);

    	jPanel_BotonesActual.setMinimumSize(new Dimension(268, 33));
    	jLabel_jPanelFT_Actual.setFont(new Font("Tahoma", Font.BOLD, 11));
    	jLabel_jPanelFT_Actual.setText(ResourceBundle.getBundle("Mensajes").getString("JFeatureTypeStyle.Mensaje_jLabel_jPanelFT_Actual"));//$NON-NLS-1$
    	jPanel_BotonesActual.add(jLabel_jPanelFT_Actual);

    	// Not editable: the parent changes only through the Associate and Clear buttons.
    	jTextField_jPanelFT_Asignado.setEditable(false);
    	jTextField_jPanelFT_Asignado.setPreferredSize(new Dimension(144, 19));
    	jPanel_BotonesActual.add(jTextField_jPanelFT_Asignado);

    	jButton_jPanelFT_Limpiar.setText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jButton_jPanelFT_Limpiar"));//$NON-NLS-1$
    	jButton_jPanelFT_Limpiar.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent evt) {jButton_jPanelFT_LimpiarActionPerformed(evt);}
    	});

    	jPanel_BotonesActual.add(jButton_jPanelFT_Limpiar);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 3;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.anchor = GridBagConstraints.SOUTH;
    	gridBagConstraints.weightx = 0.1;
    	gridBagConstraints.weighty = 0.1;
    	jPanelElegirFeatureType.add(jPanel_BotonesActual, gridBagConstraints);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.ipadx = 5;
    	gridBagConstraints.ipady = 5;
    	gridBagConstraints.anchor = GridBagConstraints.NORTH;
    	gridBagConstraints.weightx = 0.9;
    	gridBagConstraints.weighty = 0.8;
    	gridBagConstraints.insets = new Insets(3, 11, 5, 11);
    	getContentPane().add(jPanelElegirFeatureType, gridBagConstraints);
    	// pack sizes the dialog from the preferred and minimum sizes set above.
    	pack();
    }
    /**
     * Cuando se presiona el botón de limpiarAsignado se quita el FeatureType asignado.
     * @param evt
     */
    private void jButton_jPanelFT_LimpiarActionPerformed(ActionEvent evt) {
    	botonLimpiarFT();
    }
    /**
     * Muestra en modo solo lectura el FeatureType que se ha seleccionado.
     */
    private void jButton_jPanelFT_VerFTActionPerformed(ActionEvent evt) {	
    	// Uses the index stored by valueChanged; the button is disabled whenever that index is -1.
    	botonVerFT(seleccionEnLista);
    }
    /**
     * Asociar el FT seleccionado al actual
     */
    private void jButton_jPanelFT_AsociarFTActionPerformed(ActionEvent evt) {	
    	botonAsociarFT(seleccionEnLista);
	}
    /**
     * Cuando se pulse el botón cancelar se ponen los campos a "" y se pone aceptado a false,
     * asignándole al padre actual el valor null.
     */
    private void jButton_BotonCancelarActionPerformed(ActionEvent evt) {
    	botonCancelar();
    }

    private void jButton_BotonOkActionPerformed(ActionEvent evt) {
    	botonAceptar();
    }

    private void aceptar() {
    	// aceptado picks the outcome. When false, a new constraint is passed to the parent with
    	// hacerLineaFTC and aceptado becomes true. When true, the previous name is captured before
    	// the WVO is replaced and is passed to modificarLineaFTC.
    	if(!aceptado) {
    		CatalogLog.putLog("FTC.aceptar: creando desde vacio");
    		// Built from the current text of the three fields and padreActual, which is null when
    		// no parent was associated.
    		featureTypeConstraintWVO = new FeatureTypeConstraintWVO(jTextField_Nombre.getText(), jTextField_Titulo.getText(), jTextArea_Abstract.getText(), null, null, padreActual,0,0);
    		aceptado=true;
    		((JLayerFeatureConstraint)padre).hacerLineaFTC(featureTypeConstraintWVO, padreActual);
    	}
    	else {
    		CatalogLog.putLog("FTC.aceptar: creando desde "+featureTypeConstraintWVO.getName());
    		// Read before featureTypeConstraintWVO is overwritten on the next line; afterwards the
    		// previous name would be lost.
    		String antiguoNombre=featureTypeConstraintWVO.getName();
    		featureTypeConstraintWVO = new FeatureTypeConstraintWVO(jTextField_Nombre.getText(), jTextField_Titulo.getText(), jTextArea_Abstract.getText(), null, null, padreActual,0,0);
    		((JLayerFeatureConstraint)padre).modificarLineaFTC(featureTypeConstraintWVO, padreActual, antiguoNombre);
    	}
    	// Hides without limpiarCampos, so the fields and aceptado keep the accepted values for the
    	// next time the dialog is shown.
    	setVisible(false);
    }

    /**
     * In read-only mode OK only hides the dialog: no validation, no new WVO and no call to the
     * parent.
     */
    private void aceptarSoloLectura() {
    	setVisible(false);
    }

    /**
     * Restores editable fields and the hidden buttons, undoing pasarAModoSoloLectura.
     */
    public void anularModoSoloLectura() {
    	habilitarComponentes(true);
    	this.setModoSoloLectura(false);
    }

    private void botonAceptar() {
    	if(getModoSoloLectura()){
    		aceptarSoloLectura();
    	}
    	else {
    		// aceptar runs only when validar passes; on failure validar has already shown its
    		// message and the dialog stays open.
    		if(validar()) aceptar();
    	}
    }
    /**
     * Asigna como padre actual el FeatureType seleccionado en la lista.
     */
    private void botonAsociarFT(int seleccionEnLista){
    	CatalogLog.putLog("FTS.jRadioButton_TablaFTs_PadreMouseClickedActionPerformed: Han presionado botonPadre!");
    	// The list shows titles, but the parent is stored by name: row seleccionEnLista is looked
    	// up in listaFeatureTypes, which shares the list's order.
    	String nameFT=((FeatureTypeWVO)this.listaFeatureTypes.get(seleccionEnLista)).getName();
    	this.setPadreActual(nameFT);
    	CatalogLog.putLog("FTS.botonPadre: geometriaPrincipalActual:"+padreActual);
    }

    private void botonCancelar() {
    	cancelar();
    }
    /**
     * Cuando se pulse el botón limpiar se pone a null el padre actual y se deja
     * el campo en blanco.
     */
    private void botonLimpiarFT(){
    	CatalogLog.putLog("FTS.LimpiarPadre: Han presionado boton LimpiarPadre!");
    	padreActual=null;
    	jTextField_jPanelFT_Asignado.setText("");
    	// When a row is selected, clearSelection fires valueChanged, which sets seleccionEnLista
    	// to -1 and disables Associate and View until another row is picked.
    	jList_Features.clearSelection();
    	jButton_jPanelFT_Limpiar.setEnabled(false);
    }
    
    private void botonVerFT(int seleccionEnLista){
    	String nameFT=((FeatureTypeWVO)this.listaFeatureTypes.get(seleccionEnLista)).getName();
    	CatalogLog.putLog("JFTC.cargarFeatureType: lanzar FT con "+nameFT);
    	// A new JFeatureType is created on every click, with this dialog as its parent;
    	// devolverControl drops the reference.
    	jFeatureType=new JFeatureType(this);
    	// The feature type is loaded by name before the switch to read-only, so the viewer shows
    	// it but offers no editing.
    	jFeatureType.introducirParaModificar(nameFT);
    	jFeatureType.pasarAModoSoloLectura(); 
    	jFeatureType.validate();
    	jFeatureType.setVisible(true);
    }
    
    /**
     * Si se cancela el JFeatureTypeConstraint se limpian todos los campos.
     */
    private void cancelar() {
    	// limpiarCampos also resets aceptado, so the next OK after a cancel creates a constraint
    	// instead of modifying one.
    	limpiarCampos();
    	setVisible(false);
    }

    /**
     * Fills the three fields from featureTypeConstraintWVO only when aceptado is true, and reports
     * whether it did; otherwise the fields are left untouched.
     */
    public boolean cargarFeatureTypeConstraintWVO() {
    	if(aceptado) {
    		jTextField_Nombre.setText(featureTypeConstraintWVO.getName());
        	jTextArea_Abstract.setText(featureTypeConstraintWVO.getAbstractText());
        	jTextField_Titulo.setText(featureTypeConstraintWVO.getTitle());
        	return true;
        }
    	return false;
    }
    public boolean cargarPadreActual(){
    	// When aceptado is false, the list selection and the parent field are cleared, but
    	// padreActual itself keeps its value.
    	if(aceptado){
    		int numLineaPadre=-1;
    		boolean encontrado=false;
    		// This is a linear search that stops at the first row whose feature type name equals
    		// padreActual. If no row matches, the selection is cleared and padreActual is left as it
    		// is.
    		for(int i=0; i<listaFeatureTypes.size() && !encontrado;i++){
    			CatalogLog.putLog("JFTC.cargarPadreActual: "+padreActual+"<==>"+((String)jList_Features.getModel().getElementAt(i)));
    			if(((FeatureTypeWVO)listaFeatureTypes.get(i)).getName().equals(padreActual)) {
    				numLineaPadre=i;
    				encontrado=true;
    			}
    		}
    		// Selecting the row fires valueChanged, which sets seleccionEnLista to that row and
    		// enables Associate and View.
    		if(encontrado) jList_Features.setSelectedIndex(numLineaPadre);
    		else jList_Features.clearSelection();
    		return true;
    	}
    	jList_Features.clearSelection();
    	jTextField_jPanelFT_Asignado.setText("");
    	return false;
    }
    /**
     * Para desasociar el control de esta ventana siempre que se cierre el JFeatureTye desde
     * aquí; ya sea pulsando el botón cancelar o cerrando la ventana.
     */
    public void devolverControl() {
    	jFeatureType=null;
    }
    
    public boolean getAceptado() {
    	return this.aceptado;
    }
    
    public boolean getModoSoloLectura() {
		return modoSoloLectura;
	}  

	/**
	 * Returns whatever setNumeroAModificar stored; no other method in this class reads the value.
	 */
	int getNumeroAModificar() {
		return this.numAModificar;
	}
	
	public String getPadreActual(){
		return this.padreActual;
	}
	
	/**
	 * Returns null until a constraint has been accepted or supplied through
	 * setFeatureTypeConstraintWVO, so after a cancel callers get null.
	 */
	public FeatureTypeConstraintWVO getFeatureTypeConstraint() {
    	if(this.aceptado){
    		return this.featureTypeConstraintWVO;
    	}
    	return null;
    }
	/**
	 * Para habilitar y/o deshabilitar los componentes.
	 */
	public void habilitarComponentes(boolean habilitado) {
		// The OK button stays visible in both states, so a read-only dialog can still be closed
		// through botonAceptar.
		jTextArea_Abstract.setEditable(habilitado);
		jTextField_Nombre.setEditable(habilitado);
		jTextField_Titulo.setEditable(habilitado);
		jButton_BotonCancelar.setVisible(habilitado);
		
		jButton_jPanelFT_AsociarFT.setVisible(habilitado);
		jButton_jPanelFT_Limpiar.setVisible(habilitado);
		jButton_jPanelFT_VerFT.setVisible(habilitado);
	}
	/**
	 * Registra un FeatureType; si es el padre se selecciona en la lista y se asigna como
	 * padre actual cuando todavía no hay ninguno.
	 * @param featureTypeWVO
	 * @param esPadre
	 */
	public void hacerLineaFT(FeatureTypeWVO featureTypeWVO, boolean esPadre){
		// numLineasFT counts earlier calls, so it is the row index of the feature type being
		// registered; for a parent, that row is selected and remembered in seleccionEnLista.
		if(esPadre){
			jList_Features.setSelectedIndex(numLineasFT);
			// An already chosen parent is kept: padreActual is replaced only when no parent name
			// is set yet.
			if(padreActual==null || padreActual=="") this.setPadreActual(featureTypeWVO.getName());
			seleccionEnLista=numLineasFT;
		}
		
		// Keyed by name, so a second feature type with the same name replaces the first entry
		// while numLineasFT still advances.
		lineaFTs.put(featureTypeWVO.getName(),featureTypeWVO);
		numLineasFT=numLineasFT+1;
	}

	/**
	 * Método que incializa las variables.
	 */
	private void initComponents2() {
		// The validation and error texts are read once here and reused by validar and
		// prepararPanelFeatureType.
		Mensaje_ErrorBD=ConfigurationManager.getString("JFeatureTypeConstraint.Mensaje_ErrorBD");//$NON-NLS-1$
		Mensaje_NombreVacio=ConfigurationManager.getString("JFeatureTypeConstraint.Mensaje_NombreVacio");//$NON-NLS-1$
		Mensaje_TituloVacio=ConfigurationManager.getString("JFeatureTypeConstraint.Mensaje_TituloVacio");//$NON-NLS-1$
		Mensaje_FTCExistente=ConfigurationManager.getString("JFeatureTypeConstraint.Mensaje_FTCExistente");//$NON-NLS-1$
		
		// Starts in create mode; setFeatureTypeConstraintWVO or the first successful OK switches
		// to edit mode.
		aceptado=false;

		// Must exist before prepararPanelFeatureType runs, because its calls to hacerLineaFT put
		// every feature type into this map.
		lineaFTs = new HashMap();
		prepararPanelFeatureType();
	}
	/**
	 * Pone los campos a "" y aceptado a false, asignándole al padre el valor null.
	 */
	public void limpiarCampos() {
   		jTextField_Nombre.setText("");
   		jTextArea_Abstract.setText("");
   		jTextField_Titulo.setText("");
   		// padreActual and aceptado are reset before cargarPadreActual, so it takes its false
   		// branch and clears the list selection and the parent field.
   		padreActual=null;
   		aceptado=false;
   		cargarPadreActual();
    }
	
    public void mostrarVentana(String mensaje){
    	// Shown as a modal message box centred on this dialog; the call returns once the user
    	// dismisses it.
    	JOptionPane.showMessageDialog(this, mensaje);
    }
    public void pasarAModoSoloLectura() {
    	this.habilitarComponentes(false);
    	this.setModoSoloLectura(true);
    }
    /**
     * Prepara inicialmente el panel de FeatureType con su botones y el ScrollPane.
     */
	public void prepararPanelFeatureType(){
		try {
			// Set to an empty Vector first so that, if the lookup below throws, listaFeatureTypes
			// is still non-null and later loops over it see zero rows.
			listaFeatureTypes = new Vector();
			listaFeatureTypes = ControllerManager.getControllerManager().findAllFeatureTypes() ;
			Vector listaFeatureTypesNames= new Vector();
			for(int i=0; i<listaFeatureTypes.size(); i++){
				// The title is what the user sees, added at the same index i as its WVO in
				// listaFeatureTypes.
				listaFeatureTypesNames.add(i,((FeatureTypeWVO)listaFeatureTypes.get(i)).getTitle());
				// esPadre is false here, so this only fills lineaFTs and leaves numLineasFT equal
				// to the number of feature types.
				hacerLineaFT((FeatureTypeWVO)listaFeatureTypes.get(i),false);
			}
			
			jList_Features.setListData(listaFeatureTypesNames);
			// The listener is added after setListData, so the setSelectedIndex(0) below reaches
			// valueChanged, sets seleccionEnLista to 0 and enables Associate and View.
			jList_Features.addListSelectionListener(this);
			
			if(listaFeatureTypesNames.size()!=0) jList_Features.setSelectedIndex(0);
			else {
				// With no feature types there is nothing to associate or view.
				jButton_jPanelFT_AsociarFT.setEnabled(false);
				jButton_jPanelFT_VerFT.setEnabled(false);
			}
			
			// During construction padreActual is still null at this point, so Clear starts
			// disabled.
			if(padreActual!=null && padreActual!="") jButton_jPanelFT_Limpiar.setEnabled(true);
			else jButton_jPanelFT_Limpiar.setEnabled(false);
			
		} catch (InstanceNotFoundException ex) {
			// Both exception branches react the same way: the chooser buttons are disabled, an
			// error message is shown and the trace is printed.
			jButton_jPanelFT_AsociarFT.setEnabled(false);
			jButton_jPanelFT_VerFT.setEnabled(false);
			mostrarVentana(Mensaje_ErrorBD);
			ex.printStackTrace();
		} catch (InternalErrorException ex) {
			jButton_jPanelFT_AsociarFT.setEnabled(false);
			jButton_jPanelFT_VerFT.setEnabled(false);
			mostrarVentana(Mensaje_ErrorBD);
			ex.printStackTrace();
		}
	}
	
	/**
	 * Switches the dialog to edit mode: later OK presses call modificarLineaFTC, and validar
	 * accepts the constraint's own current name.
	 */
	public void setFeatureTypeConstraintWVO(FeatureTypeConstraintWVO featureTypeConstraintWVO) {
    	this.featureTypeConstraintWVO = featureTypeConstraintWVO;
    	this.aceptado = true;
    }
	
	public void setModoSoloLectura(boolean modoSoloLectura) {
		this.modoSoloLectura = modoSoloLectura;
	}
	
	public void setNumeroAModificar(int numeroAModificar){
		this.numAModificar = numeroAModificar;
	}
	
	public void setPadreActual(String padreActual){
		this.padreActual=padreActual;
		jTextField_jPanelFT_Asignado.setText(padreActual);
		// The tooltip repeats the name so a name longer than the 144-pixel field can still be
		// read; the Clear button state follows the new value.
		jTextField_jPanelFT_Asignado.setToolTipText(padreActual);
		if(padreActual!=null && padreActual!="") jButton_jPanelFT_Limpiar.setEnabled(true);
		else jButton_jPanelFT_Limpiar.setEnabled(false);
	}
	/**
	 * Los campos tienen que tener información como condición para continuar. Para crear
	 * un FeatureTypeConstraint se necesita nombre y título, y el nombre no puede estar repetido.
	 * @return true si los datos son válidos
	 */
	private boolean validar() {
		// Checks run in order and stop at the first failure, which shows its message. Only exactly
		// empty text counts as missing, so a name of spaces passes.
		if(jTextField_Nombre.getText().equals("")){
			mostrarVentana(Mensaje_NombreVacio);
			return false;
		}
		else if(jTextField_Titulo.getText().equals("")){
			mostrarVentana(Mensaje_TituloVacio);
			return false;
		}
		else if(((JLayerFeatureConstraint)padre).contieneFTC(jTextField_Nombre.getText())){

			// Example: while editing constraint "A" (aceptado true), keeping the name "A" passes,
			// because it equals featureTypeConstraintWVO.getName(). Renaming it to an existing "B"
			// fails with Mensaje_FTCExistente, as does any existing name while creating.
			if(!aceptado) {
				mostrarVentana(Mensaje_FTCExistente);
				return false;
			}
			else if(!jTextField_Nombre.getText().equals(featureTypeConstraintWVO.getName())) {
				mostrarVentana(Mensaje_FTCExistente);
				return false;
			}
		}
	
		return true;
	}
	
	public void valueChanged(ListSelectionEvent e) {
		//Ignore extra messages.
		if (e.getValueIsAdjusting()) return;
		
		JList theList=(JList)e.getSource();
		// -1 marks no selection, and Associate and View are disabled at the same time, so their
		// handlers are not reached with that index.
		if(theList.isSelectionEmpty()) {
			this.seleccionEnLista=-1;
			jButton_jPanelFT_AsociarFT.setEnabled(false);
			jButton_jPanelFT_VerFT.setEnabled(false);
		}
		else {
			this.seleccionEnLista=theList.getSelectedIndex();
			jButton_jPanelFT_AsociarFT.setEnabled(true);
			jButton_jPanelFT_VerFT.setEnabled(true);
		}
	}
	
    public static void main(String args[]) {
        // Standalone launch on the event dispatch thread, with no parent dialog.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new JFeatureTypeConstraint(null).setVisible(true);
            }
        });
    }

    /**
     * Set through setModoSoloLectura; botonAceptar checks it to skip validation and saving.
     */
    private boolean modoSoloLectura=false;
    
    /**
     * Feature types as returned by the controller; row i of jList_Features shows the title of
     * element i.
     */
    private Vector listaFeatureTypes;
    /**
     * The read-only viewer opened by botonVerFT; devolverControl sets it back to null.
     */
    private JFeatureType jFeatureType;
    private JButtonExtended     jButton_TablaFTs_Ver;
    private JButton     jButton_TablaFTs_Mod4;
    private JPanel     jPanel6;
    private JPanel     jPanel_TablaFTs_Blanco2;
    private JPanel     jPanel_TablaFTs_Blanco3;
    private JPanel     jPanel_TablaFTs_lineaFT;
    private JRadioButtonExtended  jRadioButton_TablaFTs_Padre;
    private JRadioButtonExtended  jRadioButton_Padre_invisible;
    private JTextField jTextField_TablaFTs_FTs;
    private JTextField jTextField_TablaFTs_FTs4;

    private GridBagConstraints gridBagConstraints;
    /**
     * Owning dialog; aceptar and validar cast it to JLayerFeatureConstraint.
     */
    private JDialogExtended padre;
 
    /**
     * When false, OK creates a new constraint; when true, OK modifies featureTypeConstraintWVO,
     * and the getter and cargar methods return or load it.
     */
    private boolean aceptado;
    private FeatureTypeConstraintWVO featureTypeConstraintWVO;
    /**
     * Number of hacerLineaFT calls so far, used as the row index of the next registered feature
     * type.
     */
    private int numLineasFT;
    private int numAModificar;
    /**
     * Name, not title, of the associated parent feature type, or null when none; copied into each
     * WVO that aceptar builds.
     */
    private String padreActual;

    /**
     * Registered feature types keyed by name, filled by hacerLineaFT.
     */
    private HashMap lineaFTs;
    private ButtonGroup group;
    /**
     * Index of the selected list row, or -1 when none; starts at 0 to match the first row that
     * prepararPanelFeatureType selects.
     */
    private int seleccionEnLista=0;

    private String Mensaje_NombreVacio;
    private String Mensaje_TituloVacio;
    private String Mensaje_FTCExistente;
    private String Mensaje_Asignado;
    private String Mensaje_ErrorBD;
}
