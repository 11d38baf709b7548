package catalogo.desktopApp.view.windows;

import catalogo.desktopApp.controller.ControllerManager;
import catalogo.desktopApp.util.CatalogLog;
import catalogo.desktopApp.util.ConfigurationManager;
import catalogo.desktopApp.util.JButtonExtended;
import catalogo.desktopApp.util.JDialogExtended;
import catalogo.desktopApp.util.JFrameExtended;
import catalogo.desktopApp.util.JRadioButtonExtended;
import catalogo.desktopApp.util.LineaFAVO;
import catalogo.desktopApp.util.LineaFAWVOMetadata;
import catalogo.desktopApp.view.wVO.FeatureAttributeWVO;
import catalogo.desktopApp.view.wVO.FeatureTypeWVO;
import catalogo.desktopApp.view.wVO.MetadataWVO;
import catalogo.utils.exceptions.DuplicateFeatureAttributeInstanceException;
import catalogo.utils.exceptions.DuplicateFeatureTypeInstanceException;
import catalogo.utils.exceptions.DuplicateMetadataInstanceException;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * A dialog for managing feature types.
 *
 * @see ControllerManager
 */
public class JFeatureType extends JDialogExtended {

    private JButton jButton_Anadir_FA;
    private JButton jButton_BotonCancelar;
    private JButton jButton_BotonOk;
    private JButton jButton_idMetadata_Anadir;
    private JButton jButton_idMetadata_Eliminar;
    private JButton jButton_idMetadata_Modificar;
    private JLabel jLabel_Abstract;
    private JLabel jLabel_FT_Blanco1;
    private JLabel jLabel_FT_Blanco2;
    private JLabel jLabel_Nombre;
    private JLabel jLabel_Tabla;
    private JLabel jLabel_TablaFAs_FAs;
    private JLabel jLabel_TablaFAs_GP;
    private JLabel jLabel_TablaFAs_Mod;
    private JLabel jLabel_Titulo;
    private JLabel jLabel_idMetadata;
    private JLabel jLabel_idMetadata_Blanco1;
    private JLabel jLabel_idMetadata_Blanco2;
    private JLabel jLabel_idMetadata_Blanco3;
    private JLabel jLabel_tablaFAs_BlancoScroll;
    private JLabel jLabel_tablaFAs_Elim;
    private JPanel jPanel_BotonesOk;
    private JPanel jPanel_FA;
    private JPanel jPanel_FT;
    private JPanel jPanel_TablaFAs;
    private JPanel jPanel_TablaFAs_Blanco;
    private JPanel jPanel_botonAddFA;
    private JPanel jPanel_cabecera;
    private JPanel jPanel_idMetadata;
    private JScrollPane jScrollPane_Abstract;
    private JScrollPane jScrollPane_TablaFAs;
    private JSeparator jSeparator_TablaFAs_separador;
    private JTextArea jTextArea_Abstract;
    private JTextField jTextField_Nombre;
    private JTextField jTextField_Tabla;
    private JTextField jTextField_Titulo;
    private JTextField jTextField_idMetadata;
    /**
     * These row fields are rebound by every hacerLineaFA call to the components of the newest row
     * that LineaFAVO built; eliminarFA still reads jPanel_TablaFAs_lineaFA and
     * jButton_TablaFAs_Mod from that latest row to size the table.
     */
    private JButtonExtended jButton_TablaFAs_Elim;
    private JButtonExtended jButton_TablaFAs_Mod;
    private JButton jButton_TablaFAs_Mod4;
    private JPanel jPanel6;
    private JPanel jPanel_TablaFAs_Blanco2;
    private JPanel jPanel_TablaFAs_Blanco3;
    private JPanel jPanel_TablaFAs_lineaFA;
    private JRadioButtonExtended jRadioButton_TablaFAs_GP;
    private JTextField jTextField_TablaFAs_FAs;
    private JTextField jTextField_TablaFAs_FAs4;
    /**
     * Shared by hacerLineaFA and eliminarFA; initComponents declares a local variable of the same
     * name, so only those two methods touch this field.
     */
    private GridBagConstraints gridBagConstraints;
    /**
     * Number of attribute rows now in jPanel_TablaFAs; it is also the index and gridy that
     * hacerLineaFA gives the next row, and the loop bound in habilitarComponentes.
     */
    private int numLineasFA;
    /**
     * Name of the attribute chosen as primary geometry (the same string used as its lineaFAs key),
     * or "" when none is chosen; cerrar sets it to null.
     */
    private String geometriaPrincipalActual;
    /**
     * Maps each attribute name to its LineaFAWVOMetadata (attribute plus optional metadata); the
     * keys match the keys stored on each row's radio and buttons, which is how row events find
     * their data.
     */
    private HashMap lineaFAs;
    /**
     * Metadata of the feature type, or null when it has none; an identifier of -1 marks metadata
     * still waiting for a real identifier, which aceptar and aceptarModificado request from the
     * controller.
     */
    private MetadataWVO metadataWVO;
    /**
     * Holds the primary-geometry radio of every row, so selecting one deselects the others.
     */
    private ButtonGroup group;
    /**
     * Child dialogs built once in initComponents2 and reused for every add or edit; cerrar sets
     * both to null.
     */
    private JFeatureAttribute jFeatureAttribute;
    private JMetadata jMetadata;
    /**
     * Set by introducirParaModificar or simularModificar; when true, botonAceptar takes the
     * validarModificado and aceptarModificado path.
     */
    private boolean modoModificar;
    // Almacena si la ventana está en modo solo Lectura o no
    private boolean modoSoloLectura;
    /**
     * Feature type assembled from the form by aceptar or aceptarModificado, or the loaded one set
     * by insertarFeatureTypeWVO.
     */
    private FeatureTypeWVO featureTypeWVO;
    /**
     * Snapshot of the feature type as it was loaded; together with metadata_ini and lineaFAs_ini
     * it is sent to the controller beside the edited values, and validarModificado compares the
     * entered name against it.
     */
    private FeatureTypeWVO featureTypeWVO_ini;
    private MetadataWVO metadata_ini;
    private HashMap lineaFAs_ini;
    /**
     * Each constructor sets one of these two; cerrar returns control to padre first and to
     * padreDialog only when padre is null.
     */
    private JFrameExtended padre;
    private JDialogExtended padreDialog;
    /**
     * User-facing texts read from ConfigurationManager in initComponents2 and shown through
     * mostrarVentana or the exit confirmation.
     */
    private String Mensaje_NombreVacio;
    private String Mensaje_TituloVacio;
    private String Mensaje_FTExistente;
    private String Mensaje_FTNoExistente;
    private String Mensaje_ErrorBD;
    private String Mensaje_ErrorBD_GPIncorrecto;
    private String Mensaje_ErrorBD_NoSePudoEliminar;
    private String Mensaje_ErrorBD_MetadataIDInexistente;
    private String Mensaje_MetadataIDExistente;
    private String Mensaje_DebeElegir1GP;
    private String Mensaje_Asignado;
    private String Mensaje_ConfirmacionSalir;
    private String Mensaje_ConfirmacionSalir_Titulo;

