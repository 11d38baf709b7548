package catalogo.desktopApp.view.windows;

import catalogo.desktopApp.controller.ControllerManager;
import catalogo.desktopApp.util.CatalogLog;
import catalogo.desktopApp.util.ConfigurationManager;
import catalogo.desktopApp.util.JButtonExtended;
import catalogo.desktopApp.util.JDialogExtended;
import catalogo.desktopApp.util.JRadioButtonExtended;
import catalogo.desktopApp.view.wVO.LayerInAMapWVO;
import catalogo.desktopApp.view.wVO.LayerWVO;
import catalogo.desktopApp.view.wVO.StyleWVO;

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
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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

/*******************************************************************************
 * Clase JElegirLayerStyle
 * Clase la cual permite la vision para asociar un Layer a un un Mapa, eligiendo 
 * el Style que se utilizara a la hora de construir dicho mapa, un título y
 * opcionalmente un abstract.
 ******************************************************************************/
public class JElegirLayerStyle extends JDialogExtended implements ListSelectionListener {

    /****************** COMPONENTES QUE NO SE SI DESECHAR O NO *****************/
    
    private JButtonExtended jButton_TablaLayers_Ver;
    private JPanel jPanel_TablaLayers_lineaLayer;
    private JRadioButtonExtended jRadioButton_TablaLayers_Seleccionado;
    private JRadioButtonExtended jRadioButton_SeleccionadoLayer_invisible;
    private JTextField jTextField_TablaLayers_Layers;
    private GridBagConstraints gridBagConstraints;
    private int numLineasLayer;
    private String seleccionadoActualLayer;
    private HashMap lineaLayers;
    private ButtonGroup groupLayers;
    
    
    private JLayer jLayer;
    
    private JButtonExtended jButton_TablaStyles_Ver;
    private JPanel jPanel_TablaStyles_lineaStyle;
    private JRadioButtonExtended jRadioButton_TablaStyles_Seleccionado;
    private JRadioButtonExtended jRadioButton_SeleccionadoStyle_invisible;
    private JTextField jTextField_TablaStyles_Styles;
    private int numLineasStyle;
    private String seleccionadoActualStyle;
    private HashMap lineaStyles;
    private ButtonGroup groupStyles;
    private JStyle jStyle;
    
    /*****************************************************************/
    
    private int seleccionEnListaLayer = 0;
    /**
     * Row last selected in each list, or -1 when that list has no selection.
     */
    private int seleccionEnListaStyle = 0;
    
    
    /***************COMPONENTES NECESARIOS***********************/
    private LayerInAMapWVO layerInAMapWVO;
    /**
     * True once a LayerInAMapWVO has been set or created by Ok. It decides between creating and
     * modifying in aceptar and gates the cargar methods and getLayerInAMap.
     */
    private boolean aceptado;
    /************ATRIBUTOS NECESARIOS*****************/
    private JMap padre;
    private int numAModificar;
    
    /* Vectores y arrays necesarios*/
    private Vector listaLayers;
    private Vector listaStyles;
    
    private JButton jButton_BotonCancelar;
    private JButton jButton_BotonOk;
    private JButton jButton_jPanelLayer_AsociarLayer;
    private JButton jButton_jPanelLayer_Limpiar;
    private JButton jButton_jPanelLayer_VerLayer;
    private JButton jButton_jPanelStyle_AsociarStyle;
    private JButton jButton_jPanelStyle_VerStyle;
    private JCheckBox jCheckBox_active;
    private JLabel jLabel_Abstract;
    private JLabel jLabel_LS_Blanco1;
    private JLabel jLabel_LS_Blanco2;
    private JLabel jLabel_Titulo;
    private JLabel jLabel_active;
    private JLabel jLabel_jPanelLayer_Actual;
    private JLabel jLabel_jPanelStyle_Actual;
    private JLabel jLabel_separador1;
    private JLabel jLabel_separador2;
    private JLabel jLabel_separador3;
    private JLabel jLabel_separador4;
    private JList jList_Layers;
    private JList jList_Styles;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanelElegirLayer;
    private JPanel jPanelElegirStyle;
    private JPanel jPanel_BotonesActual;
    private JPanel jPanel_BotonesActual1;
    private JPanel jPanel_BotonesOk;
    private JPanel jPanel_LS;
    private JScrollPane jScrollPane_Abstract;
    private JScrollPane jScrollPane_Layers;
    private JScrollPane jScrollPane_Styles;
    private JTextArea jTextArea_Abstract;
    private JTextField jTextField_Titulo;
    private JTextField jTextField_jPanelLayer_Asignado;
    private JTextField jTextField_jPanelStyle_Asignado;
    

        
    /************************* MENSAJES EMERGENTES *************************/
    private String Mensaje_NombreVacio;
    private String Mensaje_TituloVacio;
    private String Mensaje_LayerVacio;
    private String Mensaje_StyleVacio;
    private String Mensaje_Asignado;
    private String Mensaje_ErrorBD;
    /*********************************************************************/
    /** Indica si se esta en modo solo lectura */
    private boolean modoSoloLectura = false;
    /******************* METODOS NECESARIOS ******************/

