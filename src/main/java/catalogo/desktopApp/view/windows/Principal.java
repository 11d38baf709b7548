/*
 * Main catalogue window for browsing, adding, editing and deleting four kinds of metadata records:
 * maps, layers, styles and feature types, all read and removed through ControllerManager. A menu
 * choice first hides every panel with cerrarPaneles. A prepare method then loads all records of
 * one kind, fills a single-selection JList (or, for layers, a JTree nested by parent name) and
 * shows that panel. The window listens to its own lists and tree, keeping the chosen row index in
 * seleccionEnLista or the chosen layer name in seleccionEnArbol, and enables the edit and delete
 * buttons to match. Add and edit buttons open a separate editor window given this frame, while
 * delete asks for confirmation, calls the controller and reloads the panel through
 * devolverControl.
 */
package catalogo.desktopApp.view.windows;

import catalogo.desktopApp.controller.ControllerManager;
import catalogo.desktopApp.util.CatalogLog;
import catalogo.desktopApp.util.ConfigurationManager;
import catalogo.desktopApp.util.JFrameExtended;
import catalogo.desktopApp.view.wVO.FeatureTypeWVO;
import catalogo.desktopApp.view.wVO.LayerWVO;
import catalogo.desktopApp.view.wVO.MapWVO;
import catalogo.desktopApp.view.wVO.StyleWVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

/**
 * Clase Ventana Principal de Gestión del Catálogo. 
 * A traves de JMap, JLayer, JStyle y JFeatureType se editan
 * los metadatos relativos a los Mapas, Capas, Estilos y Features.
 * Se muestra al usuario un menú para cargar mapas, capas, estilos y features.
 * Y dentro de los paneles de cada grupo se le ofrecen todas las funcionalidades 
 * de uno: ver los metadatos, añadirlos, borrarlos y modificarlos.
 */
public class Principal extends JFrameExtended implements  ListSelectionListener, TreeSelectionListener{
    /**
     * Feature type editor window opened from its panel; set back to null when that panel is closed
     * or control is returned to it.
     */
    private JFeatureType jFeatureType;
    /**
     * Style editor window opened from the style panel; null after the panel is closed or reloaded
     * through devolverControl.
     */
    private JStyle jStyle;
    /**
     * Layer editor window opened from the layer panel; null after the panel is closed or reloaded.
     */
    private JLayer jLayer;
    /**
     * Map editor window opened from the map panel; null after the panel is closed or reloaded.
     */
    private JMap jMap;
    
    //Mensaje para la ventana de aviso cuando se produce un error con la BBDD
    private String Mensaje_errorBD;  
    /**
     * Configured label of the layer tree root, read once in initComponents2.
     */
    private String Mensaje_Raiz;
    
    /** Lista de los metadatos con los que se trabaja */
    private Vector listaFeatureTypes;                                 
    /**
     * Style value objects in the order findAllStyles returned them; the visible rows are built
     * index for index from this vector, so a row index is also an index here.
     */
    private Vector listaStyles;                                
    /**
     * Layer value objects; each becomes a tree node rather than a list row, so layers are
     * addressed by name instead of by index.
     */
    private Vector listaLayers;                                
    /**
     * Map value objects, aligned by index with the rows of jList_Map.
     */
    private Vector listaMaps;    
    
    /**
     * Constructor de la clase Principal
     */
    public Principal(){
        // initComponents must run first, because initComponents2 hides panels that only exist once
        // the widgets are built.
        initComponents();
        initComponents2();
    }
    