    /**
     * Creates a new {@code JFeatureType} dialog whose parent is a frame.
     *
     * @param padre the parent frame
     */
    public JFeatureType(JFrameExtended padre) {
        // Only this constructor stores a frame parent; JDialogExtended's no-argument constructor
        // is used implicitly.
        this.padre = padre;
        // initComponents must run before initComponents2, because the latter enables and disables
        // metadata buttons that the former creates.
        initComponents();
        initComponents2();
        // The window's own close is disabled and routed to cancelar, so closing the window asks
        // for confirmation just like the Cancel button.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                cancelar();
            }
        });
    }

    /**
     * Creates a new {@code JFeatureType} dialog with a parent.
     *
     * @param padre the parent dialog
     */
    public JFeatureType(JDialogExtended padre) {
        super(padre, true); //parent, modal
        // Only this constructor sets padreDialog, which cerrar uses when no frame parent is
        // stored.
        padreDialog = padre;
        initComponents();
        initComponents2();
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                cancelar();
            }
        });
    }

    /**
     * Builds the static layout: the content pane stacks the feature type form (row 0), the
     * attribute table panel (row 1, weighty 1 so it takes the extra height) and the OK/Cancel bar
     * (row 2); every label and tooltip comes from a ConfigurationManager key prefixed
     * "JFeatureType.".
     */
    private void initComponents() {
        jPanel_FT = new JPanel();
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
        jTextField_Tabla = new JTextField();
        jLabel_Tabla = new JLabel();
        jTextField_Nombre = new JTextField();
        jLabel_FT_Blanco1 = new JLabel();
        jLabel_FT_Blanco2 = new JLabel();
        jPanel_FA = new JPanel();
        jPanel_botonAddFA = new JPanel();
        jButton_Anadir_FA = new JButton();
        jPanel_cabecera = new JPanel();
        jLabel_TablaFAs_GP = new JLabel();
        jLabel_TablaFAs_FAs = new JLabel();
        jLabel_TablaFAs_Mod = new JLabel();
        jLabel_tablaFAs_Elim = new JLabel();
        jLabel_tablaFAs_BlancoScroll = new JLabel();
        jSeparator_TablaFAs_separador = new JSeparator();
        jScrollPane_TablaFAs = new JScrollPane();
        jPanel_TablaFAs = new JPanel();
        jPanel_TablaFAs_Blanco = new JPanel();
        jPanel_BotonesOk = new JPanel();
        jButton_BotonOk = new JButton();
        jButton_BotonCancelar = new JButton();

        getContentPane().setLayout(new GridBagLayout());

        setTitle(ConfigurationManager.getString("JFeatureType.Mensaje_Titulo"));
        // Form grid: column 1 holds labels, column 2 the fields (weightx 1 so they stretch),
        // columns 0 and 3 blank spacer labels; rows 1 to 5 are name, title, abstract, table and
        // metadata.
        jPanel_FT.setLayout(new GridBagLayout());

        jPanel_FT.setBorder(BorderFactory.createTitledBorder(null, ConfigurationManager.getString("JFeatureType.Mensaje_jPanel_FT"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11))); // NOI18N
        jPanel_FT.setMinimumSize(new Dimension(300, 218));
        jPanel_FT.setPreferredSize(new Dimension(300, 218));
        jLabel_Nombre.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_Nombre"));
        jLabel_Nombre.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_Nombre_toolTip"));
        // Local variable that shadows the field of the same name; each component below gets its
        // own fresh constraints object.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FT.add(jLabel_Nombre, gridBagConstraints);
        jLabel_Titulo.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel_Titulo.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_Titulo"));
        jLabel_Titulo.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_Titulo_toolTip"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FT.add(jLabel_Titulo, gridBagConstraints);
        jLabel_Abstract.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_Abstract"));
        jLabel_Abstract.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_Abstract_toolTip"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FT.add(jLabel_Abstract, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FT.add(jTextField_Titulo, gridBagConstraints);
        // Fixed 142x87 area for the abstract; the text area wraps lines, so long text grows
        // downward inside the scroll pane.
        jScrollPane_Abstract.setMinimumSize(new Dimension(142, 87));
        jScrollPane_Abstract.setPreferredSize(new Dimension(142, 87));

        jTextArea_Abstract.setColumns(20);
        jTextArea_Abstract.setFont(new Font("Tahoma", Font.PLAIN, 11)); // NOI18N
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
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FT.add(jScrollPane_Abstract, gridBagConstraints);
        jLabel_idMetadata.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_idMetadata"));
        jLabel_idMetadata.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_idMetadata_toolTip"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FT.add(jLabel_idMetadata, gridBagConstraints);
        // Metadata row: a read-only field showing the identifier, then add, modify and delete
        // buttons separated by one-space labels; which buttons are enabled reflects whether
        // metadataWVO is set.
        jPanel_idMetadata.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 1));
        jPanel_idMetadata.setMinimumSize(new Dimension(36, 25));
        jPanel_idMetadata.setPreferredSize(new Dimension(100, 25));
        // Not editable because the identifier is only written by cambiarMetadata, insertarMetadata
        // and validarModificado, and cleared by eliminarMetadata.
        jTextField_idMetadata.setEditable(false);
        jTextField_idMetadata.setHorizontalAlignment(SwingConstants.LEFT);
        jTextField_idMetadata.setMargin(new Insets(1, 1, 1, 1));
        jTextField_idMetadata.setPreferredSize(new Dimension(65, 20));
        jPanel_idMetadata.add(jTextField_idMetadata);
        jLabel_idMetadata_Blanco1.setText(" ");
        jPanel_idMetadata.add(jLabel_idMetadata_Blanco1);
        jButton_idMetadata_Anadir.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jButton_idMetadata_Anadir"));
        jButton_idMetadata_Anadir.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jButton_idMetadata_Anadir_toolTip"));
        jButton_idMetadata_Anadir.setAlignmentX(0.5F);
        jButton_idMetadata_Anadir.setMargin(new Insets(0, 1, 2, 0));
        jButton_idMetadata_Anadir.setMaximumSize(new Dimension(15, 15));
        jButton_idMetadata_Anadir.setMinimumSize(new Dimension(15, 15));
        jButton_idMetadata_Anadir.setPreferredSize(new Dimension(15, 15));
        // The three metadata buttons reach botonCrearMetadata, botonModificarMetadata and
        // botonEliminarMetadata through small ActionPerformed methods.
        jButton_idMetadata_Anadir.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField_idMetadata_Add_ActionPerformed(evt);
            }
        });

        jPanel_idMetadata.add(jButton_idMetadata_Anadir);
        jLabel_idMetadata_Blanco2.setText(" ");
        jPanel_idMetadata.add(jLabel_idMetadata_Blanco2);
        jButton_idMetadata_Modificar.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jButton_idMetadata_Modificar"));
        jButton_idMetadata_Modificar.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jButton_idMetadata_Modificar_toolTip"));
        jButton_idMetadata_Modificar.setAlignmentX(0.5F);
        jButton_idMetadata_Modificar.setMargin(new Insets(0, 1, 2, 0));
        jButton_idMetadata_Modificar.setMaximumSize(new Dimension(15, 15));
        jButton_idMetadata_Modificar.setMinimumSize(new Dimension(15, 15));
        jButton_idMetadata_Modificar.setPreferredSize(new Dimension(15, 15));
        jButton_idMetadata_Modificar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField_idMetadata_Mod_ActionPerformed(evt);
            }
        });

        jPanel_idMetadata.add(jButton_idMetadata_Modificar);
        jLabel_idMetadata_Blanco3.setText(" ");
        jPanel_idMetadata.add(jLabel_idMetadata_Blanco3);
        jButton_idMetadata_Eliminar.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jButton_idMetadata_Eliminar"));
        jButton_idMetadata_Eliminar.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jButton_idMetadata_Eliminar_toolTip"));
        jButton_idMetadata_Eliminar.setAlignmentX(0.5F);
        jButton_idMetadata_Eliminar.setMargin(new Insets(0, 1, 2, 0));
        jButton_idMetadata_Eliminar.setMaximumSize(new Dimension(15, 15));
        jButton_idMetadata_Eliminar.setMinimumSize(new Dimension(15, 15));
        jButton_idMetadata_Eliminar.setPreferredSize(new Dimension(15, 15));
        jButton_idMetadata_Eliminar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField_idMetadata_Elim_ActionPerformed(evt);
            }
        });

        jPanel_idMetadata.add(jButton_idMetadata_Eliminar);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        jPanel_FT.add(jPanel_idMetadata, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FT.add(jTextField_Tabla, gridBagConstraints);
        jLabel_Tabla.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_Tabla"));
        jLabel_Tabla.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_Tabla_toolTip"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FT.add(jLabel_Tabla, gridBagConstraints);
        jTextField_Nombre.setMinimumSize(new Dimension(20, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FT.add(jTextField_Nombre, gridBagConstraints);
        jLabel_FT_Blanco1.setText("      ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FT.add(jLabel_FT_Blanco1, gridBagConstraints);
        jLabel_FT_Blanco2.setText("    ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_FT.add(jLabel_FT_Blanco2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.6;
        gridBagConstraints.insets = new Insets(11, 11, 3, 11);
        getContentPane().add(jPanel_FT, gridBagConstraints);

        // Attribute panel: header labels at NORTH, the scrollable row table at CENTER and the
        // add-attribute button at SOUTH.
        jPanel_FA.setLayout(new BorderLayout());

        jPanel_FA.setBorder(BorderFactory.createTitledBorder(null, ConfigurationManager.getString("JFeatureType.Mensaje_jPanel_FA"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11))); // NOI18N
        jButton_Anadir_FA.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jButton_Anadir_FA"));
        jButton_Anadir_FA.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_Anadir_FAActionPerformed(evt);
            }
        });

        jPanel_botonAddFA.add(jButton_Anadir_FA);
        jPanel_FA.add(jPanel_botonAddFA, BorderLayout.SOUTH);

        // Header mirrors the row layout: GP, attribute (stretching with weightx 1), modify and
        // delete labels, plus a blank label that comprobarTamanhoScrollPanel widens when the
        // vertical scrollbar appears.
        jPanel_cabecera.setLayout(new GridBagLayout());

        jLabel_TablaFAs_GP.setFont(new Font("MS Sans Serif", Font.BOLD, 11)); // NOI18N
        jLabel_TablaFAs_GP.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_TablaFAs_GP"));
        jLabel_TablaFAs_GP.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_TablaFAs_GP_toolTip"));
        jLabel_TablaFAs_GP.setVerticalAlignment(SwingConstants.TOP);
        jPanel_cabecera.add(jLabel_TablaFAs_GP, new GridBagConstraints());
        jLabel_TablaFAs_FAs.setFont(new Font("MS Sans Serif", Font.BOLD, 11)); // NOI18N
        jLabel_TablaFAs_FAs.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_TablaFAs_FAs.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_TablaFAs_FAs"));
        jLabel_TablaFAs_FAs.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_TablaFAs_FAs_toolTip"));
        jLabel_TablaFAs_FAs.setVerticalAlignment(SwingConstants.TOP);
        jLabel_TablaFAs_FAs.setAlignmentX(0.5F);
        jLabel_TablaFAs_FAs.setFocusable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel_cabecera.add(jLabel_TablaFAs_FAs, gridBagConstraints);
        jLabel_TablaFAs_Mod.setFont(new Font("MS Sans Serif", Font.BOLD, 11)); // NOI18N
        jLabel_TablaFAs_Mod.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_TablaFAs_Mod"));
        jLabel_TablaFAs_Mod.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_TablaFAs_Mod_toolTip"));
        jLabel_TablaFAs_Mod.setVerticalAlignment(SwingConstants.TOP);
        jPanel_cabecera.add(jLabel_TablaFAs_Mod, new GridBagConstraints());
        jLabel_tablaFAs_Elim.setFont(new Font("MS Sans Serif", Font.BOLD, 11)); // NOI18N
        jLabel_tablaFAs_Elim.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_TablaFAs_Elim"));
        jLabel_tablaFAs_Elim.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_TablaFAs_Elim_toolTip"));
        jLabel_tablaFAs_Elim.setVerticalAlignment(SwingConstants.TOP);
        jPanel_cabecera.add(jLabel_tablaFAs_Elim, new GridBagConstraints());
        jPanel_cabecera.add(jLabel_tablaFAs_BlancoScroll, new GridBagConstraints());

        jSeparator_TablaFAs_separador.setOpaque(true);
        // The separator takes the second header grid row and spans its full width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_cabecera.add(jSeparator_TablaFAs_separador, gridBagConstraints);
        jPanel_FA.add(jPanel_cabecera, BorderLayout.NORTH);
        jScrollPane_TablaFAs.setBorder(null);
        jScrollPane_TablaFAs.setMinimumSize(new Dimension(200, 80));
        jScrollPane_TablaFAs.setPreferredSize(new Dimension(200, 100));
        // Every resize of the scroll pane rechecks whether the table overflows, keeping the header
        // columns aligned with the rows below.
        jScrollPane_TablaFAs.addComponentListener(new java.awt.event.ComponentAdapter() {

            public void componentResized(ComponentEvent evt) {
                jScrollPane_TablaFAs_ResizeActionPerformed(evt);
            }
        });

        // The table starts with only the filler panel; its weighty of 1 absorbs spare height so
        // rows added later stay packed at the top.
        jPanel_TablaFAs.setLayout(new GridBagLayout());

        jPanel_TablaFAs.setMinimumSize(new Dimension(193, 57));
        jPanel_TablaFAs.setPreferredSize(new Dimension(143, 100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weighty = 1.0;
        jPanel_TablaFAs.add(jPanel_TablaFAs_Blanco, gridBagConstraints);
        jScrollPane_TablaFAs.setViewportView(jPanel_TablaFAs);
        jPanel_FA.add(jScrollPane_TablaFAs, BorderLayout.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.6;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 11, 5, 11);
        getContentPane().add(jPanel_FA, gridBagConstraints);
        // OK goes through botonAceptar; Cancel goes through botonCancelar to cancelar, the same
        // method the window close handler calls.
        jButton_BotonOk.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jButton_BotonOk"));
        jButton_BotonOk.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonOkActionPerformed(evt);
            }
        });

        jPanel_BotonesOk.add(jButton_BotonOk);
        jButton_BotonCancelar.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jButton_BotonCancelar"));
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
        // Sizes the dialog from the preferred sizes set above.
        pack();
    }

    private void jButton_BotonCancelarActionPerformed(ActionEvent evt) {
        botonCancelar();
    }

    private void jButton_BotonOkActionPerformed(ActionEvent evt) {
        botonAceptar();
    }

    /**
     * Resize events pass through eventoModificarTamanhoScrollPanel to comprobarTamanhoScrollPanel.
     */
    private void jScrollPane_TablaFAs_ResizeActionPerformed(ComponentEvent evt) {
        eventoModificarTamanhoScrollPanel();
    }

    /**
     * Second initialization stage: loads the message texts, resets the working state for a new
     * feature type (no rows, empty primary geometry, no snapshot, create mode), builds both child
     * dialogs and leaves only the metadata add button enabled.
     */
    private void initComponents2() {
        Mensaje_NombreVacio = ConfigurationManager.getString("JFeatureType.Mensaje_NombreVacio");
        Mensaje_TituloVacio = ConfigurationManager.getString("JFeatureType.Mensaje_TituloVacio");
        Mensaje_FTExistente = ConfigurationManager.getString("JFeatureType.Mensaje_FTExistente");
        Mensaje_FTNoExistente = ConfigurationManager.getString("JFeatureType.Mensaje_FTNoExistente");
        Mensaje_ErrorBD = ConfigurationManager.getString("JFeatureType.Mensaje_ErrorBD");
        Mensaje_ErrorBD_GPIncorrecto = ConfigurationManager.getString("JFeatureType.Mensaje_ErrorBD_GPIncorrecto");
        Mensaje_ErrorBD_NoSePudoEliminar = ConfigurationManager.getString("JFeatureType.Mensaje_ErrorBD_NoSePudoEliminar");
        Mensaje_ErrorBD_MetadataIDInexistente = ConfigurationManager.getString("JFeatureType.Mensaje_ErrorBD_MetadataIDInexistente");
        Mensaje_DebeElegir1GP = ConfigurationManager.getString("JFeatureType.Mensaje_DebeElegir1GP");
        Mensaje_MetadataIDExistente = ConfigurationManager.getString("JFeatureType.Mensaje_MetadataIDExistente");
        Mensaje_Asignado = ConfigurationManager.getString("JFeatureType.Mensaje_Asignado");
        Mensaje_ConfirmacionSalir = ConfigurationManager.getString("JFeatureType.Mensaje_ConfirmacionSalir");
        Mensaje_ConfirmacionSalir_Titulo = ConfigurationManager.getString("JFeatureType.Mensaje_ConfirmacionSalir_Titulo");

        // These row components are placeholders; hacerLineaFA replaces each of them with the
        // components of the row it builds.
        jLabel_idMetadata_Blanco3 = new JLabel();
        jPanel_TablaFAs_lineaFA = new JPanel();
        jRadioButton_TablaFAs_GP = new JRadioButtonExtended();
        jTextField_TablaFAs_FAs = new JTextField();
        jButton_TablaFAs_Mod = new JButtonExtended();
        jButton_TablaFAs_Elim = new JButtonExtended();
        jPanel_TablaFAs_Blanco2 = new JPanel();
        jSeparator_TablaFAs_separador = new JSeparator();
        jPanel_TablaFAs_Blanco3 = new JPanel();

        numLineasFA = 0;
        lineaFAs = new HashMap();
        lineaFAs_ini = new HashMap();
        group = new ButtonGroup();
        // Empty string rather than null, so the .equals calls in validar, validarModificado and
        // aceptar work before any attribute is added.
        geometriaPrincipalActual = "";
        featureTypeWVO_ini = null;

        metadata_ini = null;
        modoModificar = false;
        modoSoloLectura = false;

        // Both children get this dialog as parent before any button can open them.
        jFeatureAttribute = new JFeatureAttribute(this);
        jMetadata = new JMetadata(this);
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

    private void jButton_Anadir_FAActionPerformed(ActionEvent evt) {
        botonCrearFA();
    }

    private void jButton_TablaFAs_ModActionPerformed(ActionEvent evt) {
        botonModificarFA(evt);
    }

    private void jButton_TablaFAs_ElimActionPerformed(ActionEvent evt) {
        botonEliminarFA(evt);
    }

    private void jRadioButton_TablaFAs_GPMouseClickedActionPerformed(MouseEvent evt) {
        botonGP(evt);
    }

    /**
     * If the Metadata ID has never been saved, it is assigned. The FeatureType
     * is saved by sending parameters to the Controller Manager. In case of
     * error, an informative message is displayed.
     */
    private void aceptar() {
        // Any failure below clears this flag; both the controller save and the closing of the
        // dialog depend on it.
        boolean todoCorrecto = true;
        String nameFT = jTextField_Nombre.getText();
        String titleFT = jTextField_Titulo.getText();
        String abstractTextFT = jTextArea_Abstract.getText();
        String primaryGeometryFT = geometriaPrincipalActual;
        String tableName = jTextField_Tabla.getText();
        Long idMetadataFT = null;
        boolean existeMetadataID;

        if (metadataWVO == null) {
            existeMetadataID = false;
        } else {
            existeMetadataID = true;
        }

        if (!geometriaPrincipalActual.equals("")) {
            primaryGeometryFT = geometriaPrincipalActual;
        }

        // Metadata with identifier -1 has none yet: a new identifier is fetched and written back
        // into metadataWVO before the feature type is built, so both carry the same value.
        // Example: metadata shown as Mensaje_Asignado receives, say, 42 here, and featureTypeWVO
        // is then built with 42.
        if (existeMetadataID) {
            idMetadataFT = metadataWVO.getIdMetadata();
            CatalogLog.putLog("JFeatureType:PreAsignado Metadato de FT:" + idMetadataFT);

            if (idMetadataFT.longValue() == -1l) {
                try {
                    CatalogLog.putLog("JFeatureType:Asignacion Metadato de FT");
                    idMetadataFT = ControllerManager.getControllerManager().obtainNewMetadataID();
                    metadataWVO.setIdMetadata(idMetadataFT);
                    CatalogLog.putLog("JFeatureType:Asignado Metadato de FT:" + idMetadataFT);
                } catch (InternalErrorException ex) {
                    mostrarVentana(Mensaje_ErrorBD);
                    ex.printStackTrace();
                    todoCorrecto = false;
                }
            }
        }

        CatalogLog.putLog("FT.aceptarModificado_crearFeatureType: La GP guardada es " + primaryGeometryFT);
        // Built from the form fields; the primary geometry is the name of the chosen row, or ""
        // when the table is empty.
        featureTypeWVO = new FeatureTypeWVO(nameFT, titleFT, abstractTextFT, primaryGeometryFT, tableName, idMetadataFT);
        Iterator lineasFAIt = lineaFAs.values().iterator();
        boolean continuar = true;
        Vector vectorFAWVOs = new Vector();
        Vector vectorMetadataWVOs = new Vector();

        // Each attribute is rebuilt with the name currently in the form as its feature type name,
        // so a rename made before OK reaches every attribute. Iteration follows the HashMap order,
        // not the order of the rows on screen.
        while (continuar && lineasFAIt.hasNext()) {
            LineaFAWVOMetadata lineaFAWVOMetadata = (LineaFAWVOMetadata) lineasFAIt.next();
            FeatureAttributeWVO faWVO = lineaFAWVOMetadata.getFeatureAttributeWVO();
            MetadataWVO metadataFAWVO = lineaFAWVOMetadata.getMetadataWVO();
            String name = faWVO.getName();
            String title = faWVO.getTitle();
            String abstractText = faWVO.getAbstractText();
            String nameFeatureType = jTextField_Nombre.getText();
            String type = faWVO.getType();
            faWVO.setNameFeatureType(nameFeatureType);
            CatalogLog.putLog("FT.aceptar_crearLineasFA: Comienzo de FA:" + name); 
            
            try {
            	Long metadataID = null;
            	
            	// An attribute with metadata gets a freshly obtained identifier, written into its
            	// MetadataWVO and collected for the controller; an attribute without metadata is
            	// built with a null identifier.
            	if (metadataFAWVO != null) {
                            metadataID = ControllerManager.getControllerManager().obtainNewMetadataID();
                            CatalogLog.putLog("FT.aceptar_crearLineasFA: Obtenido nuevo MID:" + metadataID); 
                            metadataFAWVO.setIdMetadata(metadataID);
                            vectorMetadataWVOs.add(metadataFAWVO);
                            CatalogLog.putLog("FT.aceptar_crearLineasFA: Creado nuevo MID:" + metadataID);         
                }
            
                FeatureAttributeWVO faWVONuevo = new FeatureAttributeWVO(name, title, abstractText, nameFeatureType, type, metadataID);
                vectorFAWVOs.add(faWVONuevo);
                CatalogLog.putLog("FT.aceptar_crearLineasFA: Creado FA:" + name + ", con idMetadato:" + metadataID);          
            } catch (Exception ex) {
                continuar = false;
                mostrarVentana(Mensaje_ErrorBD);
                ex.printStackTrace();
                todoCorrecto = false;
            }
        }

        // One controller call receives the feature type, its metadata and the two lists; the
        // duplicate-metadata and duplicate-feature-type exceptions map to specific messages, the
        // others to the generic database message.
        try {
            if (todoCorrecto) {
                ControllerManager.getControllerManager().AceptFeatureType(metadataWVO, featureTypeWVO, vectorFAWVOs, vectorMetadataWVOs);
            }
        } catch (DuplicateMetadataInstanceException ex) {
            mostrarVentana(Mensaje_MetadataIDExistente);
            ex.printStackTrace();
            todoCorrecto = false;
        } catch (DuplicateFeatureTypeInstanceException ex) {
            mostrarVentana(Mensaje_FTExistente);
            ex.printStackTrace();
            todoCorrecto = false;
        } catch (DuplicateFeatureAttributeInstanceException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            todoCorrecto = false;
        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            todoCorrecto = false;
        }

        // The dialog closes only after a successful save; on error it stays open with everything
        // the user entered.
        if (todoCorrecto) {
            cerrar();
        }
    }

    /**
     * Calls the Controller Manager to carry out modifications to the
     * FeatureType. In case of error, an informative message is displayed.
     */
    private void aceptarModificado() {
        boolean todoCorrecto = true;
        boolean continuar = true;
        boolean existeMetadataID;

        if (metadataWVO == null) {
            existeMetadataID = false;
        } else {
            existeMetadataID = true;
        }

        String nameFT = jTextField_Nombre.getText();
        String titleFT = jTextField_Titulo.getText();
        String abstractTextFT = jTextArea_Abstract.getText();
        String primaryGeometryFT = geometriaPrincipalActual;
        String tableName = jTextField_Tabla.getText();
        Long idMetadataFT = null;
        CatalogLog.putLog("FT.aceptarModificado_crearFeatureType: " + nameFT);

        if (!geometriaPrincipalActual.equals("")) {
            primaryGeometryFT = geometriaPrincipalActual;
        }

        CatalogLog.putLog("FT.aceptarModificado_crearFeatureType: La GP guardada es " + primaryGeometryFT);

        // Same -1 handling as in aceptar, for metadata whose identifier validarModificado did not
        // already replace.
        if (existeMetadataID) {
            CatalogLog.putLog("FT.aceptarModificado_crearFeatureType: existeMetadataID:" + metadataWVO.getIdMetadata());
            idMetadataFT = metadataWVO.getIdMetadata();

            if (idMetadataFT.longValue() == -1l) {
                try {
                    CatalogLog.putLog("JFeatureType:Asignacion Metadato de FT");
                    idMetadataFT = ControllerManager.getControllerManager().obtainNewMetadataID();
                    metadataWVO.setIdMetadata(idMetadataFT);
                    CatalogLog.putLog("JFeatureType:Asignado Metadato de FT:" + idMetadataFT);
                } catch (InternalErrorException ex) {
                    mostrarVentana(Mensaje_ErrorBD);
                    ex.printStackTrace();
                    todoCorrecto = false;
                }
            }
        }

        CatalogLog.putLog("FT.aceptarModificado_crearFeatureType: crearFTWVO:" + nameFT);
        featureTypeWVO = new FeatureTypeWVO(nameFT, titleFT, abstractTextFT, primaryGeometryFT, tableName, idMetadataFT);
        // First pass lists the state at load time: the name of each initial attribute and the
        // metadata identifier of those that had metadata, both sent to the controller as the old
        // state.
        Iterator lineasFAIt_ = lineaFAs_ini.values().iterator();
        Vector vectorNombreFAWVOs_ini = new Vector();
        Vector vectorIDMetadataWVOs_ini = new Vector();

        while (lineasFAIt_.hasNext()) {
            LineaFAWVOMetadata lineaFAWVOMetadata_ = (LineaFAWVOMetadata) lineasFAIt_.next();
            FeatureAttributeWVO faWVO_ = lineaFAWVOMetadata_.getFeatureAttributeWVO();
            MetadataWVO metadataFAWVO_ = lineaFAWVOMetadata_.getMetadataWVO();
            String name_ = faWVO_.getName();

            try {
                if (metadataFAWVO_ != null) {
                    Long metadataID_ = metadataFAWVO_.getIdMetadata();
                    CatalogLog.putLog("FT.borrarFAsInis: Intentar borrar FA-MetadataID:" + metadataID_);
                    vectorIDMetadataWVOs_ini.add(metadataID_);
                }

                CatalogLog.putLog("FT.borrarFAsInis: Intentar borrar FA:" + name_);
                vectorNombreFAWVOs_ini.add(name_);
            } catch (Exception ex) {
                continuar = false;
                todoCorrecto = false;
            }
        }

        Iterator lineasFAIt = lineaFAs.values().iterator();
        Vector vectorFAWVOs = new Vector();
        Vector vectorMetadataWVOs = new Vector();

        if (existeMetadataID) {
            idMetadataFT = metadataWVO.getIdMetadata();
        }

        // Second pass rebuilds every current attribute under the name now in the form; each one
        // with metadata gets a newly obtained identifier written into its MetadataWVO, including
        // metadata loaded from the database.
        while (continuar && lineasFAIt.hasNext()) {
            LineaFAWVOMetadata lineaFAWVOMetadata = (LineaFAWVOMetadata) lineasFAIt.next();
            FeatureAttributeWVO faWVO = lineaFAWVOMetadata.getFeatureAttributeWVO();
            MetadataWVO metadataFAWVO = lineaFAWVOMetadata.getMetadataWVO();
            String name = faWVO.getName();
            String title = faWVO.getTitle();
            String abstractText = faWVO.getAbstractText();
            String nameFeatureType = jTextField_Nombre.getText();
            String type = faWVO.getType();

            try {
                Long metadataID = null;

                if (metadataFAWVO != null) {
                    metadataID = metadataFAWVO.getIdMetadata();
                    metadataID = ControllerManager.getControllerManager().obtainNewMetadataID();
                    metadataFAWVO.setIdMetadata(metadataID);
                    vectorMetadataWVOs.add(metadataFAWVO);
                }

                FeatureAttributeWVO faWVONuevo = new FeatureAttributeWVO(name, title, abstractText, nameFeatureType, type, metadataID);
                vectorFAWVOs.add(faWVONuevo);
                CatalogLog.putLog("FT.aceptarModificado_crearLineasFA: Creado de FA:" + name);
            } catch (Exception ex) {
                continuar = false;
                mostrarVentana(Mensaje_ErrorBD);
                ex.printStackTrace();
                todoCorrecto = false;
            }
        }

        // The controller receives current and initial metadata, current and initial feature type,
        // the rebuilt attributes with their metadata, and the initial attribute names with their
        // metadata identifiers.
        try {
            if (todoCorrecto) {
                ControllerManager.getControllerManager().AceptModifFeatureType(metadataWVO, metadata_ini, featureTypeWVO, featureTypeWVO_ini, vectorFAWVOs, vectorNombreFAWVOs_ini, vectorMetadataWVOs, vectorIDMetadataWVOs_ini);
            }
        } catch (DuplicateMetadataInstanceException ex) {
            mostrarVentana(Mensaje_MetadataIDExistente);
            ex.printStackTrace();
            todoCorrecto = false;
        } catch (DuplicateFeatureTypeInstanceException ex) {
            mostrarVentana(Mensaje_FTExistente);
            ex.printStackTrace();
            todoCorrecto = false;
        } catch (DuplicateFeatureAttributeInstanceException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            todoCorrecto = false;
        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            todoCorrecto = false;
        }

        if (todoCorrecto) {
            cerrar();
        }
    }

    /**
     * Read-only mode has nothing to save, so OK only closes.
     */
    private void aceptarSoloLectura() {
        cerrar();
    }

    /**
     * Reverses pasarAModoSoloLectura: re-enables this dialog's editable components, takes both
     * child dialogs out of read-only mode, then clears the flag.
     */
    public void anularModoSoloLectura() {
        habilitarComponentes(true);
        jMetadata.anularModoSoloLectura();
        jFeatureAttribute.anularModoSoloLectura();
        setModoSoloLectura(false);
    }

    /**
     * Borra de la BD todos los FAs (de lineaFAs_ini) y sus metadatos.
     */
    private boolean borrarFAsInis() {
        // Each initial row is handled on its own: a failure shows the database message and the
        // loop moves to the next row, so the result is false if any removal failed. An attribute's
        // metadata is removed before the attribute itself. featureTypeWVO_ini must be set whenever
        // lineaFAs_ini has entries, since its name identifies the owning feature type.
        boolean todoCorrecto = true;
        Iterator lineasFAIt = lineaFAs_ini.values().iterator();

        while (lineasFAIt.hasNext()) {
            LineaFAWVOMetadata lineaFAWVOMetadata = (LineaFAWVOMetadata) lineasFAIt.next();
            FeatureAttributeWVO faWVO = lineaFAWVOMetadata.getFeatureAttributeWVO();
            MetadataWVO metadataFAWVO = lineaFAWVOMetadata.getMetadataWVO();
            String name = faWVO.getName();
            String nameFT_ini = featureTypeWVO_ini.getName();

            try {
                if (metadataFAWVO != null) {
                    Long metadataID = metadataFAWVO.getIdMetadata();
                    CatalogLog.putLog("FT.borrarFAsInis: Intentar borrar FA-MetadataID:" + metadataID);
                    ControllerManager.getControllerManager().removeMetadata(metadataID);
                }

                CatalogLog.putLog("FT.borrarFAsInis: Intentar borrar FA:" + name + " de " + nameFT_ini);
                ControllerManager.getControllerManager().removeFeatureAttribute(name, nameFT_ini);
                CatalogLog.putLog("FT.borrarFAsInis: Borrado FA:" + name + " de " + nameFT_ini);
            } catch (Exception ex) {
                mostrarVentana(Mensaje_ErrorBD);
                CatalogLog.putLog("FT.borrarFAsInis: Algo falla con:" + name + " de " + nameFT_ini);
                ex.printStackTrace();
                todoCorrecto = false;
            }
        }

        return todoCorrecto;
    }

    /**
     * Validates data and calls the appropriate method according to the given
     * operation mode of the dialog.
     */
    private void botonAceptar() {
        // Read-only is checked before modify mode, so a loaded feature type opened read-only never
        // reaches validation or saving.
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

    /**
     * Calls the "cancelar" method.
     */
    private void botonCancelar() {
        cancelar();
    }

    public void botonCrearFA() {
        this.crearFA();
    }

    private void botonCrearMetadata() {
        this.crearMetadata();
    }

    /**
     *
     * @see JButtonExtended
     * @param evt The event of pressing the "delete" button for feature
     * attributes.
     */
    private void botonEliminarFA(ActionEvent evt) {
        // The button's number is its row's index in jPanel_TablaFAs, kept current by eliminarFA as
        // earlier rows are removed.
        int numeroEnLaFila = ((JButtonExtended) evt.getSource()).getNumero();
        CatalogLog.putLog("FT.botonEliminarFA: Boton Elim numero" + numeroEnLaFila);

        // Deleting the row that holds the primary geometry clears the choice, so validar and
        // validarModificado ask for a new one while other rows remain.
        if (((JRadioButtonExtended) ((JPanel) jPanel_TablaFAs.getComponent(numeroEnLaFila)).getComponent(0)).isSelected()) {
            geometriaPrincipalActual = "";
        }

        ((JRadioButtonExtended) ((JPanel) jPanel_TablaFAs.getComponent(numeroEnLaFila)).getComponent(0)).setSelected(false);
        // Taking the radio out of the group keeps the group limited to radios that are still
        // shown.
        group.remove(((JRadioButtonExtended) ((JPanel) jPanel_TablaFAs.getComponent(numeroEnLaFila)).getComponent(0)));
        // The data goes by the button's key (the attribute name); the row panel goes by index in
        // eliminarFA.
        lineaFAs.remove(((JButtonExtended) evt.getSource()).getKey());
        eliminarFA(numeroEnLaFila);
    }

    private void botonEliminarMetadata() {
        this.eliminarMetadata();
    }

    /**
     * Allows to select a geometry as a primary one.
     */
    private void botonGP(MouseEvent evt) {
        CatalogLog.putLog("FT.jRadioButton_TablaFAs_GPMouseClickedActionPerformed: Han presionado GP!");
        // The key stored on the radio is the attribute name, so the primary geometry is recorded
        // as that name.
        geometriaPrincipalActual = ((JRadioButtonExtended) evt.getSource()).getKey();
        CatalogLog.putLog("FT.botonGP: geometriaPrincipalActual:" + geometriaPrincipalActual);
    }

    /**
     *
     * @see JButtonExtended
     * @param evt The event of pressing the "modify" button for feature
     * attributes.
     */
    private void botonModificarFA(ActionEvent evt) {
        // The row's data is found by the attribute name stored on the button.
        LineaFAWVOMetadata lineaFAWOMetadata = (LineaFAWVOMetadata) lineaFAs.get(((JButtonExtended) evt.getSource()).getKey());
        FeatureAttributeWVO faWVO = lineaFAWOMetadata.getFeatureAttributeWVO();
        MetadataWVO mFAWVO = lineaFAWOMetadata.getMetadataWVO();
        int numAModificar = ((JButtonExtended) evt.getSource()).getNumero();
        CatalogLog.putLog("FT.botonModificarFA: Boton Mod numero" + numAModificar);
        // The row index is handed to the child dialog and read back by modificarLineaFA through
        // getNumeroAModificar, so it must be set before the dialog is shown.
        jFeatureAttribute.setNumeroAModificar(numAModificar);
        jFeatureAttribute.cambiarMetadata(mFAWVO);
        jFeatureAttribute.setFeatureAttributeWVO(faWVO);
        jFeatureAttribute.cargarFeatureAttributeWVO();
        jFeatureAttribute.setVisible(true);
    }

    private void botonModificarMetadata() {
        this.modificarMetadata();
    }

    /**
     * Changes the metadata associated to a FeatureType.
     *
     * @param metadataWVO The new metadata associated to the FeatureType.
     */
    @Override
    public void cambiarMetadata(MetadataWVO metadataWVO) {
        // Same button rule as habilitarComponentes: add only without metadata, modify and delete
        // only with it.
        this.metadataWVO = metadataWVO;

        if (metadataWVO == null) {
            jTextField_idMetadata.setText("");
            habilitarJButton_idMetadata_Anadir(true);
            habilitarJButton_idMetadata_Modificar(false);
            habilitarJButton_idMetadata_Eliminar(false);
        } else {
            // An identifier of -1 is shown as the Mensaje_Asignado text, since the real identifier
            // is fetched only when OK is pressed.
            if (metadataWVO.getIdMetadata().longValue() == -1l) {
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
     * Displays a confirmation message asking if the user is really sure about
     * closing the interface. If the user wants to close the interface, the
     * latter is closed.
     */
    private void cancelar() {
        // A "no" answer, or closing the confirmation box, leaves the dialog open with its data.
        if (mostrarVentanaConfirmacion(Mensaje_ConfirmacionSalir, Mensaje_ConfirmacionSalir_Titulo)) {
            cerrar();
        }
    }

    /**
     * Closes the dialog window and resets all the attributes.
     */
    private void cerrar() {
        // Working state is set to null rather than to fresh objects, and nothing in this class
        // rebuilds it, so after this hacerLineaFA, contieneFA, the metadata and attribute methods
        // and the OK path would meet null fields. The row panels already in jPanel_TablaFAs and
        // the read-only flag are left untouched.
        numLineasFA = 0;
        lineaFAs = null;
        lineaFAs_ini = null;
        group = null;
        geometriaPrincipalActual = null;
        featureTypeWVO_ini = null;
        featureTypeWVO = null;
        metadata_ini = null;
        metadataWVO = null;
        modoModificar = false;
        jFeatureAttribute = null;
        jMetadata = null;

        // "PFT" is the tag passed to the parent's devolverControl.
        if (padre != null) {
            padre.devolverControl("PFT");
        } else if (padreDialog != null) {
            padreDialog.devolverControl("PFT");
        }

        // The dialog is hidden, not disposed.
        setVisible(false);
    }

    /**
     * On loading and on changing scroll pane dimensions, it's checked whether
     * the table is higher than the scroll pane, and if so the header gets a
     * blank label to make room for the scrollbar.
     */
    private void comprobarTamanhoScrollPanel() {
        // Heights come from the preferred size set in hacerLineaFA and eliminarFA. Example: a
        // 300-pixel table in a 100-pixel scroll pane gets four spaces of header padding; once rows
        // are deleted and it fits, the padding is removed.
        if (jPanel_TablaFAs.getSize().height > jScrollPane_TablaFAs.getSize().height) {
            jLabel_tablaFAs_BlancoScroll.setText("    ");
        } else {
            jLabel_tablaFAs_BlancoScroll.setText("");
        }
    }

    /**
     * Checks whether the table of feature attributes contains a particular
     * attribute.
     *
     * @param clave The attribute to search for.
     * @return <code>true</code> if the attribute was found in the feature
     * attribute table, and <code>false</code> otherwise.
     */
    public boolean contieneFA(String clave) {
        // Keys are attribute names, so this tells whether a name is already used in the table.
        return lineaFAs.containsKey(clave);
    }

    /**
     * Displays the dialog
     * {@link JFeatureAttribute JFeatureAttribute}.
     */
    public void crearFA() {
        // The shared child dialog is cleared of the previous attribute and its metadata before
        // being shown.
        jFeatureAttribute.limpiarCampos();
        jFeatureAttribute.eliminarMetadata();
        jFeatureAttribute.setVisible(true);
    }

    /**
     * Displays the dialog
     * {@link JMetadata JMetadata}.
     */
    public void crearMetadata() {
        // With metadata loaded at start, adding metadata reloads that initial record from the
        // controller by its identifier instead of starting blank; the add button is only enabled
        // while metadataWVO is null, for example after eliminarMetadata.
        if (metadata_ini == null) {
            jMetadata.limpiarCampos();
        } else {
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
     * Checks whether the geometry is the primary one.
     *
     * @param gp the geometry to be checked.
     * @return <code>true</code> if the geometry is the primary one, and
     * <code>false</code> if not.
     */
    public boolean esGeometriaPrincipal(String gp) {
        // gp must not be null; while no primary geometry is chosen, only "" matches.
        return gp.equals(geometriaPrincipalActual);
    }

    private void eventoModificarTamanhoScrollPanel() {
        comprobarTamanhoScrollPanel();
    }

    /**
     * Enable or disable the editable components.
     *
     * @param habilitar true if components have to be enabled, and false
     * otherwise
     */
    public void habilitarComponentes(boolean habilitar) {
        // Cancel is hidden rather than disabled in read-only mode, leaving OK, which then only
        // closes.
        jButton_Anadir_FA.setEnabled(habilitar);
        jButton_BotonCancelar.setVisible(habilitar);
        // Metadata add and delete follow both the flag and whether metadata exists; the modify
        // metadata button is not changed here.
        jButton_idMetadata_Anadir.setEnabled(habilitar && metadataWVO == null);
        jButton_idMetadata_Eliminar.setEnabled(habilitar && metadataWVO != null);
        jTextArea_Abstract.setEditable(habilitar);
        jTextField_Nombre.setEditable(habilitar);
        jTextField_Tabla.setEditable(habilitar);
        jTextField_Titulo.setEditable(habilitar);

        // Per row, the radio (index 0) and delete button (index 3) follow the flag, while the
        // modify button (index 2) stays enabled; pasarAModoSoloLectura switches jFeatureAttribute
        // to read-only alongside.
        for (int i = 0; i < numLineasFA; i++) {
            ((JRadioButtonExtended) ((JPanel) jPanel_TablaFAs.getComponent(i)).getComponent(0)).setEnabled(habilitar);
            ((JButtonExtended) ((JPanel) jPanel_TablaFAs.getComponent(i)).getComponent(3)).setEnabled(habilitar);
        }
    }

    /**
     * These three setters are called together by cambiarMetadata, eliminarMetadata,
     * insertarMetadata and initComponents2.
     */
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
     * A new line, corresponding to the feature attribute, is created within the
     * table of feature attributes.
     *
     * @param featureAttributeWVO The feature attribute to be placed within a
     * new line of the table.
     * @param metadataFAWVO The metadata of the feature attribute.
     */
    public void hacerLineaFA(FeatureAttributeWVO featureAttributeWVO, MetadataWVO metadataFAWVO) {
        // LineaFAVO supplies the components of one row; they are stored into the row fields, which
        // from here on refer to this row.
        LineaFAVO lineaFAVO = new LineaFAVO();
        jPanel_TablaFAs_lineaFA = lineaFAVO.getJPanel_TablaFAs_lineaFA();
        jRadioButton_TablaFAs_GP = lineaFAVO.getJRadioButton_TablaFAs_GP();
        jTextField_TablaFAs_FAs = lineaFAVO.getJTextField_TablaFAs_FAs();
        jButton_TablaFAs_Mod = lineaFAVO.getJButton_TablaFAs_Mod();
        jButton_TablaFAs_Elim = lineaFAVO.getJButton_TablaFAs_Elim();
        // Both buttons carry the attribute name as key (to find the lineaFAs entry) and the
        // current row count as number (the row's index in jPanel_TablaFAs); the third row, for
        // example, gets number 2.
        jButton_TablaFAs_Mod.setKey(featureAttributeWVO.getName());
        jButton_TablaFAs_Mod.setNumero(numLineasFA);
        jButton_TablaFAs_Mod.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_TablaFAs_ModActionPerformed(evt);
            }
        });

        jButton_TablaFAs_Elim.setKey(featureAttributeWVO.getName());
        jButton_TablaFAs_Elim.setNumero(numLineasFA);
        jButton_TablaFAs_Elim.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_TablaFAs_ElimActionPerformed(evt);
            }
        });

        jPanel_TablaFAs_lineaFA.setLayout(new GridBagLayout());
        jRadioButton_TablaFAs_GP.setKey(featureAttributeWVO.getName());
        // The mouse listener and the action listener both store this row's key as the primary
        // geometry; doClick in insertarLineaFAs fires only the action listener.
        jRadioButton_TablaFAs_GP.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                jRadioButton_TablaFAs_GPMouseClickedActionPerformed(evt);
            }
        });
        jRadioButton_TablaFAs_GP.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                geometriaPrincipalActual = ((JRadioButtonExtended) evt.getSource()).getKey();
            }
        });

        CatalogLog.putLog("FT.hacerLineaFA: numLineasCrearFA:" + numLineasFA);

        // The first row is preselected in the group and becomes the primary geometry only if none
        // is recorded yet; when one was loaded, insertarLineaFAs then moves the selection to its
        // row.
        if (numLineasFA == 0) {
            jRadioButton_TablaFAs_GP.setSelected(true);

            if (geometriaPrincipalActual == "") {
                geometriaPrincipalActual = featureAttributeWVO.getName();
            }
        }

        group.add(jRadioButton_TablaFAs_GP);
        jRadioButton_TablaFAs_GP.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButton_TablaFAs_GP.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jPanel_TablaFAs_lineaFA.add(jRadioButton_TablaFAs_GP, gridBagConstraints);
        // The row shows the attribute's title; the name is kept only in the keys.
        jTextField_TablaFAs_FAs.setText(featureAttributeWVO.getTitle());
        jTextField_TablaFAs_FAs.setEditable(false);
        jTextField_TablaFAs_FAs.setMinimumSize(new Dimension(20, 20));
        jTextField_TablaFAs_FAs.setToolTipText(featureAttributeWVO.getTitle());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_TablaFAs_lineaFA.add(jTextField_TablaFAs_FAs, gridBagConstraints);
        jButton_TablaFAs_Mod.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jButton_TablaFAs_Mod"));
        jButton_TablaFAs_Mod.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jButton_TablaFAs_Mod_toolTip"));
        jButton_TablaFAs_Mod.setAlignmentX(0.5F);
        jButton_TablaFAs_Mod.setMargin(new Insets(0, 1, 2, 0));
        jButton_TablaFAs_Mod.setPreferredSize(new Dimension(15, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jPanel_TablaFAs_lineaFA.add(jButton_TablaFAs_Mod, gridBagConstraints);
        jButton_TablaFAs_Elim.setText(ConfigurationManager.getString("JFeatureType.Mensaje_jButton_TablaFAs_Elim"));
        jButton_TablaFAs_Elim.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jButton_TablaFAs_Elim_toolTip"));
        jButton_TablaFAs_Elim.setAlignmentX(0.5F);
        jButton_TablaFAs_Elim.setMargin(new Insets(0, 1, 2, 0));
        jButton_TablaFAs_Elim.setPreferredSize(new Dimension(15, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jPanel_TablaFAs_lineaFA.add(jButton_TablaFAs_Elim, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row n sits at gridy n; the filler is re-added two grid rows below, and re-adding moves
        // it to the end of the container, so component i stays row i.
        gridBagConstraints.gridy = 0 + numLineasFA;

        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_TablaFAs.add(jPanel_TablaFAs_lineaFA, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2 + numLineasFA;
        gridBagConstraints.weighty = 1.0;
        jPanel_TablaFAs.add(jPanel_TablaFAs_Blanco, gridBagConstraints);
        // Preferred height = 3 filler heights + (rows before this one + 2) × (row height + modify
        // button bottom inset). With filler 10, row 25 and inset 2, the first row gives 30 + 2 ×
        // 27 = 84 pixels and the second 30 + 3 × 27 = 111.
        jPanel_TablaFAs.
                setPreferredSize(new Dimension(jPanel_TablaFAs.getPreferredSize().width, 3 * jPanel_TablaFAs_Blanco.getPreferredSize().height + (numLineasFA + 2) * (jPanel_TablaFAs_lineaFA.getPreferredSize().height + jButton_TablaFAs_Mod.getInsets().bottom)));
        // Resetting the viewport and validating lets the scroll pane take the new height before
        // comprobarTamanhoScrollPanel compares sizes.
        jScrollPane_TablaFAs.setViewportView(jPanel_TablaFAs);
        jPanel_FA.add(jScrollPane_TablaFAs, BorderLayout.CENTER);
        validate();
        comprobarTamanhoScrollPanel();
        // Keyed by name, so a name already present has its data replaced while a second row is
        // still added; contieneFA checks for the name.
        LineaFAWVOMetadata lineaFAWVOMetadata = new LineaFAWVOMetadata(featureAttributeWVO, metadataFAWVO);
        lineaFAs.put(featureAttributeWVO.getName(), lineaFAWVOMetadata);
        // Incremented last, so every use above sees this row's index.
        numLineasFA++;
    }

    /**
     * Removes row num and renumbers the later rows so that component index, gridy and button
     * number stay equal. Example: deleting row 1 of 4 moves old rows 2 and 3 to index, gridy and
     * number 1 and 2.
     */
    public void eliminarFA(int num) {
        CatalogLog.putLog("FT.eliminarFA: numLineasFA antes de Borrar:" + numLineasFA);
        jPanel_TablaFAs.remove(num);
        // Decremented before the loop because the later rows have already shifted down one index;
        // i runs over their new indices.
        numLineasFA--;

        for (int i = num; i < numLineasFA; i++) {
            gridBagConstraints = ((GridBagLayout) jPanel_TablaFAs.getLayout()).getConstraints((JPanel) jPanel_TablaFAs.getComponent(i));
            gridBagConstraints.gridy = gridBagConstraints.gridy - 1;
            ((GridBagLayout) jPanel_TablaFAs.getLayout()).setConstraints((JPanel) jPanel_TablaFAs.getComponent(i), gridBagConstraints);
            // The modify button's number is the reference; the radio and both buttons get it minus
            // one.
            int numActual = ((JButtonExtended) ((JPanel) jPanel_TablaFAs.getComponent(i)).getComponent(2)).getNumero();
            ((JRadioButtonExtended) ((JPanel) jPanel_TablaFAs.getComponent(i)).getComponent(0)).setNumero(numActual - 1);
            ((JButtonExtended) ((JPanel) jPanel_TablaFAs.getComponent(i)).getComponent(2)).setNumero(numActual - 1);
            ((JButtonExtended) ((JPanel) jPanel_TablaFAs.getComponent(i)).getComponent(3)).setNumero(numActual - 1);
        }

        // Same height formula as hacerLineaFA, using the count after removal and the sizes of the
        // most recently built row.
        jPanel_TablaFAs.
                setPreferredSize(new Dimension(jPanel_TablaFAs.getPreferredSize().width, 3 * jPanel_TablaFAs_Blanco.getPreferredSize().height + (numLineasFA + 2) * (jPanel_TablaFAs_lineaFA.getPreferredSize().height + jButton_TablaFAs_Mod.getInsets().bottom)));
        jScrollPane_TablaFAs.setViewportView(jPanel_TablaFAs);

        // An emptied table also clears the primary geometry.
        if (numLineasFA == 0) {
            geometriaPrincipalActual = "";
        }

        validate();
        comprobarTamanhoScrollPanel();
    }

    /**
     * Deletes the feature metadata.
     */
    public void eliminarMetadata() {
        // Only the current metadata is dropped; metadata_ini is kept, so aceptarModificado still
        // passes the initial record and crearMetadata can reload it.
        metadataWVO = null;
        jMetadata.limpiarCampos();
        jTextField_idMetadata.setText("");
        habilitarJButton_idMetadata_Anadir(true);
        habilitarJButton_idMetadata_Modificar(false);
        habilitarJButton_idMetadata_Eliminar(false);
    }

    public FeatureTypeWVO getFeatureTypeWVO_ini() {
        return featureTypeWVO_ini;
    }

    /**
     * Returns the field itself, not a copy.
     */
    public HashMap getLineaFAs_ini() {
        return lineaFAs_ini;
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
     * Loads the data of an existing FT into the dialog, keeps a copy of them as
     * the initial values and switches to modify mode.
     *
     * @param nombreFT The identifier of the FT to insert
     * @return <code>true</code> if the data could be loaded, and
     * <code>false</code> otherwise.
     */
    public boolean introducirParaModificar(String nombreFT) {
        // Loads in order the feature type, its metadata, its attributes and each attribute's
        // metadata; a database error at any step shows a message, closes the dialog and returns
        // false.
        Vector vectorFAWVOs_carga = new Vector();
        HashMap<String, LineaFAWVOMetadata> lineaFAs_carga = new HashMap<String, LineaFAWVOMetadata>();
        CatalogLog.putLog("FT.introducirParaModificar");
        FeatureTypeWVO featureTypeWVO_carga;

        try {
            CatalogLog.putLog("FT.introducirParaModificar: findFeatureType(" + nombreFT + ")");
            featureTypeWVO_carga = ControllerManager.getControllerManager().findFeatureType(nombreFT);

            // A metadata identifier of 0 is treated like no metadata and set to null before any
            // lookup.
            if (featureTypeWVO_carga.getIdMetadata() != null && featureTypeWVO_carga.getIdMetadata().longValue() == 0) {
                featureTypeWVO_carga.setIdMetadata(null);
            }
        } catch (InstanceNotFoundException ex) {
            mostrarVentana(Mensaje_FTNoExistente);
            cerrar();
            return false;
        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            cerrar();
            return false;
        }

        MetadataWVO metadataWVO_carga = null;

        if (featureTypeWVO_carga.getIdMetadata() != null) {
            try {
                CatalogLog.putLog("FT.introducirParaModificar: findMetadata(" + featureTypeWVO_carga.getIdMetadata() + ")");
                metadataWVO_carga = ControllerManager.getControllerManager().findMetadata(featureTypeWVO_carga.getIdMetadata());
            } catch (InstanceNotFoundException ex) {
                if (featureTypeWVO_carga.getIdMetadata().longValue() != 0) {
                    CatalogLog.putLog("FT.introducirParaModificar: findMetadata No encontrado: " + featureTypeWVO_carga.getIdMetadata());
                    mostrarVentana(Mensaje_ErrorBD_MetadataIDInexistente + "" + featureTypeWVO_carga.getIdMetadata());
                    ex.printStackTrace();
                }
            } catch (InternalErrorException ex) {
                mostrarVentana(Mensaje_ErrorBD);
                ex.printStackTrace();
                cerrar();
                return false;
            }
        }

        try {
            CatalogLog.putLog("FT.introducirParaModificar: findFeatureAttributesByFeatureTypeName(" + nombreFT + ")");
            vectorFAWVOs_carga = ControllerManager.getControllerManager().findFeatureAttributesByFeatureTypeName(nombreFT);
        } catch (InstanceNotFoundException ex) {
            ex.printStackTrace();
        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            cerrar();
            return false;
        }

        for (int i = 0; i < vectorFAWVOs_carga.size(); i++) {
            FeatureAttributeWVO faWVO = (FeatureAttributeWVO) vectorFAWVOs_carga.elementAt(i);
            CatalogLog.putLog("FT.introducirParaModificar: faWVO.getIdMetadata():" + faWVO.getIdMetadata());
            MetadataWVO metWVO = null;

            if (faWVO.getIdMetadata() != null && faWVO.getIdMetadata().longValue() == 0) {
                faWVO.setIdMetadata(null);
            }

            if (faWVO.getIdMetadata() != null) {
                try {
                    metWVO = ControllerManager.getControllerManager().findMetadata(faWVO.getIdMetadata());
                } catch (InstanceNotFoundException ex) {
                    mostrarVentana(Mensaje_ErrorBD_MetadataIDInexistente + " " + faWVO.getIdMetadata());
                    ex.printStackTrace();
                } catch (InternalErrorException ex) {
                    mostrarVentana(Mensaje_ErrorBD);
                    ex.printStackTrace();
                    cerrar();
                    return false;
                }
            }

            LineaFAWVOMetadata lineaFAWVOMet = new LineaFAWVOMetadata(faWVO, metWVO);
            lineaFAs_carga.put(faWVO.getName(), lineaFAWVOMet);
        }

        // The feature type is inserted before the rows because insertarLineaFAs reads
        // geometriaPrincipalActual, set by insertarFeatureTypeWVO, to select the loaded primary
        // geometry.
        insertarFeatureTypeWVO(ControllerManager.cloneFeatureTypeWVO(featureTypeWVO_carga));

        if (metadataWVO_carga != null) {
            insertarMetadata(ControllerManager.cloneMetadataWVO(metadataWVO_carga));
        }

        if (lineaFAs_carga != null) {
            insertarLineaFAs(ControllerManager.cloneLineaFAWVOMetadata(lineaFAs_carga));
        }

        // The initial snapshot uses separate clone calls on the same loaded objects, and modify
        // mode is switched on last.
        setFeatureTypeWVO_ini(ControllerManager.cloneFeatureTypeWVO(featureTypeWVO_carga));

        if (metadataWVO_carga != null) {
            setMetadata_ini(ControllerManager.cloneMetadataWVO(metadataWVO_carga));
        }

        if (lineaFAs_carga != null) {
            setLineaFAs_ini(ControllerManager.cloneLineaFAWVOMetadata(lineaFAs_carga));
        }

        setModoModificar(true);
        return true;
    }

    /**
     * Inserts data of a FeatureType into the dialog window.
     *
     * @param featureTypeWVO_carga The FeatureTypeWVO to be inserted into the
     * dialog window.
     */
    private void insertarFeatureTypeWVO(FeatureTypeWVO featureTypeWVO_carga) {
        featureTypeWVO = featureTypeWVO_carga;
        jTextField_Nombre.setText(featureTypeWVO.getName());
        jTextField_Titulo.setText(featureTypeWVO.getTitle());
        jTextArea_Abstract.setText(featureTypeWVO.getAbstractText());
        jTextField_Tabla.setText(featureTypeWVO.getTableName());
        CatalogLog.putLog("FT.insertarFeatureTypeWVO: featureTypeWVO.getName:" + featureTypeWVO.getName());
        CatalogLog.putLog("FT.insertarFeatureTypeWVO: featureTypeWVO.getPrimaryGeometry():" + featureTypeWVO.getPrimaryGeometry());

        // null and "" both become "", keeping the class on its empty-string convention.
        if (featureTypeWVO.getPrimaryGeometry() == null) {
            geometriaPrincipalActual = "";
        } else if (featureTypeWVO.getPrimaryGeometry().equals("")) {
            geometriaPrincipalActual = "";
        } else {
            geometriaPrincipalActual = featureTypeWVO.getPrimaryGeometry();
        }

        CatalogLog.putLog("FT.insertarFeatureTypeWVO: GP:" + geometriaPrincipalActual);
    }

    /**
     * Insert a metadata into the dialog window.
     *
     * @param metadataWVO_carga The MetadataWVO to be inserted into the dialog
     * window.
     */
    private void insertarMetadata(MetadataWVO metadataWVO_carga) {
        metadataWVO = metadataWVO_carga;
        // The identifier must be non-null, since it is shown through toString.
        jTextField_idMetadata.setText(metadataWVO.getIdMetadata().toString());
        habilitarJButton_idMetadata_Anadir(false);
        habilitarJButton_idMetadata_Modificar(true);
        habilitarJButton_idMetadata_Eliminar(true);
    }

    /**
     * Inserts feature attributes into the dialog window.
     *
     * @param lineaFAs_carga The HashMap of feature attributes to be inserted
     * into the dialog window.
     */
    private void insertarLineaFAs(HashMap lineaFAs_carga) {
        // The given map becomes lineaFAs itself; hacerLineaFA then puts each entry back under the
        // same name while building its row.
        lineaFAs = lineaFAs_carga;
        Iterator lineasFAIt = lineaFAs.values().iterator();
        CatalogLog.putLog("FT.insertarLineaFAs: GP:" + geometriaPrincipalActual);
        // Tracks the index of the row built in this pass.
        int i = 0;

        while (lineasFAIt.hasNext()) {
            LineaFAWVOMetadata lineaFAWVOMetadata = (LineaFAWVOMetadata) lineasFAIt.next();
            FeatureAttributeWVO faWVO = lineaFAWVOMetadata.getFeatureAttributeWVO();
            MetadataWVO metadataFAWVO = lineaFAWVOMetadata.getMetadataWVO();
            hacerLineaFA(faWVO, metadataFAWVO);
            CatalogLog.putLog("FT.insertarLineaFAs: GP:" + geometriaPrincipalActual);
            CatalogLog.putLog("FT.insertarLineaFAs: faWVO.getName():" + faWVO.getName());

            // i equals the component index of the row just added, because each hacerLineaFA call
            // appends exactly one row. doClick also fires the action listener, which sets the
            // primary geometry to this same name; geometriaPrincipalActual already holds it
            // from insertarFeatureTypeWVO. This click only moves the group
            // selection away from the first row, which hacerLineaFA selects automatically.
            if (geometriaPrincipalActual.equals(faWVO.getName())) {
                ((JRadioButtonExtended) ((JPanel) jPanel_TablaFAs.getComponent(i)).getComponent(0)).doClick();
                CatalogLog.putLog("FT.insertarLineaFAs: faWVO.getName():" + faWVO.getName() + " es GP.");
            }

            i++;
        }
    }

    /**
     *
     * @see LineaFAVO
     * @param featureAttributeWVO The feature attribute following the
     * modification
     * @param metadataFAWVO The metadata following the modification
     * @param antiguoNombre The name of the feature attribute before the
     * modification
     */
    void modificarLineaFA(FeatureAttributeWVO featureAttributeWVO, MetadataWVO metadataFAWVO, String antiguoNombre) {
        // The index comes from jFeatureAttribute, where botonModificarFA stored it; all four row
        // components then get the new name as key so later events find the renamed entry.
        int numLineaAModificar = jFeatureAttribute.getNumeroAModificar();
        ((JRadioButtonExtended) ((JPanel) jPanel_TablaFAs.getComponent(numLineaAModificar)).getComponent(0)).setKey(featureAttributeWVO.getName());
        ((JTextField) ((JPanel) jPanel_TablaFAs.getComponent(numLineaAModificar)).getComponent(1)).setText(featureAttributeWVO.getTitle());
        ((JTextField) ((JPanel) jPanel_TablaFAs.getComponent(numLineaAModificar)).getComponent(1)).setToolTipText(featureAttributeWVO.getTitle());
        ((JButtonExtended) ((JPanel) jPanel_TablaFAs.getComponent(numLineaAModificar)).getComponent(2)).setKey(featureAttributeWVO.getName());
        ((JButtonExtended) ((JPanel) jPanel_TablaFAs.getComponent(numLineaAModificar)).getComponent(3)).setKey(featureAttributeWVO.getName());
        LineaFAWVOMetadata lineaFAWVOMetadata = new LineaFAWVOMetadata(featureAttributeWVO, metadataFAWVO);

        // A renamed primary-geometry row keeps the primary geometry under its new name.
        if (esGeometriaPrincipal(antiguoNombre)) {
            geometriaPrincipalActual = featureAttributeWVO.getName();
        }

        // Remove comes before put: with an unchanged name, the put restores the entry, whereas the
        // reverse order would delete it.
        lineaFAs.remove(antiguoNombre);
        lineaFAs.put(featureAttributeWVO.getName(), lineaFAWVOMetadata);
    }

    /**
     * Displays the dialog
     * {@link JMetadata JMetadata}.
     */
    public void modificarMetadata() {
        // The current metadataWVO object is handed to the child dialog, whereas crearMetadata
        // reloads the initial record from the controller.
        if (metadataWVO == null) {
            jMetadata.limpiarCampos();
        } else {
            jMetadata.setMetadataWVO(metadataWVO);
            jMetadata.cargarMetadataIdVO();
        }

        jMetadata.setVisible(true);
    }

    /**
     * Changes the dialog into the "only reading" operation mode.
     */
    public void pasarAModoSoloLectura() {
        // The flag is set first, so botonAceptar already takes the read-only path; both child
        // dialogs are told to switch as well.
        setModoSoloLectura(true);
        habilitarComponentes(false);
        jMetadata.pasarAModoSoloLectura();
        jFeatureAttribute.pasarAModoSoloLectura();
    }

    /**
     * Message dialog owned by this dialog, used for every validation and database error.
     */
    public void mostrarVentana(String mensaje) {
        JOptionPane.showMessageDialog(this, mensaje);
    }

    /**
     * Displays a confirmation message.
     *
     * @param mensaje The confirmation message which wants to be displayed.
     * @param titulo The title of the dialog.
     * @return <code>true</code> if user clicks in the "yes" option, and
     * <code>false</code> otherwise.
     */
    public boolean mostrarVentanaConfirmacion(String mensaje, String titulo) {
        // Closing the box returns CLOSED_OPTION and counts as no.
        return JOptionPane.showConfirmDialog(null, mensaje, titulo, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    /**
     * Stores the map as given; introducirParaModificar and simularModificar pass the result of
     * ControllerManager.cloneLineaFAWVOMetadata.
     */
    public void setLineaFAs_ini(HashMap lineaFAs_ini) {
        this.lineaFAs_ini = lineaFAs_ini;
    }

    public void setMetadata_ini(MetadataWVO metadata_ini) {
        this.metadata_ini = metadata_ini;
    }

    /**
     * When true, botonAceptar uses validarModificado and aceptarModificado.
     */
    public void setModoModificar(boolean modoModificar) {
        this.modoModificar = modoModificar;
    }

    public void setModoSoloLectura(boolean modoSoloLectura) {
        this.modoSoloLectura = modoSoloLectura;
    }

    /**
     * Sets the FeatureTypeWVO_ini attribute.
     *
     * @param featureTypeWVO_ini The FeatureType to substitute the
     * FeatureTypeWVO_ini attribute.
     */
    public void setFeatureTypeWVO_ini(FeatureTypeWVO featureTypeWVO_ini) {
        this.featureTypeWVO_ini = featureTypeWVO_ini;
    }

    /**
     * Stores clones of the current data as the initial values and switches to
     * modify mode.
     */
    private void simularModificar() {
        // featureTypeWVO must be non-null; metadata and rows are snapshotted only when present,
        // otherwise metadata_ini and lineaFAs_ini keep their earlier values.
        setFeatureTypeWVO_ini(ControllerManager.cloneFeatureTypeWVO(featureTypeWVO));

        if (metadataWVO != null) {
            setMetadata_ini(ControllerManager.cloneMetadataWVO(metadataWVO));
        }

        if (lineaFAs != null) {
            setLineaFAs_ini(ControllerManager.cloneLineaFAWVOMetadata(lineaFAs));
        }

        setModoModificar(true);
    }

    /**
     * Checks whether some errors could occur during the creation of a
     * FeatureType. The following cases are considered: - The FT name is empty.
     * - The FT title is empty. - There are feature attributes but none is
     * defined as the primary geometry. - The FT is already created. - Fails
     * when calling the database. If any of the above errors occurs, an error
     * message is displayed indicating the specific problem.
     *
     * @return <code>true</code> if there are no errors, and <code>false</code>
     * if there are.
     */
    private boolean validar() {
        // Checks stop at the first failure, each with its own message, in the order name, title,
        // primary geometry, then the database, so the controller is consulted only for a complete
        // form.
        if (jTextField_Nombre.getText().equals("")) {
            mostrarVentana(Mensaje_NombreVacio);
            return false;
        }

        if (jTextField_Titulo.getText().equals("")) {
            mostrarVentana(Mensaje_TituloVacio);
            return false;
        }

        String geometriaPrincipal = geometriaPrincipalActual;

        // With rows but no chosen primary geometry (for example after deleting the selected row)
        // saving is refused; an empty table passes with "".
        if (numLineasFA > 0 && geometriaPrincipal.equals("")) {
            mostrarVentana(Mensaje_DebeElegir1GP);
            return false;
        }

        boolean existeFT = true;

        // In create mode any existing feature type with the entered name is a conflict.
        try {
            existeFT = ControllerManager.getControllerManager().existsFT(jTextField_Nombre.getText());

            if (existeFT) {
                mostrarVentana(Mensaje_FTExistente);
                return false;
            }
        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            return false;
        }

        CatalogLog.putLog("FT.validar: La validacion es correcta.");
        return true;
    }

    /**
     * It is checked if it's possible to modify the FeatureType. In case of
     * error, an informative message is displayed. Currently, the following
     * situations are not possible: -The FeatureType name is empty. -The
     * FeatureType title is empty. -There are feature attributes but none is
     * the primary geometry. -The name was changed and a FeatureType with that
     * name already exists. If a new Metadata was added, it gets a new ID.
     *
     * @return true is there is no error, and false if there is any.
     */
    private boolean validarModificado() {
        if (jTextField_Nombre.getText().equals("")) {
            mostrarVentana(Mensaje_NombreVacio);
            return false;
        }

        if (jTextField_Titulo.getText().equals("")) {
            mostrarVentana(Mensaje_TituloVacio);
            return false;
        }

        String geometriaPrincipal = geometriaPrincipalActual;

        if (numLineasFA > 0 && geometriaPrincipal.equals("")) {
            mostrarVentana(Mensaje_DebeElegir1GP);
            return false;
        }

        boolean existeFT = true;

        // The existence check runs only when the name differs from the loaded one, so keeping the
        // same name is not reported as a clash with itself.
        if (featureTypeWVO_ini != null && !featureTypeWVO_ini.getName().equals(jTextField_Nombre.getText())) {
            CatalogLog.putLog("FT.validarModificado: featureTypeWVO_ini.getName:" + featureTypeWVO_ini.getName());
            CatalogLog.putLog("FT.validarModificado: jTextField_Nombre.getText():" + jTextField_Nombre.getText());

            try {
                existeFT = ControllerManager.getControllerManager().existsFT(jTextField_Nombre.getText());

                if (existeFT) {
                    mostrarVentana(Mensaje_FTExistente);
                    return false;
                }
            } catch (InternalErrorException ex) {
                mostrarVentana(Mensaje_ErrorBD);
                ex.printStackTrace();
                return false;
            }
        }

        // Metadata added during this edit (none at load, some now) gets a new identifier before
        // aceptarModificado runs. Example: metadata created with -1 receives, say, 57, written to
        // jMetadata's record, metadataWVO and the text field; aceptarModificado then skips its own
        // -1 branch.
        if (metadata_ini == null && metadataWVO != null) {
            try {
                Long nuevoMetadataID = ControllerManager.getControllerManager().obtainNewMetadataID();

                // Written only when the new identifier differs from the one already held.
                if (nuevoMetadataID.longValue() != metadataWVO.getIdMetadata().longValue()) {
                    jMetadata.getMetadata();
                    jMetadata.getMetadata().setIdMetadata(nuevoMetadataID);
                    metadataWVO.setIdMetadata(nuevoMetadataID);
                    jTextField_idMetadata.setText(nuevoMetadataID.toString());
                }
            } catch (InternalErrorException ex) {
                mostrarVentana(Mensaje_ErrorBD);
                ex.printStackTrace();
                return false;
            }

            CatalogLog.putLog("FT.validarModificado: La validacion es correcta.");
            return true;
        }

        // Reached when the metadata was present at load or when no metadata is set now.
        return true;
    }

    /**
     * Sets the system look and feel.
     */
    public static void main(String args[]) {
        // Runs on the event dispatch thread and sets the system look and feel; a failure is
        // ignored, leaving the default look and feel, and no dialog is created here.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                } catch (Exception ex) {
                }
            }
        });
    }
}