    /**
     * Constructor de JElegirLayerStyle 
     * @param padre JMap que contiene a este Dialog.
     */
    public JElegirLayerStyle(JMap padre) {
        super(padre, true);
        // Llama a init
        this.padre = padre;
        // initComponents2 loads the layer and style lists, so the widgets built here must exist
        // first.
        initComponents();
        initComponents2();
        // Hidden rather than disposed on close, so the same instance can be shown again.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        // Routes the window's close box through cancelar, so closing clears the form just as the
        // Cancel button does.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                cancelar();
            }
        });
        
    }
    /*********************************************************************************************
        Crea todos los componentes del formulario y sus propiedades y los situa en el.
     ********************************************************************************************/
    private void initComponents() {
        jPanel_LS = new JPanel();
        jLabel_Titulo = new JLabel();
        jLabel_Abstract = new JLabel();
        jTextField_Titulo = new JTextField();
        jScrollPane_Abstract = new JScrollPane();
        jTextArea_Abstract = new JTextArea();
        jLabel_LS_Blanco1 = new JLabel();
        jLabel_LS_Blanco2 = new JLabel();
        jLabel_active = new JLabel();
        jCheckBox_active = new JCheckBox();
        jPanel_BotonesOk = new JPanel();
        jButton_BotonOk = new JButton();
        jButton_BotonCancelar = new JButton();
        jPanelElegirLayer = new JPanel();
        jPanel1 = new JPanel();
        jButton_jPanelLayer_AsociarLayer = new JButton();
        jButton_jPanelLayer_VerLayer = new JButton();
        jScrollPane_Layers = new JScrollPane();
        jList_Layers = new JList<>();
        jLabel_separador1 = new JLabel();
        jLabel_separador2 = new JLabel();
        jPanel_BotonesActual = new JPanel();
        jLabel_jPanelLayer_Actual = new JLabel();
        jTextField_jPanelLayer_Asignado = new JTextField();
        jButton_jPanelLayer_Limpiar = new JButton();
        jPanelElegirStyle = new JPanel();
        jPanel2 = new JPanel();
        jButton_jPanelStyle_AsociarStyle = new JButton();
        jButton_jPanelStyle_VerStyle = new JButton();
        jScrollPane_Styles = new JScrollPane();
        jList_Styles = new JList<>();
        jLabel_separador3 = new JLabel();
        jLabel_separador4 = new JLabel();
        jPanel_BotonesActual1 = new JPanel();
        jLabel_jPanelStyle_Actual = new JLabel();
        jTextField_jPanelStyle_Asignado = new JTextField();

        // Content pane rows: 0 holds the title, active and abstract panel, 1 the layer panel, 2
        // the style panel, and 3 Ok and Cancel.
        getContentPane().setLayout(new GridBagLayout());

        setTitle(ConfigurationManager.getString("JElegirLayerStyle.Mensaje_Titulo") ); // NOI18N
        
        jPanel_LS.setLayout(new GridBagLayout());

        jPanel_LS.setBorder(BorderFactory.createTitledBorder(null, ConfigurationManager.getString("JElegirLayerStyle.Mensaje_jPanel_LS"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11))); // NOI18N
        jPanel_LS.setMinimumSize(new java.awt.Dimension(300, 198));
        jPanel_LS.setPreferredSize(new java.awt.Dimension(300, 198));
        jLabel_Titulo.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel_Titulo.setText(ConfigurationManager.getString("JElegirLayerStyle.Mensaje_jLabel_Titulo") ); // NOI18N
        jLabel_Titulo.setToolTipText(ConfigurationManager.getString("JElegirLayerStyle.Mensaje_jLabel_Titulo_toolTip") ); // NOI18N
        
        // jPanel_LS grid: columns 0 and 3 hold blank spacer labels, column 1 the labels and column
        // 2 the inputs. Only column 2 takes extra width (weightx 1.0). The rows are title, active
        // and abstract.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 2, 0);
        jPanel_LS.add(jLabel_Titulo, gridBagConstraints);

        jLabel_Abstract.setText(ConfigurationManager.getString("JElegirLayerStyle.Mensaje_jLabel_Abstract") ); // NOI18N
        jLabel_Abstract.setToolTipText(ConfigurationManager.getString("JElegirLayerStyle.Mensaje_jLabel_Abstract_toolTip") ); // NOI18N
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 2, 0);
        jPanel_LS.add(jLabel_Abstract, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_LS.add(jTextField_Titulo, gridBagConstraints);

        jScrollPane_Abstract.setMinimumSize(new Dimension(142, 87));
        jScrollPane_Abstract.setPreferredSize(new java.awt.Dimension(162, 52));
        jTextArea_Abstract.setColumns(20);
        jTextArea_Abstract.setFont(new Font("Tahoma", Font.PLAIN, 11)); // NOI18N
        jTextArea_Abstract.setLineWrap(true);
        jTextArea_Abstract.setRows(5);
        jTextArea_Abstract.setMinimumSize(new Dimension(100, 100));
        jTextArea_Abstract.setPreferredSize(new java.awt.Dimension(160, 50));
        jScrollPane_Abstract.setViewportView(jTextArea_Abstract);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 2, 0);
        jPanel_LS.add(jScrollPane_Abstract, gridBagConstraints);

        // Spaces only, to give column 3 a width that acts as the right margin.
        jLabel_LS_Blanco1.setText("   ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_LS.add(jLabel_LS_Blanco1, gridBagConstraints);

        jLabel_LS_Blanco2.setText("    ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 2, 0);
        jPanel_LS.add(jLabel_LS_Blanco2, gridBagConstraints);

         // Read straight from the Mensajes bundle, not through ConfigurationManager; a missing
         // bundle or key throws MissingResourceException.
         jLabel_active.setText(ResourceBundle.getBundle("Mensajes").getString("JElegirLayerStyle.Mensaje_jLabel_Active")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel_LS.add(jLabel_active, gridBagConstraints);

        jCheckBox_active.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBox_active.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints =  new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel_LS.add(jCheckBox_active, gridBagConstraints);

         // Extra height is shared by row weighty: 0.2 here, 0.8 for each list panel and 0.1 for
         // the buttons. Of 190 spare pixels this panel gets 20, each list panel 80 and the buttons
         // 10.
         gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.9;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(11, 11, 3, 11);
        getContentPane().add(jPanel_LS, gridBagConstraints);

        jButton_BotonOk.setText(ConfigurationManager.getString("JElegirLayerStyle.Mensaje_jButton_BotonOk")); // NOI18N
        jButton_BotonOk.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonOkActionPerformed(evt);
            }
        });

        jPanel_BotonesOk.add(jButton_BotonOk);

        jButton_BotonCancelar.setText(ConfigurationManager.getString("JElegirLayerStyle.Mensaje_jButton_BotonCancelar") ); // NOI18N
        jButton_BotonCancelar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonCancelarActionPerformed(evt);
            }
        });

        jPanel_BotonesOk.add(jButton_BotonCancelar);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 11, 3, 11);
        getContentPane().add(jPanel_BotonesOk, gridBagConstraints);

        jPanelElegirLayer.setLayout(new GridBagLayout());
                
        jPanelElegirLayer.setBorder(BorderFactory.createTitledBorder(null,ResourceBundle.getBundle("Mensajes").getString("JElegirLayerStyle.Mensaje_jPanel_Layer"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11))); // NOI18N
        jPanelElegirLayer.setMinimumSize(new Dimension(281, 157));
        jButton_jPanelLayer_AsociarLayer.setText(ConfigurationManager.getString("JElegirLayerStyle.Mensaje_jButton_jPanelLayer_AsociarLayer") ); // NOI18N
        jButton_jPanelLayer_AsociarLayer.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_jPanelLayer_AsociarLayer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_jPanelLayer_AsociarLayerActionPerformed(evt);
            }
        });
        jPanel1.add(jButton_jPanelLayer_AsociarLayer);

        jButton_jPanelLayer_VerLayer.setText(ResourceBundle.getBundle("Mensajes").getString("JElegirLayerStyle.Mensaje_jButton_jPanelLayer_VerLayer")); // NOI18N
        jButton_jPanelLayer_VerLayer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_jPanelLayer_VerLayerActionPerformed(evt);
            }
        });
        jPanel1.add(jButton_jPanelLayer_VerLayer);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanelElegirLayer.add(jPanel1, gridBagConstraints);
        // Single selection, so one stored index per list is enough.
        jList_Layers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION );
        jScrollPane_Layers.setViewportView(jList_Layers);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.9;
        gridBagConstraints.weighty = 0.9;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        jPanelElegirLayer.add(jScrollPane_Layers, gridBagConstraints);

        jLabel_separador1.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanelElegirLayer.add(jLabel_separador1, gridBagConstraints);

        jLabel_separador2.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanelElegirLayer.add(jLabel_separador2, gridBagConstraints);

        jPanel_BotonesActual.setMinimumSize(new Dimension(268, 33));
        jLabel_jPanelLayer_Actual.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel_jPanelLayer_Actual.setText(ResourceBundle.getBundle("Mensajes").getString("JElegirLayerStyle.Mensaje_jLabel_jPanelLayer_Actual") ); // NOI18N
        jPanel_BotonesActual.add(jLabel_jPanelLayer_Actual);

        // Not editable; it changes only through setSeleccionadoActualLayer or the Limpiar button.
        jTextField_jPanelLayer_Asignado.setEditable(false);
        jTextField_jPanelLayer_Asignado.setPreferredSize(new java.awt.Dimension(144, 19));
        jPanel_BotonesActual.add(jTextField_jPanelLayer_Asignado);

        jButton_jPanelLayer_Limpiar.setText(ConfigurationManager.getString("JElegirLayerStyle.Mensaje_jButton_jPanelLayer_Limpiar") ); // NOI18N
        jButton_jPanelLayer_Limpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_jPanelLayer_LimpiarActionPerformed(evt);
            }
        });
        jPanel_BotonesActual.add(jButton_jPanelLayer_Limpiar);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        jPanelElegirLayer.add(jPanel_BotonesActual, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.9;
        gridBagConstraints.weighty = 0.8;
        gridBagConstraints.insets = new Insets(2, 11, 2, 11);
        getContentPane().add(jPanelElegirLayer, gridBagConstraints);

        jPanelElegirStyle.setLayout(new GridBagLayout());

        jPanelElegirStyle.setBorder(BorderFactory.createTitledBorder(null, ResourceBundle.getBundle("Mensajes").getString("JElegirLayerStyle.Mensaje_jPanel_Style"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11))); // NOI18N
        jPanelElegirStyle.setMinimumSize(new Dimension(281, 157));
        jButton_jPanelStyle_AsociarStyle.setText(ConfigurationManager.getString("JElegirLayerStyle.Mensaje_jButton_jPanelStyle_AsociarStyle") ); // NOI18N
        jButton_jPanelStyle_AsociarStyle.setHorizontalTextPosition( SwingConstants.CENTER);
        jButton_jPanelStyle_AsociarStyle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_jPanelStyle_AsociarStyleActionPerformed(evt);
            }
        });
        jPanel2.add(jButton_jPanelStyle_AsociarStyle);
        
        jButton_jPanelStyle_VerStyle.setText(ResourceBundle.getBundle("Mensajes").getString("JElegirLayerStyle.Mensaje_jButton_jPanelStyle_VerStyle") ); // NOI18N
        jButton_jPanelStyle_VerStyle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_jPanelStyle_VerStyleActionPerformed(evt);
            }
        });
        jPanel2.add(jButton_jPanelStyle_VerStyle);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanelElegirStyle.add(jPanel2, gridBagConstraints);
        jList_Styles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION );
        jScrollPane_Styles.setViewportView(jList_Styles);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.9;
        gridBagConstraints.weighty = 0.9;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        jPanelElegirStyle.add(jScrollPane_Styles, gridBagConstraints);

        jLabel_separador3.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanelElegirStyle.add(jLabel_separador3, gridBagConstraints);

        jLabel_separador4.setText(" ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanelElegirStyle.add(jLabel_separador4, gridBagConstraints);

        jPanel_BotonesActual1.setMinimumSize(new Dimension(268, 33));
        jLabel_jPanelStyle_Actual.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel_jPanelStyle_Actual.setText(ResourceBundle.getBundle("Mensajes").getString("JElegirLayerStyle.Mensaje_jLabel_jPanelStyle_Actual")); // NOI18N
        jPanel_BotonesActual1.add(jLabel_jPanelStyle_Actual);

        jTextField_jPanelStyle_Asignado.setEditable(false);
        jTextField_jPanelStyle_Asignado.setPreferredSize(new Dimension(144, 19));
        jPanel_BotonesActual1.add(jTextField_jPanelStyle_Asignado);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        jPanelElegirStyle.add(jPanel_BotonesActual1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.9;
        gridBagConstraints.weighty = 0.8;
        gridBagConstraints.insets = new Insets(2, 11, 2, 11);
        getContentPane().add(jPanelElegirStyle, gridBagConstraints);

        pack();
    }//GEN-END:initComponents

    private void jButton_jPanelStyle_VerStyleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_jPanelStyle_VerStyleActionPerformed
        botonVerStyle(seleccionEnListaStyle);
    }//GEN-LAST:event_jButton_jPanelStyle_VerStyleActionPerformed

    private void jButton_jPanelStyle_AsociarStyleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_jPanelStyle_AsociarStyleActionPerformed
        botonSeleccionadoStyle(seleccionEnListaStyle);
    }//GEN-LAST:event_jButton_jPanelStyle_AsociarStyleActionPerformed

    private void jButton_jPanelLayer_LimpiarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_jPanelLayer_LimpiarActionPerformed
         botonLimpiarLayer();
    }//GEN-LAST:event_jButton_jPanelLayer_LimpiarActionPerformed

    private void jButton_jPanelLayer_VerLayerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_jPanelLayer_VerLayerActionPerformed
       botonVerLayer(seleccionEnListaLayer);
    }//GEN-LAST:event_jButton_jPanelLayer_VerLayerActionPerformed

    /**
     * The Asociar and Ver handlers act on the row index kept by valueChanged, not on a fresh read
     * of the list.
     */
    private void jButton_jPanelLayer_AsociarLayerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_jPanelLayer_AsociarLayerActionPerformed
        botonSeleccionadoLayer(seleccionEnListaLayer);
    }//GEN-LAST:event_jButton_jPanelLayer_AsociarLayerActionPerformed

    private void jButton_BotonCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_BotonCancelarActionPerformed
        botonCancelar();
    }//GEN-LAST:event_jButton_BotonCancelarActionPerformed

    private void jButton_BotonOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_BotonOkActionPerformed
        botonAceptar();
    }//GEN-LAST:event_jButton_BotonOkActionPerformed

    private void jRadioButton_TablaLayers_SeleccionadoMouseClickedActionPerformed(MouseEvent evt) {//GEN-FIRST:event_jRadioButton_TablaLayers_SeleccionadoMouseClickedActionPerformed
    }//GEN-LAST:event_jRadioButton_TablaLayers_SeleccionadoMouseClickedActionPerformed

    private void jRadioButton_TablaStyles_SeleccionadoMouseClickedActionPerformed(MouseEvent evt) {//GEN-FIRST:event_jRadioButton_TablaStyles_SeleccionadoMouseClickedActionPerformed
    }//GEN-LAST:event_jRadioButton_TablaStyles_SeleccionadoMouseClickedActionPerformed
    /***************************************************************************************
     * Metodo aceptar()
     * Metodo que realiza las acciones a ejecutar a la hora de aceptar el la ventana, es decir,
     * si cumplen el valor "aceptar" creara o modificara un LayerInAMapWVO.
     **************************************************************************************/
    private void aceptar() {
        if (!aceptado) {
            // Ids for entries created here are the negated result of obtenerNuevoID, so they run
            // 0, -1, -2 and so on. For example, if the parent already holds lines keyed "0" and
            // "-1", obtenerNuevoID returns 2 and the new entry gets id -2.
            Long nuevoIDProv = obtenerNuevoID();
            CatalogLog.putLog("ElegirLayerStyle.aceptar: creando desde vacio. " + nuevoIDProv);        
            CatalogLog.putLog("ElegirLayerStyle.aceptar: creando desde vacio. " + new Long(new Long(-1) * nuevoIDProv));        
            // A new entry gets position -1 and the layer and style names current at this moment.
            // The style may still be null, since validar checks only the title and the layer.
            layerInAMapWVO = new LayerInAMapWVO(new Long(new Long(-1) * nuevoIDProv), jTextField_Titulo.getText(), jTextArea_Abstract.getText(), "", seleccionadoActualLayer, seleccionadoActualStyle, -1, jCheckBox_active.isSelected());
            // From here on the dialog counts as accepted. A further Ok on this same instance,
            // without cancelar or limpiarCampos in between, takes the modify branch instead of
            // adding a second line.
            aceptado = true;
            // The new line goes in at index getNumLineasLS(), the parent's current line count.
            padre.hacerLineaLS(layerInAMapWVO, padre.getNumLineasLS(), false);
        } else {
            // The old id is kept apart because layerInAMapWVO is replaced on the next line.
            // modificarLineaLS receives it so the parent can find the line to update.
            Long antiguoId = layerInAMapWVO.getIdLayerInAMap();
            // Id and position carry over unchanged; only the form values are replaced.
            layerInAMapWVO = new LayerInAMapWVO(layerInAMapWVO.getIdLayerInAMap(), jTextField_Titulo.getText(), jTextArea_Abstract.getText(), "", seleccionadoActualLayer, seleccionadoActualStyle, layerInAMapWVO.getPositionLayer(), jCheckBox_active.isSelected() );
            CatalogLog.putLog("ElegirLayerStyle.aceptar: creando desde " + layerInAMapWVO.toString());
            padre.modificarLineaLS(layerInAMapWVO, antiguoId);
        }
        setVisible(false);
    }

 
    /**
     * In read-only mode Ok only hides the dialog, without validating or storing anything.
     */
    private void aceptarSoloLectura() {
         setVisible(false);
    }
    /************************
     * Metodo anularModoSoloLectura()
     * Anula el modo solo lectura que se utiliza cuando se quiere añadir o evitarlo.
     ***********************/
    public void anularModoSoloLectura() {
        habilitarComponentes(true);
        setModoSoloLectura(false);
    }
    /***********************************************************
     * Metodo botonAceptar()
     * Este metodo pregunta si se en modo solo lectura y en el
     * caso de serlo le envia el control al metodo aceptarSoloLectura()
     * y en el caso de no serlo valida el formulario y, si es valido,
     * le envia el control al metodo aceptar()
     **********************************************************/
    private void botonAceptar() {
        if (getModoSoloLectura()) {
            aceptarSoloLectura();
        } else {
            if (validar()) {
                aceptar();
            }
        }
    }
    
    /********************
     * Metodo botonCancelar()
     * Metodo que se ejecuta al presionar el boton cancelar y 
     * le envia el control al metodo cancelar().
     ********************/
    private void botonCancelar() {
        cancelar();
    }
    /** **************************************************
     * Metodo botonLimpiarLayer
     * Deja el layer actual como nulo.
     *****************************************************/
    private void botonLimpiarLayer() {
        CatalogLog.putLog("JElegirLayerStyle.LimpiarPadre: Han presionado boton LimpiarLayer!");
        seleccionadoActualLayer = null;
        jTextField_jPanelLayer_Asignado.setText("");
        // Clearing the selection fires valueChanged, which disables Asociar and Ver until another
        // row is picked.
        jList_Layers.clearSelection();
        jButton_jPanelLayer_Limpiar.setEnabled(false);
        // Styles belong to the layer, so they are dropped with it.
        limpiarPanelStyles();
        
    }
    /** **************************************************
     * Metodo botonSeleccionadoLayer(int index)
     * Se pasa como parámetro el índice de la lista en la 
     * posición clickada y se marca ese layer como el 
     * layer actual y se procede a cargar los Style
     * correspondiente a ese layer.
     *****************************************************/
    private void botonSeleccionadoLayer(int index) {
        CatalogLog.putLog("JElegirLayerStyle.jRadioButton_TablaLayers_PadreMouseClickedActionPerformed: Han presionado alguna Layer!");
        // The index is a list row. It is valid for listaLayers because the list was filled in the
        // same order.
        String nameLayer = ((LayerWVO)  listaLayers.get(index)).getName();
        setSeleccionadoActualLayer(nameLayer);
        CatalogLog.putLog("JElegirLayerStyle.botonPadre: geometriaPrincipalActual:" + seleccionadoActualLayer);
        // limpiarPanelStyles resets numLineasStyle, lineaStyles and the current style.
        // prepararPanelStyle then refills them from row 0 for the new layer.
        limpiarPanelStyles();
        prepararPanelStyle();
    }
    /** **************************************************
     * Metodo botonSeleccionadoStyle
     *****************************************************/
    private void botonSeleccionadoStyle(int index) {
        CatalogLog.putLog("ElegirLayerStyle.jRadioButton_TablaStyles_SeleccionadoMouseClickedActionPerformed: Han presionado algun Style!");
        
        // The index is a style list row, matching listaStyles because both were filled in the same
        // order; the name is stored, not the title.
        String nameStyle = ((StyleWVO)listaStyles.get(index)).getName();
        setSeleccionadoActualStyle(nameStyle);
        CatalogLog.putLog("ElegirLayerStyle.botonSeleccionado: " +  seleccionadoActualStyle);
          
    }
    /** **************************************************
     * Metodo botonVerLayer
     *****************************************************/
    private void botonVerLayer(int i) {
        String nameLayer = ((LayerWVO)  listaLayers.get(i)).getName();
        CatalogLog.putLog("JElegirLS.botonVerLayer: lanzar Layer con " + nameLayer);
        // Each Ver opens a new JLayer in read-only mode on this layer name; devolverControlLayer
        // drops the reference.
        jLayer = new JLayer(this);
        jLayer.introducirParaModificar(nameLayer);
        jLayer.pasarAModoSoloLectura();
        jLayer.validate();
        jLayer.setVisible(true);
    }
    /** **************************************************
     * Metodo botonVerStyle
     *****************************************************/
    private void botonVerStyle(int index) {
        // Each Ver opens a new JStyle in read-only mode on this style name; devolverControlStyle
        // drops the reference.
        String nameStyle = ((StyleWVO) listaStyles.get(index)).getName();
        CatalogLog.putLog("JElegirLS.botonVerStyle: lanzar Style con " + nameStyle);
        jStyle = new JStyle(this);
        jStyle.introducirParaModificar(nameStyle);
        jStyle.pasarAModoSoloLectura();
        jStyle.validate();
        jStyle.setVisible(true);
    }
    
    /**
     * Metodo cancelar()
     * Realiza las acciones previstas para al pulsar el boton salir, en este
     * caso dos, primero llama al metodo limpiarCampos() y en segundo lugar
     * oculta la ventana.
     */
    private void cancelar() {
        // Clearing before hiding makes the next showing start empty and resets aceptado, so its Ok
        // creates a new entry.
        limpiarCampos();
        setVisible(false);
    }
    
    /**
     * Metodo cargarLayerInAMapWVO
     * Este metodo lleva a cabo la carga de los datos de un LayerInAMapWVO
     * que se le pasa por valor a los campos de este formulario.
     * @return true en caso de haber exito al llevar a cabo la acción o
     * falso cc.
     */
    public boolean cargarLayerInAMapWVO() {
        if (aceptado) {
            CatalogLog.putLog("JElegirLayerStyle.cargarLayerInAMapWVO. ");
            jTextArea_Abstract.setText(layerInAMapWVO.getAbstractText());
            jTextField_Titulo.setText(layerInAMapWVO.getTitle());
            jCheckBox_active.setSelected(layerInAMapWVO.getActive());
            // limpiarPanelStyles sets seleccionadoActualStyle to null, so it has to run before the
            // style name is copied from the LayerInAMapWVO.
            limpiarPanelStyles();
            // Assigned directly, not through the setter, so the layer text field and Limpiar
            // button change only when cargarSeleccionActualLayer runs.
            seleccionadoActualLayer = layerInAMapWVO.getNameLayer();
            seleccionadoActualStyle = layerInAMapWVO.getNameStyle();
            // Reloads the styles of this layer. Because layerInAMapWVO is set, the style matching
            // its name is marked through hacerLineaStyle.
            prepararPanelStyle();
            return true;
        }
        return false;
    }

    /**
     * Metodo cargarSeleccionActualLayer()
     * Selecciona en la lista el layer correspondiente al actual seleccionado
     * para el LayerInAMap, en el caso de no existir o la lista
     * estar vacia muestra el campo de texto vacio.
     * @return true en caso de haber exito al llevar a cabo la acción o
     * falso cc.
     */
    public boolean cargarSeleccionActualLayer() {
        // Acts only once a LayerInAMapWVO has been set or created. Otherwise it just clears the
        // selection and the text field and returns false.
        if (aceptado) {
            boolean encontrado = false;
            // Scans at most lineaLayers.size() rows and stops at the first row whose layer name
            // equals the current layer. listaLayers holds the rows' layers in list order.
            for (int i = 0;
                    i < lineaLayers.size() && !encontrado; i++) {
                CatalogLog.putLog("JLS.cargarLayerActual: " + seleccionadoActualLayer + "<==>" + (String) jList_Layers.getModel().getElementAt(i));
                if (((LayerWVO) listaLayers.get(i)).getName().equals(seleccionadoActualLayer)) {
                    numLineasLayer = i;
                    encontrado = true;
                }
            }
            if (encontrado) {
                // Selecting fires valueChanged, which updates seleccionEnListaLayer and the button
                // states.
                jList_Layers.setSelectedIndex(numLineasLayer);
                
            } else {
                jList_Layers.clearSelection();
                jTextField_jPanelLayer_Asignado.setText("");
            }
            // Passed back through the setter so the text field, its tooltip and the Limpiar button
            // follow the current layer.
            setSeleccionadoActualLayer(seleccionadoActualLayer);
            return true;
        }
        jList_Layers.clearSelection();
        jTextField_jPanelLayer_Asignado.setText("");
        return false;
    }

    /**
     * Metodo cargarSeleccionActualStyle()
     * Selecciona en la lista el style correspondiente al actual seleccionado
     * para el LayerInAMap, en el caso de no existir o la lista
     * estar vacia muestra el campo de texto vacio.
     * @return true en caso de haber exito al llevar a cabo la acción o
     * falso cc.
     */
    public boolean cargarSeleccionActualStyle() {
        // Same search as cargarSeleccionActualLayer, over lineaStyles.size() rows of the style
        // list.
        if (aceptado) {
            boolean encontrado = false;
            for (int i = 0;
                    i < lineaStyles.size() && !encontrado; i++) {
                CatalogLog.putLog("JLS.cargarStyleActual: " + seleccionadoActualStyle + "<==>" + (String) jList_Styles.getModel().getElementAt(i));
                if (((StyleWVO) listaStyles.get(i)).getName().equals(seleccionadoActualStyle)) {
                    numLineasStyle = i;
                    encontrado = true;
                }
            }
            if (encontrado) {
                jList_Styles.setSelectedIndex(numLineasStyle);
                
            } else {
                jList_Styles.clearSelection();
                jTextField_jPanelStyle_Asignado.setText("");
            }
            setSeleccionadoActualStyle(seleccionadoActualStyle);
            return true;
        }
        jList_Styles.clearSelection();
        jTextField_jPanelStyle_Asignado.setText("");
        return false;
    }
    
    /**
     * Metodo devolverControlLayer()
     * Devuelve el programa principal a JElegirLS en el caso de 
     * la ventana JLayer.
     */
    public void devolverControlLayer(){
        jLayer = null;
    }
    
    /**
     * Metodo devolverControlStyle()
     * Devuelve el programa principal a JElegirLS en el caso de 
     * la ventana JStyle.
     */
    public void devolverControlStyle(){
        jStyle = null;
    }

    public boolean getAceptado() {
        return aceptado;
    }

    public boolean getModoSoloLectura() {
        return modoSoloLectura;
    }
    
    int getNumeroAModificar(){
        return numAModificar;
    }
    
    public String getSeleccionadoActualLayer(){
        return seleccionadoActualLayer;
    }
    public String getSeleccionadoActualStyle(){
           return seleccionadoActualStyle;
    }
    /**
     * Metodo getLayerInAMap
     * @return el LayerInAMap del panel, en caso de haber encontrado uno o creado uno,
     * sino, devuelve null.
     */
    public LayerInAMapWVO getLayerInAMap() {
        // null until a LayerInAMapWVO has been set or created by Ok.
        if (aceptado) {
            return layerInAMapWVO;
        } else {
            return null;
        }
    }
    /**
     * Metodo habilitarComponentes
     * Lleva a cabo la acción de hacer visibles o no los campos del 
     * LayerInAMap dependiendo de si se está en modo solo lectura, en dicho 
     * caso son invisibles.
     * @param habilitar si se quiere habilitar o no los campos.
     */
    public void habilitarComponentes(boolean habilitar) {
        // In read-only mode Cancel, Limpiar and both Asociar buttons are hidden, not just
        // disabled, and the Ver buttons are disabled. Ok stays, so the dialog can still be closed
        // through aceptarSoloLectura.
        jTextArea_Abstract.setEditable(habilitar);
        jTextField_Titulo.setEditable(habilitar);
        jButton_BotonCancelar.setVisible(habilitar);
        jCheckBox_active.setEnabled(habilitar);
        jButton_jPanelLayer_AsociarLayer.setVisible(habilitar);
        jButton_jPanelLayer_Limpiar.setVisible(habilitar);
        jButton_jPanelLayer_VerLayer.setEnabled(habilitar && !jList_Layers.isSelectionEmpty());
        jButton_jPanelStyle_AsociarStyle.setVisible(habilitar);
        jButton_jPanelStyle_VerStyle.setEnabled(habilitar && !jList_Styles.isSelectionEmpty());
    }
    /*******************************************************************
     * Metodo hacerLineaLayer
     * Metodo el cual introduce un Layer dentro de un panel para mostrarlo.
     * @param layerWVO que se va a introducir en el panel.
     * @param estaSeleccionado si va a ir marcado como activo o no.
     ******************************************************************/
    public void hacerLineaLayer(LayerWVO layerWVO, boolean estaSeleccionado) {
        // Called once per layer, in list order, before the names reach the JList. numLineasLayer
        // is the row this layer will occupy and is advanced at the end.
        CatalogLog.putLog("JElegirLayerStyle.hacerLineaLayer: numLineasCrearLayer:" + numLineasLayer);
        
        if (estaSeleccionado){
            jList_Layers.setSelectedIndex(numLineasStyle);
            // A layer that is already current is not replaced; only an unset current layer takes
            // this one.
            if (seleccionadoActualLayer == null || seleccionadoActualLayer == "")
                setSeleccionadoActualLayer(layerWVO.getName());
            // This relies on numLineasLayer starting at 0 for the first layer. Unlike
            // numLineasStyle, it is never reset in this class.
            seleccionEnListaLayer = numLineasLayer;
        }
        
        // Keyed by name, so two layers with the same name keep only the last one. In that case
        // lineaLayers.size() is smaller than the list.
        lineaLayers.put(layerWVO.getName(),layerWVO);
        
        numLineasLayer++;
    }
    /*******************************************************************
     * Metodo hacerLineaStyle
     * Metodo el cual introduce un Style dentro de un panel para mostrarlo.
     * @param styleWVO que se va a introducir en el panel.
     * @param estaSeleccionado si va a ir marcado como activo o no.
     ******************************************************************/
    public void hacerLineaStyle(StyleWVO styleWVO, boolean estaSeleccionado) {
        CatalogLog.putLog("JElegirLayerStyle.hacerLineaStyle: numLineasCrearStyle:" + numLineasStyle);
        
        // Unlike hacerLineaLayer, a selected style always replaces the current style.
        if (estaSeleccionado){
            CatalogLog.putLog("JElegirLayerStyle.hacerLineaStyle: Encontrado Style");
            jList_Styles.setSelectedIndex(numLineasStyle);
            setSeleccionadoActualStyle(styleWVO.getName());
            seleccionEnListaStyle = numLineasStyle;
        }
        // Keyed by name; a repeated style name keeps only the last StyleWVO.
        lineaStyles.put(styleWVO.getName(),styleWVO);

        numLineasStyle++;
    }

    /********************************************************************
     * Metodo initComponents2
     * Metodo el cual inicia los hash necesarios, así com o los mensajes
     * necesarios.
     *******************************************************************/
    private void initComponents2() {

        // Messages are loaded before the panels because prepararPanelLayer and prepararPanelStyle
        // show Mensaje_ErrorBD when a lookup fails.
        Mensaje_NombreVacio = ConfigurationManager.getString("JElegirLayerStyle.Mensaje_NombreVacio");
        Mensaje_TituloVacio = ConfigurationManager.getString("JElegirLayerStyle.Mensaje_TituloVacio");
        Mensaje_LayerVacio =ConfigurationManager.getString("JElegirLayerStyle.Mensaje_LayerVacio");
        Mensaje_StyleVacio = ConfigurationManager.getString("JElegirLayerStyle.Mensaje_StyleVacio");
        Mensaje_Asignado = ConfigurationManager.getString("JElegirLayerStyle.Mensaje_Asignado");
        Mensaje_ErrorBD = ConfigurationManager.getString("JElegirLayerStyle.Mensaje_ErrorBD");

        aceptado = false;
        jRadioButton_SeleccionadoLayer_invisible = new JRadioButtonExtended();
        jRadioButton_SeleccionadoStyle_invisible = new JRadioButtonExtended();
        groupLayers = new ButtonGroup();
        groupLayers.add(jRadioButton_SeleccionadoLayer_invisible);
        // Created before prepararPanelLayer, which fills it through hacerLineaLayer.
        lineaLayers = new HashMap();
        prepararPanelLayer();
        
        groupStyles = new ButtonGroup();
        groupStyles.add(jRadioButton_SeleccionadoStyle_invisible);
        lineaStyles = new HashMap();
        // Runs after prepararPanelLayer; at this point no layer is current yet.
        prepararPanelStyle();
              
         CatalogLog.putLog("JElegirLayerStyle.initComponents2: Inicializacion Completada.");
    }
    /*****************************************************************************
     * Metodo limpiarPanelStyles
     * Elimina del Panel los Style, usado al cambiar de Layer
     *****************************************************************************/
    public void limpiarPanelStyles(){

        // Used before loading the styles of another layer. If a row was selected, clearing fires
        // valueChanged with an empty selection, which sets seleccionEnListaStyle to -1 and
        // disables the style buttons.
        jList_Styles.clearSelection();
        jList_Styles.removeAll();
        // The empty Vector is what empties the visible list.
        jList_Styles.setListData(new Vector());

        seleccionadoActualStyle = null;
        jTextField_jPanelStyle_Asignado.setText("");
        
        // Counter and map restart so the next hacerLineaStyle calls index from 0.
        numLineasStyle = 0;
        lineaStyles = new HashMap();
        
    }
    
    /**
     * Metodo limpiarCampos()
     * Limpia todos los campos de este formulario,tanto textos como selección, de 
     * un formulario.
     */
    public void limpiarCampos() {
        jTextArea_Abstract.setText("");
        jTextField_Titulo.setText("");
        jCheckBox_active.setSelected(false);
        // Empty strings, not null; validar and setSeleccionadoActualLayer both treat this value as
        // no layer.
        seleccionadoActualLayer = "";
        seleccionadoActualStyle = "";
        // aceptado must be false before the two calls below so that they take their clearing
        // branch instead of searching the lists. It also makes the next Ok create a new entry
        // rather than modify the old one.
        aceptado = false;
        cargarSeleccionActualLayer();
        cargarSeleccionActualStyle();
    }

    /**
     * Metodo mostrarVentana(String mensaje)
     * Este metodo muestra en una ventana lo que se pasa por parametro.
     * @param mensaje contiene el mensaje a mostrar en la ventana.
     */
    public void mostrarVentana(String mensaje) {
        JOptionPane.showMessageDialog(this, mensaje);
    }
    
    /*****************************************************
     * Metodo obtenerNuevoID()
     * Este metodo devuelve un identificador unico para esta vuelta.
     ****************************************************/
    public Long obtenerNuevoID() {
        // Probes the ids "0", "-1", "-2"... in the parent and returns the first i whose negation
        // is not present. The probe is bounded by the parent's line count n. If all of 0 to n-1
        // are taken, n is returned without being checked. For i = 0, i*-1 is 0, so the first
        // candidate is "0".
        int i=0;
        boolean seguir = true;
        CatalogLog.putLog("ElegirLayerStyle.obtenerNuevoID: creando desde vacio. " + padre.getNumLineasLS());        
        while (seguir && i<padre.getNumLineasLS()) {
            CatalogLog.putLog("ElegirLayerStyle.obtenerNuevoID: vuelta. " + i);
            // The parent is queried with the id as a string, the same form as the negative ids
            // built in aceptar.
            if(padre.contieneLS(new Long(i*-1).toString())){
                i++;
            }else{
                CatalogLog.putLog("ElegirLayerStyle.obtenerNuevoID: Dentro: " + i);
                seguir = false;                
            }
        }
        
        return new Long(i);
    }
    /**
     * Metodo pasarAModoSoloLectura()
     * Cambia el modo actual y pasa a modo solo lectura.
     */
    public void pasarAModoSoloLectura() {
        habilitarComponentes(false);
        setModoSoloLectura(true);
    }
    
    /**
     * Metodo prepararPanelLayer()
     * Este metodo se encarga de preparar el panel de los layers,
     * teniendo en cuenta si tendremos que pasar la información de un layerInAMap
     * o no.
     * 
     */
    public void prepararPanelLayer(){
        try {
            // Assigned before the lookup so that, if findAllLayers throws, listaLayers is an empty
            // Vector rather than null or the previous result.
            listaLayers = new Vector();
            listaLayers = ControllerManager.getControllerManager().findAllLayers();
            // The list shows each layer as the tree does (title of a user layer, name of a named
            // one), but a selection is resolved by row index into listaLayers. Both vectors must
            // therefore keep the same order. The name is what gets stored as the current layer.
            Vector listaLayersNames = new Vector();
            int i;
            // Without a LayerInAMapWVO nothing is preselected. With one, only the layer whose name
            // equals its layer name is passed as selected.
            if (layerInAMapWVO == null) {
                for (i = 0; i < listaLayers.size(); i++) {
                    listaLayersNames.add(i, ((LayerWVO) listaLayers.get(i)).toString());
                    CatalogLog.putLog("JElegirLayerStyle:prepararPanelLayer: i:" + i + " LayerWVO:" + ((LayerWVO) listaLayers.get(i)));
                    hacerLineaLayer((LayerWVO) listaLayers.get(i), false);
                }
            } else {
                for (i = 0; i < listaLayers.size(); i++) {
                    listaLayersNames.add(i, ((LayerWVO) listaLayers.get(i)).toString());
                    LayerWVO layerWVO = (LayerWVO) listaLayers.get(i);
                    CatalogLog.putLog("JElegirLayerStyle:prepararPanelLayer: " + layerWVO.getName() + "<==>" + layerInAMapWVO.getNameLayer());
                    if (layerWVO.getName().equals(layerInAMapWVO.getNameLayer())) {
                        hacerLineaLayer(layerWVO, true);
                    } else {
                        hacerLineaLayer(layerWVO, false);
                    }
                }
            }

        jList_Layers.setListData(listaLayersNames);
        jList_Layers.addListSelectionListener(this);
        if (listaLayersNames.size() != 0){
            // Selecting row 0 fires valueChanged, which sets seleccionEnListaLayer to 0 and
            // enables Asociar and Ver. This replaces any index hacerLineaLayer stored for a
            // preselected layer.
            jList_Layers.setSelectedIndex(0);
        } else {
            // With an empty list these buttons stay disabled, since no selection can occur to fire
            // valueChanged.
            jButton_jPanelLayer_AsociarLayer.setEnabled(false);
            jButton_jPanelLayer_VerLayer.setEnabled(false);
        }
        
        // At this point a current layer can only come from a preselected line in hacerLineaLayer.
        if (seleccionadoActualLayer != null && seleccionadoActualLayer != ""){
            jButton_jPanelLayer_Limpiar.setEnabled(true);
        }else{
            jButton_jPanelLayer_Limpiar.setEnabled(false);
        }
        } catch (InstanceNotFoundException ex) {
            // When the lookup fails, neither setListData nor the listener registration is reached,
            // so the list keeps its earlier contents. Asociar and Ver, which read the now empty
            // listaLayers, are disabled and the error message is shown.
            jButton_jPanelLayer_AsociarLayer.setEnabled(false);
            jButton_jPanelLayer_VerLayer.setEnabled(false);
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
        } catch (InternalErrorException ex) {
            jButton_jPanelLayer_AsociarLayer.setEnabled(false);
            jButton_jPanelLayer_VerLayer.setEnabled(false);
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
        }

    }
    
    /**
     * Metodo prepararPanelStyle()
     * Este metodo se encarga de preparar el panel de los styles del layer
     * actual, teniendo en cuenta si tendremos que pasar la información de un
     * layerInAMap o no.
     * 
     */
    public void prepararPanelStyle(){
        try {
            // Assigned before the lookup so that, if it throws, listaStyles is an empty Vector
            // rather than null or the styles of the previous layer.
            listaStyles = new Vector();
            // Styles are looked up by the current layer name. During construction no layer has
            // been chosen yet, so the name passed is null.
            listaStyles = ControllerManager.getControllerManager().findStylesByLayerName(this.seleccionadoActualLayer);
            Vector listaStylesNames = new Vector();
            int i;
            if (layerInAMapWVO == null) {
                for (i = 0; i < listaStyles.size(); i++) {
                    listaStylesNames.add(i, ((StyleWVO) listaStyles.get(i)).getTitle());
                    CatalogLog.putLog("JElegirLayerStyle:prepararPanelStyle: i:" + i + " StyleWVO:" + ((StyleWVO) listaStyles.get(i)));
                    hacerLineaStyle((StyleWVO) listaStyles.get(i), false);
                }
            } else {
                for (i = 0; i < listaStyles.size(); i++) {
                    listaStylesNames.add(i, ((StyleWVO) listaStyles.get(i)).getTitle());
                    StyleWVO styleWVO = (StyleWVO) listaStyles.get(i);
                    CatalogLog.putLog("JFTS:prepararPanelStyle: " + styleWVO.getName() + "<==>" + layerInAMapWVO.getNameStyle());
                    if (styleWVO.getName().equals(layerInAMapWVO.getNameStyle())) {
                        hacerLineaStyle(styleWVO, true);
                    } else {
                        hacerLineaStyle(styleWVO, false);
                    }

                }
            }
        jList_Styles.setListData(listaStylesNames);
        // Every call registers this dialog as a listener again. valueChanged only overwrites
        // fields and button states, so repeated notifications end in the same state.
        jList_Styles.addListSelectionListener(this);
        if (listaStylesNames.size() != 0){
            // This enables the style buttons and replaces seleccionEnListaStyle through
            // valueChanged. It does not change seleccionadoActualStyle; a style becomes current
            // only through Asociar or a matching hacerLineaStyle.
            jList_Styles.setSelectedIndex(0);
        } else {
            jButton_jPanelStyle_AsociarStyle.setEnabled(false);
            jButton_jPanelStyle_VerStyle.setEnabled(false);
        }
        } catch (InstanceNotFoundException ex) {
            jButton_jPanelStyle_AsociarStyle.setEnabled(false);
            jButton_jPanelStyle_VerStyle.setEnabled(false);
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
        } catch (InternalErrorException ex) {
            jButton_jPanelStyle_AsociarStyle.setEnabled(false);
            jButton_jPanelStyle_VerStyle.setEnabled(false);
            mostrarVentana(Mensaje_ErrorBD);
            ex.printStackTrace();
        }
    }

    /**
     * Metodo setLayerInAMapWVO(LayerInAMapWVO layerInAMapWVO)
     * Este metodo setea el layerInAMapWVO de esta clase con el que se le
     * pasa por parametro.
     * @param layerInAMapWVO
     */
    public void setLayerInAMapWVO(LayerInAMapWVO layerInAMapWVO) {
        // Only stores the object; the form fields change when cargarLayerInAMapWVO runs.
        this.layerInAMapWVO = layerInAMapWVO;
        // Marks the dialog as accepted. From now on the cargar methods act, getLayerInAMap returns
        // this object, and the next Ok modifies it instead of creating a new entry.
        aceptado = true;
    }
    
    /**
     * Metodo setModoSoloLectura(boolean modoSoloLectura).
     * Establece el modo de este JElegirLayerStyle como "Modo solo lectura".
     * @param modoSoloLectura el cual hay que establecer, indica si está o no
     * en el modo que se establece en el nombre.
     */
    public void setModoSoloLectura(boolean modoSoloLectura){
        this.modoSoloLectura = modoSoloLectura;
    }
    
    /**
     * Meotdo setNumeroAModificar(int numAModificar)
     * @param numAModificar El numero que hay que modificar.
     */
    public void setNumeroAModificar(int numAModificar){
        this.numAModificar = numAModificar;
    }

    /************
     * Metodo setSeleccionadoActualLayer(String SeleccionadoActualLayer).
     * Establece el layer que tiene que estar seleccionado como el layer actual
     * de este DialogJElegirLS.
     * @param seleccionadoActualLayer el cual debe de estar seleccionado como
     * el nuevo layer que esta seleccionado ahora mismo.
     ***********/
    public void setSeleccionadoActualLayer(String seleccionadoActualLayer){
        this.seleccionadoActualLayer = seleccionadoActualLayer;
        CatalogLog.putLog("JelegirLS.setSeleccionadoActualLayer2:Seleccionado " + seleccionadoActualLayer);
        jTextField_jPanelLayer_Asignado.setText(seleccionadoActualLayer);
        jTextField_jPanelLayer_Asignado.setToolTipText(seleccionadoActualLayer);
        // Limpiar is enabled only while a layer is current.
        if (seleccionadoActualLayer != null && seleccionadoActualLayer != ""){
            jButton_jPanelLayer_Limpiar.setEnabled(true);
        }else{
            jButton_jPanelLayer_Limpiar.setEnabled(false);
        }
    }
    
    /********************
     * Metodo setSeleccionadoActualStyle(String SeleccionadouActualStyle)
     * @param seleccionadoActualStyle que es al que se quiere cambiar dicho valor.
     *******************/
    public void setSeleccionadoActualStyle(String seleccionadoActualStyle){
        this.seleccionadoActualStyle = seleccionadoActualStyle;
        jTextField_jPanelStyle_Asignado.setText(seleccionadoActualStyle);
        jTextField_jPanelStyle_Asignado.setToolTipText(seleccionadoActualStyle);
    }
    
    
    /**
     * Metodo validar
     * Valida los campos del formulario
     */
    private boolean validar() {

        // The title must not be exactly the empty string; a title of spaces passes.
        if (jTextField_Titulo.getText().equals("")) {
            mostrarVentana(Mensaje_TituloVacio);
            return false;
        }
        // Both null (after Limpiar) and the empty string (after limpiarCampos) mean no layer.
        if (this.seleccionadoActualLayer == null || this.seleccionadoActualLayer.equals("")) {
            mostrarVentana(Mensaje_LayerVacio);
            return false;
        }

        return true;
    }
    
    /**
     * Metodo valueChanged
     * Guarda la posicion seleccionada en la lista de layers o de styles y
     * habilita o deshabilita sus botones segun haya seleccion o no.
     */
    public void valueChanged(ListSelectionEvent e) {
      
        // Events fired while the selection is still adjusting are skipped, so the state updates
        // once per final selection.
        if (e.getValueIsAdjusting()) { return; }


        JList theList = (JList)e.getSource();

        if (theList == jList_Layers ){
            if (theList.isSelectionEmpty()) {
                // -1 is set together with disabling the buttons that read this index, so they
                // never act on -1.
                seleccionEnListaLayer = -1;
                jButton_jPanelLayer_AsociarLayer.setEnabled(false);
                jButton_jPanelLayer_VerLayer.setEnabled(false);
            } else {
                int index = theList.getSelectedIndex();
                seleccionEnListaLayer = index;
                jButton_jPanelLayer_AsociarLayer.setEnabled(true);
                jButton_jPanelLayer_VerLayer.setEnabled(true);
            }
        } else if (theList == jList_Styles){
            if (theList.isSelectionEmpty()) {
                seleccionEnListaStyle = -1;
                jButton_jPanelStyle_AsociarStyle.setEnabled(false);
                jButton_jPanelStyle_VerStyle.setEnabled(false);
            } else {
                int index = theList.getSelectedIndex();                
                seleccionEnListaStyle = index;
                jButton_jPanelStyle_AsociarStyle.setEnabled(true);
                jButton_jPanelStyle_VerStyle.setEnabled(true);
            }
        }
    }
    public static void main(String args[]) {
        // Swing components are created on the event dispatch thread. Here the dialog has no owner.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new JElegirLayerStyle(null).setVisible(true);
            }
        });
    }
    
}
