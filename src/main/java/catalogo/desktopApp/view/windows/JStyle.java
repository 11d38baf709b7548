/*
 * Edits a map style in a Swing dialog: its name, a Named or User type and, for User styles, a
 * title, abstract, default flag, an optional metadata record and a list of feature type style
 * rows. The constructors build the layout, load the localized texts and create the metadata and
 * feature type style child dialogs. Public methods such as cambiarMetadata, hacerLineaFTS and
 * modificarLineaFTS let the metadata and the rows be changed from outside. Each row exists twice,
 * as a panel in a scrolled table and as an entry in lineaFTSs keyed by name, and the two are
 * linked through the row number and key stored on each row's buttons. After
 * introducirParaModificar has loaded a style and its cloned snapshots, OK sends both the old and
 * the new state to the controller; without it, OK validates the form and creates a new style.
 */
package catalogo.desktopApp.view.windows;

import catalogo.desktopApp.controller.ControllerManager;
import catalogo.desktopApp.util.CatalogLog;
import catalogo.desktopApp.util.ConfigurationManager;
import catalogo.desktopApp.util.JButtonExtended;
import catalogo.desktopApp.util.JDialogExtended;
import catalogo.desktopApp.util.JFrameExtended;
import catalogo.desktopApp.util.LineaFTSVO;
import catalogo.desktopApp.util.LineaFTSWVOMetadata;
import catalogo.desktopApp.view.wVO.FeatureTypeStyleWVO;
import catalogo.desktopApp.view.wVO.MetadataWVO;
import catalogo.desktopApp.view.wVO.StyleWVO;
import catalogo.utils.exceptions.DuplicateFeatureTypeStyleInstanceException;
import catalogo.utils.exceptions.DuplicateMetadataInstanceException;
import catalogo.utils.exceptions.DuplicateStyleInstanceException;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Estilo
 *
 */
public class JStyle extends JDialogExtended {

    private JButton jButton_Anadir_FTS;
    private JButton jButton_BotonCancelar;
    private JButton jButton_BotonOk;
    private JButton jButton_idMetadata_Anadir;
    private JButton jButton_idMetadata_Eliminar;
    private JButton jButton_idMetadata_Modificar;
    private JCheckBox jCheckBox_isDefault;
    private JComboBox jComboBox_Tipo;
    private JLabel jLabel_Abstract;
    private JLabel jLabel_Nombre;
    private JLabel jLabel_Style_Blanco1;
    private JLabel jLabel_Style_Blanco2;
    private JLabel jLabel_TablaFTSs_FTSs;
    private JLabel jLabel_TablaFTSs_Mod;
    private JLabel jLabel_Tipo;
    private JLabel jLabel_Titulo;
    private JLabel jLabel_idMetadata;
    private JLabel jLabel_idMetadata_Blanco1;
    private JLabel jLabel_idMetadata_Blanco2;
    private JLabel jLabel_idMetadata_Blanco3;
    private JLabel jLabel_isDefault;
    private JLabel jLabel_tablaFTSs_BlancoScroll;
    private JLabel jLabel_tablaFTSs_Elim;
    private JPanel jPanel_BotonesOk;
    private JPanel jPanel_FTS;
    private JPanel jPanel_Style;
    private JPanel jPanel_TablaFTSs;
    private JPanel jPanel_TablaFTSs_Blanco;
    private JPanel jPanel_botonAddFTS;
    private JPanel jPanel_cabecera;
    private JPanel jPanel_idMetadata;
    private JScrollPane jScrollPane_Abstract;
    private JScrollPane jScrollPane_TablaFTSs;
    private JSeparator jSeparator_TablaFTSs_separador;
    private JTextArea jTextArea_Abstract;
    private JTextField jTextField_Nombre;
    private JTextField jTextField_Titulo;
    private JTextField jTextField_idMetadata;

    /**
     * These point at the buttons of the most recently built row only; every row keeps its own
     * button objects, which are reached through jPanel_TablaFTSs by index.
     */
    private JButtonExtended jButton_TablaFTSs_Elim;
    private JButtonExtended jButton_TablaFTSs_Mod;
    private JButton jButton_TablaFTSs_Mod4;
    private JPanel jPanel6;
    private JPanel jPanel_TablaFTSs_Blanco2;
    private JPanel jPanel_TablaFTSs_Blanco3;
    private JPanel jPanel_TablaFTSs_lineaFTS;
    private JTextField jTextField_TablaFTSs_FTSs;
    private JTextField jTextField_TablaFTSs_FTSs4;
    /**
     * Shared constraints object reused by hacerLineaFTS and eliminarFTS; initComponents declares a
     * local of the same name and does not touch this field.
     */
    private GridBagConstraints gridBagConstraints;
    /**
     * Number of rows in the FTS table. It is also the container index and grid row that the next
     * row receives, because the row panels sit at indexes 0 to n-1 ahead of the filler panel.
     */
    private int numLineasFTS;
    /**
     * Current rows keyed by feature type style name, each holding the style object, its optional
     * metadata and the parent feature type name; cerrar sets it to null.
     */
    private HashMap lineaFTSs;
    /**
     * Metadata attached to the style itself, or null; an id of -1 marks a record that still needs
     * an id from the database.
     */
    private MetadataWVO metadataWVO;

    private JFeatureTypeStyle jFeatureTypeStyle;
    private JMetadata jMetadata;
    /**
     * modoModificar selects the update path in botonAceptar; modoSoloLectura makes OK just close
     * and lets cancelar close without asking.
     */
    private boolean modoModificar, modoSoloLectura;

    /**
     * Style rebuilt from the form by aceptar and aceptarModificado, and read by
     * eventoCambiarTipoStyle to refill the User fields after a type switch.
     */
    private StyleWVO styleWVO;
    /**
     * Snapshots of the loaded style, its metadata and its rows; aceptarModificado passes them to
     * the controller next to the edited values, so they come from clone calls separate from the
     * on-screen copies.
     */
    private StyleWVO styleWVO_ini;
    private MetadataWVO metadata_ini;
    private HashMap lineaFTSs_ini;

    /**
     * Each constructor sets only one of these two; cerrar returns control to whichever one is set.
     */
    private JFrameExtended padre;
    private JDialogExtended padreDialog;

    // Mensajes de Error
    private String Mensaje_NombreVacio,
            Mensaje_TituloVacio,
            Mensaje_StyleExistente,
            Mensaje_StyleNoExistente,
            Mensaje_ErrorBD,
            Mensaje_ErrorBD_GPIncorrecto,
            Mensaje_ErrorBD_NoSePudoEliminar,
            Mensaje_ErrorBD_MetadataIDInexistente,
            Mensaje_MetadataIDExistente,
            Mensaje_DebeElegir1GP,
            Mensaje_Asignado,
            Mensaje_ConfirmacionSalir,
            Mensaje_ConfirmacionSalir_Titulo,
            Mensaje_Tipo_Named,
            Mensaje_Tipo_User;

