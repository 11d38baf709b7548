/*
 * Shows a modal dialog that lists every style returned by the controller's findAllStyles as a row
 * holding a radio button, a read-only text field and a button that opens the style in a read-only
 * JStyle window. Construction builds the fixed layout, then loads the styles and appends one row
 * per style through hacerLineaStyle, which also records each StyleWVO in lineaEstilos under its
 * name and selects the first row. The chosen name is kept in estiloElegidoActual. Pressing OK
 * checks that the parent, cast to JLayer, does not already contain that style, then hands the
 * StyleWVO to the parent's hacerLineaStyle and hides. Cancel, or closing the window, clears
 * aceptado and hides the dialog, and in read-only mode OK simply hides it.
 */
package catalogo.desktopApp.view.windows;

import catalogo.desktopApp.controller.ControllerManager;
import catalogo.desktopApp.util.CatalogLog;
import catalogo.desktopApp.util.ConfigurationManager;
import catalogo.desktopApp.util.JButtonExtended;
import catalogo.desktopApp.util.JDialogExtended;
import catalogo.desktopApp.util.JRadioButtonExtended;
import catalogo.desktopApp.util.LineaElegirStyle;
import catalogo.desktopApp.view.wVO.MetadataWVO;
import catalogo.desktopApp.view.wVO.StyleWVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The owner passed to the constructor must be a JLayer for OK to work, since validar and aceptar
 * cast padre to it.
 */
public class JElegirStyle extends JDialogExtended {

