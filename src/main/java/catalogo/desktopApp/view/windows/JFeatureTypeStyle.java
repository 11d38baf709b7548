package catalogo.desktopApp.view.windows;

import catalogo.desktopApp.controller.ControllerManager;
import catalogo.desktopApp.util.CatalogLog;
import catalogo.desktopApp.util.ConfigurationManager;
import catalogo.desktopApp.util.JButtonExtended;
import catalogo.desktopApp.util.JDialogExtended;
import catalogo.desktopApp.util.JRadioButtonExtended;
import catalogo.desktopApp.view.wVO.FeatureTypeStyleWVO;
import catalogo.desktopApp.view.wVO.FeatureTypeWVO;
import catalogo.desktopApp.view.wVO.MetadataWVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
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
 * Pantalla para la introducci?n y/o modificacion de FeatureTypesStyle.<br>
 * @see ControllerManager
 * @see CatalogPrincipal
 */
public class JFeatureTypeStyle extends JDialogExtended implements ListSelectionListener {

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jPanel_FTS = new JPanel();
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
        jLabel_idMetadata = new JLabel();
        jPanel_idMetadata = new JPanel();
        jTextField_idMetadata = new JTextField();
        jLabel_idMetadata_Blanco1 = new JLabel();
        jButton_idMetadata_Anadir = new JButton();
        jLabel_idMetadata_Blanco2 = new JLabel();
        jButton_idMetadata_Modificar = new JButton();
        jLabel_idMetadata_Blanco3 = new JLabel();
        jButton_idMetadata_Eliminar = new JButton();
        jPanel_BotonesOk = new JPanel();
        jButton_BotonOk = new JButton();
        jButton_BotonCancelar = new JButton();
        jPanelElegirFeatureType = new JPanel();
        jPanel1 = new JPanel();
        jButton_jPanelFT_AsociarFT = new JButton();
        jButton_jPanelFT_VerFT = new JButton();
        jScrollPane_Features = new JScrollPane();
        jList_Features = new JList<>();
        jLabel_separador1 = new JLabel();
        jLabel_separador2 = new JLabel();
        jPanel_BotonesActual = new JPanel();
        jLabel_jPanelFT_Actual = new JLabel();
        jTextField_jPanelFT_Asignado = new JTextField();
        jButton_jPanelFT_Limpiar = new JButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        setTitle(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_Titulo"));

        jPanel_FTS.setLayout(new java.awt.GridBagLayout());

        jPanel_FTS.setBorder(BorderFactory.createTitledBorder(null, ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jPanel_FTS"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", Font.BOLD, 11)));
        jPanel_FTS.setMinimumSize(new Dimension(300, 218));
        jPanel_FTS.setPreferredSize(new Dimension(300, 218));
        jLabel_Nombre.setText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jLabel_Nombre"));
        jLabel_Nombre.setToolTipText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jLabel_Nombre_toolTip"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FTS.add(jLabel_Nombre, gridBagConstraints);

        jLabel_Titulo.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel_Titulo.setText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jLabel_Titulo"));
        jLabel_Titulo.setToolTipText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jLabel_Titulo_toolTip"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FTS.add(jLabel_Titulo, gridBagConstraints);

        jLabel_Abstract.setText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jLabel_Abstract"));
        jLabel_Abstract.setToolTipText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jLabel_Abstract_toolTip"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FTS.add(jLabel_Abstract, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FTS.add(jTextField_Titulo, gridBagConstraints);