    /**
     * Constructor for desplegar ventana sin padre
     *
     * @param padre
     */
    public JStyle(JFrameExtended padre) {

        // The frame is not passed to the base constructor; it is kept only so that cerrar can hand
        // control back to it.
        this.padre = padre;

        // initComponents must run first, because initComponents2 sets the combo model and calls
        // eventoCambiarTipoStyle, and both use components created there.
        initComponents();
        initComponents2();

        // The listener below routes the close button through cancelar()
        // so the confirmation applies.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                cancelar();
            }
        });

    }

    /**
     * Constructor for desplegar ventana con padre
     *
     * @param padre
     */
    public JStyle(JDialogExtended padre) {

        // Modal over the parent dialog, so a setVisible(true) call made from that dialog blocks
        // until this one is hidden.
        super(padre, true);

        // Kept only for the devolverControl call in cerrar.
        this.padreDialog = padre;

        initComponents();
        initComponents2();

        // Same close handling as the frame constructor, so a click on the window's close button
        // also passes through the exit confirmation.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                cancelar();
            }
        });

    }

    /**
     * Builds the fixed layout on a three-row content grid: the titled style panel at row 0, the
     * FTS table panel at row 1, which takes the spare height through weighty 1, and the OK and
     * Cancel buttons at row 2. All visible texts and tooltips come from ConfigurationManager keys
     * that start with JStyle.
     */
    private void initComponents() {

        jPanel_Style = new JPanel();
        jLabel_Nombre = new JLabel();
        jLabel_Titulo = new JLabel();
        jLabel_Abstract = new JLabel();
        jTextField_Titulo = new JTextField();
        jScrollPane_Abstract = new JScrollPane();
        jTextArea_Abstract = new JTextArea();
        jLabel_idMetadata = new JLabel();
        jPanel_idMetadata = new JPanel();
        jTextField_idMetadata = new JTextField();
        jLabel_idMetadata_Blanco1 = new JLabel();
        jButton_idMetadata_Anadir = new JButton();
        jLabel_idMetadata_Blanco2 = new JLabel();
        jButton_idMetadata_Modificar = new JButton();
        jLabel_idMetadata_Blanco3 = new JLabel();
        jButton_idMetadata_Eliminar = new JButton();
        jLabel_isDefault = new JLabel();
        jTextField_Nombre = new JTextField();
        jLabel_Style_Blanco1 = new JLabel();
        jLabel_Style_Blanco2 = new JLabel();
        jCheckBox_isDefault = new JCheckBox();
        jLabel_Tipo = new JLabel();
        jComboBox_Tipo = new JComboBox<>();
        jPanel_FTS = new JPanel();
        jPanel_botonAddFTS = new JPanel();
        jButton_Anadir_FTS = new JButton();
        jPanel_cabecera = new JPanel();
        jLabel_TablaFTSs_FTSs = new JLabel();
        jLabel_TablaFTSs_Mod = new JLabel();
        jLabel_tablaFTSs_Elim = new JLabel();
        jLabel_tablaFTSs_BlancoScroll = new JLabel();
        jSeparator_TablaFTSs_separador = new JSeparator();
        jScrollPane_TablaFTSs = new JScrollPane();
        jPanel_TablaFTSs = new JPanel();
        jPanel_TablaFTSs_Blanco = new JPanel();
        jPanel_BotonesOk = new JPanel();
        jButton_BotonOk = new JButton();
        jButton_BotonCancelar = new JButton();

        getContentPane().setLayout(new GridBagLayout());

        setTitle(ConfigurationManager.getString("JStyle.Mensaje_Titulo"));

        jPanel_Style.setLayout(new GridBagLayout());

        // Style panel grid: columns 0 and 3 hold blank spacer labels, column 1 the labels and
        // column 2 the inputs; the rows are name 1, type 2, title 3, abstract 4, default 5 and
        // metadata 6.
        jPanel_Style.setBorder(BorderFactory.createTitledBorder(null, ConfigurationManager.getString("JStyle.Mensaje_jPanel_FT"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11)));
        jPanel_Style.setMinimumSize(new Dimension(300, 218));
        jPanel_Style.setPreferredSize(new Dimension(300, 218));
        jLabel_Nombre.setText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_Nombre"));
        jLabel_Nombre.setToolTipText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_Nombre_toolTip"));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Style.add(jLabel_Nombre, gridBagConstraints);

        jLabel_Titulo.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel_Titulo.setText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_Titulo"));
        jLabel_Titulo.setToolTipText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_Titulo_toolTip"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Style.add(jLabel_Titulo, gridBagConstraints);

        jLabel_Abstract.setText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_Abstract"));
        jLabel_Abstract.setToolTipText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_Abstract_toolTip"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        // NORTHWEST keeps the abstract label at the top of its row, which is taller because of the
        // scrolled text area beside it.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Style.add(jLabel_Abstract, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Style.add(jTextField_Titulo, gridBagConstraints);

        jScrollPane_Abstract.setMinimumSize(new Dimension(142, 87));
        jScrollPane_Abstract.setPreferredSize(new Dimension(142, 87));
        jTextArea_Abstract.setColumns(20);
        jTextArea_Abstract.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
        // With line wrap on, long abstract text breaks into lines instead of widening the area, so
        // only vertical scrolling is needed inside jScrollPane_Abstract.
        jTextArea_Abstract.setLineWrap(true);
        jTextArea_Abstract.setRows(5);
        jTextArea_Abstract.setMinimumSize(new java.awt.Dimension(100, 100));

        jScrollPane_Abstract.setViewportView(jTextArea_Abstract);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Style.add(jScrollPane_Abstract, gridBagConstraints);

        jLabel_idMetadata.setText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_idMetadata"));
        jLabel_idMetadata.setToolTipText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_idMetadata_toolTip"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Style.add(jLabel_idMetadata, gridBagConstraints);

        // A left-aligned FlowLayout with no horizontal gap packs the read-only id field, the three
        // small metadata buttons and the one-space labels between them into a single line.
        jPanel_idMetadata.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 2));
        jPanel_idMetadata.setMinimumSize(new Dimension(36, 25));
        jPanel_idMetadata.setPreferredSize(new Dimension(100, 25));

        // The id field cannot be typed into; only cambiarMetadata, insertarMetadata,
        // eliminarMetadata, validar and validarModificado write to it.
        jTextField_idMetadata.setEditable(false);
        jTextField_idMetadata.setHorizontalAlignment(SwingConstants.LEFT);
        jTextField_idMetadata.setMargin(new Insets(1, 1, 1, 1));
        jTextField_idMetadata.setPreferredSize(new Dimension(65, 20));
        jPanel_idMetadata.add(jTextField_idMetadata);

        jLabel_idMetadata_Blanco1.setText(" ");
        jPanel_idMetadata.add(jLabel_idMetadata_Blanco1);

        jButton_idMetadata_Anadir.setText(ConfigurationManager.getString("JStyle.Mensaje_jButton_idMetadata_Anadir"));
        jButton_idMetadata_Anadir.setToolTipText(ConfigurationManager.getString("JStyle.Mensaje_jButton_idMetadata_Anadir_toolTip"));
        jButton_idMetadata_Anadir.setAlignmentX(0.5F);
        jButton_idMetadata_Anadir.setMargin(new Insets(0, 1, 2, 0));
        jButton_idMetadata_Anadir.setMaximumSize(new Dimension(15, 15));
        jButton_idMetadata_Anadir.setMinimumSize(new Dimension(15, 15));
        jButton_idMetadata_Anadir.setPreferredSize(new Dimension(15, 15));
        // Add, Modify and Delete for metadata are switched by initComponents2, cambiarMetadata,
        // insertarMetadata and eliminarMetadata so that Add is usable only while no metadata is
        // attached.
        jButton_idMetadata_Anadir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField_idMetadata_Add_ActionPerformed(evt);
            }
        });

        jPanel_idMetadata.add(jButton_idMetadata_Anadir);

        jLabel_idMetadata_Blanco2.setText(" ");
        jPanel_idMetadata.add(jLabel_idMetadata_Blanco2);

        jButton_idMetadata_Modificar.setText(ConfigurationManager.getString("JStyle.Mensaje_jButton_idMetadata_Modificar"));
        jButton_idMetadata_Modificar.setToolTipText(ConfigurationManager.getString("JStyle.Mensaje_jButton_idMetadata_Modificar_toolTip"));
        jButton_idMetadata_Modificar.setAlignmentX(0.5F);
        jButton_idMetadata_Modificar.setMargin(new Insets(0, 1, 2, 0));
        jButton_idMetadata_Modificar.setMaximumSize(new Dimension(15, 15));
        jButton_idMetadata_Modificar.setMinimumSize(new Dimension(15, 15));
        jButton_idMetadata_Modificar.setPreferredSize(new Dimension(15, 15));
        jButton_idMetadata_Modificar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField_idMetadata_Mod_ActionPerformed(evt);
            }
        });

        jPanel_idMetadata.add(jButton_idMetadata_Modificar);

        jLabel_idMetadata_Blanco3.setText(" ");
        jPanel_idMetadata.add(jLabel_idMetadata_Blanco3);

        jButton_idMetadata_Eliminar.setText(ConfigurationManager.getString("JStyle.Mensaje_jButton_idMetadata_Eliminar"));
        jButton_idMetadata_Eliminar.setToolTipText(ConfigurationManager.getString("JStyle.Mensaje_jButton_idMetadata_Eliminar_toolTip"));
        jButton_idMetadata_Eliminar.setAlignmentX(0.5F);
        jButton_idMetadata_Eliminar.setMargin(new Insets(0, 1, 2, 0));
        jButton_idMetadata_Eliminar.setMaximumSize(new Dimension(15, 15));
        jButton_idMetadata_Eliminar.setMinimumSize(new Dimension(15, 15));
        jButton_idMetadata_Eliminar.setPreferredSize(new Dimension(15, 15));
        jButton_idMetadata_Eliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField_idMetadata_Elim_ActionPerformed(evt);
            }
        });

        jPanel_idMetadata.add(jButton_idMetadata_Eliminar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0D;
        jPanel_Style.add(jPanel_idMetadata, gridBagConstraints);

        jLabel_isDefault.setText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_isDefault"));
        jLabel_isDefault.setToolTipText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_isDefault_toolTip"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Style.add(jLabel_isDefault, gridBagConstraints);

        jTextField_Nombre.setMinimumSize(new Dimension(20, 20));

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Style.add(jTextField_Nombre, gridBagConstraints);

        jLabel_Style_Blanco1.setText("      ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Style.add(jLabel_Style_Blanco1, gridBagConstraints);

        jLabel_Style_Blanco2.setText("    ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Style.add(jLabel_Style_Blanco2, gridBagConstraints);

        jCheckBox_isDefault.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBox_isDefault.setMargin(new Insets(0, 0, 0, 0));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Style.add(jCheckBox_isDefault, gridBagConstraints);

        jLabel_Tipo.setText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_Tipo"));
        jLabel_Tipo.setToolTipText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_Tipo_toolTip"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Style.add(jLabel_Tipo, gridBagConstraints);

        // Every change of the type reruns eventoCambiarTipoStyle, which enables or clears the
        // User-only fields and shows or hides the FTS table.
        jComboBox_Tipo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox_TipoActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Style.add(jComboBox_Tipo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.6D;
        gridBagConstraints.insets = new Insets(11, 11, 3, 11);
        getContentPane().add(jPanel_Style, gridBagConstraints);

        jPanel_FTS.setLayout(new BorderLayout());

        jPanel_FTS.setBorder(BorderFactory.createTitledBorder(null, ConfigurationManager.getString("JStyle.Mensaje_jPanel_FTS"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11)));
        jButton_Anadir_FTS.setText(ConfigurationManager.getString("JStyle.Mensaje_jButton_Anadir_FTS"));

        jButton_Anadir_FTS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_Anadir_FTSActionPerformed(evt);
            }
        });

        jPanel_botonAddFTS.add(jButton_Anadir_FTS);

        jPanel_FTS.add(jPanel_botonAddFTS, BorderLayout.SOUTH);

        // The table header sits outside the scroll pane: a stretching title column, the Modify and
        // Delete column labels, and an empty spacer label that comprobarTamanhoScrollPanel fills
        // when the rows overflow the visible area.
        jPanel_cabecera.setLayout(new GridBagLayout());

        jLabel_TablaFTSs_FTSs.setFont(new Font("MS Sans Serif", Font.BOLD, 11));
        jLabel_TablaFTSs_FTSs.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_TablaFTSs_FTSs.setText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_TablaFTSs_FTSs"));
        jLabel_TablaFTSs_FTSs.setToolTipText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_TablaFTSs_FTSs_toolTip"));
        jLabel_TablaFTSs_FTSs.setVerticalAlignment(SwingConstants.TOP);
        jLabel_TablaFTSs_FTSs.setAlignmentX(0.5F);
        jLabel_TablaFTSs_FTSs.setFocusable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0D;
        jPanel_cabecera.add(jLabel_TablaFTSs_FTSs, gridBagConstraints);

        jLabel_TablaFTSs_Mod.setFont(new Font("MS Sans Serif", Font.BOLD, 11));
        jLabel_TablaFTSs_Mod.setText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_TablaFTSs_Mod"));
        jLabel_TablaFTSs_Mod.setToolTipText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_TablaFTSs_Mod_toolTip"));
        jLabel_TablaFTSs_Mod.setVerticalAlignment(SwingConstants.TOP);
        jPanel_cabecera.add(jLabel_TablaFTSs_Mod, new GridBagConstraints());

        jLabel_tablaFTSs_Elim.setFont(new Font("MS Sans Serif", Font.BOLD, 11));
        jLabel_tablaFTSs_Elim.setText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_TablaFTSs_Elim"));
        jLabel_tablaFTSs_Elim.setToolTipText(ConfigurationManager.getString("JStyle.Mensaje_jLabel_TablaFTSs_Elim_toolTip"));
        jLabel_tablaFTSs_Elim.setVerticalAlignment(SwingConstants.TOP);
        jPanel_cabecera.add(jLabel_tablaFTSs_Elim, new GridBagConstraints());

        jPanel_cabecera.add(jLabel_tablaFTSs_BlancoScroll, new GridBagConstraints());

        jSeparator_TablaFTSs_separador.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the separator spans the whole
        // header on the row below the labels.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.8D;
        gridBagConstraints.weighty = 0.1D;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_cabecera.add(jSeparator_TablaFTSs_separador, gridBagConstraints);

        jPanel_FTS.add(jPanel_cabecera, BorderLayout.NORTH);

        jScrollPane_TablaFTSs.setBorder(null);
        jScrollPane_TablaFTSs.setMinimumSize(new Dimension(200, 80));
        jScrollPane_TablaFTSs.setPreferredSize(new Dimension(200, 100));
        // Each resize of the scroll pane checks again whether the header needs the spacer.
        jScrollPane_TablaFTSs.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                jScrollPane_TablaFTSs_ResizeActionPerformed(evt);
            }
        });

        // The table starts with only the filler panel at grid row 2; its weighty of 1 takes all
        // spare height and so pushes the rows to the top. hacerLineaFTS moves the filler below
        // each new row.
        jPanel_TablaFTSs.setLayout(new GridBagLayout());

        jPanel_TablaFTSs.setMinimumSize(new Dimension(193, 57));
        jPanel_TablaFTSs.setPreferredSize(new Dimension(143, 100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weighty = 1.0D;
        jPanel_TablaFTSs.add(jPanel_TablaFTSs_Blanco, gridBagConstraints);

        jScrollPane_TablaFTSs.setViewportView(jPanel_TablaFTSs);

        jPanel_FTS.add(jScrollPane_TablaFTSs, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.6D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 11, 5, 11);
        getContentPane().add(jPanel_FTS, gridBagConstraints);

        jButton_BotonOk.setText(ConfigurationManager.getString("JStyle.Mensaje_jButton_BotonOk"));

        jButton_BotonOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_BotonOkActionPerformed(evt);
            }
        });

        jPanel_BotonesOk.add(jButton_BotonOk);

        jButton_BotonCancelar.setText(ConfigurationManager.getString("JStyle.Mensaje_jButton_BotonCancelar"));

        jButton_BotonCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_BotonCancelarActionPerformed(evt);
            }
        });

        jPanel_BotonesOk.add(jButton_BotonCancelar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weighty = 0.1D;
        gridBagConstraints.insets = new Insets(11, 11, 3, 11);
        getContentPane().add(jPanel_BotonesOk, gridBagConstraints);

        // pack sizes the dialog from the preferred and minimum sizes set above.
        pack();
    }

    private void jComboBox_TipoActionPerformed(ActionEvent evt) {
        eventoCambiarTipoStyle();
    }

    private void jButton_BotonCancelarActionPerformed(ActionEvent evt) {
        botonCancelar();
    }

    private void jButton_BotonOkActionPerformed(ActionEvent evt) {
        botonAceptar();
    }

    private void jScrollPane_TablaFTSs_ResizeActionPerformed(ComponentEvent evt) {
        eventoModificarTamanhoScrollPanel();
    }

    /**
     * Loads the error and prompt texts, fills the type combo and resets the editing state. The
     * combo's two items are the configured Named and User texts, while later code compares the
     * selected item with the literal "User" and lowercases it to get the stored type, so these
     * configured texts decide which branch runs and what type is saved.
     */
    private void initComponents2() {

        // Leer mensajes fichero de configuracion
        Mensaje_NombreVacio = ConfigurationManager.getString("JStyle.Mensaje_NombreVacio");
        Mensaje_TituloVacio = ConfigurationManager.getString("JStyle.Mensaje_TituloVacio");
        Mensaje_StyleExistente = ConfigurationManager.getString("JStyle.Mensaje_StyleExistente");
        Mensaje_StyleNoExistente = ConfigurationManager.getString("JStyle.Mensaje_StyleNoExistente");
        Mensaje_ErrorBD = ConfigurationManager.getString("JStyle.Mensaje_ErrorBD");
        Mensaje_ErrorBD_NoSePudoEliminar = ConfigurationManager.getString("JStyle.Mensaje_ErrorBD_NoSePudoEliminar");
        Mensaje_ErrorBD_MetadataIDInexistente = ConfigurationManager.getString("JStyle.Mensaje_ErrorBD_MetadataIDInexistente");
        Mensaje_MetadataIDExistente = ConfigurationManager.getString("JStyle.Mensaje_MetadataIDExistente");
        Mensaje_Asignado = ConfigurationManager.getString("JStyle.Mensaje_Asignado");
        Mensaje_ConfirmacionSalir = ConfigurationManager.getString("JStyle.Mensaje_ConfirmacionSalir");
        Mensaje_ConfirmacionSalir_Titulo = ConfigurationManager.getString("JStyle.Mensaje_ConfirmacionSalir_Titulo");
        Mensaje_Tipo_Named = ConfigurationManager.getString("JStyle.Mensaje_jComboBox_Tipo_Named");
        Mensaje_Tipo_User = ConfigurationManager.getString(("JStyle.Mensaje_jComboBox_Tipo_User"));

        jLabel_idMetadata_Blanco3 = new JLabel();
        jPanel_TablaFTSs_lineaFTS = new JPanel();
        jTextField_TablaFTSs_FTSs = new JTextField();
        jButton_TablaFTSs_Mod = new JButtonExtended();
        jButton_TablaFTSs_Elim = new JButtonExtended();
        jPanel_TablaFTSs_Blanco2 = new JPanel();
        jSeparator_TablaFTSs_separador = new JSeparator();
        jPanel_TablaFTSs_Blanco3 = new JPanel();

        // A DefaultComboBoxModel built from an array selects its first element, so a new style
        // starts on the Named item.
        jComboBox_Tipo.setModel(
                new DefaultComboBoxModel(new String[]{Mensaje_Tipo_Named, Mensaje_Tipo_User}));

        // Empty row table, empty maps and no snapshots: this is the state for creating a new
        // style; introducirParaModificar or simularModificar switch it to modify mode.
        numLineasFTS = 0;

        lineaFTSs = new HashMap();
        lineaFTSs_ini = new HashMap();
        styleWVO_ini = null;
        metadata_ini = null;
        modoModificar = false;
        modoSoloLectura = false;

        // Se crean las ventanas hijas pasando como padre el objeto actual
        jFeatureTypeStyle = new JFeatureTypeStyle(this);
        jMetadata = new JMetadata(this);

        // Applies the rules for the item selected above; with the Named item this locks and clears
        // the title, abstract and default flag, hides the table and disables Add FTS.
        eventoCambiarTipoStyle();

        // No metadata is attached yet, so only Add is usable.
        habilitarJButton_idMetadata_Anadir(true);
        habilitarJButton_idMetadata_Modificar(false);
        habilitarJButton_idMetadata_Eliminar(false);
    }

    private void jTextField_idMetadata_Elim_ActionPerformed(ActionEvent evt) {
        botonEliminarMetadata();
    }

    private void jTextField_idMetadata_Add_ActionPerformed(ActionEvent evt) {

        botonCrearMetadata();

    }

    private void jTextField_idMetadata_Mod_ActionPerformed(ActionEvent evt) {

        botonModificarMetadata();

    }

    private void jButton_Anadir_FTSActionPerformed(ActionEvent evt) {

        botonCrearFTS();

    }

    private void jButton_TablaFTSs_ModActionPerformed(ActionEvent evt) {

        botonModificarFTS(evt);

    }

    private void jButton_TablaFTSs_ElimActionPerformed(ActionEvent evt) {

        botonEliminarFTS(evt);

    }

    // Operativa relacionada con el boton Aceptar de JStyle

    // Controlador de la pulsacion del boton aceptar cuando se ha añadido un nuevo Style
    private void aceptar() {

        boolean todoCorrecto = true;

        String nameStyle = jTextField_Nombre.getText();
        String titleStyle = jTextField_Titulo.getText();
        String abstractTextStyle = jTextArea_Abstract.getText();
        boolean isDefaultStyle = jCheckBox_isDefault.isSelected();
        // The stored type is the selected item lowercased, for example "User" becomes "user";
        // introducirParaModificar and insertarStyleWVO compare against that lowercase form.
        String typeStyle = ((String) jComboBox_Tipo.getSelectedItem()).toLowerCase();

        Long idMetadataStyle = null;

        boolean existeMetadataID;

        if (metadataWVO == null) {
            existeMetadataID = false;
        } else {
            existeMetadataID = true;
        }

        // Obtenemos el ID de Metadata si existe un metadato
        if (existeMetadataID) {
            idMetadataStyle = metadataWVO.getIdMetadata();

            // -1 is the placeholder for metadata that has no id yet. validar already swaps in a
            // fresh id whenever it differs from the current one, so this branch only runs if the
            // placeholder is still there.
            if (idMetadataStyle.longValue() == -1) {
                // Si el ID vale -1 se obtiene uno nuevo de la base de datos
                try {
                    CatalogLog.putLog("JFeatureType:Asignacion Metadato de Style");
                    idMetadataStyle = ControllerManager.getControllerManager().obtainNewMetadataID();
                    metadataWVO.setIdMetadata(idMetadataStyle);
                    CatalogLog.putLog("JFeatureType:Asignado Metadato de Style:"+idMetadataStyle);
                } catch (InternalErrorException ex) {
                    mostrarVentana(Mensaje_ErrorBD);
                    ex.printStackTrace();
                    todoCorrecto = false;
                }
            }
        }

        // Creamos el StyleWVO
        styleWVO = new StyleWVO(nameStyle, titleStyle, abstractTextStyle, isDefaultStyle, idMetadataStyle, typeStyle);

        // Creamos la lista de FeatureTypeStyleWVOs para insertar
        Vector vectorFTSWVOs = new Vector();
        // Collects only the rows' own metadata; the style's metadata goes to AceptStyle separately
        // as metadataWVO.
        Vector vectorMetadataWVOs = new Vector();
        
        // Si es un tipo User
        if (((String) jComboBox_Tipo.getSelectedItem()).equals("User")) {
            // Rows are read in HashMap order, not in the order shown on screen. Only a User style
            // sends rows, so a style saved as Named goes with empty lists even if lineaFTSs still
            // holds entries.
            Iterator lineasFTSIt = lineaFTSs.values().iterator();

            // Creamos la lista cada una de las lineas de FTS
            boolean continuar = true;
            String nameFeatureType = null;

            // continuar stops the loop at the first row whose id request or construction throws.
            while (continuar && lineasFTSIt.hasNext()) {
                LineaFTSWVOMetadata lineaFTSWVOMetadata = (LineaFTSWVOMetadata) lineasFTSIt.next();

                // Obtenemos cada valor
                FeatureTypeStyleWVO ftsWVO = lineaFTSWVOMetadata.getFeatureTypeStyleWVO();
                MetadataWVO metadataFTSWVO = lineaFTSWVOMetadata.getMetadataWVO();

                String name = ftsWVO.getName();
                String title = ftsWVO.getTitle();
                String abstractText = ftsWVO.getAbstractText();
                nameStyle = jTextField_Nombre.getText();

                // Se recoge el nombre del FeatureType padre y se asigna al FTS el nombre del Style
                nameFeatureType = lineaFTSWVOMetadata.getPadre();
                // This sets the style name on the object held in lineaFTSs; the object actually
                // saved is the new FeatureTypeStyleWVO built below from the same values.
                ftsWVO.setNameStyle(nameStyle);
                
                CatalogLog.putLog("Style.aceptar_crearLineasFTS: Comienzo de FTS:"+name);

                try {
                    Long metadataID = null;
                    // Every row with metadata gets a new id from the database and its metadata
                    // object is updated with it; rows without metadata are saved with a null id.
                    if (metadataFTSWVO != null) {
                        metadataID = ControllerManager.getControllerManager().obtainNewMetadataID();
                        CatalogLog.putLog("Style.aceptar_crearLineasFTS: Obtenido nuevo MID:"+metadataID);
                        metadataFTSWVO.setIdMetadata(metadataID);
                        vectorMetadataWVOs.add(metadataFTSWVO);
                        CatalogLog.putLog("Style.aceptar_crearLineasFTS: Creado nuevo MID:"+metadataID);
                    }

                    // Creamos el FeatureTypeStyleVOs
                    FeatureTypeStyleWVO ftsWVONuevo = new FeatureTypeStyleWVO(name, title, abstractText, nameStyle, nameFeatureType, metadataID);
                    vectorFTSWVOs.add(ftsWVONuevo);
                    CatalogLog.putLog("Style.aceptar_crearLineasFTS: Creado FTS:"+name);
                } catch (Exception ex) {
                    // Si se produce error se termina el bucle
                    continuar = false;
                    mostrarVentana(Mensaje_ErrorBD);
                    ex.printStackTrace();
                    todoCorrecto = false;
                }
            }
        }

        // Nothing is written unless every step above succeeded; the style, its metadata, the rows
        // and the rows' metadata go to the controller together.
        try {
            // Insertar el Style
            if (todoCorrecto) {
                // Metadata es NULO si no existe ningún MetadataWVO
                ControllerManager.getControllerManager().AceptStyle(metadataWVO, styleWVO, vectorFTSWVOs, vectorMetadataWVOs);
            }
        } catch (DuplicateMetadataInstanceException ex) {
            // A duplicate metadata id and a duplicate style name each have their own message; a
            // duplicate row and any internal error share the general database message. In every
            // case the dialog stays open.
            mostrarVentana(Mensaje_MetadataIDExistente);
            ex.printStackTrace();
            todoCorrecto = false;

        } catch (DuplicateStyleInstanceException ex) {
            mostrarVentana(Mensaje_StyleExistente);
            ex.printStackTrace();
            todoCorrecto = false;

        } catch (DuplicateFeatureTypeStyleInstanceException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            todoCorrecto = false;

        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            todoCorrecto = false;

        }

        // Only a successful save closes the dialog, which also returns control to the parent.
        if (todoCorrecto) {
            cerrar();
        }
    }

    private void aceptarModificado() {

        boolean todoCorrecto = true;
        // continuar is shared by both loops, so an error while reading the initial rows also stops
        // the current rows from being built.
        boolean continuar = true;
        boolean existeMetadataID;

        if (metadataWVO == null) {
            existeMetadataID = false;
        } else {
            existeMetadataID = true;
        }

        String nameSt = jTextField_Nombre.getText();
        String titleSt = jTextField_Titulo.getText();
        String abstractTextSt = jTextArea_Abstract.getText();
        boolean isDefaultSt = jCheckBox_isDefault.isSelected();
        String typeSt = ((String) jComboBox_Tipo.getSelectedItem()).toLowerCase();

        Long idMetadataSt = null;

        CatalogLog.putLog("Style.aceptarModificado_crearStyle: "+nameSt);
        if (existeMetadataID) {
            CatalogLog.putLog("Style.aceptarModificado_crearStyle: existeMetadataID:"+metadataWVO.getIdMetadata());
            idMetadataSt = metadataWVO.getIdMetadata();
            
            // Metadata attached during this edit can still carry the -1 placeholder; it gets a
            // real id here before the StyleWVO is built with it.
            if (idMetadataSt.longValue() == -1)
            {
                try
                {
                    CatalogLog.putLog("JStyle:Asignacion Metadato de Style");
                    idMetadataSt = ControllerManager.getControllerManager().obtainNewMetadataID();
                    metadataWVO.setIdMetadata(idMetadataSt);
                    CatalogLog.putLog("JSyle:Asignado Metadato de Style:"+idMetadataSt);
                }
                catch (InternalErrorException ex) {
                    mostrarVentana(Mensaje_ErrorBD);
                    ex.printStackTrace();
                    todoCorrecto = false;
                }
            }
            
        }

        CatalogLog.putLog("Style.aceptarModificado_crearStyle: crearFTWVO:"+nameSt);
        styleWVO = new StyleWVO(nameSt, titleSt, abstractTextSt, isDefaultSt, idMetadataSt, typeSt);

        // Obtenemos la lista de FTS y de MID de la version inicial del StyleWVO
        Iterator lineasFTSIt_ = lineaFTSs_ini.values().iterator();
        Vector vectorNombreFTSWVOs_ini = new Vector();
        Vector vectorIDMetadataWVOs_ini = new Vector();
        while (lineasFTSIt_.hasNext()) {
            LineaFTSWVOMetadata lineaFTSWVOMetadata_ = (LineaFTSWVOMetadata) lineasFTSIt_.next();

            FeatureTypeStyleWVO ftsWVO_ = lineaFTSWVOMetadata_.getFeatureTypeStyleWVO();
            MetadataWVO metadataFTSWVO_ = lineaFTSWVOMetadata_.getMetadataWVO();

            String name_ = ftsWVO_.getName();
            
            try {
                if (metadataFTSWVO_ != null) {
                    Long metadataID_ = metadataFTSWVO_.getIdMetadata();
                    CatalogLog.putLog("Style.borrarFTSsInis: Intentar borrar FTS-MetadataID:"+metadataID_);
                    
                    // Actualizamos en la lista de MID a borrar
                    vectorIDMetadataWVOs_ini.add(metadataID_);
                    
                }
                CatalogLog.putLog("Style.borrarFTSsInis: Intentar borrar FTS:"+name_);
                
                CatalogLog.putLog("Style.borrarFTSsInis: Borrado FTS:"+name_);
                // Actualizamos en la lista de FTS a borrar
                vectorNombreFTSWVOs_ini.add(name_);
            } catch (Exception ex) {
                // Se termina el bucle y se sale con error
                continuar = false;
                todoCorrecto = false;
            }

        }

        // Obtenemos la lista de FTSWVO y MID de la version final del StyleWVO
        Iterator lineasFTSIt = lineaFTSs.values().iterator();

        String nameStyle = jTextField_Nombre.getText();

        Vector vectorFTSWVOs = new Vector();
        Vector vectorMetadataWVOs = new Vector();

        // As in aceptar, rows are sent only for a User style; a loaded User style switched to
        // Named therefore sends the initial row names together with an empty list of new rows.
        if (((String) jComboBox_Tipo.getSelectedItem()).equals("User")) {

            if (existeMetadataID) {
                idMetadataSt = metadataWVO.getIdMetadata();
            }

            while (continuar && lineasFTSIt.hasNext()) {
                LineaFTSWVOMetadata lineaFTSWVOMetadata = (LineaFTSWVOMetadata) lineasFTSIt.next();

                FeatureTypeStyleWVO ftsWVO = lineaFTSWVOMetadata.getFeatureTypeStyleWVO();
                MetadataWVO metadataFTSWVO = lineaFTSWVOMetadata.getMetadataWVO();

                String nameFeatureType = lineaFTSWVOMetadata.getPadre();
                String name = ftsWVO.getName();
                String title = ftsWVO.getTitle();
                String abstractText = ftsWVO.getAbstractText();
                nameStyle = jTextField_Nombre.getText();

                try {
                    Long metadataID = null;
                    if (metadataFTSWVO != null) {
                        // The id just read is replaced at once: each row with metadata is saved
                        // under a new id from the database, whatever id it held before.
                        metadataID = metadataFTSWVO.getIdMetadata();

                        // Tenemos que crear en cualquier caso este ID de metadata
                        metadataID = ControllerManager.getControllerManager().obtainNewMetadataID();

                        // Actualizamos el MID con el nuevo valor
                        metadataFTSWVO.setIdMetadata(metadataID);
                        vectorMetadataWVOs.add(metadataFTSWVO);
                    }

                    // Creamos el FeatureTypeStyleVOs
                    FeatureTypeStyleWVO ftsWVONuevo = new FeatureTypeStyleWVO(name, title, abstractText, nameStyle, nameFeatureType, metadataID);
                    vectorFTSWVOs.add(ftsWVONuevo);
                    CatalogLog.putLog("Style.aceptarModificado_crearLineasFTS: Creado de FTS:"+name);
                } catch (Exception ex) {
                    // Se termina el bucle y se sale con error
                    continuar = false;
                    mostrarVentana(Mensaje_ErrorBD);
                    ex.printStackTrace();
                    todoCorrecto = false;
                }
            }
        }

        // Modificamos el JStyle
        try {
            // Modificar el Style
            if (todoCorrecto) {
                // Edited and initial values travel side by side: metadata, style, the new rows,
                // the initial row names, the new rows' metadata and the initial rows' metadata
                // ids.
                ControllerManager.getControllerManager().AceptModifStyle(metadataWVO, metadata_ini, styleWVO, styleWVO_ini, vectorFTSWVOs, vectorNombreFTSWVOs_ini, vectorMetadataWVOs, vectorIDMetadataWVOs_ini);
            }

        } catch (DuplicateMetadataInstanceException ex) {
            // Same message mapping as in aceptar; on any of these errors the dialog stays open
            // with the edits.
            mostrarVentana(Mensaje_MetadataIDExistente);
            ex.printStackTrace();
            todoCorrecto = false;

        } catch (DuplicateStyleInstanceException ex) {

            mostrarVentana(Mensaje_StyleExistente);
            ex.printStackTrace();
            todoCorrecto = false;

        } catch (DuplicateFeatureTypeStyleInstanceException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            todoCorrecto = false;

        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            todoCorrecto = false;

        }

        // Closing only after a successful update leaves the form available for another try after
        // an error.
        if (todoCorrecto) {
            cerrar();
        }
    }

    /**
     * Read-only mode saves nothing; OK only closes.
     */
    private void aceptarSoloLectura() {
        cerrar();
    }

    /**
     * Leaves read-only mode in this dialog and in both child dialogs, re-enabling the controls
     * through habilitarComponentes.
     */
    public void anularModoSoloLectura() {
        habilitarComponentes(true);
        jMetadata.anularModoSoloLectura();
        jFeatureTypeStyle.anularModoSoloLectura();
        setModoSoloLectura(false);
    }

    /**
     * OK takes one of three paths, checked in this order: read-only closes, modify mode validates
     * and then updates, and otherwise the form is validated and a new style is created. A failed
     * validation shows its message and leaves the dialog open.
     */
    private void botonAceptar() {
        if (getModoSoloLectura() == true) {
            aceptarSoloLectura();
        } else if (modoModificar == true) {
            if (validarModificado()) {
                aceptarModificado();
            }
        } else if (validar()) {
            aceptar();
        }

    }

    private void botonCancelar() {
        cancelar();
    }

    /**
     * Public entry that opens the child dialog for a new row.
     */
    public void botonCrearFTS() {
        crearFTS();
    }

    private void botonCrearMetadata() {
        crearMetadata();
    }

    private void botonEliminarFTS(ActionEvent evt) {
        // Each Delete button carries its row number and the row's key. The key removes the map
        // entry first; the number then removes the panel and renumbers the rows that follow it.
        int numeroEnLaFila = ((JButtonExtended) evt.getSource()).getNumero();
        CatalogLog.putLog("Style.botonEliminarFTS: Boton Elim numero"+numeroEnLaFila);
        lineaFTSs.remove(((JButtonExtended) evt.getSource()).getKey());
        eliminarFTS(numeroEnLaFila);
    }

    private void botonEliminarMetadata() {
        eliminarMetadata();
    }

    /**
     * Opens the child dialog on an existing row. The button's key must still be present in
     * lineaFTSs, because the entry is used without a null check; modificarLineaFTS rewrites both
     * button keys whenever a row is renamed.
     */
    private void botonModificarFTS(ActionEvent evt) {

        // Obtenemos los datos guardados en el objeto guardado como accion
        LineaFTSWVOMetadata lineaFTSWOMetadata = (LineaFTSWVOMetadata) lineaFTSs.get(((JButtonExtended) evt.getSource()).getKey());

        FeatureTypeStyleWVO ftsWVO = lineaFTSWOMetadata.getFeatureTypeStyleWVO();
        MetadataWVO mFTSWVO = lineaFTSWOMetadata.getMetadataWVO();

        // The row number is stored in the child dialog so that modificarLineaFTS can later find
        // the panel to update.
        int numAModificar = ((JButtonExtended) evt.getSource()).getNumero();

        // Asignamos el numero a modificar
        jFeatureTypeStyle.setNumeroAModificar(numAModificar);
        // Se cambia el metadato
        jFeatureTypeStyle.cambiarMetadata(mFTSWVO);
        // Asignamos el objeto en jFeatureTypeStyle
        jFeatureTypeStyle.setFeatureTypeStyleWVO(ftsWVO);
        // Se carga los datos guardados en el objeto
        jFeatureTypeStyle.cargarFeatureTypeStyleWVO();
        // Se asigna el FeatureType padre actual a la ventana
        jFeatureTypeStyle.setPadreActual(ftsWVO.getNameFeatureType());
        jFeatureTypeStyle.cargarPadreActual();
        jFeatureTypeStyle.setVisible(true);

    }

    private void botonModificarMetadata() {
        modificarMetadata();
    }

    /**
     * Attaches or removes the style's metadata and keeps the id field and buttons in step. A null
     * value clears the field and leaves only Add usable. An id of -1 shows the Mensaje_Asignado
     * text instead of a number, and any other id is shown as it is; in both of these cases Modify
     * and Delete are enabled and Add is disabled.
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
     * In read-only mode the dialog closes without asking; otherwise a No answer keeps it open.
     */
    private void cancelar() {
        if (modoSoloLectura || mostrarVentanaConfirmacion(Mensaje_ConfirmacionSalir, Mensaje_ConfirmacionSalir_Titulo)) {
            cerrar();
        }
    }

    /**
     * Clears all editing state and both child dialog references, tells the parent to take control
     * back with the code "PE", and then hides the dialog. Afterwards lineaFTSs and the child
     * dialogs are null, so this instance cannot serve another edit; methods such as crearFTS or
     * hacerLineaFTS would throw on it.
     */
    private void cerrar() {
        // Borrado de memoria
        numLineasFTS = 0;
        lineaFTSs = null;
        lineaFTSs_ini = null;
        styleWVO_ini = null;
        styleWVO = null;
        metadata_ini = null;
        metadataWVO = null;
        modoModificar = false;
        jFeatureTypeStyle = null;
        jMetadata = null;

        if (padre != null) {
            // JFrame anterior
            padre.devolverControl("PE");
        } else {
            if (padreDialog != null) {
                // JDialog anterior
                padreDialog.devolverControl("PE");
            }
        }

        setVisible(false);
        
    }

    /**
     * Reserva un espacio en la cabecera cuando la tabla de FTSs es mas alta que el scroll panel.
     *
     */
    private void comprobarTamanhoScrollPanel() {
        // The header sits outside the scroll pane, so a scrollbar narrows only the rows below it.
        // While the table is taller than the visible area the spacer label gets four spaces to
        // reserve room at the header's right edge; otherwise it is emptied.
        if (jPanel_TablaFTSs.getSize().height > jScrollPane_TablaFTSs.getSize().height) {
            jLabel_tablaFTSs_BlancoScroll.setText("    ");
        } else {
            jLabel_tablaFTSs_BlancoScroll.setText("");
        }
    }
    
    /**
     * Tells whether a row with this name exists. hacerLineaFTS keys rows by name, and for a name
     * already present it replaces the map entry while still adding a second panel.
     */
    public boolean contieneFTS(String clave)
    {
        return lineaFTSs.containsKey(clave);
    }

    /**
     * Controlador para crear un FTS
     */
    public void crearFTS() {
        // Limpiamos los campos
        jFeatureTypeStyle.limpiarCampos();

        // Se elimina el metadato
        jFeatureTypeStyle.eliminarMetadata();
        
        // The fields are cleared and any metadata is dropped first so that the last row edited in
        // the child dialog does not carry over into the new one.
        jFeatureTypeStyle.setVisible(true);

    }

    /**
     * Controlador para crear un Metadata
     */
    public void crearMetadata() {
        // If the style was loaded without metadata, the metadata dialog opens blank. Otherwise the
        // original record is read again from the database by the snapshot's id, not taken from the
        // current metadataWVO.
        if (metadata_ini == null) {
            jMetadata.limpiarCampos();
        }
        // Si existe un metadato inicial, se carga desde la base de datos en JMetadata
        else {
            try {
                jMetadata.setMetadataWVO(ControllerManager.getControllerManager().findMetadata(metadata_ini.getIdMetadata()));
                jMetadata.cargarMetadataIdVO();
            } catch (Exception ex) {
                mostrarVentana(Mensaje_ErrorBD);
                ex.printStackTrace();
            }
        }

        jMetadata.setVisible(true);
    }

    /**
     * Eventos al cambiar el tamaño del scroll panel.
     *
     */
    private void eventoModificarTamanhoScrollPanel() {
        comprobarTamanhoScrollPanel();
    }

    /**
     * Habilita los componentes si habilitar tiene el valor true
     *
     * @param habilitar
     */
    public void habilitarComponentes(boolean habilitar) {
        // Metadata Add is enabled only when no metadata is attached and Delete only when one is;
        // Modify is not changed here. Cancel is hidden, not disabled, when habilitar is false.
        jButton_Anadir_FTS.setEnabled(habilitar);
        jButton_BotonCancelar.setVisible(habilitar);
        jButton_idMetadata_Anadir.setEnabled(habilitar && metadataWVO == null);
        jButton_idMetadata_Eliminar.setEnabled(habilitar && metadataWVO != null);

        jTextField_Nombre.setEditable(habilitar);

        // setEditable on a combo box controls free text entry in it, not selection; selection is
        // governed by the setEnabled calls below.
        jComboBox_Tipo.setEditable(habilitar);

        // Si va en modo Solo Lectura
        if (modoSoloLectura == true) {
            // In read-only mode these stay disabled whatever habilitar says, so
            // pasarAModoSoloLectura sets the mode before calling this method.
            jComboBox_Tipo.setEnabled(false);
            jTextArea_Abstract.setEnabled(false);
            jCheckBox_isDefault.setEnabled(false);
            jTextField_Titulo.setEnabled(false);
        } else { // Si no, se pueden habilitar los campos
            // Outside read-only mode these controls are enabled; title, abstract and the default
            // flag become editable again only when habilitar is true and the type is User.
            jComboBox_Tipo.setEnabled(true);
            jTextArea_Abstract.setEnabled(true);
            jCheckBox_isDefault.setEnabled(true);
            jTextField_Titulo.setEnabled(true);

            // Si se habilita y el tipo es User
            if (habilitar == true && ((String) jComboBox_Tipo.getSelectedItem()).equals("User")) {

                jTextArea_Abstract.setEditable(habilitar);
                jCheckBox_isDefault.setEnabled(habilitar);
                jTextField_Titulo.setEditable(habilitar);

            }

        }

        // Component 2 of each row panel is its Delete button, following the order in which
        // hacerLineaFTS adds them; the Modify buttons are left enabled, so rows can still be
        // opened.
        for (int i = 0; i < numLineasFTS; i++) {
            ((JButtonExtended) ((JPanel) jPanel_TablaFTSs.getComponent(i)).getComponent(2)).setEnabled(habilitar);
        }
    }

    public void habilitarJButton_idMetadata_Anadir(boolean estado) {
        jButton_idMetadata_Anadir.setEnabled(estado);
    }

    public void habilitarJButton_idMetadata_Modificar(boolean estado) {
        jButton_idMetadata_Modificar.setEnabled(estado);
    }

    public void habilitarJButton_idMetadata_Eliminar(boolean estado) {
        jButton_idMetadata_Eliminar.setEnabled(estado);
    }

    /**
     * Crea una linea FTS con el titulo del FTS, no editable, y los botones de modificar y borrar
     *
     * @param featureTypeStyleWVO
     * @param metadataFTSWVO
     * @param padreFTS
     */
    public void hacerLineaFTS(FeatureTypeStyleWVO featureTypeStyleWVO, MetadataWVO metadataFTSWVO, String padreFTS) {
        // Each row gets fresh components from a new LineaFTSVO; the row fields then point at this
        // latest row, and eliminarFTS also uses them to size the table.
        LineaFTSVO lineaFTSVO = new LineaFTSVO();
        jPanel_TablaFTSs_lineaFTS = lineaFTSVO.getJPanel_TablaFTSs_lineaFTS();
        jTextField_TablaFTSs_FTSs = lineaFTSVO.getJTextField_TablaFTSs_FTSs();
        jButton_TablaFTSs_Mod = lineaFTSVO.getJButton_TablaFTSs_Mod();
        jButton_TablaFTSs_Elim = lineaFTSVO.getJButton_TablaFTSs_Elim();

        // Both buttons store the row's name as key and the current count as row number; for the
        // first row that number is 0, which matches its index in jPanel_TablaFTSs.
        jButton_TablaFTSs_Mod.setKey(featureTypeStyleWVO.getName());
        jButton_TablaFTSs_Mod.setNumero(numLineasFTS);
        jButton_TablaFTSs_Mod.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_TablaFTSs_ModActionPerformed(evt);
            }
        });

        jButton_TablaFTSs_Elim.setKey(featureTypeStyleWVO.getName());
        jButton_TablaFTSs_Elim.setNumero(numLineasFTS);
        jButton_TablaFTSs_Elim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_TablaFTSs_ElimActionPerformed(evt);
            }
        });

        jPanel_TablaFTSs_lineaFTS.setLayout(new GridBagLayout());

        // The row shows the title and cannot be edited in place; the name serves only as map key
        // and button key.
        jTextField_TablaFTSs_FTSs.setText(featureTypeStyleWVO.getTitle());
        jTextField_TablaFTSs_FTSs.setEditable(false);
        jTextField_TablaFTSs_FTSs.setMinimumSize(new Dimension(20, 20));
        jTextField_TablaFTSs_FTSs.setToolTipText(featureTypeStyleWVO.getTitle());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
 
        gridBagConstraints.weightx = 0.8D;
    
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_TablaFTSs_lineaFTS.add(jTextField_TablaFTSs_FTSs, gridBagConstraints);

        jButton_TablaFTSs_Mod.setText(ConfigurationManager.getString("JStyle.Mensaje_jButton_TablaFTSs_Mod"));
        jButton_TablaFTSs_Mod.setToolTipText(ConfigurationManager.getString("JStyle.Mensaje_jButton_TablaFTSs_Mod_toolTip"));
        jButton_TablaFTSs_Mod.setAlignmentX(0.5F);
        jButton_TablaFTSs_Mod.setMargin(new Insets(0, 1, 2, 0));
        jButton_TablaFTSs_Mod.setPreferredSize(new Dimension(15, 15));
 
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
    
        jPanel_TablaFTSs_lineaFTS.add(jButton_TablaFTSs_Mod, gridBagConstraints);

        jButton_TablaFTSs_Elim.setText(ConfigurationManager.getString("JStyle.Mensaje_jButton_TablaFTSs_Elim"));
        jButton_TablaFTSs_Elim.setToolTipText(ConfigurationManager.getString("JStyle.Mensaje_jButton_TablaFTSs_Elim_toolTip"));
        jButton_TablaFTSs_Elim.setAlignmentX(0.5F);
        jButton_TablaFTSs_Elim.setMargin(new Insets(0, 1, 2, 0));
        jButton_TablaFTSs_Elim.setPreferredSize(new Dimension(15, 15));
     
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
     
        jPanel_TablaFTSs_lineaFTS.add(jButton_TablaFTSs_Elim, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The row takes grid row n and the filler below it grid row n+2. With n = 0 the row sits
        // at 0 and the filler at 2; with n = 1 they sit at 1 and 3.
        gridBagConstraints.gridy = 0 + numLineasFTS;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.8D;
    
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
     
        jPanel_TablaFTSs.add(jPanel_TablaFTSs_lineaFTS, gridBagConstraints);

        // Para desplazamiento del contenido
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2 + numLineasFTS;
        gridBagConstraints.weighty = 1.0D;
     
        // Adding the filler again moves it: AWT takes a component out of its container before
        // adding it, so the filler ends up last and the rows keep indexes 0 to n-1.
        jPanel_TablaFTSs.add(jPanel_TablaFTSs_Blanco, gridBagConstraints);

        // Preferred Size del jPanel_TablaFTSs
        jPanel_TablaFTSs.setPreferredSize(new Dimension(jPanel_TablaFTSs.getPreferredSize().width, 3 * jPanel_TablaFTSs_Blanco.getPreferredSize().height + (numLineasFTS + 2) * (jPanel_TablaFTSs_lineaFTS.getPreferredSize().height + jButton_TablaFTSs_Mod.getInsets().bottom)));

        // Necesario actualizar el contenido del scrollpane
        jScrollPane_TablaFTSs.setViewportView(jPanel_TablaFTSs);
        // The preferred height set above is 3 × filler height + (n + 2) × (row height + Modify
        // button bottom inset), with n the count before this row is added; a filler of 10, a row
        // of 24 and an inset of 2 give 30 + 2 × 26 = 82 for the first row. The preferred width is
        // kept.
        jPanel_FTS.add(jScrollPane_TablaFTSs, BorderLayout.CENTER);
        // validate lays out the new row at once, so comprobarTamanhoScrollPanel compares real
        // sizes.
        validate();

        // Comprobar el tamaño de la tabla respecto al scroll panel
        comprobarTamanhoScrollPanel();

        // Asignamos su propio LineaFTSWVO
        LineaFTSWVOMetadata lineaFTSWVOMetadata = new LineaFTSWVOMetadata(featureTypeStyleWVO, metadataFTSWVO, padreFTS);
        // The map entry is stored after the panel is built and is keyed by name; a name already
        // present replaces the earlier entry while its panel stays.
        lineaFTSs.put(featureTypeStyleWVO.getName(), lineaFTSWVOMetadata);

        // Incrementamos el numero de lineas
        numLineasFTS++;

    }

    /**
     * Borra un FTS seleccionado por el usuario.
     *
     * @param num numero de la linea FTS a borrar
     */
    public void eliminarFTS(int num) {
        // num is the row's container index, which matches its button number because the numbers of
        // the following rows are shifted on every delete, as the loop below does. The caller
        // removes the map entry; this method handles only the panels.
        CatalogLog.putLog("Style.eliminarFTS: numLineasFTS antes de Borrar:"+numLineasFTS);
        
        // Eliminar la linea de datos FTS seleccionada por el usuario       
        jPanel_TablaFTSs.remove(num);
        numLineasFTS--;

        // Actualizar las posiciones del resto de datos
        for (int i = num; i < numLineasFTS; i++) {
            // getConstraints returns a copy, so the lowered gridy only takes effect through
            // setConstraints. Example: with rows 0, 1 and 2, deleting row 1 leaves the old row 2
            // at index 1, and its gridy and both button numbers go from 2 to 1.
            gridBagConstraints = ((GridBagLayout) jPanel_TablaFTSs.getLayout()).getConstraints((JPanel) jPanel_TablaFTSs.getComponent(i));
            gridBagConstraints.gridy = gridBagConstraints.gridy - 1;
            ((GridBagLayout) jPanel_TablaFTSs.getLayout()).setConstraints((JPanel) jPanel_TablaFTSs.getComponent(i), gridBagConstraints);
            // Component 1 is the Modify button and component 2 the Delete button; both numbers
            // move together, so either button still finds the same row.
            int numActual = ((JButtonExtended) ((JPanel) jPanel_TablaFTSs.getComponent(i)).getComponent(1)).getNumero();
            ((JButtonExtended) ((JPanel) jPanel_TablaFTSs.getComponent(i)).getComponent(1)).setNumero(numActual - 1);
            ((JButtonExtended) ((JPanel) jPanel_TablaFTSs.getComponent(i)).getComponent(2)).setNumero(numActual - 1);
        }

        // Preferred Size del jPanel_TablaFTSs
        jPanel_TablaFTSs.setPreferredSize(new Dimension(jPanel_TablaFTSs.getPreferredSize().width, 3 * jPanel_TablaFTSs_Blanco.getPreferredSize().height + (numLineasFTS + 2) * (jPanel_TablaFTSs_lineaFTS.getPreferredSize().height + jButton_TablaFTSs_Mod.getInsets().bottom)));

        // Necesario actualizar el contenido del scrollpane
        jScrollPane_TablaFTSs.setViewportView(jPanel_TablaFTSs);
        // The preferred height uses the same formula as in hacerLineaFTS, now with the reduced
        // count.
        validate();

        // Comprobar el tamaño de la tabla respecto al scroll panel
        comprobarTamanhoScrollPanel();

    }

    /**
     * Drops the style's metadata, clears the child dialog's fields and the id field, and leaves
     * only Add usable, which matches the end state of cambiarMetadata(null) plus the cleared child
     * fields.
     */
    public void eliminarMetadata() {
        // Se elimina el metadato
        metadataWVO = null;
        // Y se limpian los campos del objeto JMetadata
        jMetadata.limpiarCampos();
        jTextField_idMetadata.setText("");
        habilitarJButton_idMetadata_Anadir(true);
        habilitarJButton_idMetadata_Modificar(false);
        habilitarJButton_idMetadata_Eliminar(false);
    }

    /**
     * Eventos al cambiar el tipo (Named o User) del Style.
     *
     */
    public void eventoCambiarTipoStyle() {

        // Only the exact item text "User" enables the title, abstract, default flag, FTS table and
        // Add FTS button.
        if (((String) jComboBox_Tipo.getSelectedItem()).equals("User")) {

            jLabel_Titulo.setEnabled(true);
            jLabel_Abstract.setEnabled(true);
            jLabel_isDefault.setEnabled(true);

            jTextField_Titulo.setEditable(true);
            jTextArea_Abstract.setEditable(true);
            jCheckBox_isDefault.setEnabled(true);
            jPanel_TablaFTSs.setVisible(true);
            jButton_Anadir_FTS.setEnabled(true);

            // With a loaded style, switching back to User restores its saved title, abstract and
            // default flag, since the Named branch below clears them.
            if (styleWVO != null) {

                jTextField_Titulo.setText(styleWVO.getTitle());
                jTextArea_Abstract.setText(styleWVO.getAbstractText());
                jCheckBox_isDefault.setSelected(styleWVO.getIsDefault());

            }

        } else {

            // Named clears the User-only fields; the rows in lineaFTSs stay but are hidden, and
            // aceptar and aceptarModificado do not send them for a Named style.
            jLabel_Titulo.setEnabled(false);
            jLabel_Abstract.setEnabled(false);
            jLabel_isDefault.setEnabled(false);

            jTextField_Titulo.setEditable(false);
            jTextArea_Abstract.setEditable(false);
            jCheckBox_isDefault.setEnabled(false);
            jPanel_TablaFTSs.setVisible(false);
            jButton_Anadir_FTS.setEnabled(false);
            jTextField_Titulo.setText("");
            jTextArea_Abstract.setText("");
            jCheckBox_isDefault.setSelected(false);

        }

    }

    public StyleWVO getStyleWVO_ini() {
        return styleWVO_ini;
    }

    public HashMap getLineaFTSs_ini() {
        return lineaFTSs_ini;
    }

    public MetadataWVO getMetadata_ini() {
        return metadata_ini;
    }

    public boolean getModoModificar() {
        return modoModificar;
    }

    public boolean getModoSoloLectura() {
        return modoSoloLectura;
    }

    /**
     * Se carga un estilo a partir del nombre del mismo, que se envia como parametro a la funcion
     *
     *
     * @param nombreStyle
     * @return true si el estilo se ha cargado, false en caso de error
     */
    public boolean introducirParaModificar(String nombreStyle) {
        // Loads the style named nombreStyle for editing: the style, its metadata and, for a User
        // style, its rows with their metadata. A database error closes the dialog and returns
        // false, while missing metadata only shows a warning. Separate clone calls then fill the
        // form and the initial snapshot, and modify mode is set last.
        StyleWVO styleWVO_carga;
        Vector vectorFTSWVOs_carga = new Vector();
        HashMap lineaFTSs_carga = new HashMap();

        CatalogLog.putLog("Style.introducirParaModificar");
        // Cargamos el style
        try {
            CatalogLog.putLog("Style.introducirParaModificar: findStyle("+nombreStyle+")");
            styleWVO_carga = ControllerManager.getControllerManager().findStyle(nombreStyle);

            // Si se obtiene idMetadata = 0, se asigna un valor null
            if (styleWVO_carga.getIdMetadata() != null && styleWVO_carga.getIdMetadata() == 0) {
                // A metadata id of 0 is treated as no metadata.
                styleWVO_carga.setIdMetadata(null);
            }

        } catch (InstanceNotFoundException ex) {
            // An unknown style closes the dialog at once; the caller must check the false result
            // before showing it.
            mostrarVentana(Mensaje_StyleNoExistente);
            cerrar();
            return false;
        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            cerrar();
            return false;
        }

        // Cargamos el MetadataWVO si Style posee idMetadata
        MetadataWVO metadataWVO_carga = null;
        if (styleWVO_carga.getIdMetadata() != null) {
            try {
                CatalogLog.putLog("Style.introducirParaModificar: findMetadata("+styleWVO_carga.getIdMetadata()+")");
                metadataWVO_carga = ControllerManager.getControllerManager().findMetadata(styleWVO_carga.getIdMetadata());
            } catch (InstanceNotFoundException ex) {
                // Solo se avisa si el idMetadata no vale 0
                if (styleWVO_carga.getIdMetadata() != 0) {
                    // A missing metadata record shows its id, and loading continues with no
                    // metadata attached.
                    CatalogLog.putLog("Style.introducirParaModificar: findMetadata No encontrado: "+styleWVO_carga.getIdMetadata());
                    mostrarVentana(Mensaje_ErrorBD_MetadataIDInexistente + "" + styleWVO_carga.getIdMetadata());
                    ex.printStackTrace();
                }
            } catch (InternalErrorException ex) {
                mostrarVentana(Mensaje_ErrorBD);
                ex.printStackTrace();
                cerrar();
                return false;
            }
        }

        // Cargamos los FTSs, si el tipo es User, por el nombre del Style, con lo que obtenemos un vector
        if (styleWVO_carga.getType().equals("user")) {
            // Rows are loaded only when the stored type is "user". If the lookup reports not
            // found, the exception is only printed and the row vector stays empty.
            try {
                CatalogLog.putLog("Style.introducirParaModificar: findFeatureTypeStylesByStyleName("+nombreStyle+")");
                vectorFTSWVOs_carga = ControllerManager.getControllerManager().findFeatureTypeStylesByStyleName(nombreStyle);
            } catch (InstanceNotFoundException ex) {
                ex.printStackTrace();
            } catch (InternalErrorException ex) {

                mostrarVentana(Mensaje_ErrorBD);
                ex.printStackTrace();
                cerrar();
                return false;
            }

            // Vamos recorriendo y creando cada FTSWVO con su referencia (si la hubiera) a un MetadataWVO
            CatalogLog.putLog("Style.introducirParaModificar: numero de FTS:"+vectorFTSWVOs_carga.size());
            for (int i = 0; i < vectorFTSWVOs_carga.size(); i++) {

                FeatureTypeStyleWVO ftsWVO = (FeatureTypeStyleWVO) vectorFTSWVOs_carga.elementAt(i);

                CatalogLog.putLog("Style.introducirParaModificar: faWVO.getIdMetadata():"+ftsWVO.getIdMetadata());
                MetadataWVO metWVO = null;

                // A row metadata id of 0 also means none.
                if (ftsWVO.getIdMetadata() != null && ftsWVO.getIdMetadata() == 0) {
                    ftsWVO.setIdMetadata(null);
                }

                if (ftsWVO.getIdMetadata() != null) {
                    try {
                        metWVO = ControllerManager.getControllerManager().findMetadata(ftsWVO.getIdMetadata());
                    } catch (InstanceNotFoundException ex) {
                        // A missing row metadata record shows a warning and the row is kept
                        // without metadata.
                        mostrarVentana(Mensaje_ErrorBD_MetadataIDInexistente + " " + ftsWVO.getIdMetadata());
                        ex.printStackTrace();
                    } catch (InternalErrorException ex) {

                        mostrarVentana(Mensaje_ErrorBD);
                        ex.printStackTrace();
                        cerrar();
                        return false;
                    }
                }

                // Obtenemos el nombre del FeatureTypeStyle
                CatalogLog.putLog("Style.introducirParaModificar: Nombre cambiado:"+ftsWVO.getName());
                ftsWVO.setName(ftsWVO.getName());

                // Obtenemos el nombre del FeatureType padre
                String padreFTS = ftsWVO.getNameFeatureType();

                // Asignamos su propio LineaFTSWVO
                LineaFTSWVOMetadata lineaFTSWVOMet = new LineaFTSWVOMetadata(ftsWVO, metWVO, padreFTS);
                // Rows are keyed by name as in hacerLineaFTS, so contieneFTS and the button keys
                // match this map.
                lineaFTSs_carga.put(ftsWVO.getName(), lineaFTSWVOMet);

            }
        }

        // Insertamos los valores a la propiedad locales (styleWVO, lineaFTSs, metadataWVO)
        insertarStyleWVO(ControllerManager.cloneStyleWVO(styleWVO_carga));

        // The form and the initial snapshot get their values from separate clone calls rather than
        // sharing one object.
        if (metadataWVO_carga != null) {
            insertarMetadata(ControllerManager.cloneMetadataWVO(metadataWVO_carga));
        }

        if (lineaFTSs_carga != null) {
            insertarLineaFTSs(ControllerManager.cloneLineaFTSWVOMetadata(lineaFTSs_carga));
        }

        // Clonamos los valores iniciales
        setStyleWVO_ini(ControllerManager.cloneStyleWVO(styleWVO_carga));

        if (metadataWVO_carga != null) {
            setMetadata_ini(ControllerManager.cloneMetadataWVO(metadataWVO_carga));
        }
        if (lineaFTSs_carga != null) {
            setLineaFTSs_ini(ControllerManager.cloneLineaFTSWVOMetadata(lineaFTSs_carga));
        }

        // Asignamos al modo Modificar
        setModoModificar(true);

        // Modify mode is set only after a full load, so the next OK takes the update path for this
        // style.
        return true;

    }

    /**
     * Inserta un StyleWVO en la pantalla.
     *
     * @param styleWVO_carga StyleWVO a insertar
     */
    private void insertarStyleWVO(StyleWVO styleWVO_carga) {

        // styleWVO is set before eventoCambiarTipoStyle runs at the end, so the User branch there
        // can refill the fields from it.
        styleWVO = styleWVO_carga;
        jTextField_Nombre.setText(styleWVO.getName());

        // Seleccionar el tipo en el combo box
        CatalogLog.putLog("JStyle.insertarStyleWVO:Tipo obtenido:"+styleWVO.getType().substring(0, 1).toUpperCase() + "" + styleWVO.getType().substring(1));
        // The stored type is capitalized to match the combo items: "user" becomes "User" and
        // "named" becomes "Named". The type must have at least one character, otherwise substring
        // throws.
        jComboBox_Tipo.setSelectedItem(styleWVO.getType().substring(0, 1).toUpperCase() + "" + styleWVO.getType().substring(1));

        // Si el tipo es USER, se muestra cada dato
        if (styleWVO.getType().equals("user")) {
            jTextField_Titulo.setText(styleWVO.getTitle());
            jTextArea_Abstract.setText(styleWVO.getAbstractText());
            jCheckBox_isDefault.setSelected(styleWVO.getIsDefault());

        } else {
            CatalogLog.putLog("Style.insertarStyleWVO: tipo:"+styleWVO.getType());
        }

        CatalogLog.putLog("Style.insertarStyleWVO: styleWVO.getName:"+styleWVO.getName());

        // Runs the type rules so that the field states match the type just selected.
        eventoCambiarTipoStyle();

    }

    /**
     * Inserta un MetadataWVO en JStyle, y actualiza los botones de MID (Anadir, Modificar y Eliminar)
     *
     * @param metadataWVO_carga MID a insertar en JStyle.
     */
    private void insertarMetadata(MetadataWVO metadataWVO_carga) {
        // The id must not be null, since it is turned into text directly; unlike cambiarMetadata,
        // there is no case for the -1 placeholder.
        metadataWVO = metadataWVO_carga;
        jTextField_idMetadata.setText(metadataWVO.getIdMetadata().toString());
        habilitarJButton_idMetadata_Anadir(false);
        habilitarJButton_idMetadata_Modificar(true);
        habilitarJButton_idMetadata_Eliminar(true);
    }

    /**
     * Inserta las lineas de FTS insertadas en la pantalla para JStyle.
     *
     * @param lineaFTSs_carga FTSs a insertar
     */
    private void insertarLineaFTSs(HashMap lineaFTSs_carga) {
        // lineaFTSs becomes the given map, and hacerLineaFTS then puts each row back into it under
        // the same name while this loop iterates over it. Replacing the value of an existing key
        // is not a structural change to a HashMap, so the iteration goes on. Rows appear in the
        // map's iteration order.
        lineaFTSs = lineaFTSs_carga;
        Iterator lineasFTSIt = lineaFTSs.values().iterator();
        int i = 0;

        while (lineasFTSIt.hasNext()) {
            LineaFTSWVOMetadata lineaFTSWVOMetadata = (LineaFTSWVOMetadata) lineasFTSIt.next();

            FeatureTypeStyleWVO ftsWVO = lineaFTSWVOMetadata.getFeatureTypeStyleWVO();
            MetadataWVO metadataFTSWVO = lineaFTSWVOMetadata.getMetadataWVO();
            String nameFeatureType = lineaFTSWVOMetadata.getPadre();

            // Agregaremos la lineaFTS
            hacerLineaFTS(ftsWVO, metadataFTSWVO, nameFeatureType);
            CatalogLog.putLog("Style.insertarLineaFTSs: ftsWVO.getName():"+ftsWVO.getName());
            i++;

        }
    }

    /**
     * Modifica una linea de FTS insertada en la pantalla para JStyle
     *
     * @param featureTypeStyleWVO FTS de la linea
     */
    void modificarLineaFTS(FeatureTypeStyleWVO featureTypeStyleWVO, MetadataWVO metadataFTSWVO, String padreFTS, String antiguoNombre) {
        // La posicion de la linea a modificar se obtiene de jFeatureTypeStyle
        int numLineaAModificar = jFeatureTypeStyle.getNumeroAModificar();
        ((JTextField) ((JPanel) jPanel_TablaFTSs.getComponent(numLineaAModificar)).getComponent(0)).setText(featureTypeStyleWVO.getTitle());
        ((JTextField) ((JPanel) jPanel_TablaFTSs.getComponent(numLineaAModificar)).getComponent(0)).setToolTipText(featureTypeStyleWVO.getTitle());
        ((JButtonExtended) ((JPanel) jPanel_TablaFTSs.getComponent(numLineaAModificar)).getComponent(1)).setKey(featureTypeStyleWVO.getName());
        ((JButtonExtended) ((JPanel) jPanel_TablaFTSs.getComponent(numLineaAModificar)).getComponent(2)).setKey(featureTypeStyleWVO.getName());

        // Asignamos el LineaFTSWVO
        LineaFTSWVOMetadata lineaFTSWVOMetadata = new LineaFTSWVOMetadata(featureTypeStyleWVO, metadataFTSWVO, padreFTS);
        // Se sustituye la entrada del nombre anterior por la del nuevo nombre
        lineaFTSs.remove(antiguoNombre);
        // Removing the old name before putting the new one matters when the name is unchanged,
        // because the reverse order would delete the entry just stored. Before this, the row panel
        // found through the number that botonModificarFTS stored in jFeatureTypeStyle gets the new
        // title, and both of its buttons get the new name as key.
        lineaFTSs.put(featureTypeStyleWVO.getName(), lineaFTSWVOMetadata);

    }

    /**
     * Opens the metadata dialog on the current metadataWVO, including metadata added or changed
     * during this session, whereas crearMetadata reads the original record again.
     */
    public void modificarMetadata() {

        if (metadataWVO == null) {
            jMetadata.limpiarCampos();
        } else { // Se asigna el metadato guardado en jMetadata (Lo mostramos)
            jMetadata.setMetadataWVO(metadataWVO);
            jMetadata.cargarMetadataIdVO();
        }

        jMetadata.setVisible(true);
    }

    /**
     * Pasa a modo de solo lectura.
     *
     */
    public void pasarAModoSoloLectura() {
        // The mode is set before habilitarComponentes so that its read-only branch runs and
        // disables the fields; both child dialogs switch to read-only too.
        setModoSoloLectura(true);
        habilitarComponentes(false);
        jMetadata.pasarAModoSoloLectura();
        jFeatureTypeStyle.pasarAModoSoloLectura();

    }

    /**
     * Muestra una ventana con un mensaje indicando un evento, para salir, click en cerrar en el evento.
     *
     * @param mensaje Mensaje a mostrar en modal
     */
    public void mostrarVentana(String mensaje) {
        // Modal message shown over this dialog; it blocks until dismissed.
        JOptionPane.showMessageDialog(this, mensaje);
    }

    /**
     * Muestra una ventana indicando la decision de una opcion para guardar en la aplicacion, como es la accion de eliminar, salir, desasociar, asociar.
     *
     * @param mensaje Mensaje a mostrar en modal
     * @param titulo Titulo de la ventana emergente de confirmacion
     * @return true si pulsa si, false en caso contrario
     */
    public boolean mostrarVentanaConfirmacion(String mensaje, String titulo) {
        // A null parent places the prompt independently of this dialog. Only an explicit Yes
        // returns true; closing the prompt counts as No.
        return JOptionPane.showConfirmDialog(null, mensaje, titulo, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public void setLineaFTSs_ini(HashMap lineaFTSs_ini) {
        this.lineaFTSs_ini = lineaFTSs_ini;
    }

    public void setMetadata_ini(MetadataWVO metadata_ini) {
        this.metadata_ini = metadata_ini;
    }

    public void setModoModificar(boolean modoModificar) {
        this.modoModificar = modoModificar;
    }

    public void setModoSoloLectura(boolean modoSoloLectura) {
        this.modoSoloLectura = modoSoloLectura;
    }

    public void setStyleWVO_ini(StyleWVO styleWVO_ini) {
        this.styleWVO_ini = styleWVO_ini;
    }

    /**
     * Takes the current form data as the initial snapshot and switches to modify mode, so the next
     * OK updates instead of creating. The metadata and row snapshots are replaced only when the
     * current values are not null, otherwise any earlier snapshot stays.
     */
    private void simularModificar() {
        setStyleWVO_ini(ControllerManager.cloneStyleWVO(styleWVO));

        if (metadataWVO != null) {
            setMetadata_ini(ControllerManager.cloneMetadataWVO(metadataWVO));
        }

        if (lineaFTSs != null) {
            setLineaFTSs_ini(ControllerManager.cloneLineaFTSWVOMetadata(lineaFTSs));
        }
        setModoModificar(true);

    }

    /**
     * Valida todos los componentes al insertar un nuevo Style.
     * Se comprueba que el nombre no este vacio, ni el titulo si el estilo es de usuario.
     * Se comprueba que no existe el nombre del Style en la BASE DE DATOS.
     * Se asigna un nuevo ID de Metadata si el obtenido es distinto del actual.
     *
     * @return true si la validacion es correcta, en caso contrario (o si ocurre un error), false.
     */
    private boolean validar() {
        // Nombre vacio
        if (jTextField_Nombre.getText().equals("")) {
            // An empty name is rejected for every type; only the exact empty string is checked, so
            // a name made of spaces passes.
            mostrarVentana(Mensaje_NombreVacio);
            return false;
        }
        // Titulo vacio
        if (((String) jComboBox_Tipo.getSelectedItem()).equals("User") && jTextField_Titulo.getText().equals("")) {
            // The title is required only for User styles.
            mostrarVentana(Mensaje_TituloVacio);
            return false;
        } //si existe nombre de Style
        else {

            boolean existeStyle = true;

            // A name already in the database rejects the new style; a lookup error also rejects
            // it.
            try {
                // Si el estilo existe en la BASE DE DATOS
                existeStyle = ControllerManager.getControllerManager().existsStyle(jTextField_Nombre.getText());

                if (existeStyle) {
                    mostrarVentana(Mensaje_StyleExistente);
                    return false;
                }
            } catch (InternalErrorException ex) {
                mostrarVentana(Mensaje_ErrorBD);
                ex.printStackTrace();
                return false;
            }

            // Si el metadato existe
            if (metadataWVO != null) {
                // Attached metadata gets a fresh id from the database whenever that id differs
                // from the current one, and the new id is written to jMetadata's object, to
                // metadataWVO and to the id field. For example, a placeholder of -1 and a database
                // answer of 57 give 57 in all three places.
                try {
                    // Obtenemos un nuevo ID de metadato de la base de datos
                    Long nuevoMetadataID = ControllerManager.getControllerManager().obtainNewMetadataID();

                    // Comprobamos si el ID de metadato es el cargado anteriormente. Si es distinto
                    // se cambia el identificador y se actualiza la informacion en la pantalla
                    if (nuevoMetadataID.longValue() != metadataWVO.getIdMetadata()) {
                        // Cambiamos el nuevo Identificador de Metadata
                        jMetadata.getMetadata();
                        jMetadata.getMetadata().setIdMetadata(nuevoMetadataID);
                        metadataWVO.setIdMetadata(nuevoMetadataID);
                        // Modificamos el nuevo ID de metadato en el JTextField asociado
                        jTextField_idMetadata.setText(nuevoMetadataID.toString());
                    }

                } catch (InternalErrorException ex) {
                    mostrarVentana(Mensaje_ErrorBD);
                    ex.printStackTrace();
                    return false;
                }
            }

        }
        CatalogLog.putLog("Style.validar: La validacion es correcta.");
        return true;

    }

    /**
     * Valida todos los componentes con el objeto en modo Modificar, comprobando en una manera similar al validar()
     *
     * @return true si la validacion es correcta, en caso contrario (o si ocurre un error), false.
     */
    private boolean validarModificado() {
        // The name and title rules match validar. The existence check runs only when the name
        // differs from the loaded one, so keeping the name does not clash with the style being
        // edited.
        if (jTextField_Nombre.getText().equals("")) {
            mostrarVentana(Mensaje_NombreVacio);
            return false;
        } // Titulo vacio
        else if (((String) jComboBox_Tipo.getSelectedItem()).equals("User") && jTextField_Titulo.getText().equals("")) {
            mostrarVentana(Mensaje_TituloVacio);
            return false;
        } //si existe nombre de Style
        else {
            boolean existeStyle = true;

            //Si el nombre se cambió comprobamos si el nuevo nombre del estilo existe en la BBDD
            if (styleWVO_ini != null && !styleWVO_ini.getName().equals(jTextField_Nombre.getText())) {
                CatalogLog.putLog("Style.validarModificado: styleWVO_ini.getName:"+styleWVO_ini.getName());
                CatalogLog.putLog("Style.validarModificado: jTextField_Nombre.getText():"+jTextField_Nombre.getText());
                try {
                    // Si el estilo existe en la BASE DE DATOS
                    existeStyle = ControllerManager.getControllerManager().existsStyle(jTextField_Nombre.getText());

                    if (existeStyle) {
                        mostrarVentana(Mensaje_StyleExistente);
                        return false;
                    }
                } catch (InternalErrorException ex) {
                    mostrarVentana(Mensaje_ErrorBD);
                    ex.printStackTrace();
                    return false;
                }
                
            }

            // Si no habia metadato inicial y se ha agregado uno en el Style
            if (metadata_ini == null && metadataWVO != null) {
                // Only metadata added during this edit, when none was loaded, gets a fresh id
                // here; metadata that came with the style keeps its id at this stage.
                try {
                    // Obtenemos un nuevo ID de metadato de la base de datos
                    Long nuevoMetadataID = ControllerManager.getControllerManager().obtainNewMetadataID();

                    // Comprobamos si el ID de metadato es el cargado anteriormente. Si es distinto
                    // se cambia el identificador y se actualiza la informacion en la pantalla
                    if (nuevoMetadataID.longValue() != metadataWVO.getIdMetadata()) {
                        // Cambiamos el nuevo Identificador de Metadata
                        jMetadata.getMetadata();
                        jMetadata.getMetadata().setIdMetadata(nuevoMetadataID);
                        metadataWVO.setIdMetadata(nuevoMetadataID);
                        // Modificamos el nuevo ID de metadato en el JTextField asociado
                        jTextField_idMetadata.setText(nuevoMetadataID.toString());
                    }

                } catch (InternalErrorException ex) {
                    mostrarVentana(Mensaje_ErrorBD);
                    ex.printStackTrace();
                    return false;
                }
                // Y se termina la operativa correctamente
                CatalogLog.putLog("Style.validarModificado: La validacion es correcta.");
                return true;
            }

            // En cualquier otro caso la validacion es correcta
            return true;
        }

    }

    public static void main(String args[]) {
        // Sets the system look and feel on the event thread and opens no window; a failure is
        // ignored and the default look stays.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
                } catch (Exception ex) {
                }
            }
        });
    }
}