    /**
     * Configuración gráfica de todos los componentes de la ventana
     */
    private void initComponents() {
        // Every widget is created before any layout or listener code refers to it. All four panels
        // share one grid: an add button on top, a list or tree in the middle between two blank
        // labels, and a row of OK, delete and cancel buttons below.
        jPanelElegirStyle = new JPanel();
        jButton_AddStyle = new JButton();
        jScrollPane_Style = new JScrollPane();
        jList_Style = new JList<>();
        jLabel_Style_separador3 = new JLabel();
        jLabel_Style_separador4 = new JLabel();
        jPanel_Style_BotonesOk = new JPanel();
        jButton_BotonPanelStyle_Ok = new JButton();
        jButton_BotonPanelStyle_Borrar = new JButton();
        jButton_BotonPanelStyle_Cancelar = new JButton();
        jPanelElegirMap = new JPanel();
        jButton_AddMap = new JButton();
        jScrollPane_Map = new JScrollPane();
        jList_Map = new JList<>();
        jLabel_Map_separador3 = new JLabel();
        jLabel_Map_separador4 = new JLabel();
        jPanel_Map_BotonesOk = new JPanel();
        jButton_BotonPanelMap_Ok = new JButton();
        jButton_BotonPanelMap_Borrar = new JButton();
        jButton_BotonPanelMap_Cancelar = new JButton();
        jPanelElegirFeatureType = new JPanel();
        jButton_AddFeature = new JButton();
        jScrollPane_Features = new JScrollPane();
        jList_Features = new JList<>();
        jLabel_separador1 = new JLabel();
        jLabel_separador2 = new JLabel();
        jPanel_BotonesOk = new JPanel();
        jButton_BotonPanelFT_Ok = new JButton();
        jButton_BotonPanelFT_Borrar = new JButton();
        jButton_BotonPanelFT_Cancelar = new JButton();
        jPanelElegirLayer = new JPanel();
        jButton_AddLayer = new JButton();
        jLabel_Layer_separador = new JLabel();
        jLabel_Layer_separador2 = new JLabel();
        jPanel_Layer_BotonesOk = new JPanel();
        jButton_BotonPanelLayer_Ok = new JButton();
        jButton_BotonPanelLayer_Borrar = new JButton();
        jButton_BotonPanelLayer_Cancelar = new JButton();
        jScrollPane_Layer = new JScrollPane();
        jTree_Layer = new JTree();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        exitMenuItem = new JMenuItem();
        metadatosMenu = new JMenu();
        mapaMenuItem = new JMenuItem();
        capaMenuItem = new JMenuItem();
        estiloMenuItem = new JMenuItem();
        featureMenuItem = new JMenuItem();

        // Closing the window ends the whole process, the same as the Exit menu item.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle(ConfigurationManager.getString("Principal.Mensaje_Titulo"));
        setName("JPrincipal"); // NOI18N

        jPanelElegirStyle.setLayout(new java.awt.GridBagLayout());

        jButton_AddStyle.setText(ConfigurationManager.getString("Principal.Mensaje_CapaStyle_jButton_AddStyle"));//NOI18N
        jButton_AddStyle.setHorizontalTextPosition(SwingConstants.CENTER);
        // Each listener only forwards to a named handler, which in turn calls one boton or
        // menuItem method, so the real work sits in a few plain methods.
        jButton_AddStyle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddStyleActionPerformed(evt);
            }
        });
        // Style panel grid: column 1 holds the content and columns 0 and 2 hold spacer labels; row
        // 1 is the add button, row 2 the list and row 3 the buttons.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 5, 5, 5);
        jPanelElegirStyle.add(jButton_AddStyle, gridBagConstraints);

        // One row at a time, so getSelectedIndex in valueChanged names the single style to edit or
        // delete.
        jList_Style.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);  
        jScrollPane_Style.setViewportView(jList_Style);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // The list fills its cell both ways and takes weight 0.9 against 0.1 for each spacer, so
        // resizing the window mostly grows the list.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.9;
        gridBagConstraints.weighty = 0.9;
        gridBagConstraints.insets = new Insets(6, 0, 2, 0);
        jPanelElegirStyle.add(jScrollPane_Style, gridBagConstraints);

        // A single space gives the label a non-zero size, so it works as a side margin column.
        jLabel_Style_separador3.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanelElegirStyle.add(jLabel_Style_separador3, gridBagConstraints);

        jLabel_Style_separador4.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanelElegirStyle.add(jLabel_Style_separador4, gridBagConstraints);

        jButton_BotonPanelStyle_Ok.setText(ConfigurationManager.getString("Principal.Mensaje_CapaStyle_jButton_BotonOk"));
        jButton_BotonPanelStyle_Ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonPanelStyle_OkActionPerformed(evt);
            }
        });
        jPanel_Style_BotonesOk.add(jButton_BotonPanelStyle_Ok);

        jButton_BotonPanelStyle_Borrar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaStyle_jButton_BotonBorrar"));
        jButton_BotonPanelStyle_Borrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonPanelStyle_BorrarActionPerformed(evt);
            }
        });
        jPanel_Style_BotonesOk.add(jButton_BotonPanelStyle_Borrar);

        jButton_BotonPanelStyle_Cancelar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaStyle_jButton_BotonCancelar"));
        jButton_BotonPanelStyle_Cancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonPanelStyle_CancelarActionPerformed(evt);
            }
        });
        jPanel_Style_BotonesOk.add(jButton_BotonPanelStyle_Cancelar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        // The button row sits at the bottom of its cell with a small weight, keeping it just under
        // the list.
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 11, 3, 11);
        jPanelElegirStyle.add(jPanel_Style_BotonesOk, gridBagConstraints);

        // All four panels are added to CENTER; BorderLayout keeps only the last one added as its
        // centre component, which is why each prepare method adds its panel again before showing
        // it.
        getContentPane().add(jPanelElegirStyle, java.awt.BorderLayout.CENTER);
       
        // Map panel, built on the same grid as the style panel.
        jPanelElegirMap.setLayout(new java.awt.GridBagLayout());

        jButton_AddMap.setText(ConfigurationManager.getString("Principal.Mensaje_CapaMap_jButton_AddMap"));
        jButton_AddMap.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_AddMap.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddMapActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 5, 5, 5);
        jPanelElegirMap.add(jButton_AddMap, gridBagConstraints);

        jList_Map.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane_Map.setViewportView(jList_Map);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.9;
        gridBagConstraints.weighty = 0.9;
        gridBagConstraints.insets = new Insets(6, 0, 2, 0);
        jPanelElegirMap.add(jScrollPane_Map, gridBagConstraints);

        jLabel_Map_separador3.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanelElegirMap.add(jLabel_Map_separador3, gridBagConstraints);

        jLabel_Map_separador4.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanelElegirMap.add(jLabel_Map_separador4, gridBagConstraints);

        jButton_BotonPanelMap_Ok.setText(ConfigurationManager.getString("Principal.Mensaje_CapaMap_jButton_BotonOk"));
        jButton_BotonPanelMap_Ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonPanelMap_OkActionPerformed(evt);
            }
        });
        jPanel_Map_BotonesOk.add(jButton_BotonPanelMap_Ok);

        jButton_BotonPanelMap_Borrar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaMap_jButton_BotonBorrar"));
        jButton_BotonPanelMap_Borrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonPanelMap_BorrarActionPerformed(evt);
            }
        });
        jPanel_Map_BotonesOk.add(jButton_BotonPanelMap_Borrar);

        jButton_BotonPanelMap_Cancelar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaMap_jButton_BotonCancelar"));
        jButton_BotonPanelMap_Cancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonPanelMap_CancelarActionPerformed(evt);
            }
        });
        jPanel_Map_BotonesOk.add(jButton_BotonPanelMap_Cancelar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 11, 3, 11);
        jPanelElegirMap.add(jPanel_Map_BotonesOk, gridBagConstraints);

        getContentPane().add(jPanelElegirMap, java.awt.BorderLayout.CENTER);

        // Feature type panel, built on the same grid as the style panel.
        jPanelElegirFeatureType.setLayout(new java.awt.GridBagLayout());

        jButton_AddFeature.setText(ConfigurationManager.getString("Principal.Mensaje_CapaFeature_jButton_AddFeature"));
        jButton_AddFeature.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_AddFeature.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddFeatureActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 5, 5, 5);
        jPanelElegirFeatureType.add(jButton_AddFeature, gridBagConstraints);

        jList_Features.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);         
        jScrollPane_Features.setViewportView(jList_Features);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.9;
        gridBagConstraints.weighty = 0.9;
        gridBagConstraints.insets = new Insets(6, 0, 2, 0);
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

        jButton_BotonPanelFT_Ok.setText(ConfigurationManager.getString("Principal.Mensaje_CapaFeature_jButton_BotonOk"));//NOI18N
        jButton_BotonPanelFT_Ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonPanelFT_OkActionPerformed(evt);
            }
        });
        jPanel_BotonesOk.add(jButton_BotonPanelFT_Ok);

        jButton_BotonPanelFT_Borrar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaFeature_jButton_BotonBorrar"));//NOI18N
        jButton_BotonPanelFT_Borrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonPanelFT_BorrarActionPerformed(evt);
            }
        });
        jPanel_BotonesOk.add(jButton_BotonPanelFT_Borrar);

        jButton_BotonPanelFT_Cancelar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaFeature_jButton_BotonCancelar"));//NOI18N
        jButton_BotonPanelFT_Cancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonPanelFT_CancelarActionPerformed(evt);
            }
        });
        jPanel_BotonesOk.add(jButton_BotonPanelFT_Cancelar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 11, 3, 11);
        jPanelElegirFeatureType.add(jPanel_BotonesOk, gridBagConstraints);

        getContentPane().add(jPanelElegirFeatureType, java.awt.BorderLayout.CENTER);
        
        // The layer panel uses rows 0 to 2 instead of 1 to 3: add button, tree, then buttons.
        jPanelElegirLayer.setLayout(new java.awt.GridBagLayout());

        jButton_AddLayer.setText(ConfigurationManager.getString("Principal.Mensaje_CapaLayer_jButton_AddLayer"));
        jButton_AddLayer.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_AddLayer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddLayerActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10, 5, 5, 5);
        jPanelElegirLayer.add(jButton_AddLayer, gridBagConstraints);

        jLabel_Layer_separador.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanelElegirLayer.add(jLabel_Layer_separador, gridBagConstraints);

        jLabel_Layer_separador2.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanelElegirLayer.add(jLabel_Layer_separador2, gridBagConstraints);

        jButton_BotonPanelLayer_Ok.setText(ConfigurationManager.getString("Principal.Mensaje_CapaLayer_jButton_BotonOk"));//NOI18N
        jButton_BotonPanelLayer_Ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonPanelLayer_OkActionPerformed(evt);
            }
        });
        jPanel_Layer_BotonesOk.add(jButton_BotonPanelLayer_Ok);

        jButton_BotonPanelLayer_Borrar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaLayer_jButton_BotonBorrar"));//NOI18N
        jButton_BotonPanelLayer_Borrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonPanelLayer_BorrarActionPerformed(evt);
            }
        });
        jPanel_Layer_BotonesOk.add(jButton_BotonPanelLayer_Borrar);

        jButton_BotonPanelLayer_Cancelar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaLayer_jButton_BotonCancelar"));//NOI18N
        jButton_BotonPanelLayer_Cancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_BotonPanelLayer_CancelarActionPerformed(evt);
            }
        });
        jPanel_Layer_BotonesOk.add(jButton_BotonPanelLayer_Cancelar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 11, 3, 11);
        jPanelElegirLayer.add(jPanel_Layer_BotonesOk, gridBagConstraints);

        // Fixed sizes keep the layer area near 250 by 250 pixels; this empty tree is replaced by a
        // new one each time the layer panel is prepared, and the new tree does not get these size
        // settings.
        jScrollPane_Layer.setMinimumSize(new java.awt.Dimension(250, 250));
        jScrollPane_Layer.setPreferredSize(new java.awt.Dimension(260, 260));
        
        jTree_Layer.setMaximumSize(new java.awt.Dimension(250, 250));
        jTree_Layer.setPreferredSize(new java.awt.Dimension(250, 250));
        jScrollPane_Layer.setViewportView(jTree_Layer);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.9;
        gridBagConstraints.weighty = 0.9;
        gridBagConstraints.insets = new Insets(6, 0, 2, 0);
        jPanelElegirLayer.add(jScrollPane_Layer, gridBagConstraints);

        getContentPane().add(jPanelElegirLayer, java.awt.BorderLayout.CENTER);
       
        // The File menu texts are literal, while the metadata menu texts come from
        // ConfigurationManager.
        fileMenu.setText("File");

        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        // Each item under this menu clears all panels and then opens one kind of record.
        metadatosMenu.setText(ConfigurationManager.getString("Principal.Mensaje_MenuMetadatos"));


        mapaMenuItem.setText(ConfigurationManager.getString("Principal.Mensaje_MenuMetadatos_Mapa"));
        mapaMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mapaMenuItemActionPerformed(evt);
            }
        });
        metadatosMenu.add(mapaMenuItem);

        capaMenuItem.setText(ConfigurationManager.getString("Principal.Mensaje_MenuMetadatos_Capa"));
        capaMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                capaMenuItemActionPerformed(evt);
            }
        });
        metadatosMenu.add(capaMenuItem);

        estiloMenuItem.setText(ConfigurationManager.getString("Principal.Mensaje_MenuMetadatos_Estilo"));
        estiloMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                estiloMenuItemActionPerformed(evt);
            }
        });
        metadatosMenu.add(estiloMenuItem);

        featureMenuItem.setText(ConfigurationManager.getString("Principal.Mensaje_MenuMetadatos_Feature"));
        featureMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                featureMenuItemActionPerformed(evt);
            }
        });
        metadatosMenu.add(featureMenuItem);

        menuBar.add(metadatosMenu);

        setJMenuBar(menuBar);

        // pack sizes the frame to the preferred size of its contents; the panels are hidden only
        // afterwards, in initComponents2.
        pack();
    }

    /**
     * The handlers from here to exitMenuItemActionPerformed ignore the event and delegate to the
     * boton, menuItem or salir methods.
     */
    private void jButton_BotonPanelStyle_BorrarActionPerformed(java.awt.event.ActionEvent evt) {
        botonBorrarStyle();
    }

    private void jButton_BotonPanelFT_BorrarActionPerformed(java.awt.event.ActionEvent evt) {
        botonBorrarFeatureType();
    }

    private void jButton_BotonPanelMap_BorrarActionPerformed(java.awt.event.ActionEvent evt) {
        botonBorrarMap();
    }

    private void jButton_BotonPanelLayer_BorrarActionPerformed(java.awt.event.ActionEvent evt) {
        botonBorrarLayer();
    }

    private void mapaMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        menuItemMapas();
    }

    private void jButton_BotonPanelMap_CancelarActionPerformed(java.awt.event.ActionEvent evt) {
        botonCerrarMap();
    }

    private void jButton_BotonPanelMap_OkActionPerformed(java.awt.event.ActionEvent evt) {
        botonModificarMap();
    }

    private void jButton_AddMapActionPerformed(java.awt.event.ActionEvent evt) {
        botonAddMap();
    }

    private void capaMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        menuItemCapas();
    }

    private void jButton_BotonPanelLayer_CancelarActionPerformed(java.awt.event.ActionEvent evt) {
        botonCerrarLayer();
    }

    private void jButton_BotonPanelLayer_OkActionPerformed(java.awt.event.ActionEvent evt) {
        botonModificarLayer();
    }

    private void jButton_AddLayerActionPerformed(java.awt.event.ActionEvent evt) {
        botonAddLayer();
    }

    private void jButton_BotonPanelStyle_CancelarActionPerformed(java.awt.event.ActionEvent evt) {
        botonCerrarStyle();
    }

    private void jButton_BotonPanelStyle_OkActionPerformed(java.awt.event.ActionEvent evt) {
       botonModificarStyle();
    }

    private void jButton_AddStyleActionPerformed(java.awt.event.ActionEvent evt) {
        botonAddStyle();
    }

    private void estiloMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        menuItemEstilos();
    }

    private void jButton_AddFeatureActionPerformed(java.awt.event.ActionEvent evt) {
        botonAddFeatureType();
    }

    private void jButton_BotonPanelFT_CancelarActionPerformed(java.awt.event.ActionEvent evt) {
        botonCerrarFT();
    }

    private void jButton_BotonPanelFT_OkActionPerformed(java.awt.event.ActionEvent evt) {
        botonModificarFT();
    }

    private void featureMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        menuItemFeatures();
    }

    private void exitMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        salir();
    }

    /* Llamadas desde los botones de los paneles */
    private void botonAddFeatureType(){
        // Button actions pass the shared selection state on: list panels use seleccionEnLista as a
        // row index, the layer panel uses seleccionEnArbol as a layer name.
        PFT_nuevoFeatureType();
    }
    private void botonAddStyle(){
        PE_nuevoStyle();
    }
    private void botonAddLayer(){
        // seleccionEnArbol is the layer chosen in the tree; it becomes the parent of the new
        // layer, or the layer gets no parent when it is empty or the root label.
        PC_nuevoLayer(seleccionEnArbol); 
    }
    private void botonAddMap(){
        PM_nuevoMap();
    }
    private void botonBorrarLayer(){
        PC_borrarLayer(seleccionEnArbol);
    }
    private void botonBorrarMap(){
        // seleccionEnLista is shared by all three list panels; opening a panel hides the others
        // and, when rows exist, selects row 0, so the index refers to the list now shown.
        PM_borrarMap(seleccionEnLista); 
    }
    private void botonBorrarFeatureType(){
        PFT_borrarFeatureType(seleccionEnLista);
    }
    private void botonBorrarStyle(){
        PE_borrarStyle(seleccionEnLista);
    }
    private void botonModificarFT(){
        PFT_modificarFeatureType(seleccionEnLista);
    }
    private void botonModificarStyle(){
        PE_modificarStyle(seleccionEnLista);
    }
    private void botonModificarLayer(){
        PC_modificarLayer(seleccionEnArbol); 
    }
    private void botonModificarMap(){
        PM_modificarMap(seleccionEnLista);
    }
    private void botonCerrarFT(){
        PFT_cerrarPanelFeatureType();
    }
    private void botonCerrarStyle(){
        PE_cerrarPanelStyle();
    }
    private void botonCerrarLayer(){
        PC_cerrarPanelLayer();
    }
    private void botonCerrarMap(){
        PM_cerrarPanelMap();
    }
    
    /**
     * Método que cierra todos los paneles abiertos. 
     */
    public void cerrarPaneles() {
        // Hides all four panels and drops their loaded data and editor references; every menu
        // action calls this before preparing the one panel it shows, so a menu choice leaves only
        // that panel visible.
        PE_cerrarPanelStyle();
        PFT_cerrarPanelFeatureType();
        PC_cerrarPanelLayer();
        PM_cerrarPanelMap();
    }  
    /**
     * Método que devuelve el control al panel indicado, básicamente reiniciando
     * los paneles y abriendo uno elegido.
     * @param name Nombre del panel que se quiere volver a preparar
     * ("PFT", "PE", "PC" o "PM").
     */
    @Override
    public void devolverControl(String name){
        // Names other than the four listed do nothing. Each branch drops the editor reference and
        // then reloads all records of that kind, so the panel shows them as they now stand in the
        // store, for example after PE_borrarStyle removes one.
        if (name.equals("PFT")) {
            PFT_eliminarJFeatureType();
            PFT_prepararPanelFeatureType();
        } else if (name.equals("PE")) {
            PE_eliminarJStyle();
            PE_prepararPanelEstilos();
        } else if (name.equals("PC")) {
            PC_eliminarJLayer();
            PC_prepararPanelCapas();
        } else if (name.equals("PM")) {
            PM_eliminarJMap();
            PM_prepararPanelMapas();
        }
    }
    
    /**
     * Método que inicia de textos mostrados al usuario a los componentes de Principal
     */
    private void initComponents2() {        
        //Obtener los mensajes para los diálogos y ventanas de error
        Mensaje_errorBD = ConfigurationManager.getString("Principal.Mensaje_ErrorBD");
        // Texts are read once here; the two confirmation texts go into fields declared near the
        // end of the class.
        Mensaje_Raiz=ConfigurationManager.getString("Principal.Mensaje_Raiz");
        Mensaje_ConfirmacionBorrar = ConfigurationManager.getString("Principal.Mensaje_ConfirmacionBorrar");
        Mensaje_ConfirmacionBorrar_Titulo = ConfigurationManager.getString("Principal.Mensaje_ConfirmacionBorrar_Titulo");
        
        // Every panel starts hidden and no editor is open, so the window first shows only its menu
        // bar until a menu item is chosen.
        jPanelElegirFeatureType.setVisible(false);
        jFeatureType = null;
        jPanelElegirStyle.setVisible(false);
        jStyle = null;
        jPanelElegirLayer.setVisible(false);
        jLayer = null;
        jPanelElegirMap.setVisible(false);
        jMap = null;
    }
    
    /**
     * Acción que se produce al solicitar usar los Features desde la ventana Principal
     */
    private void menuItemFeatures() {
        // Closing first also detaches the list listeners and empties the lists, so the prepare
        // call starts from a cleared panel.
        cerrarPaneles();
        PFT_prepararPanelFeatureType();
    }
    
    /**
     * Acción que se produce al solicitar usar los Estilos desde la ventana Principal
     */
    private void menuItemEstilos() {
        // Same order as for feature types: hide and clear everything, then load and show styles.
        cerrarPaneles();
        PE_prepararPanelEstilos();
    }
    
    /**
     * Acción que se produce al solicitar usar las Capas desde la ventana Principal
     */
    private void menuItemCapas() {
        // Closing the layer panel swaps in an empty tree; the prepare call builds the real one
        // from the store.
        cerrarPaneles();
        PC_prepararPanelCapas();
    }
    
    /**
     * Acción que se produce al solicitar usar los Mapas desde la ventana Principal
     */
    private void menuItemMapas() {
        // Hide and clear everything, then load and show maps.
        cerrarPaneles();
        PM_prepararPanelMapas();
        
    }

    /**
     * Muestra un cuadro de diálogo informativo para el usuario. Se utiliza con
     * el propósito de avisar problemas con la BBDD. 
     * @param mensaje Cadena con el mensaje a mostrar en el cuadro de diálogo
     */
    public void mostrarVentana(String mensaje) {
        // Modal message dialog centred on this frame; it returns once the user dismisses it.
        JOptionPane.showMessageDialog(this, mensaje);
    }
    /**
     * Returns true only for Yes; No or closing the dialog gives false, so a deletion goes ahead
     * only on an explicit Yes. With a null parent the dialog is not tied to this frame.
     */
    public boolean mostrarVentanaConfirmacion(String mensaje, String titulo){
        if ( JOptionPane.showConfirmDialog(null, mensaje, titulo, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            return true;
        } else {
            return false;
        }
    }

   /**
    * Borrar la Capa indicada
    * @param nameLayer Nombre de la Capa a borrar
    */
    private void PC_borrarLayer(String nameLayer){
        // Nothing is removed or reloaded unless the user confirms.
        if (mostrarVentanaConfirmacion(Mensaje_ConfirmacionBorrar, Mensaje_ConfirmacionBorrar_Titulo)) {
            CatalogLog.putLog("Principal.PC_borrarMap: lanzar Layer con " + nameLayer);
            try {
                // Any exception from the removal is shown with the database error text and
                // printed; the panel is still reloaded below either way.
                ControllerManager.getControllerManager().removeLayerComplete(nameLayer);
            } catch (Exception ex) {
               mostrarVentana(Mensaje_errorBD);
               ex.printStackTrace();
            }
        
            // The removed name must not stay selected; the reload through devolverControl rebuilds
            // the tree and keeps the buttons disabled until a node is chosen again.
            seleccionEnArbol = "";
            devolverControl("PC");
        }
    }
   
    /** 
     * Cerrar el Panel en el que se administran las Capas 
     */
    private void PC_cerrarPanelLayer(){
        // A new empty vector drops the loaded layers.
        listaLayers = new Vector<> ();                 
        /*Quitar el Listener para que al volver a usarlo se configure debidamente*/
        jTree_Layer.removeTreeSelectionListener(this);
        // A new empty tree replaces the field; the next PC_prepararPanelCapas builds another tree
        // and puts that one into the scroll pane.
        jTree_Layer = new JTree();
        jLayer=null;
        jPanelElegirLayer.setVisible(false);
    }
    
    /** 
     * Eliminar la referencia a la ventana de edición de Capas
     */
    public void PC_eliminarJLayer(){
        jLayer=null;
        
    }
    
    /**
     * Lanzar un Panel para la modificación de los metadatos
     * de la Capa seleccionada
     * @param nameLayer Nombre de la Capa a modificar
     */
    private void PC_modificarLayer(String nameLayer){
        // The editor is shown first and then introducirParaModificar loads the named layer into
        // it.
        jLayer= new JLayer(this);
        jLayer.setVisible(true);
       
        CatalogLog.putLog("Principal.cargarLayer: lanzar Layer con "+ nameLayer);
        jLayer.introducirParaModificar(nameLayer);
    }
    
    /**
     * Lanzar un Panel para la introducción de los metadatos
     * de una Capa a partir de su layer padre
     * @param nameLayer Nombre de la futura Capa padre de la nueva Capa
     */
    private void PC_nuevoLayer(String nameLayer){
        jLayer= new JLayer(this);
        // An empty name (nothing chosen) or the root label gives the new layer no parent; any
        // other selected layer name becomes its parent.
        if (!nameLayer.equals("") && !nameLayer.equals(ConfigurationManager.getString("Principal.Mensaje_Raiz"))) {
            jLayer.setNameParentLayer(nameLayer);
        }
        jLayer.setVisible(true);
        CatalogLog.putLog("Principal.PC_nuevoLayer: Nuevo Layer.");
    }
    
    /**
     * Preparar Panel de Gestión de Capas para el usuario. 
     * Para ello, cargar todas las capas de la BBDD, y mostrarlas.
     * Listener para cada cambio en el árbol
     */
    public void PC_prepararPanelCapas(){
        CatalogLog.putLog("JLayer.PE_prepararPanelCapas: Preparando Panel Capas");
        
        try {
            // Both actions need a selected layer, so they stay disabled until valueChanged sees a
            // node other than the root.
            jButton_BotonPanelLayer_Ok.setEnabled(false);
            jButton_BotonPanelLayer_Borrar.setEnabled(false);
            seleccionEnArbol = "";

            listaLayers = new Vector<>();
            // The vector just created is replaced at once by the controller's result.
            listaLayers = ControllerManager.getControllerManager().findAllLayers();
            CatalogLog.putLog("JStyle.PE_prepararPanelCapas: numCapas encontrados: "+listaLayers.size());
            
            /*Ordenación en el árbol*/
            /*Se genera una lista con los nodos*/
            DefaultMutableTreeNode top = new DefaultMutableTreeNode(ConfigurationManager.getString("Principal.Mensaje_Raiz"));
            DefaultMutableTreeNode nodo = null;
            
            for (int i = 0; i < listaLayers.size(); i++) {
                nodo = new DefaultMutableTreeNode((LayerWVO)listaLayers.get(i));
                top.add(nodo);
            }
                       
            /*Se añade al árbol todas las Capas.*/
            jTree_Layer = new JTree(top);
            String padreBuscado;
            String nodoBuscado;
            
            /*Asignar a cada Capa su Capa padre si la tuviera*/
            for (int i=0; i<listaLayers.size();i++){
                padreBuscado = ((LayerWVO)listaLayers.get(i)).getParentName();
                nodoBuscado  = ((LayerWVO)listaLayers.get(i)).getName();

                if (padreBuscado != null && !padreBuscado.equals("")){
                    DefaultMutableTreeNode nodoActual = (DefaultMutableTreeNode)jTree_Layer.getModel().getRoot();
                    boolean encontrado = false;
                    // getNextNode is called before the test, so the walk starts after the root and
                    // the root's String user object is never cast to LayerWVO.
                    while ((nodoActual != null) && (!encontrado)) {
                        nodoActual = nodoActual.getNextNode();
                        if (nodoBuscado.equals(((LayerWVO)nodoActual.getUserObject()).getName())){
                            encontrado=true;
                        }
                    }            
                    nodo=(DefaultMutableTreeNode) jTree_Layer.getModel().getRoot();
                    encontrado=false;
                    // Second preorder walk from the root, stopping at the first node whose layer
                    // name equals the parent name. If no layer has that name, the walk runs to the
                    // end and the child stays where it is.
                    while ((nodo != null) && (!encontrado)){
                        nodo=nodo.getNextNode();
                        if (nodo != null && padreBuscado.equals(((LayerWVO)nodo.getUserObject()).getName())){
                                // The child's whole subtree moves with it, so layers already
                                // nested under it stay nested.
                                nodoActual.removeFromParent();
                                nodo.add(nodoActual);
                                encontrado=true;
                        }
                    }
                }
            }
            
            /*Una vez ordenado, generar la vista como un árbol*/
            jTree_Layer = new JTree((DefaultMutableTreeNode) jTree_Layer.getModel().getRoot());
            // One node at a time, so getLastSelectedPathComponent in valueChanged gives the only
            // chosen layer.
            jTree_Layer.getSelectionModel().setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION);
            
            // The listener goes on the final tree; the temporary tree built above never had one.
            jTree_Layer.addTreeSelectionListener(this);
            
            // Null icons draw leaves and folders alike as plain text.
            DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
            renderer.setLeafIcon(null);
            renderer.setClosedIcon(null);
            renderer.setOpenIcon(null);
            jTree_Layer.setCellRenderer(renderer);
            // Client property read by some look and feels to draw angled connecting lines between
            // nodes.
            jTree_Layer.putClientProperty("JTree.lineStyle", "Angled");
            
            // The new tree has to be put into the scroll pane, since the one set there earlier is
            // a different object.
            jScrollPane_Layer.setViewportView(jTree_Layer);
            
            // Adding at index 0 with no constraint makes this panel the BorderLayout centre again,
            // and validate lays it out before it is shown.
            getContentPane().add(jPanelElegirLayer,0);
            getContentPane().validate();
            jPanelElegirLayer.setVisible(true);
        } catch (InstanceNotFoundException ex) {
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();
        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();
        }
        
    }

    
   /**
    * Borrar el Estilo indicado
    * @param selectedIndex Indice del Estilo a borrar.
    */
    private void PE_borrarStyle(int selectedIndex){
        if (mostrarVentanaConfirmacion(Mensaje_ConfirmacionBorrar, Mensaje_ConfirmacionBorrar_Titulo)) {
            // listaStyles and the list rows share indices, so the selected row picks the StyleWVO
            // whose name is removed.
            String nameSt = ((StyleWVO) listaStyles.get(selectedIndex)).getName();
            CatalogLog.putLog("Principal.PE_borrarStyle: lanzar Style con "+ nameSt);
            try {
                ControllerManager.getControllerManager().removeStyleComplete(nameSt);
            } catch (Exception ex) {
                mostrarVentana(Mensaje_errorBD);
                ex.printStackTrace();
            }
            // The style list is reloaded whether or not the removal succeeded.
            devolverControl("PE");
        }
    }
    
    /** 
     * Cerrar el Panel en el que se administran los Estilos 
     */
    private void PE_cerrarPanelStyle(){
        listaStyles = new Vector<>();                 
        /*Quitar el Listener para que al volver a usarlo se configure debidamente*/
        jList_Style.removeListSelectionListener(this);
        // The listener is removed before the rows are cleared, so clearing the selection does not
        // reach valueChanged.
        jList_Style.setListData(new Vector());
        jStyle=null;
        jPanelElegirStyle.setVisible(false);
    }
    
    /** 
     * Eliminar la referencia a la ventana de edición de Estilos
     */
    public void PE_eliminarJStyle(){
        jStyle=null;
        
    }
    
    /**
     * Lanzar un Panel para la modificación de los metadatos
     * del Estilo seleccionado
     * @param selectedIndex Indice del Estilo a modificar
     */
    private void PE_modificarStyle(int selectedIndex){
        // Same pattern as for layers: the editor is shown, then loaded with the name of the style
        // at the selected row.
        jStyle= new JStyle(this);
        jStyle.setVisible(true);
       
        String nameStyle= ((StyleWVO) listaStyles.get(selectedIndex)).getName();
        CatalogLog.putLog("Principal.cargarStyle: lanzar Style con "+ nameStyle);
        jStyle.introducirParaModificar(nameStyle);
    }
    
    /**
     * Lanzar un Panel para la introducción de los metadatos
     * de un Estilo nuevo
     */
    private void PE_nuevoStyle(){
        jStyle= new JStyle(this);
        jStyle.setVisible(true);
        CatalogLog.putLog("Principal.PE_nuevoStyle: Nuevo Style.");
    }
    
    /**
     * Preparar Panel de Gestión de Estilos para el usuario. 
     * Para ello, cargar todos los estilos de la BBDD, y mostrarlos.
     * Listener para cada cambio en la lista
     */
    public void PE_prepararPanelEstilos(){
     
        CatalogLog.putLog("JStyle.PE_prepararPanelEstilos: Preparando Panel Estilos");
        
        try {
            // OK is enabled up front and disabled again below when no styles are found.
            jButton_BotonPanelStyle_Ok.setEnabled(true);

            listaStyles = new Vector<>();
            listaStyles = ControllerManager.getControllerManager().findAllStyles();
            CatalogLog.putLog("JStyle.PE_prepararPanelEstilos: numEstilos encontrados: "+listaStyles.size());
            Vector listaStylesNames = new Vector<>();
            for (int i = 0; i < listaStyles.size(); i++) {
                    CatalogLog.putLog("JStyle.PE_prepararPanelEstilos: estilo: "+ ((StyleWVO) listaStyles.get(i)).getName());
                    // Styles of type user are listed by title, all others by name; each row is
                    // inserted at i, so row i always shows element i of listaStyles.
                    if (((StyleWVO) listaStyles.get(i)).getType().equals("user"))
                        listaStylesNames.add(i,  ((StyleWVO) listaStyles.get(i)).getTitle());
                    else
                        listaStylesNames.add(i,  ((StyleWVO) listaStyles.get(i)).getName());
            }
            // The data is set before the listener is attached again; removing and then adding
            // keeps exactly one registration of this window however often the panel is prepared.
            jList_Style.setListData(listaStylesNames);      
            jList_Style.removeListSelectionListener(this);
            jList_Style.addListSelectionListener(this);
            // Selecting row 0 fires valueChanged, which sets seleccionEnLista to 0 and enables the
            // buttons; with no rows both action buttons are disabled instead.
            if (listaStylesNames.size()!=0)
                jList_Style.setSelectedIndex(0); 
            else {
                jButton_BotonPanelStyle_Ok.setEnabled(false);
                jButton_BotonPanelStyle_Borrar.setEnabled(false);
            }           
            // Re-adding at index 0 restores this panel as the centre component before validate and
            // setVisible.
            getContentPane().add(jPanelElegirStyle,0);
            getContentPane().validate();
            jPanelElegirStyle.setVisible(true);
        } catch (InstanceNotFoundException ex) {
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();
        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();
        }
    }
    
    
    /**
     * Borrar el FeatureType indicado
     * @param selectedIndex Indice del FeatureType a borrar.
     */
    private void PFT_borrarFeatureType(int selectedIndex){
        if (mostrarVentanaConfirmacion(Mensaje_ConfirmacionBorrar, Mensaje_ConfirmacionBorrar_Titulo)) {
            // The selected row index picks the FeatureTypeWVO, and only its name is sent to the
            // controller.
            String nameFT = ((FeatureTypeWVO) listaFeatureTypes.get(selectedIndex)).getName();
            CatalogLog.putLog("Principal.PFT_borrarFeatureType: lanzar FT con "+ nameFT);
            try {
                ControllerManager.getControllerManager().removeFeatureTypeComplete(nameFT);
            } catch (Exception ex) {
                mostrarVentana(Mensaje_errorBD);
                ex.printStackTrace();
            }
            // The list is reloaded whether or not the removal succeeded.
            devolverControl("PFT");
        }
    }
    
    /** 
     * Cerrar el Panel en el que se administran los FeatureTypes 
     */
    private void PFT_cerrarPanelFeatureType(){
        listaFeatureTypes = new Vector<>();                 
        /*Quitar el Listener para que al volver a usarlo se configure debidamente*/
        jList_Features.removeListSelectionListener(this);
        // The listener is removed before clearing, so emptying the rows does not change the shared
        // selection state.
        jList_Features.setListData(new Vector());
        jFeatureType=null;
        jPanelElegirFeatureType.setVisible(false);
    }
    
    /** 
     * Eliminar la referencia a la ventana de edición de FeatureTypes
     */
    public void PFT_eliminarJFeatureType(){
        jFeatureType=null;
    }
    
    /**
     * Lanzar un Panel para la modificación de los metadatos
     * del FeatureType seleccionado
     * @param selectedIndex Indice del FeatureType a modificar
     */
    private void PFT_modificarFeatureType(int selectedIndex){
        // The editor is shown first and then filled with the selected feature type.
        jFeatureType= new JFeatureType(this);
        jFeatureType.setVisible(true);
       
        //Obtener el FeatureType seleccionado
        //La seleccion corresponde directamente al indice del objeto en la lista
        String nameFT= ((FeatureTypeWVO) listaFeatureTypes.get(selectedIndex)).getName();
        CatalogLog.putLog("Principal.cargarFeatureType: lanzar FT con "+ nameFT);
        jFeatureType.introducirParaModificar(nameFT);
    }
    
    /**
     * Lanzar un Panel para la introducción de los metadatos
     * de un FeatureType nuevo
     */
    private void PFT_nuevoFeatureType(){
        // A new editor with no name given starts empty, for a record that does not exist yet.
        jFeatureType= new JFeatureType(this);
        jFeatureType.setVisible(true);
        CatalogLog.putLog("Principal.cargarFeatureType: Nuevo FT.");
    }
    
    /**
     * Preparar Panel de Gestión de FeatureTypes para el usuario. 
     * Para ello, cargar todos los featureTypes de la BBDD, y mostrarlos.
     * Listener para cada cambio en la lista
     */
    public void PFT_prepararPanelFeatureType(){
        
        try {
            // OK is enabled up front and disabled again below when the store has no feature types.
            jButton_BotonPanelFT_Ok.setEnabled(true);

            listaFeatureTypes = new Vector<> ();
            // The controller's result replaces the vector created on the line before.
            listaFeatureTypes=ControllerManager.getControllerManager().findAllFeatureTypes();
            
            Vector listaFeatureTypesNames= new Vector<> ();       
            for (int i=0; i< listaFeatureTypes.size();i++){
                // Feature types are always listed by title, at the same index as in
                // listaFeatureTypes.
                listaFeatureTypesNames.add(i,((FeatureTypeWVO) listaFeatureTypes.get(i)).getTitle());
            }
            
            jList_Features.setListData(listaFeatureTypesNames);      
            jList_Features.removeListSelectionListener(this);
            // Remove then add keeps a single registration of this window on the list.
            jList_Features.addListSelectionListener(this);
            // Selecting row 0 triggers valueChanged, which stores index 0 and enables the buttons;
            // an empty list leaves both disabled.
            if (listaFeatureTypesNames.size()!=0)
                jList_Features.setSelectedIndex(0); 
            else {
                jButton_BotonPanelFT_Ok.setEnabled(false);
                jButton_BotonPanelFT_Borrar.setEnabled(false);
            }           
            // Re-adding at index 0 makes this panel the centre component again before it is shown.
            getContentPane().add(jPanelElegirFeatureType,0);
            getContentPane().validate();
            jPanelElegirFeatureType.setVisible(true);
        } catch (InstanceNotFoundException ex) {
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();
        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();
        }
    }

  
    /**
     * Borrar el Mapa indicado
     * @param selectedIndex Indice del Mapa a borrar.
     */
    private void PM_borrarMap(int selectedIndex){
        if (mostrarVentanaConfirmacion(Mensaje_ConfirmacionBorrar, Mensaje_ConfirmacionBorrar_Titulo)) {
            // The selected row index gives the MapWVO whose name is removed.
            String nameMap = ((MapWVO) listaMaps.get(selectedIndex)).getName();
            CatalogLog.putLog("Principal.PM_borrarMap: lanzar Map con "+ nameMap);
            try {
                ControllerManager.getControllerManager().removeMapComplete(nameMap);
            } catch (Exception ex) {
                mostrarVentana(Mensaje_errorBD);
                ex.printStackTrace();
            }
            // The map list is reloaded whether or not the removal succeeded.
            devolverControl("PM");
        }
    }

    /** 
     * Cerrar el Panel en el que se administran los Mapas 
     */
    private void PM_cerrarPanelMap(){
        listaMaps = new Vector<> ();                 
        /*Quitar el Listener*/
        jList_Map.removeListSelectionListener(this);
        // The listener is removed first, so clearing the rows does not reach valueChanged.
        jList_Map.setListData(new Vector());
        jMap=null;
        jPanelElegirMap.setVisible(false);
    }
    
    /** 
     * Eliminar la referencia a la ventana de edición de Mapas
     */
    public void PM_eliminarJMap(){
        jMap=null;
    }
    
    /**
     * Lanzar un Panel para la modificación de los metadatos
     * del Mapa seleccionado
     * @param selectedIndex Indice del Mapa a modificar
     */
    private void PM_modificarMap(int selectedIndex){
        // The editor is shown first and then filled with the map named by the selected row.
        jMap= new JMap(this);
        jMap.setVisible(true);
       
        //Obtener el Mapa seleccionado
        //La seleccion corresponde directamente al indice del objeto en la lista
        String nameMap= ((MapWVO) listaMaps.get(selectedIndex)).getName();
        CatalogLog.putLog("Principal.cargarMap: lanzar Map con "+ nameMap);
        jMap.introducirParaModificar(nameMap);
    }
    
    /**
     * Lanzar un Panel para la introducción de los metadatos
     * de un Mapa nuevo
     */
    private void PM_nuevoMap(){
        // A new editor with no map name given starts empty, for a new map.
        jMap= new JMap(this);
        jMap.setVisible(true);
        CatalogLog.putLog("Principal.PM_nuevoMap: Nuevo Map.");
    }
    
    /**
     * Preparar Panel de Gestión de Mapas para el usuario. 
     * Para ello, cargar todos los mapas de la BBDD, y mostrarlos.
     * Listener para cada cambio en la lista
     */
    public void PM_prepararPanelMapas(){
        CatalogLog.putLog("JMap.PM_prepararPanelMapas: Preparando Panel Mapas");
        
        try {
            // OK is enabled up front and disabled again below when no maps are found.
            jButton_BotonPanelMap_Ok.setEnabled(true);

            listaMaps= new Vector<>();
            listaMaps = ControllerManager.getControllerManager().findAllMaps();
            Vector listaMapsNames= new Vector<> ();       
            for (int i=0; i< listaMaps.size();i++){
                // Maps are listed by title at the same index as in listaMaps, which PM_borrarMap
                // and PM_modificarMap rely on.
                listaMapsNames.add(i,((MapWVO) listaMaps.get(i)).getTitle());
            }
            jList_Map.setListData(listaMapsNames);      
            // Data first, then one fresh listener registration, as in the other list panels.
            jList_Map.removeListSelectionListener(this);
            jList_Map.addListSelectionListener(this);
            // Row 0 is selected when maps exist, firing valueChanged; otherwise both action
            // buttons are disabled.
            if (listaMapsNames.size()!=0)
                jList_Map.setSelectedIndex(0); 
            else {
                jButton_BotonPanelMap_Ok.setEnabled(false);
                jButton_BotonPanelMap_Borrar.setEnabled(false);
            }           
            // Re-adding at index 0 restores this panel as the centre component before validate and
            // setVisible.
            getContentPane().add(jPanelElegirMap,0);
            getContentPane().validate();
            jPanelElegirMap.setVisible(true);
        } catch (InstanceNotFoundException ex) {
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();
        } catch (InternalErrorException ex) {
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();
        }
    }

  
    /**
     * Acción de salir de la aplicación. Todos los datos previamente guardados
     * en la BBDD quedan almacenados, pero los nuevos se pierden.
     */
    private void salir() {
        // Ends the JVM at once with status 0; nothing is saved here, so edits not yet stored
        // through an editor are lost.
        System.exit(0);
    }
    
    /**
     * Row index from whichever list fired last; -1 when that list has no selection, and 0 before
     * any event.
     */
    private int seleccionEnLista=0;
    /**
     * Name of the selected layer, or empty when nothing or the root is selected.
     */
    private String seleccionEnArbol="";
    
    /**
     * Gestión de los ListSelection en las listas generadas
     * @param e Evento que ocurre en el campo ListSelectionEvent
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Skips the intermediate events sent while a selection is still changing; only the final
        // one updates the state.
        if (e.getValueIsAdjusting()) {
            return;
        }
        // The source may be any of the three lists, and the buttons of all three panels are
        // switched together; only one list panel is shown at a time, so the shared index belongs
        // to the visible one.
        JList theList = (JList) e.getSource();
        if (theList.isSelectionEmpty()) {
            // -1 marks no selection, and every button that would use the index is disabled at the
            // same time.
            seleccionEnLista = -1;
            jButton_BotonPanelMap_Ok.setEnabled(false);
            jButton_BotonPanelMap_Borrar.setEnabled(false);
            jButton_BotonPanelFT_Ok.setEnabled(false);
            jButton_BotonPanelFT_Borrar.setEnabled(false);
            jButton_BotonPanelStyle_Ok.setEnabled(false);
            jButton_BotonPanelStyle_Borrar.setEnabled(false);
        } else {
                // Row index, equal to the index of the record in the matching lista vector.
                seleccionEnLista = theList.getSelectedIndex();
                jButton_BotonPanelMap_Ok.setEnabled(true);
                jButton_BotonPanelMap_Borrar.setEnabled(true);
                jButton_BotonPanelFT_Ok.setEnabled(true);
                jButton_BotonPanelFT_Borrar.setEnabled(true);
                jButton_BotonPanelStyle_Ok.setEnabled(true);
                jButton_BotonPanelStyle_Borrar.setEnabled(true);
            }
    }
    
    /**
     * Gestión de los ListSelection en los árboles generados
     * @param e Evento que ocurre en el campo TreeSelectionEvent
     */
    @Override
    public void valueChanged(TreeSelectionEvent e) {
    //Returns the last path element of the selection.
    //This method is useful only when the selection model allows a single selection.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                       jTree_Layer.getLastSelectedPathComponent();

        // No node is selected, for example after the selection is cleared; the previous state is
        // kept.
        if (node == null) 
    //Nothing is selected.     
            return;        
    
        Object nodeInfo = node.getUserObject();
        // The root's user object is the configured label string, so a match means the root is
        // chosen; any other node holds a LayerWVO.
        if (nodeInfo.toString().equals(ConfigurationManager.getString("Principal.Mensaje_Raiz"))) {
            seleccionEnArbol= "";
            jButton_BotonPanelLayer_Ok.setEnabled(false);
            jButton_BotonPanelLayer_Borrar.setEnabled(false);
        } else {
            // The name is stored rather than the node, because the tree is replaced every time the
            // panel is prepared.
            String valor = ((LayerWVO)nodeInfo).getName();
            seleccionEnArbol = valor;

            jButton_BotonPanelLayer_Ok.setEnabled(true);
            jButton_BotonPanelLayer_Borrar.setEnabled(true);
        }
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
       
        // The frame is created and shown on the Swing event thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Uses the platform look and feel; if that fails, the empty catch keeps the
                    // default one.
                    UIManager.setLookAndFeel(
                            UIManager.getSystemLookAndFeelClassName());
                } catch (Exception e) {
                }
                new Principal().setVisible(true);
            }
        });
    }

    
    /**
     * Text and title of the delete confirmation dialog, loaded in initComponents2.
     */
    private String Mensaje_ConfirmacionBorrar;
    private String Mensaje_ConfirmacionBorrar_Titulo;
    
    
    private JMenuItem capaMenuItem;
    private JMenuItem estiloMenuItem;
    private JMenuItem exitMenuItem;
    private javax.swing.JMenuItem featureMenuItem;
    private JMenu fileMenu;
    private JButton jButton_AddFeature;
    private JButton jButton_AddLayer;
    private JButton jButton_AddMap;
    private JButton jButton_AddStyle;
    private JButton jButton_BotonPanelFT_Borrar;
    private JButton jButton_BotonPanelFT_Cancelar;
    private JButton jButton_BotonPanelFT_Ok;
    private JButton jButton_BotonPanelLayer_Borrar;
    private JButton jButton_BotonPanelLayer_Cancelar;
    private JButton jButton_BotonPanelLayer_Ok;
    private JButton jButton_BotonPanelMap_Borrar;
    private JButton jButton_BotonPanelMap_Cancelar;
    private JButton jButton_BotonPanelMap_Ok;
    private JButton jButton_BotonPanelStyle_Borrar;
    private JButton jButton_BotonPanelStyle_Cancelar;
    private JButton jButton_BotonPanelStyle_Ok;
    private javax.swing.JLabel jLabel_Layer_separador;
    private javax.swing.JLabel jLabel_Layer_separador2;
    private javax.swing.JLabel jLabel_Map_separador3;
    private javax.swing.JLabel jLabel_Map_separador4;
    private javax.swing.JLabel jLabel_Style_separador3;
    private javax.swing.JLabel jLabel_Style_separador4;
    private javax.swing.JLabel jLabel_separador1;
    private javax.swing.JLabel jLabel_separador2;
    /**
     * Raw lists filled with vectors of display strings; each row index matches the index in its
     * lista vector.
     */
    private javax.swing.JList jList_Features;
    private javax.swing.JList jList_Map;
    private javax.swing.JList jList_Style;
    private javax.swing.JPanel jPanelElegirFeatureType;
    private javax.swing.JPanel jPanelElegirLayer;
    private javax.swing.JPanel jPanelElegirMap;
    private javax.swing.JPanel jPanelElegirStyle;
    private javax.swing.JPanel jPanel_BotonesOk;
    private javax.swing.JPanel jPanel_Layer_BotonesOk;
    private javax.swing.JPanel jPanel_Map_BotonesOk;
    private javax.swing.JPanel jPanel_Style_BotonesOk;
    private javax.swing.JScrollPane jScrollPane_Features;
    private javax.swing.JScrollPane jScrollPane_Layer;
    private javax.swing.JScrollPane jScrollPane_Map;
    private javax.swing.JScrollPane jScrollPane_Style;
    /**
     * Replaced by a new tree in PC_prepararPanelCapas and PC_cerrarPanelLayer, so any earlier
     * reference to it goes stale.
     */
    private javax.swing.JTree jTree_Layer;
    private javax.swing.JMenuItem mapaMenuItem;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JMenu metadatosMenu;
}
