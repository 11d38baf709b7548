/*
 * Swing dialog that creates, edits or simply shows a map record: name, title, abstract, keyword,
 * an optional attached metadata entry, and an ordered list of layer/style entries called "LS". A
 * map to edit is loaded with introducirParaModificar, which switches on modify mode and keeps _ini
 * snapshots of what was loaded. Each LS row exists twice: as a panel in jPanel_TablaLSs and as a
 * LayerInAMapWVO in lineaLSs. Every row button carries the entry's key and its row index, and the
 * move, delete and modify handlers keep these in step. OK validates according to the mode, then
 * hands everything to ControllerManager in one call; cerrar clears state and returns control to
 * the parent.
 */
package catalogo.desktopApp.view.windows;

import catalogo.desktopApp.controller.ControllerManager;
import catalogo.desktopApp.util.CatalogLog;
import catalogo.desktopApp.util.ConfigurationManager;
import catalogo.desktopApp.util.JButtonExtended;
import catalogo.desktopApp.util.JDialogExtended;
import catalogo.desktopApp.util.JFrameExtended;
import catalogo.desktopApp.util.LineaLayerStyle;
import catalogo.desktopApp.view.wVO.LayerInAMapWVO;
import catalogo.desktopApp.view.wVO.MapWVO;
import catalogo.desktopApp.view.wVO.MetadataWVO;
import catalogo.utils.exceptions.DuplicateLiamInstanceException;
import catalogo.utils.exceptions.DuplicateMapInstanceException;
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
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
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
 * Esta clase contiene la interfaz grafica para representar y gestionar los "Map"
 */
public class JMap extends JDialogExtended {
    /**
     * Widgets of the fixed part of the form. initComponents creates and places them once; after
     * that they are only read, filled or enabled and disabled.
     */
    private JButton jButton_Anadir_LS;
    private JButton jButton_BotonCancelar;
    private JButton jButton_BotonOk;
    private JButton jButton_idMetadata_Anadir;
    private JButton jButton_idMetadata_Eliminar;
    private JButton jButton_idMetadata_Modificar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel_Abstract;
    private JLabel jLabel_Map_Blanco1;
    private JLabel jLabel_Map_Blanco2;
    private JLabel jLabel_Nombre;
    private JLabel jLabel_TablaLSs_LSs;
    private JLabel jLabel_Titulo;
    private JLabel jLabel_idMetadata;
    private JLabel jLabel_idMetadata_Blanco1;
    private JLabel jLabel_idMetadata_Blanco2;
    private JLabel jLabel_idMetadata_Blanco3;
    private JLabel jLabel_keyword;
    private JLabel jLabel_tablaLSs_BlancoScroll;
    private JLabel jLabel_tablaLSs_Elim;
    private JPanel jPanel_BotonesOk;
    private JPanel jPanel_LS;
    private JPanel jPanel_Map;
    private JPanel jPanel_TablaLSs;
    private JPanel jPanel_TablaLSs_Blanco;
    private JPanel jPanel_botonAddLS;
    private JPanel jPanel_cabecera;
    private JPanel jPanel_idMetadata;

    /**
     * The abstract area and the LS table are wrapped in scroll panes. The LS scroll pane's resize
     * listener keeps the header's blank column matched to whether a scrollbar is showing.
     */
    private JScrollPane jScrollPane_Abstract;
    private JScrollPane jScrollPane_TablaLSs;
    private JSeparator jSeparator_TablaLSs_separador;
    private JTextArea jTextArea_Abstract;
    private JTextField jTextField_Nombre;
    private JTextField jTextField_Titulo;
    private JTextField jTextField_idMetadata;
    private JTextField jTextField_keyword;
    /**
     * The four row buttons are JButtonExtended so each can store the key of its LS entry (getKey)
     * and its row index (getNumero). hacerLineaLS points these fields at the buttons of the row it
     * built most recently.
     */
    private JButtonExtended jButton_TablaLSs_Elim;
    private JButtonExtended jButton_TablaLSs_Mod;
    private JButtonExtended jButton_TablaLSs_Subir;
    private JButtonExtended jButton_TablaLSs_Bajar;
    private JButton jButton_TablaLSs_Mod4;
    private JPanel jPanel6;
    private JPanel jPanel_TablaLSs_Blanco2;
    private JPanel jPanel_TablaLSs_Blanco3;
    /**
     * Panel of the row built most recently. eliminarLS also uses its preferred height when it
     * recomputes the table height.
     */
    private JPanel jPanel_TablaLSs_lineaLS;
    private JTextField jTextField_TablaLSs_LSs;
    private JTextField jTextField_TablaLSs_LSs4;
    /**
     * Scratch constraints shared by hacerLineaLS, eliminarLS and the move handlers.
     * GridBagLayout.getConstraints returns a copy, so an edit to it has no effect until it is
     * passed back through setConstraints.
     */
    private GridBagConstraints gridBagConstraints;
    /**
     * Number of LS rows shown. The row panels sit at component indices 0 to numLineasLS-1 of
     * jPanel_TablaLSs, and the filler panel comes after them.
     */
    private int numLineasLS;
    /**
     * Current LS entries, keyed by getIdLayerInAMap().toString(). The row buttons store the same
     * string as their key, so the handlers can go from a click to its entry.
     */
    private HashMap lineaLSs;
    /**
     * Metadata attached to the map, or null when there is none. An id of -1 marks an entry that
     * has no database id yet; aceptar and aceptarModificado replace it with a new id.
     */
    private MetadataWVO metadataWVO;
    /**
     * Helper window for choosing a layer and style for one LS row. It is created with this dialog
     * as its owner and set to null by cerrar.
     */
    private JElegirLayerStyle jElegirLayerStyle;
    /**
     * Helper window for editing the attached metadata. It reports back through cambiarMetadata.
     */
    private JMetadata jMetadata;
    /**
     * Set by introducirParaModificar. When true, botonAceptar uses validarModificado and
     * aceptarModificado instead of validar and aceptar.
     */
    private boolean modoModificar;
    /**
     * When true, OK just closes the dialog. botonAceptar checks this flag before modoModificar, so
     * it wins over modify mode.
     */
    private boolean modoSoloLectura;
    /**
     * Map built from the form fields on each accept; insertarMapWVO also sets it while a map is
     * loaded.
     */
    private MapWVO mapWVO;
    /**
     * Snapshots taken by introducirParaModificar of the map, its metadata and its LS entries as
     * first loaded. aceptarModificado and validarModificado compare against them, and they stay
     * null when a new map is being created.
     */
    private MapWVO mapWVO_ini;
    private MetadataWVO metadata_ini;
    private HashMap lineaLSs_ini;
    private JFrameExtended padre;//null en caso de tener padre de tipo JDialog
    private JDialogExtended padreDialog;//null en caso de tener padre de tipo JFrame
    /**
     * Index of the last entry during a load, set by insertarLineaLSs. hacerLineaLS reads it only
     * in initial-insert mode, to decide where the filler panel goes.
     */
    private int ultimoProv;
    /**
     * User-facing texts, loaded once from ConfigurationManager in initComponents2.
     */
    private String Mensaje_NombreVacio;
    private String Mensaje_TituloVacio;
    private String Mensaje_MapExistente;
    private String Mensaje_MapNoExistente;
    private String Mensaje_ErrorBD;
    private String Mensaje_ErrorBD_NoSePudoEliminar;
    private String Mensaje_ErrorBD_MetadataIDInexistente;
    private String Mensaje_MetadataIDExistente;
    private String Mensaje_Asignado;
    private String Mensaje_ConfirmacionSalir;
    private String Mensaje_ConfirmacionSalir_Titulo;