        jScrollPane_Abstract.setMinimumSize(new Dimension(142, 87));
        jTextArea_Abstract.setColumns(20);
        jTextArea_Abstract.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 11));
        jTextArea_Abstract.setLineWrap(true);
        jTextArea_Abstract.setRows(5);
        jTextArea_Abstract.setMinimumSize(new Dimension(100, 100));
        jScrollPane_Abstract.setViewportView(jTextArea_Abstract);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FTS.add(jScrollPane_Abstract, gridBagConstraints);

        jTextField_Nombre.setMinimumSize(new Dimension(20, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FTS.add(jTextField_Nombre, gridBagConstraints);

        jLabel_FT_Blanco1.setText("   ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FTS.add(jLabel_FT_Blanco1, gridBagConstraints);

        jLabel_FT_Blanco2.setText("    ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FTS.add(jLabel_FT_Blanco2, gridBagConstraints);

        jLabel_FT_Blanco3.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        jPanel_FTS.add(jLabel_FT_Blanco3, gridBagConstraints);

        jLabel_idMetadata.setText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jLabel_idMetadata"));
        jLabel_idMetadata.setToolTipText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jLabel_idMetadata_toolTip"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FTS.add(jLabel_idMetadata, gridBagConstraints);

        jPanel_idMetadata.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 0, 1));
        jPanel_idMetadata.setMinimumSize(new Dimension(36, 25));
        jPanel_idMetadata.setPreferredSize(new Dimension(100, 25));
        jTextField_idMetadata.setEditable(false);
        jTextField_idMetadata.setHorizontalAlignment(SwingConstants.LEFT);
        jTextField_idMetadata.setMargin(new Insets(1, 1, 1, 1));
        jTextField_idMetadata.setPreferredSize(new Dimension(65, 20));
        jPanel_idMetadata.add(jTextField_idMetadata);

        jLabel_idMetadata_Blanco1.setText(" ");
        jPanel_idMetadata.add(jLabel_idMetadata_Blanco1);

        jButton_idMetadata_Anadir.setText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jButton_idMetadata_Anadir"));
        jButton_idMetadata_Anadir.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jButton_idMetadata_Anadir_toolTip"));
        jButton_idMetadata_Anadir.setAlignmentX(0.5F);

        jButton_idMetadata_Anadir.setMargin(new Insets(0, 1, 2, 0));
        jButton_idMetadata_Anadir.setMaximumSize(new Dimension(15, 15));
        jButton_idMetadata_Anadir.setMinimumSize(new Dimension(15, 15));
        jButton_idMetadata_Anadir.setPreferredSize(new Dimension(15, 15));
        jButton_idMetadata_Anadir.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_idMetadata_AnadirjTextField_idMetadata_Add_ActionPerformed(evt);
            }


        });

        jPanel_idMetadata.add(jButton_idMetadata_Anadir);

        jLabel_idMetadata_Blanco2.setText(" ");
        jPanel_idMetadata.add(jLabel_idMetadata_Blanco2);

        jButton_idMetadata_Modificar.setText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jButton_idMetadata_Modificar"));
        jButton_idMetadata_Modificar.setToolTipText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jButton_idMetadata_Modificar_toolTip"));
        jButton_idMetadata_Modificar.setAlignmentX(0.5F);

        jButton_idMetadata_Modificar.setMargin(new Insets(0, 1, 2, 0));
        jButton_idMetadata_Modificar.setMaximumSize(new Dimension(15, 15));
        jButton_idMetadata_Modificar.setMinimumSize(new Dimension(15, 15));
        jButton_idMetadata_Modificar.setPreferredSize(new Dimension(15, 15));
        jButton_idMetadata_Modificar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_idMetadata_ModificarjTextField_idMetadata_Mod_ActionPerformed(evt);
            }


        });

        jPanel_idMetadata.add(jButton_idMetadata_Modificar);

        jLabel_idMetadata_Blanco3.setText(" ");
        jPanel_idMetadata.add(jLabel_idMetadata_Blanco3);

        jButton_idMetadata_Eliminar.setText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jButton_idMetadata_Eliminar"));
        jButton_idMetadata_Eliminar.setToolTipText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jButton_idMetadata_Eliminar_toolTip"));
        jButton_idMetadata_Eliminar.setAlignmentX(0.5F);

        jButton_idMetadata_Eliminar.setMargin(new Insets(0, 1, 2, 0));
        jButton_idMetadata_Eliminar.setMaximumSize(new Dimension(15, 15));
        jButton_idMetadata_Eliminar.setMinimumSize(new Dimension(15, 15));
        jButton_idMetadata_Eliminar.setPreferredSize(new Dimension(15, 15));
        jButton_idMetadata_Eliminar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_idMetadata_EliminarjTextField_idMetadata_Elim_ActionPerformed(evt);
            }


        });

        jPanel_idMetadata.add(jButton_idMetadata_Eliminar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        jPanel_FTS.add(jPanel_idMetadata, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.9;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(11, 11, 3, 11);
        getContentPane().add(jPanel_FTS, gridBagConstraints);

        jButton_BotonOk.setText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jButton_BotonOk"));
        jButton_BotonOk.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonOkActionPerformed(evt);
            }


        });

        jPanel_BotonesOk.add(jButton_BotonOk);

        jButton_BotonCancelar.setText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jButton_BotonCancelar"));
        jButton_BotonCancelar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonCancelarActionPerformed(evt);
            }


        });

        jPanel_BotonesOk.add(jButton_BotonCancelar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(11, 11, 3, 11);
        getContentPane().add(jPanel_BotonesOk, gridBagConstraints);

        jPanelElegirFeatureType.setLayout(new java.awt.GridBagLayout());

        jPanelElegirFeatureType.setBorder(BorderFactory.createTitledBorder(null, ResourceBundle.getBundle("Mensajes").getString("JFeatureTypeStyle.Mensaje_jPanel_FT"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", Font.BOLD, 11)));
        jPanelElegirFeatureType.setMinimumSize(new Dimension(281, 157));
        jButton_jPanelFT_AsociarFT.setText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jButton_jPanelFT_AsociarFT"));
        jButton_jPanelFT_AsociarFT.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_jPanelFT_AsociarFT.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_jPanelFT_AsociarFTActionPerformed(evt);
            }


        });

        jPanel1.add(jButton_jPanelFT_AsociarFT);

        jButton_jPanelFT_VerFT.setText(ResourceBundle.getBundle("Mensajes").getString("JFeatureTypeStyle.Mensaje_jButton_jPanelFT_VerFT"));
        jButton_jPanelFT_VerFT.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton_jPanelFT_VerFTActionPerformed(evt);
            }


        });

        jPanel1.add(jButton_jPanelFT_VerFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanelElegirFeatureType.add(jPanel1, gridBagConstraints);

        jList_Features.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane_Features.setViewportView(jList_Features);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.9;
        gridBagConstraints.weighty = 0.9;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        jPanelElegirFeatureType.add(jScrollPane_Features, gridBagConstraints);

        jLabel_separador1.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanelElegirFeatureType.add(jLabel_separador1, gridBagConstraints);

        jLabel_separador2.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanelElegirFeatureType.add(jLabel_separador2, gridBagConstraints);

        jPanel_BotonesActual.setMinimumSize(new Dimension(268, 33));
        jLabel_jPanelFT_Actual.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel_jPanelFT_Actual.setText(ResourceBundle.getBundle("Mensajes").getString("JFeatureTypeStyle.Mensaje_jLabel_jPanelFT_Actual"));
        jPanel_BotonesActual.add(jLabel_jPanelFT_Actual);

        jTextField_jPanelFT_Asignado.setEditable(false);
        jTextField_jPanelFT_Asignado.setPreferredSize(new Dimension(144, 19));
        jPanel_BotonesActual.add(jTextField_jPanelFT_Asignado);

        jButton_jPanelFT_Limpiar.setText(ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_jButton_jPanelFT_Limpiar"));
        jButton_jPanelFT_Limpiar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_jPanelFT_LimpiarActionPerformed(evt);
            }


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

        pack();
    }

    private void jButton_jPanelFT_VerFTActionPerformed(ActionEvent evt) {

        botonVerFT(seleccionEnLista);
    }

    private void jButton_jPanelFT_LimpiarActionPerformed(java.awt.event.ActionEvent evt) {

        botonLimpiarFT();
    }

    private void jButton_jPanelFT_AsociarFTActionPerformed(ActionEvent evt) {

        botonAsociarFT(seleccionEnLista);
    }

    private void jButton_idMetadata_EliminarjTextField_idMetadata_Elim_ActionPerformed(java.awt.event.ActionEvent evt) {

        botonEliminarMetadata();
    }


    private void jButton_idMetadata_ModificarjTextField_idMetadata_Mod_ActionPerformed(java.awt.event.ActionEvent evt) {

        botonModificarMetadata();
    }


    private void jButton_idMetadata_AnadirjTextField_idMetadata_Add_ActionPerformed(java.awt.event.ActionEvent evt) {

        botonCrearMetadata();
    }

    private void jButton_BotonCancelarActionPerformed(java.awt.event.ActionEvent evt) {

        botonCancelar();
    }

    /**
     * Inicia el proceso de creaci?n o modificaci?n de un FTS.
     * En el primer caso, se comprueba primero que no exista ya un FTS
     * con el mismo nombre.
     *
     * @param evt - Evento asociado al click del rat?n en el boton otorgado.
     */
    private void jButton_BotonOkActionPerformed(ActionEvent evt) {

        botonAceptar();
    }


    /**
     * Registra un {@link FeatureTypeWVO} en las lineas de FeatureType.
     * Si es el padre, se selecciona en la lista y, si aun no hay padre,
     * se asigna como padre actual.
     * @param featureTypeWVO - El FeatureType que se va a introducir en la linea.
     * @param esPadre - Nos indica si esta linea se ha de seleccionar
     * como padre (true) o no (false).
     */
    public void hacerLineaFT(FeatureTypeWVO featureTypeWVO,
            boolean esPadre) {

        if (esPadre) {

            jList_Features.setSelectedIndex(numLineasFT);
            if (padreActual == null || padreActual == "") {

                setPadreActual(featureTypeWVO.getName());
            }
            seleccionEnLista = numLineasFT;

        }
        lineaFTs.put(featureTypeWVO.getName(), featureTypeWVO);
        numLineasFT++;
    }

    /**
     * Devuelve el control de esta ventana a la ventana llamante,
     * poniendo a null la referencia a la ventana <code>jFeatureType</code>.
     **/
    public void devolverControl() {

        jFeatureType = null;

    }

    /**
     * Muestra la ventana <code>JMetadata</code> vacia para su introducción.
     */
    public void crearMetadata() {

        jMetadata.limpiarCampos();
        jMetadata.setVisible(true);

    }



    /**
     * Muestra la ventana <code>JMetadata</code> para su modificación.
     */
    public void modificarMetadata() {

        if (metadataWVO == null) {

            jMetadata.limpiarCampos();
            jMetadata.setMetadataWVO(null);
        } else {

            if (metadataWVO != null) {

                if (metadataWVO.getIdMetadata().longValue() != -1) {

                    jTextField_idMetadata.setText(metadataWVO.getIdMetadata().toString());
                }
            }
            jMetadata.setMetadataWVO(metadataWVO);
            jMetadata.cargarMetadataIdVO();
        }
        jMetadata.setVisible(true);

    }

    /**
     * Elimina el <code>MetadataWVO</code> utilizado por esta ventana.
     */
    public void eliminarMetadata() {

        CatalogLog.putLog("FTS.EliminarMetadata.");
        metadataWVO = null;

        jMetadata.setMetadataWVO(null);
        jMetadata.limpiarCampos();

        jTextField_idMetadata.setText("");

        habilitarJButton_idMetadata_Anadir(true);
        habilitarJButton_idMetadata_Modificar(false);
        habilitarJButton_idMetadata_Eliminar(false);
    }

    /**
     * Utilizado por <code>JMetadata</code>, donde ésta ventana nos envia
     * un VO del formulario introducido. Este objeto sera usado, en caso
     * de creaciones, para la introduccion en la BD.
     */
    @Override
    public void cambiarMetadata(MetadataWVO metadataWVO) {

        this.metadataWVO = metadataWVO;

        if (metadataWVO == null) {

            jTextField_idMetadata.setText("");
            habilitarJButton_idMetadata_Anadir(true);
            habilitarJButton_idMetadata_Modificar(false);
            habilitarJButton_idMetadata_Eliminar(false);
        } else {

            if (metadataWVO.getIdMetadata().longValue() == -1) {

                jTextField_idMetadata.setText(Mensaje_Asignado);
            } else {

                jTextField_idMetadata.setText(metadataWVO.getIdMetadata().toString());
            }
            habilitarJButton_idMetadata_Anadir(false);
            habilitarJButton_idMetadata_Modificar(true);
            habilitarJButton_idMetadata_Eliminar(true);
        }
    }

    /**
     * Cancela esta ventana, cerrandola.
     */
    private void cancelar() {

        limpiarCampos();
        setVisible(false);
    }

    /**
     * Cierra esta ventana estando en modo de sólo lectura.
     */
    private void aceptarSoloLectura() {

        setVisible(false);
    }

    /**
     * Inicia el proceso de creaci?n o modificaci?n de un FTS.
     * En el primer caso, se comprueba primero que no exista ya un FTS
     * con el mismo nombre.
     */
    private void botonAceptar() {

        if (this.getModoSoloLectura()) {

            aceptarSoloLectura();
        } else {

            if (validar()) {

                aceptar();
            }
        }
    }

    /**
     * Limpia los campos de la ventana.
     */
    public void limpiarCampos() {

        jTextField_Nombre.setText("");
        jTextArea_Abstract.setText("");
        jTextField_Titulo.setText("");
        jTextField_idMetadata.setText("");
        padreActual = null;
        aceptado = false;
        cargarPadreActual();
    }

    /**
     * Se comprueban que los datos introducidos en la ventana sean v?lidos,
     * para la introduccion del Estilo en los Datos.
     * @return </n> true: Datos validos </n>
     *  		   false: Datos erroneos
     */
    private boolean validar() {
        boolean dev = true;

        if (jTextField_Nombre.getText().equals("")) {

            mostrarVentana(Mensaje_NombreVacio);
            dev = false;
        } else {

            if (jTextField_Titulo.getText().equals("")) {

                mostrarVentana(Mensaje_TituloVacio);
                dev = false;
            } else {

                if (((JStyle) padre).contieneFTS(jTextField_Nombre.getText())) {

                    if (!aceptado) {

                        mostrarVentana(Mensaje_FTSExistente);
                        dev = false;

                    } else if (!jTextField_Nombre.getText().equals(featureTypeStyleWVO.getName())) {
                        mostrarVentana(Mensaje_FTSExistente);
                        dev = false;
                    }
                }
            }
        }
        return dev;
    }

    /**
     * Crea el {@link FeatureTypeStyleWVO} con los datos introducidos por el
     * usuario y lo entrega a la ventana padre {@link JStyle}, como nueva
     * linea o como modificacion de la existente:
     * <ul>
     * <li>El nombre del FTS.</li>
     * <li>El titulo a utilizar para la Representacion.</li>
     * <li>La descripcion o informacion relevante del FTS.</li>
     * <li>El FeatureType padre actual.</li>
     * <li>El identificador del <code>Metadata</code> asignado, si lo hay.</li>
     * </ul>
     */
    private void aceptar() {
        Long metadataID;
        if (metadataWVO == null) {

            metadataID = null;
        } else {
            metadataID = metadataWVO.getIdMetadata();
        }
        if (aceptado == false) {

            CatalogLog.putLog("FTS.aceptar: creando desde vacio");
            featureTypeStyleWVO = new FeatureTypeStyleWVO(
                    jTextField_Nombre.getText(),
                    jTextField_Titulo.getText(),
                    jTextArea_Abstract.getText(),
                    "",
                    padreActual,
                    metadataID);
            aceptado = true;
            ((JStyle) padre).hacerLineaFTS(featureTypeStyleWVO, metadataWVO, padreActual);
        } else {

            CatalogLog.putLog("FTS.aceptar: creando desde " + featureTypeStyleWVO.getName());
            String antiguoNombre = featureTypeStyleWVO.getName();
            featureTypeStyleWVO = new FeatureTypeStyleWVO(
            		 jTextField_Nombre.getText(),
             		 jTextField_Titulo.getText(),
                     jTextArea_Abstract.getText(),
                     "",
                     padreActual,
                     metadataID);
            ((JStyle) padre).modificarLineaFTS(featureTypeStyleWVO, metadataWVO, padreActual, antiguoNombre);
        }

        setVisible(false);
    }

    /**
     * Saca toda esta ventana del modo de sólo lectura.
     */
    public void anularModoSoloLectura() {

        habilitarComponentes(true);
        jMetadata.anularModoSoloLectura();
        setModoSoloLectura(false);
    }

    /**
     * Pasa toda esta ventana a modo de sólo lectura.
     */
    public void pasarAModoSoloLectura() {

        jMetadata.pasarAModoSoloLectura();
        habilitarComponentes(false);
        setModoSoloLectura(true);
    }

    /**
     * Acción asociada a cuando el usuario presiona el boton de ver un
     * FeatureType, que se muestra en modo de sólo lectura.
     *
     * @param index - El número de la lista en el cual se encuentra el elemento
     * seleccionado.
     */
    private void botonVerFT(int index) {
        String nameFT = ((FeatureTypeWVO) listaFeatureTypes.get(index)).getName();

        CatalogLog.putLog("JFTS.cargarFeatureType: lanzar FT con " + nameFT);
        jFeatureType = new JFeatureType(this);
        jFeatureType.introducirParaModificar(nameFT);
        jFeatureType.pasarAModoSoloLectura();
        jFeatureType.validate();
        jFeatureType.setVisible(true);
    }

    /**
     * Habilita o deshabilita los componentes a escribir de la ventana.
     * @param habilitar - boolean que nos indica si los componentes se han
     * de habilitar (true) o no (false).
     */
    public void habilitarComponentes(boolean habilitar) {

        jTextArea_Abstract.setEditable(habilitar);
        jTextField_Nombre.setEditable(habilitar);
        jTextField_Titulo.setEditable(habilitar);

        jButton_BotonCancelar.setVisible(habilitar);

        jButton_idMetadata_Anadir.setVisible(habilitar);
        jButton_idMetadata_Eliminar.setVisible(habilitar);

        jButton_jPanelFT_AsociarFT.setVisible(habilitar);
        jButton_jPanelFT_Limpiar.setVisible(habilitar);
        jButton_jPanelFT_VerFT.setEnabled(habilitar && !jList_Features.isSelectionEmpty());
    }

    /**
     * Habilita o deshabilita el boton de añadir del panel idMetadata.
     *
     * @param estado - boolean con el valor a insertar.
     * @see #habilitarJButton_idMetadata_Modificar(boolean)
     * @see #habilitarJButton_idMetadata_Eliminar(boolean)
     */
    public void habilitarJButton_idMetadata_Anadir(boolean estado) {

        jButton_idMetadata_Anadir.setEnabled(estado);
    }

    /**
     * Habilita o deshabilita el boton de modificar del panel idMetadata.
     *
     * @param estado - boolean con el valor a insertar.
     * @see #habilitarJButton_idMetadata_Anadir(boolean)
     * @see #habilitarJButton_idMetadata_Eliminar(boolean)
     */
    public void habilitarJButton_idMetadata_Modificar(boolean estado) {

        jButton_idMetadata_Modificar.setEnabled(estado);
    }

    /**
     * Habilita o deshabilita el boton de eliminar del panel idMetadata.
     *
     * @param estado - boolean con el valor a insertar.
     * @see #habilitarJButton_idMetadata_Anadir(boolean)
     * @see #habilitarJButton_idMetadata_Modificar(boolean)
     */
    public void habilitarJButton_idMetadata_Eliminar(boolean estado) {

        jButton_idMetadata_Eliminar.setEnabled(estado);
    }


    /**
     * Metodo encargado de escuchar cuando se produce un nuevo evento
     * de seleccion en la lista JList. Guarda el indice seleccionado y
     * habilita los botones de asociar y ver solo si hay seleccion.
     *
     * @param e - <code>ListSelectionEvent</code> el evento producido en la lista
     * JList. </n>
     *
     * @see #jList_Features
     */
    public void valueChanged(ListSelectionEvent e) {

        if (e.getValueIsAdjusting()) {

            return;
        } else {

            JList theList = (JList) e.getSource();
            if (theList.isSelectionEmpty()) {

                seleccionEnLista = -1;
                jButton_jPanelFT_AsociarFT.setEnabled(false);
                jButton_jPanelFT_VerFT.setEnabled(false);
            } else {
                int index = theList.getSelectedIndex();

                seleccionEnLista = index;

                jButton_jPanelFT_AsociarFT.setEnabled(true);
                jButton_jPanelFT_VerFT.setEnabled(true);

            }
        }
    }

    /**
     * Acción asociada a cuando el usuario presiona el boton de Asociar un
     * FeatureType.</n>
     *
     * @param index - El número de la lista en el cual se encuentra el elemento
     * seleccionado.
     */
    private void botonAsociarFT(int index) {
        String nameFT;

        CatalogLog.putLog("FTS.jRadioButton_TablaFTs_PadreMouseClickedActionPerformed: Han presionado botonPadre!");
        nameFT = ((FeatureTypeWVO) listaFeatureTypes.get(index)).getName();
        setPadreActual(nameFT);
        CatalogLog.putLog("FTS.botonPadre: geometriaPrincipalActual:" + padreActual);
    }

    /**
     * Acción asociada a cuando el usuario presiona el boton de cancelar.
     */
    private void botonCancelar() {

        cancelar();
    }

    /**
     * Acción asociada a cuando el usuario presiona la acción de creación de
     * un <code>Metadata</code>.
     * Nos remitimos al método {@link #crearMetadata()},
     * que lanza la ventana.
     */
    private void botonCrearMetadata() {

        this.crearMetadata();
    }

    /**
     * Acción asociada a cuando el usuario presiona la acción de eliminación de
     * un <code>Metadata</code>.
     * Nos remitimos al método {@link #eliminarMetadata()}.
     */
    private void botonEliminarMetadata() {

        this.eliminarMetadata();
    }


    /**
     * Accion asociada a cuando el usuario presiona la acción de modificación de
     * un <code>Metadata</code>.
     * Nos remitimos al método {@link #modificarMetadata()},
     * que lanza la ventana.
     */
    private void botonModificarMetadata() {

        this.modificarMetadata();
    }

    /**
     * Accion asociada a cuando el usuario presiona el boton de limpiar padre.
     * Se procede a eliminar el actual nombre del <code>FeatureType</code>,
     * quitamos su seleccion en la lista JList, y para finalizar, nos
     * aseguramos de deshabilitar el botón de Limpiar Padre.
     *
     * @see #jButton_jPanelFT_Limpiar
     */
    private void botonLimpiarFT() {
        CatalogLog.putLog("FTS.LimpiarPadre: Han presionado boton LimpiarPadre!");
        padreActual = null;
        jTextField_jPanelFT_Asignado.setText("");
        jList_Features.clearSelection();
        jButton_jPanelFT_Limpiar.setEnabled(false);
    }

    /**
     * Carga en los campos de la ventana los datos del
     * {@link FeatureTypeStyleWVO} ya aceptado, incluido el identificador
     * del <code>Metadata</code> o <code>Mensaje_Asignado</code>.
     *
     * @return boolean - true si habia datos aceptados que cargar, false si no.
     */
    public boolean cargarFeatureTypeStyleWVO() {

        if (aceptado) {

            jTextField_Nombre.setText(featureTypeStyleWVO.getName());
            jTextArea_Abstract.setText(featureTypeStyleWVO.getAbstractText());
            jTextField_Titulo.setText(featureTypeStyleWVO.getTitle());

            if (featureTypeStyleWVO.getIdMetadata() == null) {

                jTextField_idMetadata.setText("");
            } else {

                if (featureTypeStyleWVO.getIdMetadata().longValue() == -1) {

                    jTextField_idMetadata.setText(Mensaje_Asignado);
                } else {

                    if (metadataWVO == null) {

                        jTextField_idMetadata.setText("");
                    } else {

                        if (metadataWVO.getIdMetadata().longValue() == -1) {

                            jTextField_idMetadata.setText(Mensaje_Asignado);
                        } else {

                            jTextField_idMetadata.setText(metadataWVO.getIdMetadata().toString());
                        }
                    }
                }
            }

            return true;
        } else {

            return false;
        }
    }

    /**
     * Carga para el actual FeatureType la parte que le referencia de datos para
     * que el usuario pueda visualizarlos.
     *
     * @return boolean - true si habia datos aceptados, false si no.
     * @see #jPanelElegirFeatureType
     */
    public boolean cargarPadreActual() {

        if (aceptado) {

            int numLineaPadre = -1;
            boolean encontrado = false;
            String nombre;
            for (int i = 0; i < lineaFTs.size() && !encontrado; i++) {


                CatalogLog.putLog("JFTS.cargarPadreActual: " + padreActual + "<==>" + jList_Features.getModel().getElementAt(i));
                nombre = ((FeatureTypeWVO) listaFeatureTypes.get(i)).getName();

                if (nombre.equals(padreActual)) {
                    numLineaPadre = i;
                    encontrado = true;
                }
            }
            if (encontrado) {

                jList_Features.setSelectedIndex(numLineaPadre);
            } else {

                jList_Features.clearSelection();
            }
            return true;
        } else {
            jList_Features.clearSelection();
            jTextField_jPanelFT_Asignado.setText("");

            return false;
        }
    }

    /**
     * Muestra el mensaje recibido como parametro en una ventana de alerta.
     *
     * @param mensaje - cadena que nos indica el mensaje a mostrar.
     */
    public void mostrarVentana(String mensaje) {

        JOptionPane.showMessageDialog(this, mensaje);
    }

    /**
     * Inserta el valor featureTypeStyleWVO en el campo interno de la ventana
     * y lo marca como aceptado. Se hace en caso de modificar un valor ya
     * existente.
     *
     * @param featureTypeStyleWVO - El objeto del cual extraemos los datos para
     * insertar.
     */
    public void setFeatureTypeStyleWVO(FeatureTypeStyleWVO featureTypeStyleWVO) {

        this.featureTypeStyleWVO = featureTypeStyleWVO;
        aceptado = true;
    }

    /**
     * Indica si el {@link FeatureTypeStyleWVO}
     * ya ha sido creado y, por tanto, aceptado por el usuario.
     *
     * @return boolean - el indicador de aceptación.
     */
    public boolean getAceptado() {

        return aceptado;
    }


    /**
     * Pone el indicador de modoSoloLectura en el valor true o false,
     * en función del valor de entrada &quot;modoSoloLectura&quot;.
     *
     * @param modoSoloLectura - Valor booleano indicando, si se encuentra en true,
     * que esta ventana esta en modo de sólo lectura.
     */
    public void setModoSoloLectura(boolean modoSoloLectura) {

        this.modoSoloLectura = modoSoloLectura;
    }

    /**
     * Obtenemos modoSoloLectura para consultar cual es el valor actual.
     */
    public boolean getModoSoloLectura() {

        return this.modoSoloLectura;
    }

    /**
     * Guarda en <code>numAModificar</code> el indice del elemento a modificar.
     *
     * @param numAModificar - El indice del elemento a modificar.
     */
    public void setNumeroAModificar(int numAModificar) {

        this.numAModificar = numAModificar;
    }

    /**
     * Devuelve el indice guardado en <code>numAModificar</code>.
     *
     * @return int - El indice del elemento a modificar.
     */
    int getNumeroAModificar() {

        return numAModificar;
    }

    /**
     * Inserta el valor padreActual en el campo interno de la ventana,
     * concretamente, para conocer cual es la geometria padre de entre todas
     * las existentes en la Base de Datos.
     *
     * @param padreActual - Nombre de la geométria padre.
     */
    public void setPadreActual(String padreActual) {

        this.padreActual = padreActual;
        jTextField_jPanelFT_Asignado.setText(padreActual);
        jTextField_jPanelFT_Asignado.setToolTipText(padreActual);

        if (padreActual != null && padreActual != "") {

            jButton_jPanelFT_Limpiar.setEnabled(true);
        } else {

            jButton_jPanelFT_Limpiar.setEnabled(false);
        }
    }

    /**
     * Devuelve el nombre del FeatureType padre actual.
     *
     * @return String - El nombre del padre actual, o null si no hay.
     */
    public String getPadreActual() {

        return padreActual;
    }

    /**
     * Entrega el {@link FeatureTypeStyleWVO} creado.
     * Esto unicamente lo haremos si estamos en el caso de aceptado.
     *
     * @return <ul><li><code>featureTypeStyleWVO</code></li>
     * <li>En cualquier otro caso: null</li></ul>
     */
    public FeatureTypeStyleWVO getFeatureAttribute() {

        if (aceptado) {

            return featureTypeStyleWVO;
        } else {

            return null;
        }
    }

    /** Carga los mensajes y prepara el estado inicial de la ventana. */
    private void initComponents2() {

        Mensaje_ErrorBD = ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_ErrorBD");
        Mensaje_NombreVacio = ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_NombreVacio");
        Mensaje_TituloVacio = ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_TituloVacio");
        Mensaje_FTSExistente = ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_FTSExistente");
        Mensaje_Asignado = ConfigurationManager.getString("JFeatureTypeStyle.Mensaje_Asignado");
        this.aceptado = false;

        jMetadata = new JMetadata(this);

        this.metadataWVO = null;

        lineaFTs = new HashMap<String, FeatureTypeWVO>();
        prepararPanelFeatureType();

        habilitarJButton_idMetadata_Anadir(true);
        habilitarJButton_idMetadata_Modificar(false);
        habilitarJButton_idMetadata_Eliminar(false);

    }

    /**
     * Recupera de la BD todos los {@link FeatureTypeWVO} y muestra sus
     * titulos en la lista <code>jList_Features</code>, registrando cada uno
     * como linea de FeatureType.
     */
    public void prepararPanelFeatureType() {
        try {
            listaFeatureTypes = ControllerManager.getControllerManager().
                    findAllFeatureTypes();

            Vector listaFeatureTypesNames = new Vector();

            for (int i = 0; i < listaFeatureTypes.size(); i++) {

                listaFeatureTypesNames.add(i, ((FeatureTypeWVO) listaFeatureTypes.get(i)).getTitle());
                hacerLineaFT(((FeatureTypeWVO) listaFeatureTypes.get(i)), false);
            }
            jList_Features.setListData(listaFeatureTypesNames);

            jList_Features.addListSelectionListener(this);
            if (!(listaFeatureTypesNames.size() != 0)) {

                jButton_jPanelFT_AsociarFT.setEnabled(false);
                jButton_jPanelFT_VerFT.setEnabled(false);
            } else {

                jList_Features.setSelectedIndex(0);

            }

            if (padreActual != null && padreActual != "") {

                jButton_jPanelFT_Limpiar.setEnabled(true);
            } else {

                jButton_jPanelFT_Limpiar.setEnabled(false);
            }

        } catch (InstanceNotFoundException ex) {

            jButton_jPanelFT_AsociarFT.setEnabled(false);
            jButton_jPanelFT_VerFT.setEnabled(false);
            mostrarVentana(this.Mensaje_ErrorBD);
            ex.printStackTrace();
        } catch (InternalErrorException ex) {

            jButton_jPanelFT_AsociarFT.setEnabled(false);
            jButton_jPanelFT_VerFT.setEnabled(false);
            mostrarVentana(this.Mensaje_ErrorBD);
            ex.printStackTrace();
        }
    }

    /**
     * Creamos esta ventana modal para introducir/modificar un
     * FeatureTypeStyle.
     * A dicha ventana se le pasa por parametro el objeto {@link JStyle}
     * desde el cual se ha realizado la llamada, que recibe el
     * FeatureTypeStyle aceptado.
     * @param padre - referencia al objeto que realiza la llamada.
     */
    public JFeatureTypeStyle(JDialogExtended padre) {

        super(padre, true);
        this.padre = padre;
        initComponents();
        initComponents2();
        this.setDefaultCloseOperation(HIDE_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent evt) {
                cancelar();
            }
        });
    }

    /**
     * Lanza la ventana en solitario para comprobar su funcionamiento.
     *
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new JFeatureTypeStyle(null).setVisible(true);
            }
        });
    }
    
	private boolean modoSoloLectura = false;
        
        /** Lista donde están almacenados todos los <code>FeatureType</code> */
	private Vector listaFeatureTypes;

	/** Referencia a la ventana de FeatureType. */
	private JFeatureType jFeatureType;

	/** Padre de esta ventana. */
	private JDialogExtended padre;

	private JButtonExtended jButton_TablaFTs_Ver;

	private JButton jButton_TablaFTs_Mod4;

	private JLabel jLabel_Abstract;
	private JLabel jLabel_FT_Blanco1;
	private JLabel jLabel_FT_Blanco2;
	private JLabel jLabel_FT_Blanco3;
	private JLabel jLabel_Titulo;
	private JLabel jLabel_Nombre;

	private JLabel jLabel_separador1;
	private JLabel jLabel_separador2;
	private JButton jButton_BotonCancelar;
	private JButton jButton_BotonOk;
	private JPanel jPanel_BotonesOk;

	private JPanel jPanel6;
	private JPanel jPanel_FTS;
	private JPanel jPanelElegirFeatureType;

	private JPanel jPanel_TablaFTs_Blanco2;
	private JPanel jPanel_TablaFTs_Blanco3;
	private JPanel jPanel_TablaFTs_lineaFT;
	private JRadioButtonExtended jRadioButton_TablaFTs_Padre;
	private JRadioButtonExtended jRadioButton_Padre_invisible;
	private JTextField jTextField_TablaFTs_FTs;
	private JTextField jTextField_TablaFTs_FTs4;
	private JScrollPane jScrollPane_Abstract;

	private JScrollPane jScrollPane_Features;

	private JTextArea jTextArea_Abstract;

	private JTextField jTextField_Titulo;
	private JTextField jTextField_Nombre;
	/** Campo en un JList, donde guardamos todos los FeatureType que tendremos. */
	private JList<String> jList_Features;

	/** Campo en el que mostramos el actual padre aceptado. */
	private JTextField jTextField_jPanelFT_Asignado;

	/** Panel con el padre asignado y el boton de limpiar padre. */
	private JPanel jPanel_BotonesActual;

	private JPanel jPanel1;

	/** Boton de asociar el FeatureType seleccionado como padre. */
	private JButton jButton_jPanelFT_AsociarFT;

	/** Boton de ver el FeatureType seleccionado. */
	private JButton jButton_jPanelFT_VerFT;

	/** Boton de limpiar el padre. */
	private JButton jButton_jPanelFT_Limpiar;

	private GridBagConstraints gridBagConstraints;

	private JLabel jLabel_jPanelFT_Actual;
	private JButton jButton_idMetadata_Anadir;
	private JLabel jLabel_idMetadata_Blanco3;
	private JLabel jLabel_idMetadata_Blanco2;
	private JButton jButton_idMetadata_Modificar;
	private JLabel jLabel_idMetadata_Blanco1;
	private JLabel jLabel_idMetadata;
	private JButton jButton_idMetadata_Eliminar;
	private JTextField jTextField_idMetadata;
	private JPanel jPanel_idMetadata;
	/** numLineasFT - Numero total de lineas con FT en total. */
	private int numLineasFT;

	private String padreActual;

	/** numAModificar - Nos indica el indice del elemento
	 * al cual hacemos referencia. */
	private int numAModificar;

	/** Ventana {@link JMetadata} para crear o modificar el
	 * <code>Metadata</code> asociado. */
	private JMetadata jMetadata;

	/** metadataWVO */
	private MetadataWVO metadataWVO;

    private FeatureTypeStyleWVO featureTypeStyleWVO;

	
	/** lineaFTs - Guarda las lineas de FeatureType existentes actualmente.*/
	private HashMap lineaFTs;

	/** boolean - nos sirve para confirmar si el objeto ya ha sido introducido. */
	private boolean aceptado;


	private ButtonGroup group;

	/**
	 * Indice seleccionado en la lista JList de {@link FeatureTypeWVO};
	 * -1 si no hay seleccion.
	 */
	private int seleccionEnLista = 0;

	/** Recuperado de {@link ConfigurationManager}. */
	private String Mensaje_NombreVacio;

	/** Recuperado de {@link ConfigurationManager}. */
	private String Mensaje_TituloVacio;



	/** Recuperado de {@link ConfigurationManager}. */
	private String Mensaje_FTSExistente;

	/** Recuperado de {@link ConfigurationManager}; mensaje de Asignado. */
	private String Mensaje_Asignado;

	/** Recuperado de {@link ConfigurationManager}. */
	private String Mensaje_ErrorBD;
}