    /**
     * Creates new form JElegirStyle
     */
    public JElegirStyle(JDialogExtended dialog) {
        // Modal: a caller's setVisible(true) blocks until OK, Cancel or the close box hides this
        // dialog, after which the caller can read getAceptado and getEstiloElegidoActual.
        super(dialog, true);
        padre = dialog;
        // initComponents must come first, because initComponents2 loads the style rows and
        // hacerLineaStyle adds them to the table panel and scroll pane created there.
        initComponents();
        initComponents2();
        // Closing only hides the dialog, so the same instance can be shown again. The listener
        // below routes the close box through cancelar, so aceptado is reset just as with the
        // Cancel button.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);    //constante de barra de la ventana
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                cancelar();
            }
        }
        );
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Builds the fixed frame: a titled panel whose north holds the column header, whose centre
        // holds the scrolling table of rows and whose south holds an empty panel, with the OK and
        // Cancel buttons in a row under it. All visible texts come from ConfigurationManager keys.
        jPanel_ElegirEstilo = new javax.swing.JPanel();
        jPanel_botonAddEstilo = new javax.swing.JPanel();
        jPanel_cabecera = new javax.swing.JPanel();
        jLabel_TablaElegirEstilos_Elegido = new javax.swing.JLabel();
        jLabel_TablaElegirEstilos_Estilos = new javax.swing.JLabel();
        jLabel_tablaElegirEstilos_Ver = new javax.swing.JLabel();
        jLabel_tablaElegirEstilos_BlancoScroll = new javax.swing.JLabel();
        jSeparator_TablaElegirEstilos_separador = new javax.swing.JSeparator();
        jScrollPane_TablaElegirEstilos = new javax.swing.JScrollPane();
        jPanel_TablaElegirEstilos = new javax.swing.JPanel();
        jPanel_TablaElegirEstilos_Blanco = new javax.swing.JPanel();
        jPanel_BotonesOk = new javax.swing.JPanel();
        jButton_BotonOk = new javax.swing.JButton();
        jButton_BotonCancelar = new javax.swing.JButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        setTitle(ConfigurationManager.getString("JElegirEstilo.Mensaje_Titulo"));
        jPanel_ElegirEstilo.setLayout(new java.awt.BorderLayout());

        jPanel_ElegirEstilo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, ConfigurationManager.getString("JElegirEstilo.Mensaje_jPanel_ElegirEstilo"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)));
        jPanel_ElegirEstilo.add(jPanel_botonAddEstilo, java.awt.BorderLayout.SOUTH);

        jPanel_cabecera.setLayout(new java.awt.GridBagLayout());

        jLabel_TablaElegirEstilos_Elegido.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD, 11));
        jLabel_TablaElegirEstilos_Elegido.setText(ConfigurationManager.getString("JElegirEstilo.Mensaje_jLabel_TablaElegirEstilos_Elegido"));
        jPanel_cabecera.add(jLabel_TablaElegirEstilos_Elegido, new java.awt.GridBagConstraints());

        jLabel_TablaElegirEstilos_Estilos.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD, 11));
        jLabel_TablaElegirEstilos_Estilos.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_TablaElegirEstilos_Estilos.setText(ConfigurationManager.getString("JElegirEstilo.Mensaje_jLabel_TablaElegirEstilos_Estilo"));
        jLabel_TablaElegirEstilos_Estilos.setToolTipText(ConfigurationManager.getString("JElegirEstilo.Mensaje_jLabel_TablaElegirEstilos_Estilo_toolTip"));
        jLabel_TablaElegirEstilos_Estilos.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel_TablaElegirEstilos_Estilos.setAlignmentX(0.5F);
        jLabel_TablaElegirEstilos_Estilos.setFocusable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel_cabecera.add(jLabel_TablaElegirEstilos_Estilos, gridBagConstraints);

        jLabel_tablaElegirEstilos_Ver.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD, 11));
        jLabel_tablaElegirEstilos_Ver.setText(ConfigurationManager.getString("JElegirEstilo.Mensaje_jLabel_TablaElegirEstilos_Ver"));
        jLabel_tablaElegirEstilos_Ver.setToolTipText(ConfigurationManager.getString("JElegirEstilo.Mensaje_jLabel_TablaElegirEstilos_Ver_toolTip"));
        jLabel_tablaElegirEstilos_Ver.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jPanel_cabecera.add(jLabel_tablaElegirEstilos_Ver, new java.awt.GridBagConstraints());
        // An empty spacer at the header's right end; comprobarTamanhoScrollPanel fills it with
        // spaces when the rows overflow the scroll pane.
        jPanel_cabecera.add(jLabel_tablaElegirEstilos_BlancoScroll, new java.awt.GridBagConstraints());

        // The separator spans the whole second header row (gridwidth REMAINDER) under the three
        // column labels.
        jSeparator_TablaElegirEstilos_separador.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 2, 0);
        jPanel_cabecera.add(jSeparator_TablaElegirEstilos_separador, gridBagConstraints);

        jPanel_ElegirEstilo.add(jPanel_cabecera, java.awt.BorderLayout.NORTH);

        jScrollPane_TablaElegirEstilos.setBorder(null);
        jScrollPane_TablaElegirEstilos.setMinimumSize(new java.awt.Dimension(200, 80));
        jScrollPane_TablaElegirEstilos.setPreferredSize(new java.awt.Dimension(200, 100));
        // Each resize of the scroll pane rechecks whether the rows overflow it, keeping the header
        // spacer in step.
        jScrollPane_TablaElegirEstilos.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentResized(java.awt.event.ComponentEvent evt) {
                jScrollPane_TablaElegirEstilos_ResizeActionPerformed(evt);
            }
        });

        jPanel_TablaElegirEstilos.setLayout(new java.awt.GridBagLayout());

        jPanel_TablaElegirEstilos.setMinimumSize(new java.awt.Dimension(193, 57));
        jPanel_TablaElegirEstilos.setPreferredSize(new java.awt.Dimension(143, 100));
        // The blank panel takes all spare height (weighty 1.0) below the rows, so they stay packed
        // at the top; hacerLineaStyle re-adds it below each new row.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weighty = 1.0;
        jPanel_TablaElegirEstilos.add(jPanel_TablaElegirEstilos_Blanco, gridBagConstraints);

        jScrollPane_TablaElegirEstilos.setViewportView(jPanel_TablaElegirEstilos);

        jPanel_ElegirEstilo.add(jScrollPane_TablaElegirEstilos, java.awt.BorderLayout.CENTER);

        // The titled panel gets the content pane's spare width and height. The button row below
        // has weighty 0.1 and no fill, so it keeps its own size, anchored at the bottom.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.6;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 11, 5, 11);
        getContentPane().add(jPanel_ElegirEstilo, gridBagConstraints);

        jButton_BotonOk.setText(ConfigurationManager.getString("JElegirEstilo.Mensaje_jButton_BotonOk"));
        jButton_BotonOk.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonOkActionPerformed(evt);
            }
        });

        jPanel_BotonesOk.add(jButton_BotonOk);

        jButton_BotonCancelar.setText(ConfigurationManager.getString("JElegirEstilo.Mensaje_jButton_BotonCancelar"));
        jButton_BotonCancelar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonCancelarActionPerformed(evt);
            }
        });

        jPanel_BotonesOk.add(jButton_BotonCancelar);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(11, 11, 3, 11);
        getContentPane().add(jPanel_BotonesOk, gridBagConstraints);

        // pack sizes the dialog to the still empty table; hacerLineaStyle later only calls
        // validate, not pack.
        pack();
    }// </editor-fold>

    private void jScrollPane_TablaElegirEstilos_ResizeActionPerformed(java.awt.event.ComponentEvent evt) {
        eventoModificarTamanhoScrollPanel();
    }

    private void jButton_BotonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        botonCancelar();
    }

    private void jButton_BotonOkActionPerformed(java.awt.event.ActionEvent evt) {
        botonAceptar();
    }

    /**
     * Reached from the Ver button of each row; the button's key is the style name.
     */
    private void jButton_TablaElegirEstilos_VerActionPerformed(java.awt.event.ActionEvent evt) {
        botonVerStyle(evt);
    }

    /**
     * Reached from mouse clicks on a row's radio button.
     */
    private void jRadioButton_TablaElegirEstilos_ElegidoMouseClickedActionPerformed(java.awt.event.MouseEvent evt) {
        botonEstiloElegido(evt);
    }

    // Fin de Codigo generado por el GUI Interno
    private void aceptar() {
        // An empty name means no row was ever selected, which happens when no style was loaded or
        // when setElegidoActual was given an empty string; then only a message is shown.
        if (!estiloElegidoActual.equals("")) {
            CatalogLog.putLog("JElegirStyle.aceptar: creando desde vacio");
            CatalogLog.putLog("JElegirStyle.aceptar: " + estiloElegidoActual);
            // The name is looked up in lineaEstilos, which hacerLineaStyle fills with the same
            // keys the radio buttons carry, so any row's choice resolves to its StyleWVO.
            StyleWVO styleWVO = (StyleWVO) lineaEstilos.get(estiloElegidoActual);

            // aceptado is set before the style is handed to the parent's own hacerLineaStyle, and
            // it stays true until cancelar or limpiarCampos clears it.
            aceptado = true;
            ((JLayer) padre).hacerLineaStyle(styleWVO);
        } else {
            mostrarVentana(Mensaje_StyleNoExistente);
        }
        // The dialog hides in both branches, so after an empty choice the message is the only
        // feedback and aceptado keeps its previous value.
        this.setVisible(false);
    }

    /**
     * In read-only mode OK changes nothing: the parent is not told and aceptado is untouched.
     */
    private void aceptarSoloLectura() {
        this.setVisible(false);
    }

    /**
     * Reverses pasarAModoSoloLectura: it re-enables every row's Ver button, takes the JMetadata
     * dialog out of read-only mode and resets the flag, so OK goes through validar and aceptar
     * again.
     */
    public void anularModoSoloLectura() {
        habilitarComponentes(true);
        jMetadata.anularModoSoloLectura();
        setModoSoloLectura(false);
    }

    /**
     * validar runs before aceptar, so a style the parent already holds is rejected with a message
     * and the dialog stays open.
     */
    private void botonAceptar() {
        if (getModoSoloLectura()) {
            aceptarSoloLectura();
        } else if (validar()) {
            aceptar();
        }
    }

    private void botonCancelar() {
        cancelar();
    }

    private void botonEstiloElegido(MouseEvent evt) {
        CatalogLog.putLog("ElegirStyle.jRadioButton_TablaElegirEstilos_ElegidoMouseClickedActionPerformed: Han presionado botonElegirEstilo!");
        // The choice is also tracked by an action listener on each radio button, so keyboard
        // changes update estiloElegidoActual too. The key is the style name set in hacerLineaStyle.
        estiloElegidoActual = ((JRadioButtonExtended) evt.getSource()).getKey();
        CatalogLog.putLog("ElegirStyle.botonPadre: estiloElegidoActual:" + estiloElegidoActual);
    }

    /**
     * Opens a read-only JStyle, owned by this dialog, for the row whose Ver button was pressed.
     * The key names the style both in lineaEstilos and for introducirParaModificar.
     */
    private void botonVerStyle(java.awt.event.ActionEvent evt) {
        StyleWVO styleWVO = (StyleWVO) lineaEstilos.get(((JButtonExtended) evt.getSource()).getKey());
        // A new JStyle is created on every press, replacing any reference kept from an earlier
        // one; devolverControl clears that reference.
        jStyle = new JStyle(this);
        CatalogLog.putLog("ElegirStyle.botonLanzar con " + styleWVO.getName());
        jStyle.introducirParaModificar(styleWVO.getName());
        // Read-only mode is set after the style is loaded and before the window is shown.
        jStyle.pasarAModoSoloLectura();
        jStyle.validate();
        jStyle.setVisible(true);
    }

    /**
     * Used by Cancel and the close box; it resets aceptado but keeps the current selection and
     * rows.
     */
    private void cancelar() {
        limpiarCampos();
        this.setVisible(false);
    }

    /**
     * Compares the table's laid-out height with the scroll pane's. When the rows are taller, six
     * spaces widen the header's right end, so the header keeps roughly in line with rows that now
     * sit beside a vertical scrollbar; otherwise the spacer is emptied. It relies on real sizes,
     * so it runs after validate.
     */
    private void comprobarTamanhoScrollPanel() {
        if (jPanel_TablaElegirEstilos.getSize().height > jScrollPane_TablaElegirEstilos.getSize().height) {
            jLabel_tablaElegirEstilos_BlancoScroll.setText("      ");
        } else {
            jLabel_tablaElegirEstilos_BlancoScroll.setText("");
        }
    }

    /**
     * Drops the reference to the last JStyle opened by botonVerStyle.
     */
    public void devolverControl() {
        jStyle = null;
    }

    private void eventoModificarTamanhoScrollPanel() {
        comprobarTamanhoScrollPanel();
    }

    /**
     * True after an accepted choice, until cancelar or limpiarCampos resets it.
     */
    public boolean getAceptado() {
        return aceptado;
    }

    public boolean getModoSoloLectura() {
        return modoSoloLectura;
    }

    /**
     * numAModificar is only stored and returned; nothing in this class reads it.
     */
    int getNumeroAModificar() {
        return numAModificar;
    }

    /**
     * The name of the selected style, or an empty string if no row was ever selected.
     */
    public String getEstiloElegidoActual() {
        return estiloElegidoActual;
    }

    public void habilitarComponentes(boolean habilitar) {
        // Each of the first numLineasEstilo children of the table panel is a row panel, because
        // hacerLineaStyle re-adds the blank panel after every row and Swing moves a re-added
        // component to the end. Within a row, child 0 is the radio button, child 1 the text field
        // and child 2 the Ver button, so only the Ver buttons are toggled.
        for (int i = 0; i < numLineasEstilo; i++) {
            ((JButtonExtended) ((JPanel) jPanel_TablaElegirEstilos.getComponent(i)).getComponent(2)).setEnabled(habilitar);
        }
    }

    /**
     * Appends one row for styleWVO at grid row numLineasEstilo, registers the style in
     * lineaEstilos under its name, and counts it. The name is the key shared by the row's radio
     * button and Ver button, so two styles with the same name yield two rows that both resolve to
     * the later StyleWVO in the map.
     */
    public void hacerLineaStyle(StyleWVO styleWVO) {
        // LineaElegirStyle supplies the row's panel, radio button, text field and button; the
        // fields below point only at the newest row's components.
        LineaElegirStyle lineaElegirStyle = new LineaElegirStyle();
        jPanel_TablaElegirEstilos_lineaEstilo = lineaElegirStyle.getJPanel_TablaStyles_lineaStyle();
        jRadioButton_TablaElegirEstilos_Elegido = lineaElegirStyle.getJRadioButton_TablaStyles_Elegido();
        jTextField_TablaElegirEstilos_Estilos = lineaElegirStyle.getJTextField_TablaStyles_Styles();
        jButton_TablaElegirEstilos_Ver = lineaElegirStyle.getJButton_TablaStyles_Ver();

        jButton_TablaElegirEstilos_Ver.setKey(styleWVO.getName());

        // The stored number is the row index, numLineasEstilo before this row is counted, so the
        // first row gets 0.
        jButton_TablaElegirEstilos_Ver.setNumero(numLineasEstilo);

        jButton_TablaElegirEstilos_Ver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_TablaElegirEstilos_VerActionPerformed(evt);
            }
        });

        jPanel_TablaElegirEstilos_lineaEstilo.setLayout(new java.awt.GridBagLayout());
        jRadioButton_TablaElegirEstilos_Elegido.setKey(styleWVO.getName());

        jRadioButton_TablaElegirEstilos_Elegido.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jRadioButton_TablaElegirEstilos_ElegidoMouseClickedActionPerformed(evt);
            }
        });

        jRadioButton_TablaElegirEstilos_Elegido.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                estiloElegidoActual = ((JRadioButtonExtended) evt.getSource()).getKey();
            }
        });

        CatalogLog.putLog("JElegirEstilo.hacerLineaStyle: numLineasEstilo:" + numLineasEstilo);

        // The first row starts selected, so estiloElegidoActual is non-empty whenever at least one
        // style was loaded.
        if (numLineasEstilo == 0) {
            jRadioButton_TablaElegirEstilos_Elegido.setSelected(true);
            estiloElegidoActual = styleWVO.getName();
        }

        // The shared ButtonGroup keeps the radio buttons mutually exclusive across all rows.
        group.add(jRadioButton_TablaElegirEstilos_Elegido);

        jRadioButton_TablaElegirEstilos_Elegido.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButton_TablaElegirEstilos_Elegido.setMargin(new java.awt.Insets(0, 0, 0, 0));

        // Rows are laid out left to right in add order: radio button, text field (the only part
        // that stretches, weightx 0.8), then the Ver button. habilitarComponentes depends on this
        // order.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 4);
        jPanel_TablaElegirEstilos_lineaEstilo.add(jRadioButton_TablaElegirEstilos_Elegido, gridBagConstraints);

        // The text field and its tooltip show styleWVO's toString() text, while getName() is what
        // serves as the key.
        jTextField_TablaElegirEstilos_Estilos.setText(styleWVO.toString());

        jTextField_TablaElegirEstilos_Estilos.setEditable(false);
        jTextField_TablaElegirEstilos_Estilos.setMinimumSize(new Dimension(20, 20));
        jTextField_TablaElegirEstilos_Estilos.setToolTipText(styleWVO.toString());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 2, 0);
        jPanel_TablaElegirEstilos_lineaEstilo.add(jTextField_TablaElegirEstilos_Estilos, gridBagConstraints);

        jButton_TablaElegirEstilos_Ver.setText(ConfigurationManager.getString("JElegirEstilo.Mensaje_jButton_TablaElegirEstilos_Ver"));
        jButton_TablaElegirEstilos_Ver.setToolTipText(ConfigurationManager.getString("JElegirEstilo.Mensaje_jButton_TablaElegirEstilos_Ver_toolTip"));
        jButton_TablaElegirEstilos_Ver.setAlignmentX(0.5F);
        jButton_TablaElegirEstilos_Ver.setMargin(new java.awt.Insets(0, 1, 2, 0));
        jButton_TablaElegirEstilos_Ver.setPreferredSize(new java.awt.Dimension(15, 15));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 4);
        jPanel_TablaElegirEstilos_lineaEstilo.add(jButton_TablaElegirEstilos_Ver, gridBagConstraints);

        // The row goes to grid row numLineasEstilo, so rows stack in load order from row 0.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0 + numLineasEstilo;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 2, 0);
        jPanel_TablaElegirEstilos.add(jPanel_TablaElegirEstilos_lineaEstilo, gridBagConstraints);

        // Re-adding the blank panel moves it after the new row, to grid row numLineasEstilo + 2,
        // where it still absorbs the spare height.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2 + numLineasEstilo;
        gridBagConstraints.weighty = 1.0;
        jPanel_TablaElegirEstilos.add(jPanel_TablaElegirEstilos_Blanco, gridBagConstraints);

        // The preferred height is set by hand so the scroll pane knows how far to scroll: three
        // blank-panel heights plus numLineasEstilo + 2 row heights, each row adding the Ver
        // button's bottom inset. With a blank height of 10, a row of 25 and an inset of 2, the
        // first row (numLineasEstilo 0) gives 30 + 2 × 27 = 84, and the fourth (numLineasEstilo 3)
        // gives 30 + 5 × 27 = 165; the count is taken before the increment at the end.
        jPanel_TablaElegirEstilos.setPreferredSize(new java.awt.Dimension(jPanel_TablaElegirEstilos.getPreferredSize().width, 3 * jPanel_TablaElegirEstilos_Blanco.getPreferredSize().height
                + (numLineasEstilo + 2) * (jPanel_TablaElegirEstilos_lineaEstilo.getPreferredSize().height + jButton_TablaElegirEstilos_Ver.getInsets().bottom)));
        // The table panel and scroll pane are set in place again, as in initComponents, before
        // validate lays out the new row.
        jScrollPane_TablaElegirEstilos.setViewportView(jPanel_TablaElegirEstilos);

        jPanel_ElegirEstilo.add(jScrollPane_TablaElegirEstilos, java.awt.BorderLayout.CENTER);

        // validate must come before comprobarTamanhoScrollPanel, so the sizes it compares include
        // the new row.
        validate();

        comprobarTamanhoScrollPanel();

        // The style is registered once its row exists; a repeated name replaces the earlier map
        // entry.
        lineaEstilos.put(styleWVO.getName(), styleWVO);

        numLineasEstilo++;
    }

    /**
     * Loads the message texts and resets the selection state before prepararPanelElegirEstilo
     * builds the rows. hacerLineaStyle needs group and lineaEstilos to exist already, and it
     * overwrites estiloElegidoActual for the first row.
     */
    private void initComponents2() {
        Mensaje_ErrorBD = ConfigurationManager.getString("JElegirEstilo.Mensaje_ErrorBD");
        Mensaje_StyleExistente = ConfigurationManager.getString("JElegirEstilo.Mensaje_StyleExistente");
        Mensaje_StyleNoExistente = ConfigurationManager.getString("JElegirEstilo.Mensaje_StyleNoExistente");

        aceptado = false;
        estiloElegidoActual = "";
        // The JMetadata dialog is owned by this one and is only used to follow its read-only mode.
        jMetadata = new JMetadata(this);
        metadataWVO = null;
        jRadioButton_Elegido_invisible = new JRadioButtonExtended();
        group = new ButtonGroup();
        lineaEstilos = new HashMap();

        prepararPanelElegirEstilo();
    }

    /**
     * Only aceptado is reset; the rows, the selection and the read-only mode stay as they are.
     */
    public void limpiarCampos() {
        aceptado = false;
    }

    public void mostrarVentana(String mensaje) {
        JOptionPane.showMessageDialog(this, mensaje); //Muestra el mensaje correspondiente en una ventana de aviso
    }

    public void pasarAModoSoloLectura() {
        //anhadir solo lecturas
        jMetadata.pasarAModoSoloLectura();
        // Read-only mode disables the Ver buttons and puts the JMetadata dialog in read-only mode.
        // The radio buttons stay enabled, but OK then only hides the dialog.
        habilitarComponentes(false);
        setModoSoloLectura(true);
    }

    /**
     * Asks the controller for every style and builds one row for each, in the returned order. Both
     * caught exceptions come from findAllStyles, so on failure no row is built: an error message
     * is shown, the stack trace is printed, and estiloElegidoActual stays empty.
     */
    public void prepararPanelElegirEstilo() {
        try {
            listaStyles = new Vector();

            listaStyles = ControllerManager.getControllerManager().findAllStyles();

            for (int i = 0; i < listaStyles.size(); i++) {
                CatalogLog.putLog("JElegirStyles:prepararPanelElegirEstilo: i:" + i + " LayerWVO:" + (StyleWVO) listaStyles.get(i));
                hacerLineaStyle((StyleWVO) listaStyles.get(i));
            }
        } catch (InstanceNotFoundException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
        }
    }

    public void setModoSoloLectura(boolean modoSoloLectura) {
        this.modoSoloLectura = modoSoloLectura;
    }

    public void setNumeroAModificar(int numAModificar) {
        this.numAModificar = numAModificar;
    }

    public void setElegidoActual(String estiloElegidoActual) {
        this.estiloElegidoActual = estiloElegidoActual;
    }

    /**
     * The current name, empty or not, is checked against the parent's styles; a style the parent
     * already lists is refused with a message.
     */
    private boolean validar() {
        if (((JLayer) padre).contieneStyle(estiloElegidoActual)) {
            mostrarVentana(Mensaje_StyleExistente);
            return false;
        }
        return true;
    }

    // Variables declaration - do not modify
    private javax.swing.JButton jButton_BotonCancelar;
    private javax.swing.JButton jButton_BotonOk;
    private javax.swing.JLabel jLabel_TablaElegirEstilos_Elegido;
    private javax.swing.JLabel jLabel_TablaElegirEstilos_Estilos;
    private javax.swing.JLabel jLabel_tablaElegirEstilos_BlancoScroll;
    private javax.swing.JLabel jLabel_tablaElegirEstilos_Ver;
    private javax.swing.JPanel jPanel_BotonesOk;
    private javax.swing.JPanel jPanel_ElegirEstilo;
    private javax.swing.JPanel jPanel_TablaElegirEstilos;
    private javax.swing.JPanel jPanel_TablaElegirEstilos_Blanco;
    private javax.swing.JPanel jPanel_botonAddEstilo;
    private javax.swing.JPanel jPanel_cabecera;
    private javax.swing.JScrollPane jScrollPane_TablaElegirEstilos;
    private javax.swing.JSeparator jSeparator_TablaElegirEstilos_separador;
    // Fin de Variables declaration

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /*
         * Create and display the form
         */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Shows the dialog with no owner; styles are still loaded from the controller as in
            // normal use.
            public void run() {
                new JElegirStyle(null).setVisible(true);
            }
        });
    }

    /**
     * Read-only flag, false by default and toggled by pasarAModoSoloLectura and
     * anularModoSoloLectura.
     */
    private boolean modoSoloLectura = false;
    private boolean aceptado;

    //ojo a lo de pasar el numero.
    private String estiloElegidoActual;

    /**
     * Owner dialog, cast to JLayer when OK is pressed.
     */
    private JDialogExtended padre;
    private Vector listaStyles;

    /**
     * The last read-only JStyle opened from a row.
     */
    private JStyle jStyle;

    /**
     * These row fields point only at the components of the most recently added row; earlier rows
     * are reached through the table panel's children.
     */
    private JButtonExtended jButton_TablaElegirEstilos_Ver;
    private JRadioButtonExtended jRadioButton_Elegido_invisible;
    private JPanel jPanel_TablaElegirEstilos_lineaEstilo;
    private JRadioButtonExtended jRadioButton_TablaElegirEstilos_Elegido;
    private JTextField jTextField_TablaElegirEstilos_Estilos;
    /**
     * Scratch constraints object, replaced before each add.
     */
    private GridBagConstraints gridBagConstraints;
    /**
     * Number of rows added so far. It is both the next row's grid row and the loop bound in
     * habilitarComponentes.
     */
    private int numLineasEstilo;
    private int numAModificar;
    /**
     * Maps each style name to its StyleWVO for every row; aceptar and botonVerStyle read it.
     */
    private HashMap lineaEstilos;
    private JMetadata jMetadata;
    private MetadataWVO metadataWVO;
    /**
     * Groups every row's radio button so that only one is selected.
     */
    private ButtonGroup group;
    /**
     * Message texts loaded from ConfigurationManager in initComponents2.
     */
    private String Mensaje_ErrorBD;
    private String Mensaje_StyleExistente;
    private String Mensaje_StyleNoExistente;

}