    /**
     * Constructor
     *
     * @param padre JFrame desde el que se creara el JMap.
     */
    public JMap(JFrameExtended padre) {
        // Frame-parent constructor. No parent is passed to the superclass constructor here, unlike
        // the dialog constructor below, and padreDialog stays null, so cerrar notifies this frame.
        this.padre = padre;
        // initComponents has to run first, because initComponents2 enables and disables the
        // metadata buttons it creates.
        initComponents();
        initComponents2();

        //Al cerrar la ventana se pide confirmacion en lugar de cerrarla directamente
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // Closing from the title bar goes through cancelar, so it asks for the same confirmation
        // as the Cancel button. Without DO_NOTHING_ON_CLOSE, the window would hide before the
        // question could be asked.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                cancelar();
            }
        });
    }

    /**
     * Constructor
     *
     * @param padre JDialog desde el que se creara el JMap.
     */
    public JMap(JDialogExtended padre) {
        // Modal over the parent dialog. padreDialog is set so that cerrar hands control back to
        // it.
        super(padre, true); //Ventana modal al padre
        this.padreDialog = padre;
        initComponents();
        initComponents2();

        //Al cerrar la ventana se pide confirmacion en lugar de cerrarla directamente
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                cancelar();
            }
        });
    }

    /**
     * Crea y coloca los componentes graficos de la ventana
     */
    private void initComponents() {
        jPanel_Map = new JPanel();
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
        jTextField_Nombre = new JTextField();
        jLabel_Map_Blanco1 = new JLabel();
        jLabel_Map_Blanco2 = new JLabel();
        jTextField_keyword = new JTextField();
        jLabel_keyword = new JLabel();
        jPanel_LS = new JPanel();
        jPanel_botonAddLS = new JPanel();
        jButton_Anadir_LS = new JButton();
        jPanel_cabecera = new JPanel();
        jLabel_TablaLSs_LSs = new JLabel();
        jLabel_tablaLSs_Elim = new JLabel();
        jLabel_tablaLSs_BlancoScroll = new JLabel();
        jSeparator_TablaLSs_separador = new JSeparator();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jScrollPane_TablaLSs = new JScrollPane();
        jPanel_TablaLSs = new JPanel();
        jPanel_TablaLSs_Blanco = new JPanel();
        jPanel_BotonesOk = new JPanel();
        jButton_BotonOk = new JButton();
        jButton_BotonCancelar = new JButton();

        // Content pane grid. Row 0 holds the map fields, row 1 the LS list, and row 2 the
        // OK/Cancel buttons. Only row 1 has weighty 1.0, so it alone takes extra height when the
        // dialog grows.
        getContentPane().setLayout(new GridBagLayout());

        setTitle(ConfigurationManager.getString("JMap.Mensaje_Titulo")); // NOI18N

        // jPanel_Map grid. Columns 0 and 3 hold blank spacer labels, column 1 the captions and
        // column 2 the inputs. Rows 1 to 5 are name, title, abstract, keyword and metadata id.
        jPanel_Map.setLayout(new GridBagLayout());

        jPanel_Map.setBorder(BorderFactory.createTitledBorder(null, ConfigurationManager.getString("JMap.Mensaje_jPanel_Map"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11))); // NOI18N
        jPanel_Map.setMinimumSize(new Dimension(300, 218));
        jPanel_Map.setPreferredSize(new Dimension(300, 218));
        jLabel_Nombre.setText(ConfigurationManager.getString("JMap.Mensaje_jLabel_Nombre")); // NOI18N
        jLabel_Nombre.setToolTipText(ConfigurationManager.getString("JMap.Mensaje_jLabel_Nombre_toolTip")); // NOI18N

        // This local variable shadows the gridBagConstraints field, so the layout built here never
        // touches the shared scratch object.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Map.add(jLabel_Nombre, gridBagConstraints);

        jLabel_Titulo.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel_Titulo.setText(ConfigurationManager.getString("JMap.Mensaje_jLabel_Titulo")); // NOI18N
        jLabel_Titulo.setToolTipText(ConfigurationManager.getString("JMap.Mensaje_jLabel_Titulo_toolTip")); // NOI18N

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Map.add(jLabel_Titulo, gridBagConstraints);

        jLabel_Abstract.setText(ConfigurationManager.getString("JMap.Mensaje_jLabel_Abstract")); // NOI18N
        jLabel_Abstract.setToolTipText(ConfigurationManager.getString("JMap.Mensaje_jLabel_Abstract_toolTip")); // NOI18N

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Map.add(jLabel_Abstract, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Map.add(jTextField_Titulo, gridBagConstraints);

        jScrollPane_Abstract.setMinimumSize(new Dimension(142, 87));
        jScrollPane_Abstract.setPreferredSize(new Dimension(142, 87));
        jTextArea_Abstract.setColumns(20);
        jTextArea_Abstract.setFont(new Font("Tahoma", Font.PLAIN, 11));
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
        jPanel_Map.add(jScrollPane_Abstract, gridBagConstraints);

        jLabel_idMetadata.setText(ConfigurationManager.getString("JMap.Mensaje_jLabel_idMetadata")); // NOI18N
        jLabel_idMetadata.setToolTipText(ConfigurationManager.getString("JMap.Mensaje_jLabel_idMetadata_toolTip")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Map.add(jLabel_idMetadata, gridBagConstraints);
        // Metadata row: the read-only id field, then the add, modify and delete buttons, separated
        // by one-space labels. FlowLayout keeps them packed to the left.
        jPanel_idMetadata.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 1));

        jPanel_idMetadata.setMinimumSize(new Dimension(36, 25));
        jPanel_idMetadata.setPreferredSize(new Dimension(100, 25));
        // The user cannot type the id. It is written only by cambiarMetadata, insertarMetadata,
        // eliminarMetadata and the validation methods.
        jTextField_idMetadata.setEditable(false);
        jTextField_idMetadata.setHorizontalAlignment(SwingConstants.LEFT);
        jTextField_idMetadata.setMargin(new Insets(1, 1, 1, 1));
        jTextField_idMetadata.setPreferredSize(new Dimension(65, 20));
        jPanel_idMetadata.add(jTextField_idMetadata);
        jLabel_idMetadata_Blanco1.setText(" ");
        jPanel_idMetadata.add(jLabel_idMetadata_Blanco1);

        jButton_idMetadata_Anadir.setText(ConfigurationManager.getString("JMap.Mensaje_jButton_idMetadata_Anadir")); // NOI18N
        jButton_idMetadata_Anadir.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jButton_idMetadata_Anadir_toolTip")); // NOI18N
        jButton_idMetadata_Anadir.setAlignmentX(0.5F);
        jButton_idMetadata_Anadir.setMargin(new Insets(0, 1, 2, 0));
        jButton_idMetadata_Anadir.setMaximumSize(new Dimension(15, 15));
        jButton_idMetadata_Anadir.setMinimumSize(new Dimension(15, 15));
        jButton_idMetadata_Anadir.setPreferredSize(new Dimension(15, 15));
        // Each of the three metadata buttons goes through a small handler to botonCrearMetadata,
        // botonModificarMetadata or botonEliminarMetadata.
        jButton_idMetadata_Anadir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField_idMetadata_Add_ActionPerformed(evt);
            }
        });
        jPanel_idMetadata.add(jButton_idMetadata_Anadir);
        jLabel_idMetadata_Blanco2.setText(" ");
        jPanel_idMetadata.add(jLabel_idMetadata_Blanco2);

        jButton_idMetadata_Modificar.setText(ConfigurationManager.getString("JMap.Mensaje_jButton_idMetadata_Modificar")); // NOI18N
        jButton_idMetadata_Modificar.setToolTipText(ConfigurationManager.getString("JMap.Mensaje_jButton_idMetadata_Modificar_toolTip")); // NOI18N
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

        jButton_idMetadata_Eliminar.setText(ConfigurationManager.getString("JMap.Mensaje_jButton_idMetadata_Eliminar")); // NOI18N
        jButton_idMetadata_Eliminar.setToolTipText(ConfigurationManager.getString("JMap.Mensaje_jButton_idMetadata_Eliminar_toolTip")); // NOI18N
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
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        jPanel_Map.add(jPanel_idMetadata, gridBagConstraints);

        jTextField_Nombre.setMinimumSize(new Dimension(20, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Map.add(jTextField_Nombre, gridBagConstraints);

        jLabel_Map_Blanco1.setText("      ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Map.add(jLabel_Map_Blanco1, gridBagConstraints);

        jLabel_Map_Blanco2.setText("    ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_Map.add(jLabel_Map_Blanco2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;

        jPanel_Map.add(jTextField_keyword, gridBagConstraints);

        // This caption is read straight from the "Mensajes" resource bundle rather than through
        // ConfigurationManager. If the bundle or key is missing, ResourceBundle throws
        // MissingResourceException during construction.
        jLabel_keyword.setText(ResourceBundle.getBundle("Mensajes").getString("JMap.Mensaje_jLabel_keyword")); // NOI18N

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel_Map.add(jLabel_keyword, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.6;
        gridBagConstraints.insets = new Insets(11, 11, 3, 11);
        getContentPane().add(jPanel_Map, gridBagConstraints);

        // LS area in a BorderLayout: column header to the north, scrollable row table in the
        // center, add button to the south.
        jPanel_LS.setLayout(new BorderLayout());

        jPanel_LS.setBorder(BorderFactory.createTitledBorder(null, ConfigurationManager.getString("JMap.Mensaje_jPanel_LS"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11))); // NOI18N
        jButton_Anadir_LS.setText(ConfigurationManager.getString("JMap.Mensaje_jButton_Anadir_LS")); // NOI18N
        jButton_Anadir_LS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_Anadir_LSActionPerformed(evt);
            }
        });
        jPanel_botonAddLS.add(jButton_Anadir_LS);

        jPanel_LS.add(jPanel_botonAddLS, BorderLayout.SOUTH);

        // Header columns line up with the components of each row: 0 title, 1 modify, 2 delete, 3
        // up, 4 down, 5 a blank label. comprobarTamanhoScrollPanel widens the blank label when the
        // vertical scrollbar appears. Row 1 holds a separator spanning every column.
        jPanel_cabecera.setLayout(new GridBagLayout());

        jLabel_TablaLSs_LSs.setFont(new Font("MS Sans Serif", Font.BOLD, 11)); // NOI18N
        jLabel_TablaLSs_LSs.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_TablaLSs_LSs.setText(ConfigurationManager.getString("JMap.Mensaje_jLabel_TablaLSs_LSs")); // NOI18N
        jLabel_TablaLSs_LSs.setToolTipText(ConfigurationManager.getString("JMap.Mensaje_jLabel_TablaLSs_LSs_toolTip")); // NOI18N
        jLabel_TablaLSs_LSs.setVerticalAlignment(SwingConstants.TOP);
        jLabel_TablaLSs_LSs.setAlignmentX(0.5F);
        jLabel_TablaLSs_LSs.setFocusable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel_cabecera.add(jLabel_TablaLSs_LSs, gridBagConstraints);

        jLabel_tablaLSs_Elim.setFont(new Font("MS Sans Serif", Font.BOLD, 11)); // NOI18N
        jLabel_tablaLSs_Elim.setText(ConfigurationManager.getString("JMap.Mensaje_jLabel_TablaLSs_Elim")); // NOI18N
        jLabel_tablaLSs_Elim.setToolTipText(ConfigurationManager.getString("JMap.Mensaje_jLabel_TablaLSs_Elim_toolTip")); // NOI18N
        jLabel_tablaLSs_Elim.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        jPanel_cabecera.add(jLabel_tablaLSs_Elim, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        jPanel_cabecera.add(jLabel_tablaLSs_BlancoScroll, gridBagConstraints);

        jSeparator_TablaLSs_separador.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_cabecera.add(jSeparator_TablaLSs_separador, gridBagConstraints);

        jLabel1.setText(ConfigurationManager.getString("JMap.Mensaje_jLabel_TablaLSs_Subir")); // NOI18N
        jLabel1.setToolTipText(ConfigurationManager.getString("JMap.Mensaje_jLabel_TablaLSs_Subir_toolTip")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        jPanel_cabecera.add(jLabel1, gridBagConstraints);

        jLabel2.setText(ConfigurationManager.getString("JMap.Mensaje_jLabel_TablaLSs_Bajar")); // NOI18N
        jLabel2.setToolTipText(ConfigurationManager.getString("JMap.Mensaje_jLabel_TablaLSs_Bajar_toolTip")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        jPanel_cabecera.add(jLabel2, gridBagConstraints);

        jLabel3.setFont(new Font("MS Sans Serif", Font.BOLD, 11)); // NOI18N
        jLabel3.setText(ConfigurationManager.getString("JMap.Mensaje_jLabel_TablaLSs_Mod")); // NOI18N
        jLabel3.setToolTipText(ConfigurationManager.getString("JMap.Mensaje_jLabel_TablaLSs_Mod_toolTip")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanel_cabecera.add(jLabel3, gridBagConstraints);

        jPanel_LS.add(jPanel_cabecera, BorderLayout.NORTH);

        jScrollPane_TablaLSs.setBorder(null);
        jScrollPane_TablaLSs.setMinimumSize(new Dimension(200, 80));
        jScrollPane_TablaLSs.setPreferredSize(new Dimension(200, 100));

        // Any resize of the scroll pane rechecks whether the table is taller than the viewport.
        jScrollPane_TablaLSs.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent evt) {
                jScrollPane_TablaLSs_ResizeActionPerformed(evt);
            }
        });

        // Row table. hacerLineaLS places each row at gridy equal to its position. The filler
        // panel, with weighty 1.0, sits below the last row and takes the leftover height, so the
        // rows stay at the top.
        jPanel_TablaLSs.setLayout(new GridBagLayout());

        jPanel_TablaLSs.setMinimumSize(new Dimension(193, 57));
        jPanel_TablaLSs.setPreferredSize(new Dimension(143, 100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weighty = 1.0;
        jPanel_TablaLSs.add(jPanel_TablaLSs_Blanco,gridBagConstraints);

        jScrollPane_TablaLSs.setViewportView(jPanel_TablaLSs);

        jPanel_LS.add(jScrollPane_TablaLSs, BorderLayout.CENTER);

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
        getContentPane().add(jPanel_LS, gridBagConstraints);

        jButton_BotonOk.setText(ConfigurationManager.getString("JMap.Mensaje_jButton_BotonOk")); // NOI18N
        jButton_BotonOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_BotonOkActionPerformed(evt);
            }
        });
        jPanel_BotonesOk.add(jButton_BotonOk);

        jButton_BotonCancelar.setText(ConfigurationManager.getString("JMap.Mensaje_jButton_BotonCancelar")); // NOI18N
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
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(11, 11, 3, 11);
        getContentPane().add(jPanel_BotonesOk, gridBagConstraints);

        // Sizes the dialog to the preferred sizes set above.
        pack();
    }

    /**
     * The small handlers below only forward button and resize events to the methods that do the
     * work.
     */
    private void jButton_BotonCancelarActionPerformed(ActionEvent evt) {
        botonCancelar();
    }

    private void jButton_BotonOkActionPerformed(ActionEvent evt) {
        botonAceptar();
    }

    private void jScrollPane_TablaLSs_ResizeActionPerformed(ComponentEvent evt) {
        eventoModificarTamanhoScrollPanel();
    }

    /**
     * Inicializa las variables declaradas para esta clase
     */
    private void initComponents2() {
        // Texts used by the validation, save, load and confirmation methods.
        Mensaje_NombreVacio = ConfigurationManager.getString("JMap.Mensaje_NombreVacio");
        Mensaje_TituloVacio = ConfigurationManager.getString("JMap.Mensaje_TituloVacio");
        Mensaje_MapExistente = ConfigurationManager.getString("JMap.Mensaje_MapExistente");
        Mensaje_MapNoExistente = ConfigurationManager.getString("JMap.Mensaje_MapNoExistente");
        Mensaje_ErrorBD = ConfigurationManager.getString("JMap.Mensaje_ErrorBD");
        Mensaje_ErrorBD_NoSePudoEliminar = ConfigurationManager.getString("JMap.Mensaje_ErrorBD_NoSePudoEliminar");
        Mensaje_ErrorBD_MetadataIDInexistente = ConfigurationManager.getString("JMap.Mensaje_ErrorBD_MetadataIDInexistente");
        Mensaje_MetadataIDExistente = ConfigurationManager.getString("JMap.Mensaje_MetadataIDExistente");
        Mensaje_Asignado = ConfigurationManager.getString("JMap.Mensaje_Asignado");
        Mensaje_ConfirmacionSalir = ConfigurationManager.getString("JMap.Mensaje_ConfirmacionSalir");
        Mensaje_ConfirmacionSalir_Titulo = ConfigurationManager.getString("JMap.Mensaje_ConfirmacionSalir_Titulo");
        jLabel_idMetadata_Blanco3 = new JLabel();
        // Placeholder row widgets. hacerLineaLS replaces these references with fresh components
        // for every row it builds.
        jPanel_TablaLSs_lineaLS = new JPanel();
        jTextField_TablaLSs_LSs = new JTextField();
        jButton_TablaLSs_Mod = new JButtonExtended();
        jButton_TablaLSs_Elim = new JButtonExtended();
        jPanel_TablaLSs_Blanco2 = new JPanel();
        jSeparator_TablaLSs_separador = new JSeparator();
        jPanel_TablaLSs_Blanco3 = new JPanel();
        // Empty starting state: no rows, no snapshots, creation mode, editable. Both helper
        // windows get this dialog as owner so they can call back into it.
        numLineasLS = 0;
        lineaLSs = new HashMap();
        lineaLSs_ini = new HashMap();
        mapWVO_ini = null;
        metadata_ini = null;
        modoModificar = false;
        modoSoloLectura = false;
        jElegirLayerStyle = new JElegirLayerStyle(this);
        jMetadata = new JMetadata(this);
        // Button states for a map without metadata: only add is enabled. cambiarMetadata and
        // insertarMetadata change this once metadata is attached.
        habilitarJButton_idMetadata_Anadir(true);
        habilitarJButton_idMetadata_Modificar(false);
        habilitarJButton_idMetadata_Eliminar(false);

        CatalogLog.putLog("JMap.initComponents2:Inicializacion completada.");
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

    private void jButton_Anadir_LSActionPerformed(ActionEvent evt) {
        botonCrearLS();
    }

    private void jButton_TablaLSs_ModActionPerformed(ActionEvent evt) {
        botonModificarLS(evt);
    }

    private void jButton_TablaLSs_ElimActionPerformed(ActionEvent evt) {
        botonEliminarLS(evt);
    }

    private void jButton_TablaLSs_SubirActionPerformed(ActionEvent evt) {
        botonSubirLS(evt);
    }

    private void jButton_TablaLSs_BajarActionPerformed(ActionEvent evt) {
        botonBajarLS(evt);
    }

    /**
     * Crea el nuevo MapWVO, LayerInAMapWVO,... y los almacena en la BD.
     */
    private void aceptar() {
        boolean todoCorrecto = true;

        String nameMap = jTextField_Nombre.getText();
        String titleMap = jTextField_Titulo.getText();
        String abstractTextMap = jTextArea_Abstract.getText();
        Long idMetadataMap = null;
        String keyword = jTextField_keyword.getText();
        boolean existeMetadataID;
        // Records only whether metadata is attached; with none, idMetadataMap stays null in the
        // MapWVO.
        if (metadataWVO == null) {
            existeMetadataID = false;
        } else {
            existeMetadataID = true;
        }
        //Creacion de MetadataMap
        if (existeMetadataID) {
            idMetadataMap = metadataWVO.getIdMetadata();
            // An id of -1 means the metadata has no database id yet. A new one is fetched and
            // stored back into metadataWVO, so the map and the saved metadata carry the same id.
            if (idMetadataMap.longValue() == -1) {
                try {
                    CatalogLog.putLog("JMap:Asignacion Metadato de Map");
                    idMetadataMap = ControllerManager.getControllerManager().obtainNewMetadataID();
                    metadataWVO.setIdMetadata(idMetadataMap);
                    CatalogLog.putLog("JMap:Asignado Metadato de Map:" + idMetadataMap);
                } catch (InternalErrorException ex) {
                    mostrarVentana(Mensaje_ErrorBD);
                    ex.printStackTrace();
                    todoCorrecto = false;
                }
            }
        }
        mapWVO = new MapWVO(nameMap, titleMap, abstractTextMap, idMetadataMap, keyword);
        // HashMap iteration order is unspecified, so entries are saved in arbitrary order. Their
        // display order travels in positionLayer, which is copied unchanged.
        Iterator lineasLSIt = lineaLSs.values().iterator();
        boolean continuar = true;
        Vector vectorLiamWVOs = new Vector();

        while (continuar && lineasLSIt.hasNext()) {
            LayerInAMapWVO liamWVO = (LayerInAMapWVO) lineasLSIt.next();
            String title = liamWVO.getTitle();
            String abstractText = liamWVO.getAbstractText();
            String nameLayer = liamWVO.getNameLayer();
            String nameStyle = liamWVO.getNameStyle();
            int positionLayer = liamWVO.getPositionLayer();
            boolean active = liamWVO.getActive();
            // The in-memory entry is also given the map name from the form.
            liamWVO.setNameMap(nameMap);

            CatalogLog.putLog("Map.aceptar_crearLineasLS: Comienzo de LS:" + liamWVO.toString());
            try {                
                // Each entry gets a fresh id from the controller. A new LayerInAMapWVO with that
                // id, the map name and the same position goes into the vector. The in-memory
                // entry's id is updated too, but its key in lineaLSs stays the old string.
                Long nuevoID = ControllerManager.getControllerManager().obtainNewLayerInAMapID();
                LayerInAMapWVO liamWVONuevo = new LayerInAMapWVO(nuevoID, title, abstractText, nameMap, nameLayer, nameStyle, positionLayer, active);
                vectorLiamWVOs.add(liamWVONuevo);
                
                liamWVO.setIdLayerInAMap(nuevoID);
                CatalogLog.putLog("Map.aceptar_crearLineasLS: Creado LS:" + liamWVO.toString());
            } catch (Exception ex) {
                // The first failing entry stops the loop and blocks the save.
                continuar = false;
                mostrarVentana(Mensaje_ErrorBD);
                CatalogLog.putLog("Map.aceptar_crearLineasLS: Fallo en la Creacion de LS:" + liamWVO.toString());
                ex.printStackTrace();
                todoCorrecto = false;
            }
        }
        try {
            if (todoCorrecto) {
                // One AceptMap call gets the metadata (possibly null), the map and the new
                // entries. A duplicate metadata or map shows its own message; a duplicate entry
                // and internal errors both show the generic database message.
                ControllerManager.getControllerManager().AceptMap(metadataWVO, mapWVO, vectorLiamWVOs);
            }
        } catch (DuplicateMetadataInstanceException ex) {
            mostrarVentana(Mensaje_MetadataIDExistente);
            ex.printStackTrace();
            todoCorrecto = false;
        } catch (DuplicateMapInstanceException ex) {
            mostrarVentana(Mensaje_MapExistente);
            ex.printStackTrace();
            todoCorrecto = false;
        } catch (DuplicateLiamInstanceException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            todoCorrecto = false;
        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            todoCorrecto = false;
        }
        // The dialog closes only when every step succeeded.
        if (todoCorrecto) {
            cerrar();
        }
    }

    /**
     * Modifica el MapWVO, LayerInAMapWVO,... y los almacena en la BD.
     */
    private void aceptarModificado() {
        // Save for an edited map. It follows aceptar, but also hands the controller the snapshots
        // taken at load time so it can relate the new data to the old.
        boolean todoCorrecto = true;
        boolean continuar = true;
        boolean existeMetadataID;

        if (metadataWVO == null) {
            existeMetadataID = false;
        } else {
            existeMetadataID = true;
        }

        String nameMap = jTextField_Nombre.getText();
        String titleMap = jTextField_Titulo.getText();
        String abstractTextMap = jTextArea_Abstract.getText();
        Long idMetadataMap = null;
        String keyword = jTextField_keyword.getText();

        CatalogLog.putLog("JMap.aceptarModificado_crearMap: " + nameMap);
        //Creacion de MetadataMap
        if (existeMetadataID) {
            CatalogLog.putLog("JMap.aceptarModificado_crearMap: existeMetadataID:" + metadataWVO.getIdMetadata());
            idMetadataMap = metadataWVO.getIdMetadata();
            if (idMetadataMap.longValue() == -1) {
                try {
                    CatalogLog.putLog("JMap:Asignacion Metadato de Map");
                    idMetadataMap = ControllerManager.getControllerManager().obtainNewMetadataID();
                    metadataWVO.setIdMetadata(idMetadataMap);
                    CatalogLog.putLog("JMap:Asignado Metadato de Map:" + idMetadataMap);
                } catch (InternalErrorException ex) {
                    mostrarVentana(Mensaje_ErrorBD);
                    ex.printStackTrace();
                    todoCorrecto = false;
                }
            }
        }
        CatalogLog.putLog("JMap.aceptarModificado_crearMap: crearMapWVO:" + nameMap);
        mapWVO = new MapWVO(nameMap, titleMap, abstractTextMap, idMetadataMap, keyword);
        // Collects the ids of the entries loaded at the start into vectorIdLiamWVOs_ini, which
        // AceptModifMap receives alongside the new entries. Nothing is removed from the controller
        // in this loop.
        Iterator lineasLSIt_ = lineaLSs_ini.values().iterator();
        Long ID = null;
        Vector vectorIdLiamWVOs_ini = new Vector();
        while (lineasLSIt_.hasNext()) {
            LayerInAMapWVO liamWVO_ = (LayerInAMapWVO) lineasLSIt_.next();
            try {                                
                CatalogLog.putLog("JMap.aceptarModificado_borrarLSsInis: Intentar borrar LS:" + liamWVO_.getIdLayerInAMap());
                CatalogLog.putLog("JMap.aceptarModificado_borrarLSsInis: Borrado LS:" + liamWVO_.getIdLayerInAMap());
                vectorIdLiamWVOs_ini.add(liamWVO_.getIdLayerInAMap());
            } catch (Exception ex) {
                mostrarVentana(Mensaje_ErrorBD);
                CatalogLog.putLog("JMap.aceptarModificado_borrarLSsInis: Algo falla con:" + liamWVO_.getIdLayerInAMap());
                ex.printStackTrace();
                todoCorrecto = false;
            }
        }
        Iterator lineasLSIt = lineaLSs.values().iterator();

        CatalogLog.putLog("JMap.aceptarModificado_crearLineasLS: Antes de entrar en borrarLSsInis con Map:" + nameMap);
        Vector vectorLiamWVOs = new Vector();
        // New entry ids are requested only if the metadata step succeeded.
        if (todoCorrecto) {
            // Reads the metadata id again, since it may have just been replaced above.
            if (existeMetadataID) {
                idMetadataMap = metadataWVO.getIdMetadata();
            }
            // Every current entry, including those loaded from the database, is saved under a
            // newly obtained id. Their former ids reach the controller only through
            // vectorIdLiamWVOs_ini.
            while (continuar && lineasLSIt.hasNext()) {
                LayerInAMapWVO liamWVO = (LayerInAMapWVO) lineasLSIt.next();
                try {
                    ID = ControllerManager.getControllerManager().obtainNewLayerInAMapID();
                    String title = liamWVO.getTitle();
                    String abstractText = liamWVO.getAbstractText();
                    String nameLayer = liamWVO.getNameLayer();
                    String nameStyle = liamWVO.getNameStyle();
                    int positionLayer = liamWVO.getPositionLayer();
                    boolean active = liamWVO.getActive();
                    CatalogLog.putLog("JMap.aceptarModificado_crearLineasLS: Antes de Crear de LiamN:" + ID);                    
                    LayerInAMapWVO liamWVONuevo = new LayerInAMapWVO(ID, title, abstractText, nameMap, nameLayer, nameStyle, positionLayer, active);
                    vectorLiamWVOs.add(liamWVONuevo);
                    
                    liamWVO.setIdLayerInAMap(ID);
                    CatalogLog.putLog("JMap.aceptarModificado_crearLineasLS: Creado de LiamM:" + ID);
                } catch (Exception ex) {
                    continuar = false;
                    mostrarVentana(Mensaje_ErrorBD);
                    CatalogLog.putLog("JMap.aceptarModificado_crearLineasLS: Fallo en la Creacion de LSs.");
                    ex.printStackTrace();
                    todoCorrecto = false;
                }
            }
        }
        
        try {
            if (todoCorrecto) {
                // Passes current and initial metadata and map. metadata_ini is null when the map
                // had no metadata at load, and metadataWVO is null if the user removed it.
                ControllerManager.getControllerManager().AceptModifMap(metadataWVO, metadata_ini, mapWVO, mapWVO_ini, vectorLiamWVOs, vectorIdLiamWVOs_ini);
            }
        } catch (DuplicateMetadataInstanceException ex) {
            mostrarVentana(Mensaje_MetadataIDExistente);
            ex.printStackTrace();
            todoCorrecto = false;
        } catch (DuplicateMapInstanceException ex) {
            mostrarVentana(Mensaje_MapExistente);
            ex.printStackTrace();
            todoCorrecto = false;
        } catch (DuplicateLiamInstanceException ex) {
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
     * Cierra la ventana
     */
    private void aceptarSoloLectura() {
        // Read-only mode saves nothing.
        cerrar();
    }

    public void anularModoSoloLectura() {
        // Undoes pasarAModoSoloLectura: re-enables the form, restores both helper windows, then
        // clears the flag.
        habilitarComponentes(true);
        jMetadata.anularModoSoloLectura();
        jElegirLayerStyle.anularModoSoloLectura();
        setModoSoloLectura(false);
    }

    /**
     * Borra todos los "LS" que se pudieron obtener antes de entrar en el Modo Modificar
     */
    private boolean borrarLSsInis() {
        // Asks the controller to remove each initially loaded entry by id. A failure shows a
        // message and moves on to the next entry, so the result is false if any removal failed.
        boolean todoCorrecto = true;
        Iterator lineasLSIt = lineaLSs_ini.values().iterator();

        while (lineasLSIt.hasNext()) {
            LayerInAMapWVO liamWVO = (LayerInAMapWVO) lineasLSIt.next();
            try {                
                CatalogLog.putLog("Map.borrarLSsInis: Intentar borrar LS:" + liamWVO.getIdLayerInAMap());
                ControllerManager.getControllerManager().removeLayerInAMap(liamWVO.getIdLayerInAMap());
                CatalogLog.putLog("Map.borrarLSsInis: Borrado LS:" + liamWVO.getIdLayerInAMap());
            } catch (Exception ex) {
                mostrarVentana(Mensaje_ErrorBD);
                CatalogLog.putLog("Map.borrarLSsInis: Algo falla con:" + liamWVO.getIdLayerInAMap());
                ex.printStackTrace();
                todoCorrecto = false;
            }
        }
        return todoCorrecto;
    }

    private void botonAceptar() {
        // Read-only is checked first, then modify mode. Validation runs before either save, and a
        // failed validation leaves the dialog open.
        if (getModoSoloLectura()) {
            aceptarSoloLectura();
        } else if (modoModificar) {
            if (validarModificado()) {
                aceptarModificado();
            }
        } else {
            if (validar()) {
                aceptar();
            }
        }
    }

    private void botonBajarLS(ActionEvent evt) {

        // The button key gives the entry, and getNumero gives the row index. Inside a row panel,
        // component 0 is the text field and 1 to 4 are the modify, delete, up and down buttons, in
        // the order hacerLineaLS adds them; all the indexing below depends on that order.
        LayerInAMapWVO liamWVO = (LayerInAMapWVO) lineaLSs.get(((JButtonExtended) evt.getSource()).getKey());
        int numActual = ((JButtonExtended) evt.getSource()).getNumero();
        CatalogLog.putLog("JMap.botonBajarLS: Actual " + numActual);

        // The last row cannot move down. With 3 rows, only rows 0 and 1 pass this test.
        if (numActual < numLineasLS - 1) {
            // Keys are parsed as Long, so they must be numeric strings. IDActual is only logged.
            Long IDActual = new Long(((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual)).getComponent(1)).getKey());
            Long IDActualSiguiente = new Long(((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual + 1)).getComponent(1)).getKey());
            CatalogLog.putLog("JMap.botonSubirLS: IDActual " + IDActual);

            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual)).getComponent(1)).setNumero(numActual + 1);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual)).getComponent(2)).setNumero(numActual + 1);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual)).getComponent(3)).setNumero(numActual + 1);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual)).getComponent(4)).setNumero(numActual + 1);

            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual + 1)).getComponent(1)).setNumero(numActual);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual + 1)).getComponent(2)).setNumero(numActual);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual + 1)).getComponent(3)).setNumero(numActual);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual + 1)).getComponent(4)).setNumero(numActual);
            // The two rows' button indices have just been swapped; now their positions are swapped
            // too. Moving row 1 down in 3 rows gives this entry position 2 and the next entry
            // position 1.
            liamWVO.setPositionLayer(numActual + 1);

            CatalogLog.putLog("JMap.botonSubirLS: Anterior " + IDActualSiguiente.toString());
            // The lookup uses Long.toString, which matches the stored key as long as the key was
            // itself a plain Long string.
            LayerInAMapWVO liamWVOSiguiente = (LayerInAMapWVO) lineaLSs.get(IDActualSiguiente.toString());


            CatalogLog.putLog("JMap.ANTESDECAMBIARPOS: " + liamWVOSiguiente.getPositionLayer());
            liamWVOSiguiente.setPositionLayer(numActual);

            CatalogLog.putLog("JMap.DESPUESDECAMBIARPOS: " + ((LayerInAMapWVO) lineaLSs.get(IDActualSiguiente.toString())).getPositionLayer());

            // Visual swap. Both constraint copies get their gridy moved by one. The next panel is
            // taken out and reinserted at numActual, and each panel gets the other's constraints
            // at its new index. Rows at gridy 1 and 2 end up as gridy 2 and 1 respectively.
            JPanel provSiguiente = (JPanel) jPanel_TablaLSs.getComponent(numActual + 1);
            gridBagConstraints = ((GridBagLayout) jPanel_TablaLSs.getLayout()).getConstraints((JPanel) jPanel_TablaLSs.getComponent(numActual));
            System.out.println("NUMERO actual:" + gridBagConstraints.gridy);
            gridBagConstraints.gridy = gridBagConstraints.gridy + 1;
            GridBagConstraints gridBagConstraintsSiguiente = ((GridBagLayout) jPanel_TablaLSs.getLayout()).getConstraints((JPanel) jPanel_TablaLSs.getComponent(numActual + 1));
            System.out.println("NUMERO siguiente:" + gridBagConstraintsSiguiente.gridy);
            gridBagConstraintsSiguiente.gridy--;
            jPanel_TablaLSs.remove(numActual + 1);
            jPanel_TablaLSs.add(provSiguiente, numActual);
            ((GridBagLayout) jPanel_TablaLSs.getLayout()).setConstraints((JPanel) jPanel_TablaLSs.getComponent(numActual + 1), gridBagConstraints);
            ((GridBagLayout) jPanel_TablaLSs.getLayout()).setConstraints((JPanel) jPanel_TablaLSs.getComponent(numActual), gridBagConstraintsSiguiente);

            // validate() relays out the table so the swap shows.
            jPanel_TablaLSs.validate();
        }
    }

    private void botonCancelar() {
        cancelar();
    }

    /**
     * Abre una ventana para crear un "LayerInAMap" y su "Style" correspondiente.
     */
    public void botonCrearLS() {
        // Opens the layer/style window with cleared fields.
        crearLS();
    }

    /**
     * Abre una ventana para crear una instancia de "Metadata"
     */
    private void botonCrearMetadata() {
        crearMetadata();
    }

    private void botonEliminarLS(ActionEvent evt) {
        // The entry is removed from lineaLSs before eliminarLS runs. eliminarLS looks up only the
        // rows after the removed one, so the removed key is no longer needed.
        int numeroEnLaFila = ((JButtonExtended) evt.getSource()).getNumero();
        CatalogLog.putLog("Map.botonEliminarLS: Boton Elim numero" + numeroEnLaFila);
        lineaLSs.remove(((JButtonExtended) evt.getSource()).getKey());
        eliminarLS(numeroEnLaFila);
    }

    /**
     * Desasocia la instancia de "Metadata" asociada a este "Map".
     */
    private void botonEliminarMetadata() {
        eliminarMetadata();
    }

    /**
     * Abre la ventana para modificar la entrada "LS" elegida
     *
     * @param evt evento del boton de la entrada a modificar
     */
    private void botonModificarLS(ActionEvent evt) {

        // Hands the row index and the entry to JElegirLayerStyle and loads its current layer and
        // style. modificarLineaLS later reads the index back through getNumeroAModificar to find
        // the row to update.
        LayerInAMapWVO layerInAMapWVO = (LayerInAMapWVO) lineaLSs.get(((JButtonExtended) evt.getSource()).getKey());
        int numAModificar = ((JButtonExtended) evt.getSource()).getNumero();
        CatalogLog.putLog("Map.botonModificarLS: Boton Mod numero" + numAModificar);
        CatalogLog.putLog("Map.botonModificarLS: Boton Mod clave" + ((JButtonExtended) evt.getSource()).getKey());
        CatalogLog.putLog("Map.botonModificarLS: Boton Mod liamWVO" + layerInAMapWVO.getIdLayerInAMap());
        jElegirLayerStyle.setNumeroAModificar(numAModificar);
        jElegirLayerStyle.setLayerInAMapWVO(layerInAMapWVO);
        jElegirLayerStyle.cargarLayerInAMapWVO();
        jElegirLayerStyle.cargarSeleccionActualLayer();
        jElegirLayerStyle.cargarSeleccionActualStyle();
        jElegirLayerStyle.setVisible(true);
    }

    /**
     * Abre la ventana para modificar un objeto del tipo "Metadata".
     */
    private void botonModificarMetadata() {
        modificarMetadata();
    }

    private void botonSubirLS(ActionEvent evt) {

        LayerInAMapWVO liamWVO = (LayerInAMapWVO) lineaLSs.get(((JButtonExtended) evt.getSource()).getKey());
        int numActual = ((JButtonExtended) evt.getSource()).getNumero();
        CatalogLog.putLog("JMap.botonSubirLS: Actual " + numActual);

        // The first row cannot move up. Otherwise this is the mirror of botonBajarLS: moving row 2
        // up gives it position 1 and the row above it position 2.
        if (numActual > 0) {
            // The keys of this row and the previous one are parsed as Long. The previous one is
            // later turned back into the string used to find its entry.
            Long IDActual = new Long(((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual)).getComponent(1)).getKey());
            Long IDActualAnterior = new Long(((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual - 1)).getComponent(1)).getKey());
            CatalogLog.putLog("JMap.botonSubirLS: IDActual " + IDActual);

            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual)).getComponent(1)).setNumero(numActual - 1);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual)).getComponent(2)).setNumero(numActual - 1);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual)).getComponent(3)).setNumero(numActual - 1);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual)).getComponent(4)).setNumero(numActual - 1);

            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual - 1)).getComponent(1)).setNumero(numActual);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual - 1)).getComponent(2)).setNumero(numActual);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual - 1)).getComponent(3)).setNumero(numActual);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numActual - 1)).getComponent(4)).setNumero(numActual);
            // Button indices for both rows were swapped just above; here the entry's position
            // follows.
            liamWVO.setPositionLayer(numActual - 1);

            CatalogLog.putLog("JMap.botonSubirLS: Anterior " + IDActualAnterior.toString());
            LayerInAMapWVO liamWVOAnterior = (LayerInAMapWVO) lineaLSs.get(IDActualAnterior.toString());


            CatalogLog.putLog("JMap.ANTESDECAMBIARPOS: " + liamWVOAnterior.getPositionLayer());
            // The previous entry takes over the index this row had.
            liamWVOAnterior.setPositionLayer(numActual);

            CatalogLog.putLog("JMap.DESPUESDECAMBIARPOS: " + ((LayerInAMapWVO) lineaLSs.get(IDActualAnterior.toString())).getPositionLayer());

            // Visual swap, mirrored: the earlier panel is removed and reinserted at numActual, and
            // the two rows' gridy values are exchanged.
            JPanel provAnterior = (JPanel) jPanel_TablaLSs.getComponent(numActual - 1);
            gridBagConstraints = ((GridBagLayout) jPanel_TablaLSs.getLayout()).getConstraints((JPanel) jPanel_TablaLSs.getComponent(numActual));
            System.out.println("NUMERO actual:" + gridBagConstraints.gridy);
            gridBagConstraints.gridy = gridBagConstraints.gridy - 1;
            GridBagConstraints gridBagConstraintsAnterior = ((GridBagLayout) jPanel_TablaLSs.getLayout()).getConstraints((JPanel) jPanel_TablaLSs.getComponent(numActual - 1));
            System.out.println("NUMERO anterior:" + gridBagConstraintsAnterior.gridy);
            gridBagConstraintsAnterior.gridy++;
            jPanel_TablaLSs.remove(numActual - 1);
            jPanel_TablaLSs.add(provAnterior, numActual);
            ((GridBagLayout) jPanel_TablaLSs.getLayout()).setConstraints((JPanel) jPanel_TablaLSs.getComponent(numActual - 1), gridBagConstraints);
            ((GridBagLayout) jPanel_TablaLSs.getLayout()).setConstraints((JPanel) jPanel_TablaLSs.getComponent(numActual), gridBagConstraintsAnterior);

            jPanel_TablaLSs.validate();
        }
    }

    /**
     * Metodo usado por la clase "JMetadata" para informar de los cambios que ha efectuado en el objeto "MetadataWVO"
     */
    @Override
    public void cambiarMetadata(MetadataWVO metadataWVO) {
        // Callback from JMetadata. A null argument means the metadata was removed, so only add
        // stays enabled. Otherwise modify and delete are enabled and add is disabled.
        this.metadataWVO = metadataWVO;
        if (metadataWVO == null) {
            jTextField_idMetadata.setText("");
            habilitarJButton_idMetadata_Anadir(true);
            habilitarJButton_idMetadata_Modificar(false);
            habilitarJButton_idMetadata_Eliminar(false);
        } else {
            // An id of -1 has no database id yet, so Mensaje_Asignado is shown instead of a
            // number.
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
     * Pide confirmacion y cierra la ventana
     */
    private void cancelar() {
        // Closes only if the user answers Yes; any other answer leaves the dialog and its data
        // untouched.
        if (mostrarVentanaConfirmacion(Mensaje_ConfirmacionSalir, Mensaje_ConfirmacionSalir_Titulo)) {
            cerrar();
        }
    }

    /**
     * Cierra la ventana
     */
    private void cerrar() {
        // Drops all state. Afterwards lineaLSs, lineaLSs_ini and both helper windows are null, so
        // contieneLS, crearLS, hacerLineaLS and the row handlers throw NullPointerException if
        // this instance is used again. modoSoloLectura is not reset, and the row panels stay in
        // the table.
        numLineasLS = 0;
        lineaLSs = null;
        lineaLSs_ini = null;
        mapWVO_ini = null;
        mapWVO = null;
        metadata_ini = null;
        metadataWVO = null;
        modoModificar = false;
        jElegirLayerStyle = null;
        jMetadata = null;
        // Whichever parent was given to the constructor gets control back through devolverControl,
        // and only then is the dialog hidden.
        if (padre != null) {
            padre.devolverControl("PM");
        } else if (padreDialog != null) {
            padreDialog.devolverControl("PM");
        }
        this.setVisible(false);
    }

    /**
     * Cambia el tama\u00f1o de la JLabel de espacio en blanco al lado de uno de los encabezados
     * para un mejor acabado si aparece la barra de scroll.
     */
    private void comprobarTamanhoScrollPanel() {
        // A table taller than the viewport means a vertical scrollbar is showing. The blank header
        // label then widens to five spaces so the header columns stay over the row buttons.
        if (jPanel_TablaLSs.getSize().height > jScrollPane_TablaLSs.getSize().height) {
            jLabel_tablaLSs_BlancoScroll.setText("     ");
        } else {
            jLabel_tablaLSs_BlancoScroll.setText(" ");
        }
    }

    /**
     * Indica si la lista de entradas "LS" tiene alguna asociada a "clave"
     *
     * @return <code>true</code> si la entrada "LS" se ha declarado
     */
    public boolean contieneLS(String clave) {
        // The argument must be the id string form used as the key. The whole map is written to the
        // log on each call.
        CatalogLog.putLog("JMap.contieneLS: clave: " + clave + ",lineaLS " + lineaLSs.toString());
        return lineaLSs.containsKey(clave);
    }

    /**
     * Crea una entrada "LS".
     */
    public void crearLS() {
        // Clears the helper's fields and style panel so a new entry starts empty.
        jElegirLayerStyle.limpiarCampos();
        jElegirLayerStyle.limpiarPanelStyles();
        jElegirLayerStyle.setVisible(true);
}

    /**
     * Abre la ventana para crear un objeto del tipo "Metadata".
     */
    public void crearMetadata() {
        // If the map had metadata when it was loaded, a fresh copy is fetched from the controller
        // by the initial id; otherwise the form starts empty. A database error shows a message,
        // but the window still opens.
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
     * Devuelve el tratamiento para el caso en que el tama\u00f1o de la tabla de entradas "LS" sea
     * superior al tama\u00f1o del marco y, por ello, aparece una barra de scroll.
     *
     */
    private void eventoModificarTamanhoScrollPanel() {
        // Called on every resize of the LS scroll pane.
        comprobarTamanhoScrollPanel();
    }

    /**
     * Retorna el numero de entradas "LS" insertadas.
     *
     * @return numero de entradas insertadas
     */
    public int getNumLineasLS() {
        return numLineasLS;
    }

    /**
     * Habilita o bloquea la insercion y eliminacion de entradas "LS" y "Metadata"
     *
     * @param habilitar <code>true</code> para habilitar;en caso contrario, <code>false</code>
     */
    public void habilitarComponentes(boolean habilitar) {
        // The Cancel button is hidden rather than disabled. Metadata add and delete also depend on
        // whether metadata is attached. The metadata modify button is left as it is, so metadata
        // can still be opened in read-only mode. Each row's buttons 1 to 4 follow the flag.
        jButton_Anadir_LS.setEnabled(habilitar);
        jButton_BotonCancelar.setVisible(habilitar);
        jButton_idMetadata_Anadir.setEnabled(habilitar && metadataWVO == null);
        jButton_idMetadata_Eliminar.setEnabled(habilitar && metadataWVO != null);

        jTextArea_Abstract.setEditable(habilitar);
        jTextField_Nombre.setEditable(habilitar);
        jTextField_Titulo.setEditable(habilitar);
        jTextField_keyword.setEditable(habilitar);

        for (int i = 0; i < numLineasLS; i++) {
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(i)).getComponent(1)).setEnabled(habilitar);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(i)).getComponent(2)).setEnabled(habilitar);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(i)).getComponent(3)).setEnabled(habilitar);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(i)).getComponent(4)).setEnabled(habilitar);
        }
    }

    /**
     * Habilita o bloquea el boton de inserccion de "Metadata"
     *
     * @param estado <code>true</code> para habilitar;en caso contrario, <code>false</code>
     */
    public void habilitarJButton_idMetadata_Anadir(boolean estado) {
        jButton_idMetadata_Anadir.setEnabled(estado);
    }

    /**
     * Habilita o bloquea el boton de modificacion de "Metadata"
     *
     * @param estado <code>true</code> para habilitar;en caso contrario, <code>false</code>
     */
    public void habilitarJButton_idMetadata_Modificar(boolean estado) {
        jButton_idMetadata_Modificar.setEnabled(estado);
    }

    /**
     * Habilita o bloquea el boton de borrado de "Metadata"
     *
     * @param estado <code>true</code> para habilitar;en caso contrario, <code>false</code>
     */
    public void habilitarJButton_idMetadata_Eliminar(boolean estado) {
        jButton_idMetadata_Eliminar.setEnabled(estado);
    }

    /**
     * Crea una entrada "LS" y la muestra en la tabla de entradas "LS".
     *
     * @param layerInAMapWVO informacion de la entrada "LS" que desea crear.
     * @param position indica el numero de linea en la que se crea la entrada "LS".
     * @param esIntroducirInicial  esIntroducirInicial
     */
    public void hacerLineaLS(LayerInAMapWVO layerInAMapWVO, int position, boolean esIntroducirInicial) {
        // Builds a new row from LineaLayerStyle and points the row widget fields at its
        // components.
        LineaLayerStyle lineaLayerStyle = new LineaLayerStyle();
        jPanel_TablaLSs_lineaLS = lineaLayerStyle.getJPanel_TablaLSs_lineaLS();
        jTextField_TablaLSs_LSs = lineaLayerStyle.getJTextField_TablaLSs_LSs();
        jButton_TablaLSs_Mod = lineaLayerStyle.getJButton_TablaLSs_Mod();
        jButton_TablaLSs_Elim = lineaLayerStyle.getJButton_TablaLSs_Elim();
        jButton_TablaLSs_Subir = lineaLayerStyle.getJButton_TablaLSs_Subir();
        jButton_TablaLSs_Bajar = lineaLayerStyle.getJButton_TablaLSs_Bajar();
        // All four buttons get the entry's id string as key and position as row index. Each
        // handler reads both at click time, so moves and deletes must keep them up to date.
        jButton_TablaLSs_Mod.setKey(layerInAMapWVO.getIdLayerInAMap().toString());
        jButton_TablaLSs_Mod.setNumero(position);
        jButton_TablaLSs_Mod.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton_TablaLSs_ModActionPerformed(evt);
            }
        });
        jButton_TablaLSs_Elim.setKey(layerInAMapWVO.getIdLayerInAMap().toString());
        jButton_TablaLSs_Elim.setNumero(position);
        jButton_TablaLSs_Elim.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton_TablaLSs_ElimActionPerformed(evt);
            }
        });
        jButton_TablaLSs_Subir.setKey(layerInAMapWVO.getIdLayerInAMap().toString());
        jButton_TablaLSs_Subir.setNumero(position);
        jButton_TablaLSs_Subir.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton_TablaLSs_SubirActionPerformed(evt);
            }
        });
        jButton_TablaLSs_Bajar.setKey(layerInAMapWVO.getIdLayerInAMap().toString());
        jButton_TablaLSs_Bajar.setNumero(position);
        jButton_TablaLSs_Bajar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton_TablaLSs_BajarActionPerformed(evt);
            }
        });
        // Row-internal grid: the text field takes the spare width (weightx 0.8), then the modify,
        // delete, up and down buttons follow. Those become component indices 1 to 4.
        jPanel_TablaLSs_lineaLS.setLayout(new GridBagLayout());

        CatalogLog.putLog("Map.hacerLineaLS: numLineaCrearLS:" + position);
        // The row shows the entry title, with the entry's full toString as tooltip.
        jTextField_TablaLSs_LSs.setText(layerInAMapWVO.getTitle());
        jTextField_TablaLSs_LSs.setEditable(false);
        jTextField_TablaLSs_LSs.setMinimumSize(new Dimension(20, 20));
        jTextField_TablaLSs_LSs.setToolTipText(layerInAMapWVO.toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_TablaLSs_lineaLS.add(jTextField_TablaLSs_LSs, gridBagConstraints);

        jButton_TablaLSs_Mod.setText(ConfigurationManager.getString("JMap.Mensaje_jButton_TablaLSs_Mod")); // NOI18N
        jButton_TablaLSs_Mod.setToolTipText(ConfigurationManager.getString("JMap.Mensaje_jButton_TablaLSs_Mod_toolTip")); // NOI18N
        jButton_TablaLSs_Mod.setAlignmentX(0.5F);
        jButton_TablaLSs_Mod.setMargin(new Insets(0, 1, 2, 0));
        jButton_TablaLSs_Mod.setPreferredSize(new Dimension(15, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel_TablaLSs_lineaLS.add(jButton_TablaLSs_Mod, gridBagConstraints);

        jButton_TablaLSs_Elim.setText(ConfigurationManager.getString("JMap.Mensaje_jButton_TablaLSs_Elim")); // NOI18N
        jButton_TablaLSs_Elim.setToolTipText(ConfigurationManager.getString("JMap.Mensaje_jButton_TablaLSs_Elim_toolTip")); // NOI18N
        jButton_TablaLSs_Elim.setAlignmentX(0.5F);
        jButton_TablaLSs_Elim.setMargin(new Insets(0, 1, 2, 0));
        jButton_TablaLSs_Elim.setPreferredSize(new Dimension(15, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel_TablaLSs_lineaLS.add(jButton_TablaLSs_Elim, gridBagConstraints);

        jButton_TablaLSs_Subir.setText(ConfigurationManager.getString("JMap.Mensaje_jButton_TablaLSs_Subir")); // NOI18N
        jButton_TablaLSs_Subir.setToolTipText(ConfigurationManager.getString("JMap.Mensaje_jButton_TablaLSs_Subir_toolTip")); // NOI18N
        jButton_TablaLSs_Subir.setAlignmentX(0.5F);
        jButton_TablaLSs_Subir.setMargin(new Insets(0, 0, 2, 0));
        jButton_TablaLSs_Subir.setPreferredSize(new Dimension(15, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel_TablaLSs_lineaLS.add(jButton_TablaLSs_Subir, gridBagConstraints);

        jButton_TablaLSs_Bajar.setText(ConfigurationManager.getString("JMap.Mensaje_jButton_TablaLSs_Bajar")); // NOI18N
        jButton_TablaLSs_Bajar.setToolTipText(ConfigurationManager.getString("JMap.Mensaje_jButton_TablaLSs_Bajar_toolTip")); // NOI18N
        jButton_TablaLSs_Bajar.setAlignmentX(0.5F);
        jButton_TablaLSs_Bajar.setMargin(new Insets(1, 0, 2, 0));
        jButton_TablaLSs_Bajar.setPreferredSize(new Dimension(15, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel_TablaLSs_lineaLS.add(jButton_TablaLSs_Bajar, gridBagConstraints);

        // The row goes at gridy = position, spanning all columns and stretched horizontally.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0 + position;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.8;

        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        // Normal mode appends the row. Initial-insert mode replaces whatever component is at index
        // position.
        if (esIntroducirInicial) {
            jPanel_TablaLSs.remove(position);
            jPanel_TablaLSs.add(jPanel_TablaLSs_lineaLS, gridBagConstraints, position);
        } else {
            jPanel_TablaLSs.add(jPanel_TablaLSs_lineaLS, gridBagConstraints);
        }
        // Filler at gridy 2 + position. In normal mode, adding it again moves it to the end,
        // because AWT removes a component from its container before re-adding it, so it stays
        // after the rows. In initial mode it is placed only when position equals ultimoProv.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2 + position;
        gridBagConstraints.weighty = 1.0;
        if (!esIntroducirInicial) {
            jPanel_TablaLSs.add(jPanel_TablaLSs_Blanco,gridBagConstraints);
        } else if (position == ultimoProv) {
            jPanel_TablaLSs.add(jPanel_TablaLSs_Blanco, gridBagConstraints, position + 1);
        }
        // Preferred height = 3 × filler height + (position + 2) × (row height + bottom inset of a
        // row button). With a 10 px filler, 25 px rows and a 2 px inset, position 0 gives 30 + 2 ×
        // 27 = 84 px.
        jPanel_TablaLSs.setPreferredSize(new Dimension(jPanel_TablaLSs.getPreferredSize().width,
                3 * jPanel_TablaLSs_Blanco.getPreferredSize().height +
                (position + 2) * (jPanel_TablaLSs_lineaLS.getPreferredSize().height +
                jButton_TablaLSs_Mod.getInsets().bottom)));

        // The table is reattached to the scroll pane and the scroll pane to the center of the LS
        // panel. validate() runs before comprobarTamanhoScrollPanel so that check sees up-to-date
        // sizes.
        jScrollPane_TablaLSs.setViewportView(jPanel_TablaLSs);
        jPanel_LS.add(jScrollPane_TablaLSs, BorderLayout.CENTER);
        validate();
        comprobarTamanhoScrollPanel();

        // The entry takes the row's position and is stored under its id string. An id already
        // present replaces the stored entry, while the older row panel stays in the table.
        layerInAMapWVO.setPositionLayer(position);
        lineaLSs.put(layerInAMapWVO.getIdLayerInAMap().toString(), layerInAMapWVO);

        // The count goes up only after the row exists. Other methods assume the row at index i has
        // row index i, so a caller appending a row passes position equal to getNumLineasLS().
        numLineasLS++;
        CatalogLog.putLog("Map.hacerLineaLS: numLineasLS:" + numLineasLS);
    }

    /**
     * Elimina una entrada "LS" al pulsar sobre su correspondiente boton "Eliminar".
     * @param num indica el numero de linea de la entrada "LS" a eliminar.
     */
    public void eliminarLS(int num) {
        // Removes only the panel. The caller is responsible for removing the entry from lineaLSs.
        CatalogLog.putLog("Map.eliminarLS: numLineasLS antes de Borrar:" + numLineasLS);
        jPanel_TablaLSs.remove(num);
        numLineasLS--;
        // Every later row moves up by one in gridy, button index and entry position. With 4 rows,
        // deleting row 1 leaves 3; the loop runs for i = 1 and 2, turning former rows 2 and 3 into
        // 1 and 2.
        for (int i = num; i < numLineasLS; i++) {
            gridBagConstraints = ((GridBagLayout) jPanel_TablaLSs.getLayout()).getConstraints((JPanel) jPanel_TablaLSs.getComponent(i));
            gridBagConstraints.gridy = gridBagConstraints.gridy - 1;
            ((GridBagLayout) jPanel_TablaLSs.getLayout()).setConstraints((JPanel) jPanel_TablaLSs.getComponent(i), gridBagConstraints);
            int numActual = ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(i)).getComponent(1)).getNumero();
            Long antiguoId = new Long(((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(i)).getComponent(1)).getKey());
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(i)).getComponent(1)).setNumero(numActual - 1);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(i)).getComponent(2)).setNumero(numActual - 1);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(i)).getComponent(3)).setNumero(numActual - 1);
            ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(i)).getComponent(4)).setNumero(numActual - 1);
            LayerInAMapWVO liamWVO = (LayerInAMapWVO) lineaLSs.get(String.valueOf(antiguoId));
            liamWVO.setPositionLayer(numActual - 1);
        }
        // Same height formula as hacerLineaLS, now using the reduced row count.
        jPanel_TablaLSs.setPreferredSize(new Dimension(jPanel_TablaLSs.getPreferredSize().width,
                3 * jPanel_TablaLSs_Blanco.getPreferredSize().height +
                (numLineasLS + 2) * (jPanel_TablaLSs_lineaLS.getPreferredSize().height +
                jButton_TablaLSs_Mod.getInsets().bottom)));
        jScrollPane_TablaLSs.setViewportView(jPanel_TablaLSs);

        validate();
        comprobarTamanhoScrollPanel();
    }

    /**
     * Borra el objeto "metadataWVO" y actualiza el contenido de la pantalla
     */
    public void eliminarMetadata() {
        // Detaches the metadata in memory only; nothing is sent to the controller here. A later
        // aceptarModificado passes the null current metadata together with metadata_ini.
        metadataWVO = null;
        jMetadata.limpiarCampos();
        jTextField_idMetadata.setText("");
        habilitarJButton_idMetadata_Anadir(true);
        habilitarJButton_idMetadata_Modificar(false);
        habilitarJButton_idMetadata_Eliminar(false);
    }

    /**
     * Devuelve el objeto "MapWVO" original (cargado al modificar un "Map")
     *
     * @return <code>MapWVO mapWVO_ini</code> original o null en caso contrario
     */
    public MapWVO getMapWVO_ini() {
        // Null unless a map was loaded for editing.
        return mapWVO_ini;
    }

    /**
     * Devuelve el objeto "HashMap lineaLSs_ini" original
     * (cargado al modificar un "Map") o null si no tiene.
     *
     * @return <code>HashMap lineaLSs_ini</code> o null en caso contrario
     */
    public HashMap getLineaLSs_ini() {
        return lineaLSs_ini;
    }

    /**
     * Devuelve el objeto "MetadataWVO" original (cargado al modificar un "Map")
     * o null si no tiene.
     *
     * @return <code>MetadataWVO metadata_ini</code> o null en caso contrario
     */
    public MetadataWVO getMetadata_ini() {
        return metadata_ini;
    }

    /**
     * Devuelve si la ventana se abrio en modo para modificar un "MapWVO"
     *
     * @return <code>true</code> si la ventana se abrio en modo para modificar un "MapWVO";
     * en caso contrario, <code>false</code>
     */
    public boolean getModoModificar() {
        // Set to true only by introducirParaModificar through setModoModificar, and back to false
        // by cerrar.
        return modoModificar;
    }

    /**
     * Devuelve si la ventana esta en modo "soloLectura"
     *
     * @return <code>true</code> si la ventana esta en modo "soloLectura"
     * y en caso contario, <code>false</code>
     */
    public boolean getModoSoloLectura() {
        return modoSoloLectura;
    }

    /**
     * Introduce los datos sobre "MapWVO" elegido en la ventana de "Modificacion".
     *
     * @param nombreMap nombre del "MapWVO" a modificar
     * @return <code>true</code> si la insercion es correcta;en caso contrario, <code>false</code>
     */
    public boolean introducirParaModificar(String nombreMap) {
        // Loads a stored map into the form for editing. Returns false and closes the dialog when
        // the map is missing or a controller call fails.
        MetadataWVO metadataWVO_carga;
        MapWVO mapWVO_carga;
        Vector vectorLSWVOs_carga = new Vector();
        HashMap lineaLSs_carga = new HashMap();
        CatalogLog.putLog("Map.introducirParaModificar");
        try {
            CatalogLog.putLog("Map.introducirParaModificar: findMap(" + nombreMap + ")");
            mapWVO_carga = ControllerManager.getControllerManager().findMap(nombreMap);
            // A metadata id of 0 is treated as no metadata.
            if ((mapWVO_carga.getIdMetadata() != null) && (mapWVO_carga.getIdMetadata().longValue() == 0)) {
                mapWVO_carga.setIdMetadata(null);
            }
        } catch (InstanceNotFoundException ex) {
            // A missing map closes the dialog immediately, before any field is filled.
            mostrarVentana(Mensaje_MapNoExistente);
            cerrar();
            return false;
        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            cerrar();
            return false;
        }
        metadataWVO_carga = null;
        if (mapWVO_carga.getIdMetadata() != null) {
            try {
                CatalogLog.putLog("Map.introducirParaModificar: findMetadata(" + mapWVO_carga.getIdMetadata() + ")");
                metadataWVO_carga = ControllerManager.getControllerManager().findMetadata(mapWVO_carga.getIdMetadata());
            } catch (InstanceNotFoundException ex) {
                // A metadata id that cannot be found shows a message, but loading continues with
                // no metadata attached.
                if (mapWVO_carga.getIdMetadata().longValue() != 0) {
                    CatalogLog.putLog("Map.introducirParaModificar: findMetadata No encontrado: " + mapWVO_carga.getIdMetadata());
                    mostrarVentana(Mensaje_ErrorBD_MetadataIDInexistente + "" + mapWVO_carga.getIdMetadata());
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
            //Obtener entradas "LS" asociadas al "Map".
            CatalogLog.putLog("Map.introducirParaModificar: findFeatureAttributesByMapName(" + nombreMap + ")");
            // If no entries are found, the exception is ignored and the vector stays empty, so the
            // map opens with no rows.
            vectorLSWVOs_carga = ControllerManager.getControllerManager().findLayerInAMapByMapName(nombreMap);
        } catch (InstanceNotFoundException ex) {
        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            cerrar();
            return false;

        }

        for (int i = 0; i < vectorLSWVOs_carga.size(); i++) {
            LayerInAMapWVO liamWVO = (LayerInAMapWVO) vectorLSWVOs_carga.elementAt(i);
            CatalogLog.putLog("Map.introducirParaModificar: liamWVO:" + liamWVO.getIdLayerInAMap());
            // This temporary map is keyed by the id object, not by its string form as lineaLSs is;
            // only its values are read later.
            lineaLSs_carga.put(liamWVO.getIdLayerInAMap(), liamWVO);
        }
        // Modify mode is set before the form is filled.
        setModoModificar(true);
        try {
            CatalogLog.putLog("Map.introducirParaModificar: Leidos y ahora a insertarlos.");
            // Each loaded piece goes through the ControllerManager clone helpers twice: once for
            // the editable state and once for the _ini snapshot. Any exception here closes the
            // dialog and returns false.
            insertarMapWVO(ControllerManager.cloneMapWVO(mapWVO_carga));
            if (metadataWVO_carga != null) {
                insertarMetadata(ControllerManager.cloneMetadataWVO(metadataWVO_carga));
            }
            if (lineaLSs_carga != null) {
                insertarLineaLSs(ControllerManager.cloneLineaLSWVO(lineaLSs_carga));
            }
            setMapWVO_ini(ControllerManager.cloneMapWVO(mapWVO_carga));
            if (metadataWVO_carga != null) {
                setMetadata_ini(ControllerManager.cloneMetadataWVO(metadataWVO_carga));
            }
            if (lineaLSs_carga != null) {
                setLineaLSs_ini(ControllerManager.cloneLineaLSWVO(lineaLSs_carga));
            }
            return true;
        } catch (Exception ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            cerrar();
            return false;
        }
    }

    /**
     * Muestra la informacion de la variable "mapWVO_carga" en los respectivos cajetines.
     *
     * @param mapWVO_carga informacion sobre el "MapWVO" que se quiere insertar en el formulario.
     */
    private void insertarMapWVO(MapWVO mapWVO_carga) {
        // Fills the text fields and keeps the given object as the current map.
        mapWVO = mapWVO_carga;
        jTextField_Nombre.setText(mapWVO.getName());
        jTextField_Titulo.setText(mapWVO.getTitle());
        jTextArea_Abstract.setText(mapWVO.getAbstractText());
        jTextField_keyword.setText(mapWVO.getKeyword());
        CatalogLog.putLog("Map.insertarMapWVO: mapWVO.getName:" + mapWVO.getName());
    }

    /**
     * Muestra la informacion de la variable "metadataWVO_carga" en los respectivos cajetines.
     *
     * @param metadataWVO_carga informacion sobre el "MetadataWVO" que se quiere insertar
     * en el formulario.
     */
    private void insertarMetadata(MetadataWVO metadataWVO_carga) {
        metadataWVO = metadataWVO_carga;
        // Unlike cambiarMetadata, there is no -1 check here; the stored id is always shown as a
        // number.
        jTextField_idMetadata.setText(metadataWVO.getIdMetadata().toString());
        habilitarJButton_idMetadata_Anadir(false);
        habilitarJButton_idMetadata_Modificar(true);
        habilitarJButton_idMetadata_Eliminar(true);
    }

    /**
     * Muestra la informacion de la variable "lineaLSs_carga" en los respectivos cajetines.
     *
     * @param lineaLSs_carga informacion sobre los entradas "LS" que se quieren insertar
     * en el formulario.
     */
    private void insertarLineaLSs(HashMap lineaLSs_carga) {

        Iterator lineasLSIt = lineaLSs_carga.values().iterator();
        // ultimoProv keeps the index of the last slot for initial-insert mode of hacerLineaLS.
        ultimoProv = lineaLSs_carga.size() - 1;
        //Ordena las entradas segun su posicion antes de mostrarlas

        Vector vectorProv = new Vector();
        // A vector of n null slots, filled by position: remove followed by add at the same index
        // acts as a set. Positions 2, 0, 1 end up in slots 0, 1, 2. A position outside 0..n-1
        // makes Vector.remove throw ArrayIndexOutOfBoundsException. With duplicate positions the
        // later entry wins, leaving a null slot.
        for (int z = 0; z < lineaLSs_carga.size(); z++) {
            vectorProv.add(null);
        }
        int i = 0;

        while (lineasLSIt.hasNext()) {
            LayerInAMapWVO liamWVO = (LayerInAMapWVO) lineasLSIt.next();
            vectorProv.remove(liamWVO.getPositionLayer());
            vectorProv.add(liamWVO.getPositionLayer(), liamWVO);
            i++;
        }
        for (int z = 0; z < lineaLSs_carga.size(); z++) {
            LayerInAMapWVO liamWVO = (LayerInAMapWVO) vectorProv.get(z);
            // Empty slots are skipped. Rows are then built in slot order, each at its stored
            // position.
            if (liamWVO != null) {
                hacerLineaLS(liamWVO, liamWVO.getPositionLayer(), false);
            }
        }
    }

    /**
     * Realiza los cambios efectuados en la entrada "liamWVO" en la correspondiente entrada "LS"
     * de la tabla.
     *
     * @param liamWVO datos nuevos
     * @param antiguoID referencia para identificar la entrada "LS" a modificar
     */
    void modificarLineaLS(LayerInAMapWVO liamWVO, Long antiguoID) {

        // The row index comes from JElegirLayerStyle, where botonModificarLS stored it.
        int numLineaAModificar = jElegirLayerStyle.getNumeroAModificar();

        ((JTextField) ((JPanel) jPanel_TablaLSs.getComponent(numLineaAModificar)).getComponent(0)).setText(liamWVO.getTitle());
        ((JTextField) ((JPanel) jPanel_TablaLSs.getComponent(numLineaAModificar)).getComponent(0)).setToolTipText(liamWVO.toString());
        ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numLineaAModificar)).getComponent(1)).setKey(liamWVO.getIdLayerInAMap().toString());
        ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numLineaAModificar)).getComponent(2)).setKey(liamWVO.getIdLayerInAMap().toString());
        ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numLineaAModificar)).getComponent(3)).setKey(liamWVO.getIdLayerInAMap().toString());
        ((JButtonExtended) ((JPanel) jPanel_TablaLSs.getComponent(numLineaAModificar)).getComponent(4)).setKey(liamWVO.getIdLayerInAMap().toString());
        CatalogLog.putLog("JMap.modificarLineaLS: nuevoLayer-Style:" + liamWVO.toString());
        // The entry is re-keyed: the old id string is removed and the new entry is stored under
        // its own id string.
        lineaLSs.remove(String.valueOf(antiguoID));
        lineaLSs.put(liamWVO.getIdLayerInAMap().toString(), liamWVO);
    }

    /**
     * Crea u obtiene el objeto "metadataWVO" y lo despliega en una ventana.
     */
    public void modificarMetadata() {
        // Opens the in-memory metadata, unlike crearMetadata, which reloads from the controller.
        if (metadataWVO == null) {
            jMetadata.limpiarCampos();
        } else {
            jMetadata.setMetadataWVO(metadataWVO);
            jMetadata.cargarMetadataIdVO();
        }
        jMetadata.setVisible(true);
    }

    /**
     * Pasa la ventana y sus ventanas auxiliares a modo de solo lectura
     */
    public void pasarAModoSoloLectura() {
        // The flag is set first, then the form and both helper windows are locked.
        setModoSoloLectura(true);
        habilitarComponentes(false);
        jMetadata.pasarAModoSoloLectura();
        jElegirLayerStyle.pasarAModoSoloLectura();
    }

    /**
     * Muestra la ventana de Error correspondiente
     *
     *@param mensaje contenido del mensaje
     */
    public void mostrarVentana(String mensaje) {
        // Plain message dialog centred on this window.
        JOptionPane.showMessageDialog(this, mensaje);
    }

    /**
     * Muestra la ventana de Confirmacion pidiendo una respuesta al usuario
     *
     * @param mensaje contenido del dialogo
     * @param titulo  titulo de la confirmacion
     * @return <code>true</code> si el usuario contesta "Yes" y en caso contario, <code>false</code>
     */
    public boolean mostrarVentanaConfirmacion(String mensaje, String titulo) {

        // Only an explicit Yes returns true. No, or closing the dialog (CLOSED_OPTION), returns
        // false. The dialog has no parent, so it is not centred on this window.
        return (JOptionPane.showConfirmDialog(null, mensaje, titulo, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION);
    }

    /**
     * Actualiza la lista de entradas "LS" del JMap original
     */
    public void setLineaLSs_ini(HashMap lineaLSs_ini) {
        this.lineaLSs_ini = lineaLSs_ini;
    }

    /**
     * Actualiza el objeto "MetadataWVO" del JMap original
     */
    public void setMetadata_ini(MetadataWVO metadata_ini) {
        this.metadata_ini = metadata_ini;
    }

    /**
     * Establece si se ha abierto la ventana para modificar un "MapWVO"
     *
     * @param modoModificar <code>true</code> si se modifica un "MapWVO"; en caso contrario,
     * <code>false</code>
     */
    public void setModoModificar(boolean modoModificar) {
        this.modoModificar = modoModificar;
    }

    /**
     * Establece si se ha abierto la ventana para mostrar uno "MapWVO" no modificable
     *
     * @param modoSoloLectura <code>true</code> si se muestra un "MapWVO" no modificable;
     * en caso contrario, <code>false</code>
     */
    public void setModoSoloLectura(boolean modoSoloLectura) {
        this.modoSoloLectura = modoSoloLectura;
    }

    /**
     * Actualiza el MapWVO del JMap original
     */
    public void setMapWVO_ini(MapWVO mapWVO_ini) {
        this.mapWVO_ini = mapWVO_ini;
    }

    /**
     * Este metodo valida los datos del formulario con la BD.
     *
     * @return <code>true</code> si se cumple la validacion y false en caso contrario.
     */
    private boolean validar() {
        // Exact comparison with the empty string, with no trimming, so a name or title of only
        // spaces passes.
        if (jTextField_Nombre.getText().equals("")) {
            mostrarVentana(Mensaje_NombreVacio);
            return false;
        }
        if (jTextField_Titulo.getText().equals("")) {
            mostrarVentana(Mensaje_TituloVacio);
            return false;
        }
        boolean existeMap = true;
        try {
            // A new map must not reuse an existing name.
            existeMap = ControllerManager.getControllerManager().existsMap(jTextField_Nombre.getText());
            if (existeMap) {
                mostrarVentana(Mensaje_MapExistente);
                return false;
            }
        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
            return false;
        }
        if (metadataWVO != null) {
            try {
                // With metadata attached, a new metadata id is requested on every validation and
                // stored if it differs. The id field shows it, so the -1 branch in aceptar is
                // normally not reached.
                Long nuevoMetadataID = ControllerManager.getControllerManager().obtainNewMetadataID();
                if (nuevoMetadataID.longValue() != metadataWVO.getIdMetadata().longValue()) {
                    metadataWVO.setIdMetadata(nuevoMetadataID);
                    jTextField_idMetadata.setText(nuevoMetadataID.toString());
                }
            } catch (InternalErrorException ex) {
                mostrarVentana(Mensaje_ErrorBD);
                ex.printStackTrace();
                return false;
            }
        }
        CatalogLog.putLog("Map.validar: La validacion es correcta.");
        return true;
    }

    /**
     * Este metodo valida los datos del formulario modificado con la BD.
     *
     * @return <code>true</code> si se cumple la validacion; en caso contario, <code>false</code>
     */
    private boolean validarModificado() {
        // Same empty-field checks as validar.
        if (jTextField_Nombre.getText().equals("")) {
            mostrarVentana(Mensaje_NombreVacio);
            return false;
        }
        if (jTextField_Titulo.getText().equals("")) {
            mostrarVentana(Mensaje_TituloVacio);
            return false;
        }       
        boolean existeMap = true;
        // The existence check runs only when the name differs from the one loaded; keeping the
        // original name needs no check.
        if ((mapWVO_ini != null) && (!mapWVO_ini.getName().equals(jTextField_Nombre.getText()))) {
            CatalogLog.putLog("Map.validarModificado: mapWVO_ini.getName:" + mapWVO_ini.getName());
            CatalogLog.putLog("Map.validarModificado: jTextField_Nombre.getText():" + jTextField_Nombre.getText());
            try {
                existeMap = ControllerManager.getControllerManager().existsMap(jTextField_Nombre.getText());
                if (existeMap) {
                    mostrarVentana(Mensaje_MapExistente);
                    return false;
                }
            } catch (InternalErrorException ex) {
                mostrarVentana(Mensaje_ErrorBD);
                ex.printStackTrace();
                return false;
            }
        }

        // A new metadata id is fetched only when metadata was added to a map that had none.
        // Metadata that was loaded keeps its id.
        if ((metadata_ini == null) && (metadataWVO != null)) {
            try {
                Long nuevoMetadataID = ControllerManager.getControllerManager().obtainNewMetadataID();
                if (nuevoMetadataID.longValue() != metadataWVO.getIdMetadata().longValue()) {
                    metadataWVO.setIdMetadata(nuevoMetadataID);
                    jTextField_idMetadata.setText(nuevoMetadataID.toString());
                }
            } catch (InternalErrorException ex) {
                mostrarVentana(Mensaje_ErrorBD);
                ex.printStackTrace();
                return false;
            }

            CatalogLog.putLog("Map.validarModificado: La validacion es correcta.");
            return true;
        }
        return true;
    }

    /**
     * Establece el aspecto visual del sistema
     */
    public static void main(String args[]) {
        // Only sets the system look and feel on the event dispatch thread. Failures are ignored,
        // and no window is opened.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                } catch (Exception e) {
                }
            }
        });

    }
}
