/*
 * Main catalogue window where the user lists, adds, edits and deletes four kinds of entries:
 * feature types, styles, layers and maps, each in its own panel opened from the menu bar. Opening
 * a panel first closes all of them, then fetches every entry through the ControllerManager
 * singleton. Feature types, styles and maps appear in single-selection lists, and layers appear as
 * a tree built from parent names. The frame listens to those lists and to the tree itself, keeping
 * the chosen row index in seleccionEnLista or the chosen layer name in seleccionEnArbol, and the
 * panel buttons read that state to open an editing window or to delete through the controller.
 * Each editing window receives this frame in its constructor, and devolverControl, called with a
 * short panel code, drops the window reference and reloads the matching panel.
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

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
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
 * Registers itself as the selection listener of the three lists and of the layer tree, so the two
 * valueChanged overloads below receive every selection change and turn it into the shared
 * selection fields and the enabled state of the panel buttons.
 */
public class Principal_1 extends JFrameExtended
implements ListSelectionListener,TreeSelectionListener{
    // -----------------------------------------------------------------------
    // Miembros de la clase

    private JMenuItem aboutMenuItem;
    private JMenuItem capaMenuItem;
    private JMenuItem contentsMenuItem;
    private JMenuItem estiloMenuItem;
    private JMenuItem exitMenuItem;
    private JMenuItem featureMenuItem;
    private JMenu fileMenu;
    private JMenu helpMenu;
    /**
     * Each panel has an add button plus Ok, delete and cancel buttons. Ok opens the selected entry
     * for editing, delete removes it after confirmation, and cancel hides the panel.
     */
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
    /**
     * Holds three fixed labels in the layer panel. No listener is registered on it in this class,
     * and no code here reads its selected value.
     */
    private JComboBox jComboBox1;
    private JLabel jLabel_Layer_separador;
    private JLabel jLabel_Layer_separador2;
    private JLabel jLabel_Map_separador3;
    private JLabel jLabel_Map_separador4;
    private JLabel jLabel_Style_separador3;
    private JLabel jLabel_Style_separador4;
    private JLabel jLabel_separador1;
    private JLabel jLabel_separador2;
    /**
     * The lists hold display texts only, either titles or names. The entries they stand for are
     * kept in the matching lista vectors below.
     */
    private JList jList_Features;
    private JList jList_Map;
    private JList jList_Style;
    private JPanel jPanelElegirFeatureType;
    private JPanel jPanelElegirLayer;
    private JPanel jPanelElegirMap;
    private JPanel jPanelElegirStyle;
    private JPanel jPanel_BotonesOk;
    private JPanel jPanel_Layer_BotonesOk;
    private JPanel jPanel_Map_BotonesOk;
    private JPanel jPanel_Style_BotonesOk;
    private JScrollPane jScrollPane_Features;
    private JScrollPane jScrollPane_Layer;
    private JScrollPane jScrollPane_Map;
    private JScrollPane jScrollPane_Style;
    /**
     * A new JTree is created each time the layer panel is prepared or closed. The scroll pane
     * shows whichever instance was last passed to setViewportView, and the tree selection listener
     * is attached to the prepared instance.
     */
    private JTree jTree_Layer;
    private JMenuItem mapaMenuItem;
    private JMenuBar menuBar;
    private JMenu metadatosMenu;
    /**
     * Editing windows are created on demand with this frame as owner. Each field is null while no
     * window of that kind has been opened from here, and devolverControl or a panel close sets it
     * back to null.
     */
    private JFeatureType jFeatureType;
    private JStyle jStyle;    
    private JLayer jLayer;
    private JMap jMap;
    /**
     * Entries last fetched from the controller for each panel. For the three list panels, position
     * i holds the entry shown at row i of the matching JList, so a selected row index can be
     * passed straight to get.
     */
    private Vector listaFeatureTypes;
    private Vector listaStyles;
    private Vector listaLayers;
    private Vector listaMaps;
    /**
     * Localized texts, read once by initComponents2 and reused for dialogs. Mensaje_Raiz is the
     * label of the layer tree root.
     */
    private String Mensaje_errorBD;
    private String Mensaje_Raiz;

    //-----------------------------------------------------------------------
    // Constructores

    public Principal_1()  {
        // initComponents must run first, because initComponents2 calls setVisible on the panels it
        // creates and would hit null fields otherwise.
        initComponents();
        initComponents2();
    }
    
    // -----------------------------------------------------------------------
    // Interfaz gráfica
    
    private void initComponents() {
        // Every widget is constructed before any layout code runs, so the layout code and the
        // handlers can reference any field without null checks.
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
        jComboBox1 = new JComboBox<>();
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
        helpMenu = new JMenu();
        contentsMenuItem = new JMenuItem();
        aboutMenuItem = new JMenuItem();

        // Closing the window ends the whole program, the same effect as the Exit menu item.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle(ConfigurationManager.getString("Principal.Mensaje_Titulo"));
        setName("JPrincipal");

        // Each list panel uses the same grid. Column 1 stacks the add button (row 1), the
        // scrolling list (row 2) and the button row (row 3), while blank labels in columns 0 and 2
        // act as side margins.
        jPanelElegirStyle.setLayout(new GridBagLayout());

        jButton_AddStyle.setText(ConfigurationManager.getString("Principal.Mensaje_CapaStyle_jButton_AddStyle"));
        jButton_AddStyle.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_AddStyle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_AddStyleActionPerformed(evt);
            }
        });
        // Each component gets a fresh constraints object, so settings such as fill, anchor or
        // weights do not carry over to the next component.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 5, 5, 5);
        jPanelElegirStyle.add(jButton_AddStyle, gridBagConstraints);

        // Single selection guarantees that getSelectedIndex in valueChanged names exactly one row,
        // which the delete and modify actions use as an index.
        jList_Style.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane_Style.setViewportView(jList_Style);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // The list's weight of 0.9 against 0.1 for each margin label gives the list most of any
        // extra width. For example, 110 extra pixels split as 90 to the list and 10 to each
        // margin.
        gridBagConstraints.weightx = 0.9;
        gridBagConstraints.weighty = 0.9;
        gridBagConstraints.insets = new Insets(6, 0, 2, 0);
        jPanelElegirStyle.add(jScrollPane_Style, gridBagConstraints);

        // A single space gives each margin label a non-zero size, so its column and weight take
        // effect.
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
        jButton_BotonPanelStyle_Ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_BotonPanelStyle_OkActionPerformed(evt);
            }
        });
        jPanel_Style_BotonesOk.add(jButton_BotonPanelStyle_Ok);

        jButton_BotonPanelStyle_Borrar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaStyle_jButton_BotonBorrar"));
        jButton_BotonPanelStyle_Borrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_BotonPanelStyle_BorrarActionPerformed(evt);
            }
        });
        jPanel_Style_BotonesOk.add(jButton_BotonPanelStyle_Borrar);

        jButton_BotonPanelStyle_Cancelar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaStyle_jButton_BotonCancelar"));
        jButton_BotonPanelStyle_Cancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_BotonPanelStyle_CancelarActionPerformed(evt);
            }
        });
        jPanel_Style_BotonesOk.add(jButton_BotonPanelStyle_Cancelar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        // PAGE_END pins the button row to the bottom of its cell, and its 0.1 vertical weight lets
        // it share leftover height with the list row, which has 0.9.
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 11, 3, 11);
        jPanelElegirStyle.add(jPanel_Style_BotonesOk, gridBagConstraints);

        // All four panels are added to the BorderLayout centre. The layout remembers only the most
        // recent one, so each prepare method later re-adds its own panel to make it the one laid
        // out in the centre.
        getContentPane().add(jPanelElegirStyle, BorderLayout.CENTER);

        // The map panel repeats the style panel's grid exactly: add button at (1,1), list at
        // (1,2), margins at columns 0 and 2, buttons at (1,3).
        jPanelElegirMap.setLayout(new GridBagLayout());

        jButton_AddMap.setText(ConfigurationManager.getString("Principal.Mensaje_CapaMap_jButton_AddMap"));
        jButton_AddMap.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_AddMap.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_AddMapActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 5, 5, 5);
        jPanelElegirMap.add(jButton_AddMap, gridBagConstraints);

        jList_Map.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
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
        jButton_BotonPanelMap_Ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_BotonPanelMap_OkActionPerformed(evt);
            }
        });
        jPanel_Map_BotonesOk.add(jButton_BotonPanelMap_Ok);

        jButton_BotonPanelMap_Borrar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaMap_jButton_BotonBorrar"));
        jButton_BotonPanelMap_Borrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_BotonPanelMap_BorrarActionPerformed(evt);
            }
        });
        jPanel_Map_BotonesOk.add(jButton_BotonPanelMap_Borrar);

        jButton_BotonPanelMap_Cancelar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaMap_jButton_BotonCancelar"));
        jButton_BotonPanelMap_Cancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_BotonPanelMap_CancelarActionPerformed(evt);
            }
        });
        jPanel_Map_BotonesOk.add(jButton_BotonPanelMap_Cancelar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 11, 3, 11);
        jPanelElegirMap.add(jPanel_Map_BotonesOk, gridBagConstraints);

        getContentPane().add(jPanelElegirMap, BorderLayout.CENTER);

        // The feature type panel uses the same grid as the style and map panels.
        jPanelElegirFeatureType.setLayout(new GridBagLayout());

        jButton_AddFeature.setText(ConfigurationManager.getString("Principal.Mensaje_CapaFeature_jButton_AddFeature"));
        jButton_AddFeature.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_AddFeature.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_AddFeatureActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 5, 5, 5);
        jPanelElegirFeatureType.add(jButton_AddFeature, gridBagConstraints);

        jList_Features.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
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

        jButton_BotonPanelFT_Ok.setText(ConfigurationManager.getString("Principal.Mensaje_CapaFeature_jButton_BotonOk"));
        jButton_BotonPanelFT_Ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_BotonPanelFT_OkActionPerformed(evt);
            }
        });
        jPanel_BotonesOk.add(jButton_BotonPanelFT_Ok);

        jButton_BotonPanelFT_Borrar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaFeature_jButton_BotonBorrar"));
        jButton_BotonPanelFT_Borrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_BotonPanelFT_BorrarActionPerformed(evt);
            }
        });
        jPanel_BotonesOk.add(jButton_BotonPanelFT_Borrar);

        jButton_BotonPanelFT_Cancelar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaFeature_jButton_BotonCancelar"));
        jButton_BotonPanelFT_Cancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_BotonPanelFT_CancelarActionPerformed(evt);
            }
        });
        jPanel_BotonesOk.add(jButton_BotonPanelFT_Cancelar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 11, 3, 11);
        jPanelElegirFeatureType.add(jPanel_BotonesOk, gridBagConstraints);

        getContentPane().add(jPanelElegirFeatureType, BorderLayout.CENTER);

        // The layer panel shifts the grid up one row. The combo box and add button share row 0,
        // the tree sits at (1,1) and the buttons at (1,2).
        jPanelElegirLayer.setLayout(new GridBagLayout());

        jComboBox1.setModel(new DefaultComboBoxModel<String>(new String[] { "Feature Type", "Layer", "Map" }));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanelElegirLayer.add(jComboBox1, gridBagConstraints);

        jButton_AddLayer.setText(ConfigurationManager.getString("Principal.Mensaje_CapaLayer_jButton_AddLayer"));
        jButton_AddLayer.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_AddLayer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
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

        jButton_BotonPanelLayer_Ok.setText(ConfigurationManager.getString("Principal.Mensaje_CapaLayer_jButton_BotonOk"));
        jButton_BotonPanelLayer_Ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_BotonPanelLayer_OkActionPerformed(evt);
            }
        });
        jPanel_Layer_BotonesOk.add(jButton_BotonPanelLayer_Ok);

        jButton_BotonPanelLayer_Borrar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaLayer_jButton_BotonBorrar"));
        jButton_BotonPanelLayer_Borrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_BotonPanelLayer_BorrarActionPerformed(evt);
            }
        });
        jPanel_Layer_BotonesOk.add(jButton_BotonPanelLayer_Borrar);

        jButton_BotonPanelLayer_Cancelar.setText(ConfigurationManager.getString("Principal.Mensaje_CapaLayer_jButton_BotonCancelar"));
        jButton_BotonPanelLayer_Cancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_BotonPanelLayer_CancelarActionPerformed(evt);
            }
        });
        jPanel_Layer_BotonesOk.add(jButton_BotonPanelLayer_Cancelar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 11, 3, 11);
        jPanelElegirLayer.add(jPanel_Layer_BotonesOk, gridBagConstraints);

        // The scroll pane asks for at least 250 by 250 pixels and prefers 260 by 260, while the
        // tree prefers 250 by 250. The pack call at the end of this method uses these preferred
        // sizes.
        jScrollPane_Layer.setMinimumSize(new Dimension(250, 250));
        jScrollPane_Layer.setPreferredSize(new Dimension(260, 260));
        jTree_Layer.setMaximumSize(new Dimension(250, 250));
        jTree_Layer.setPreferredSize(new Dimension(250, 250));
        jScrollPane_Layer.setViewportView(jTree_Layer);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.9;
        gridBagConstraints.weighty = 0.9;
        gridBagConstraints.insets = new Insets(6, 0, 2, 0);
        jPanelElegirLayer.add(jScrollPane_Layer, gridBagConstraints);

        getContentPane().add(jPanelElegirLayer, BorderLayout.CENTER);

        // The File and Help menus use fixed English texts, while the other menu and button texts
        // come from ConfigurationManager keys.
        fileMenu.setText("File");

        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        // The menu items here are the entry points to the four panels, and each handler closes
        // every panel before preparing its own.
        metadatosMenu.setText(ConfigurationManager.getString("Principal.Mensaje_MenuMetadatos"));

        mapaMenuItem.setText(ConfigurationManager.getString("Principal.Mensaje_MenuMetadatos_Mapa"));
        mapaMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mapaMenuItemActionPerformed(evt);
            }
        });
        metadatosMenu.add(mapaMenuItem);

        capaMenuItem.setText(ConfigurationManager.getString("Principal.Mensaje_MenuMetadatos_Capa"));
        capaMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                capaMenuItemActionPerformed(evt);
            }
        });
        metadatosMenu.add(capaMenuItem);

        estiloMenuItem.setText(ConfigurationManager.getString("Principal.Mensaje_MenuMetadatos_Estilo"));
        estiloMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                estiloMenuItemActionPerformed(evt);
            }
        });
        metadatosMenu.add(estiloMenuItem);

        featureMenuItem.setText(ConfigurationManager.getString("Principal.Mensaje_MenuMetadatos_Feature"));
        featureMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                featureMenuItemActionPerformed(evt);
            }
        });
        metadatosMenu.add(featureMenuItem);

        menuBar.add(metadatosMenu);

        helpMenu.setText("Help");

        contentsMenuItem.setText("Contents");
        helpMenu.add(contentsMenuItem);

        aboutMenuItem.setText("About");
        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        // pack sizes the frame to the preferred sizes of the components present at this point. All
        // panels become hidden afterwards, in initComponents2.
        pack();
    }

    /**
     * The generated handlers below only forward to named action methods, which keeps the Swing
     * wiring apart from the panel logic.
     */
    private void jButton_BotonPanelStyle_BorrarActionPerformed(ActionEvent evt) {
        botonBorrarStyle();
    }

    private void jButton_BotonPanelFT_BorrarActionPerformed(ActionEvent evt) {
        botonBorrarFeatureType();
    }

    private void jButton_BotonPanelMap_BorrarActionPerformed(ActionEvent evt) {
        botonBorrarMap();
    }

    private void jButton_BotonPanelLayer_BorrarActionPerformed(ActionEvent evt) {
        botonBorrarLayer();
    }

    private void mapaMenuItemActionPerformed(ActionEvent evt) {
        menuItemMapas();
    }

    private void jButton_BotonPanelMap_CancelarActionPerformed(ActionEvent evt) {
        botonCerrarMap();
    }

    private void jButton_BotonPanelMap_OkActionPerformed(ActionEvent evt) {
        botonModificarMap();
    }

    private void jButton_AddMapActionPerformed(ActionEvent evt) {
        botonAddMap();
    }

    private void capaMenuItemActionPerformed(ActionEvent evt) {
        menuItemCapas();
    }

    private void jButton_BotonPanelLayer_CancelarActionPerformed(ActionEvent evt) {
        botonCerrarLayer();
    }

    private void jButton_BotonPanelLayer_OkActionPerformed(ActionEvent evt) {
        botonModificarLayer();
    }

    private void jButton_AddLayerActionPerformed(ActionEvent evt) {
        botonAddLayer();
    }

    private void jButton_BotonPanelStyle_CancelarActionPerformed(ActionEvent evt) {
        botonCerrarStyle();
    }

    private void jButton_BotonPanelStyle_OkActionPerformed(ActionEvent evt) {
        botonModificarStyle();
    }

    private void jButton_AddStyleActionPerformed(ActionEvent evt) {
        botonAddStyle();
    }

    private void estiloMenuItemActionPerformed(ActionEvent evt) {
        menuItemEstilos();
    }

    private void jButton_AddFeatureActionPerformed(ActionEvent evt) {
        botonAddFeatureType();
    }

    private void jButton_BotonPanelFT_CancelarActionPerformed(ActionEvent evt) {
        botonCerrarFT();
    }

    private void jButton_BotonPanelFT_OkActionPerformed(ActionEvent evt) {
        botonModificarFT();
    }

    private void featureMenuItemActionPerformed(ActionEvent evt) {
        menuItemFeatures();
    }

    private void exitMenuItemActionPerformed(ActionEvent evt) {
        salir();
    }

    /**
     * The add, delete and modify actions pass on the current selection state. The list panels use
     * the row index in seleccionEnLista, and the layer panel uses the layer name in
     * seleccionEnArbol.
     */
    private void botonAddFeatureType() {
        PFT_nuevoFeatureType();
    }

    private void botonAddStyle(){
        PE_nuevoStyle();
    }

    private void botonAddLayer(){
        // The tree selection becomes the parent of the new layer. An empty string, which the tree
        // listener sets when the root is selected and layer panel preparation sets when nothing is
        // selected, makes the new layer top level.
        PC_nuevoLayer(seleccionEnArbol);
    }

    private void botonAddMap(){
               
        PM_nuevoMap();
    }
    
    private void botonBorrarLayer(){
        PC_borrarLayer(seleccionEnArbol);
    }    
    
    private void botonBorrarMap(){              
        // The index comes from whichever list fired last, and cerrarPaneles before each menu
        // switch means it refers to the list of the visible panel.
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
     * Hides all four panels, empties their entry vectors and lists, and forgets any editing window
     * references, so the next prepare call leaves exactly one panel visible.
     */
    public void cerrarPaneles(){
        PE_cerrarPanelStyle();
        PFT_cerrarPanelFeatureType();
        PC_cerrarPanelLayer();
        PM_cerrarPanelMap();
    }


    /**
     * Callback keyed by a panel code: "PFT" for feature types, "PE" for styles, "PC" for layers
     * and "PM" for maps. It clears the matching editing window field and reloads that panel from
     * the controller, so changes made in the window or by a delete appear. Any other code does
     * nothing.
     */
    @Override
    public void devolverControl(String name){
        if (name.equals("PFT")) {
            PFT_eliminarJFeatureType();
            PFT_prepararPanelFeatureType();
        }
        else if (name.equals("PE")) {
            PE_eliminarJStyle();
            PE_prepararPanelEstilos();
            
        }
        else if (name.equals("PC")) {
            PC_eliminarJLayer();
            PC_prepararPanelCapas();
        }
        else if (name.equals("PM")) {
            PM_eliminarJMap();
            PM_prepararPanelMapas();
        }            
        
    }    
    
    /**
     * Loads the message texts used by the dialogs and hides all four panels, so the window opens
     * showing only the menu bar until a menu item is chosen.
     */
    private void initComponents2(){
        /*parte de inicializar los paneles*/
        
        Mensaje_errorBD = ConfigurationManager.getString("Principal.Mensaje_ErrorBD");
        Mensaje_Raiz = ConfigurationManager.getString("Principal.Mensaje_Raiz");
        Mensaje_ConfirmacionBorrar = ConfigurationManager.getString("Principal.Mensaje_ConfirmacionBorrar");
        Mensaje_ConfirmacionBorrar_Titulo = ConfigurationManager.getString("Principal.Mensaje_ConfirmacionBorrar_Titulo");
        
        /* Incluir FT*/        
        jPanelElegirFeatureType.setVisible(false);
        jFeatureType=null;
          /* Incluir style*/        
        jPanelElegirStyle.setVisible(false);        
        jStyle=null;  
        /* Incluir capa*/        
        jPanelElegirLayer.setVisible(false);        
        jLayer=null;  
        /*Incluir mapa*/
        jPanelElegirMap.setVisible(false);   
        jMap=null;
    }
    
    /**
     * Each menu action closes every panel first, so the chosen panel is the only one visible and
     * its prepare method starts from empty lists and cleared listeners.
     */
    private void menuItemFeatures(){
        cerrarPaneles();
        PFT_prepararPanelFeatureType();
    }
    
    private void menuItemEstilos(){        
        cerrarPaneles();
        PE_prepararPanelEstilos();
    }
    
    private void menuItemCapas(){
        cerrarPaneles();
        PC_prepararPanelCapas();
    }
    
    private void menuItemMapas(){
        
        cerrarPaneles();
        PM_prepararPanelMapas();
    }
   
    /**
     * Modal message dialog positioned relative to this frame. It returns only after the user
     * dismisses it.
     */
    public void mostrarVentana(String mensaje){   
        JOptionPane.showMessageDialog(this, mensaje);
    }     
    
    /**
     * Returns true only when the user picks Yes. Picking No, or closing the dialog, which returns
     * -1, counts as a refusal. The dialog gets a null parent, so it is placed relative to a
     * default frame rather than this one.
     */
    public boolean mostrarVentanaConfirmacion(String mensaje, String titulo){     
        int result = 0; 
        result = JOptionPane.showConfirmDialog(null, mensaje, titulo, JOptionPane.YES_NO_OPTION);
        // 0 is the value of JOptionPane.YES_OPTION.
        if (result == 0) {               
            return true;//si, si quiere borrar
                        
        }    
        else{
            return false;//no    
        }        
    } 
    
//------------------------------------------------------------------   
// Métodos 
//------------------------------------------------------------------
/**
  * Procedimiento del panel del caso de uso capa cuando se elige borrar
  */
    private void PC_borrarLayer(String nameLayer){
        // Deletes by the layer name taken from the tree selection. A controller failure of any
        // kind shows the database error message, but the panel is reloaded through devolverControl
        // either way, so the tree is fetched again from the controller after every confirmed
        // delete.
        if (mostrarVentanaConfirmacion(Mensaje_ConfirmacionBorrar, 
                               Mensaje_ConfirmacionBorrar_Titulo) == true){
                            
            CatalogLog.putLog("Principal.PC_borrarMap: lanzar Layer con " + nameLayer);                            
            try{    
                ControllerManager.getControllerManager().removeLayerComplete(nameLayer);                                                    
            } 
            catch (Exception ex) {       
                            
                mostrarVentana(Mensaje_errorBD);                    
                ex.printStackTrace();    
            }
                             
            devolverControl("PC");                                                
        }
    }
    
/**
  * Procedimiento del panel del caso de uso capa para cerrarlo
  */
    private void PC_cerrarPanelLayer(){
        
        // The listener is removed from the current tree before that tree is replaced, so the
        // discarded instance can no longer change seleccionEnArbol or the layer buttons.
        listaLayers = new Vector();
        jTree_Layer.removeTreeSelectionListener(this);  
        jTree_Layer = new JTree();
        jLayer=null;
        jPanelElegirLayer.setVisible(false);        
    }
    
/**
 * Forgets the layer window reference without touching the panel. devolverControl calls this before
 * reloading the layers.
 */
public void PC_eliminarJLayer(){
        jLayer=null;
    }        
  


/*
    * Procedimiento del panel del caso de uso capa modificar
  */
    private void PC_modificarLayer(String nameLayer){
        // preparo el jLayer para ir a modificar    
        jLayer = new JLayer(this);
        jLayer.setVisible(true);    
     
        //nameLayer                          
        CatalogLog.putLog("Principal.cargarLayer: lanzar Layer con " + nameLayer);                            
        jLayer.introducirParaModificar(nameLayer);   
    }
    
    
 /*
    * Procedimiento del panel del caso de uso capa nuevo
  */
    private void PC_nuevoLayer(String nameLayer){
        // preparo el jLayer para ir a introducir uno nuevo     
        jLayer = new JLayer(this); 
        // An empty name, or the root label, leaves the parent unset, so the new layer is top
        // level. Any other name, for example a selected layer "rivers", becomes the parent passed
        // to setNameParentLayer.
        if (nameLayer.equals("")||nameLayer.equals(ConfigurationManager.getString("Principal.Mensaje_Raiz"))){
        }
        else{
            jLayer.setNameParentLayer(nameLayer);
        } 
        
        jLayer.setVisible(true);
        
        CatalogLog.putLog("Principal.PC_nuevoLayer: Nuevo Layer.");                            
    }

    /**
     * Procedimiento PC_prepararPanelCapas que rellena el panel con la lista de
     * capas existentes.
     */
    public void PC_prepararPanelCapas(){
        // Ok and delete stay disabled and the selection is cleared until the user picks a node,
        // because the freshly built tree has no selection and only the tree listener enables them.
        CatalogLog.putLog("JLayer.PE_prepararPanelCapas: Preparando Panel Capas");
        try{
            jButton_BotonPanelLayer_Ok.setEnabled(false);
            jButton_BotonPanelLayer_Borrar.setEnabled(false);
            seleccionEnArbol = "";
            
            // obtener la lista de layer puestos ya en un componente tipo lista            
            listaLayers = new Vector();   
            // The controller result replaces the empty vector created just above. It holds
            // LayerWVO entries, and their order sets the initial child order under the root.
            listaLayers = ControllerManager.getControllerManager().findAllLayers();        
            CatalogLog.putLog("JStyle.PE_prepararPanelCapas: numCapas encontrados: "+listaLayers.size());
            // The tree is built in two passes. First every layer becomes a direct child of a root
            // node whose user object is the localized root String, not a LayerWVO.
            DefaultMutableTreeNode top = new DefaultMutableTreeNode(ConfigurationManager.getString("Principal.Mensaje_Raiz"));      
            DefaultMutableTreeNode nodo = null;  
            int i=0;
            for (i=0; i<listaLayers.size();i++){
                nodo = new DefaultMutableTreeNode((LayerWVO)listaLayers.get(i));
                top.add(nodo);              
            }

            // This JTree is used only to reach the root through its model while nodes are moved. A
            // new tree is built on the same root after restructuring.
            jTree_Layer = new JTree(top);
            //recorro la lista mientras halla alguno con padre en ese momento se lo anyado al subarbol     
            
            for (i=0; i<listaLayers.size();i++){
                String padreBuscado = ((LayerWVO)listaLayers.get(i)).getParentName();   
                String nodoBuscado = ((LayerWVO)listaLayers.get(i)).getName();
                
                if(padreBuscado!=null && !padreBuscado.equals("")){
                    // getNextNode returns the preorder successor, so the first step leaves the
                    // root and the root's String user object is never cast to LayerWVO. The walk
                    // stops at the first node whose layer name matches.
                    DefaultMutableTreeNode nodoActual = (DefaultMutableTreeNode)jTree_Layer.getModel().getRoot();
                    boolean encontrado = false;
                    while ((nodoActual != null) && (!encontrado)){                           
                        nodoActual = nodoActual.getNextNode();   
                        if (nodoBuscado.equals(((LayerWVO)nodoActual.getUserObject()).getName())){
                        //nodoActual esta apuntando al nodo que busco                         
                            encontrado =true;
                        }
                    }
                    
                    // A second walk restarts from the root to find the parent by name. The first
                    // node with a matching name wins, so names are treated as unique.
                    nodo = (DefaultMutableTreeNode)jTree_Layer.getModel().getRoot();
                    encontrado = false;
                    
                    while ((nodo != null) && (!encontrado)){                           
                        nodo = nodo.getNextNode();   
                        if (padreBuscado.equals(((LayerWVO)nodo.getUserObject()).getName())){
                       
                            // removeFromParent detaches the node together with its children, and
                            // add re-attaches them as the last child of the parent node.
                            nodoActual.removeFromParent();
                            nodo.add(nodoActual);                            
                            encontrado =true;
                        }
                    }
                }                                     
            }
            // A new JTree built on the restructured root gets a model that reflects the moved
            // nodes. Selection mode, listener and renderer are all set on this final instance.
            jTree_Layer = new JTree( (DefaultMutableTreeNode)jTree_Layer.getModel().getRoot());
            jTree_Layer.getSelectionModel().setSelectionMode
            (TreeSelectionModel.SINGLE_TREE_SELECTION);
            jTree_Layer.addTreeSelectionListener(this);
            
            // Null icons make the renderer draw text only, for leaves and for open and closed
            // branches alike. The text is the toString of each node's user object.
            DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
            renderer.setLeafIcon(null);
            renderer.setClosedIcon(null);
            renderer.setOpenIcon(null);
            jTree_Layer.setCellRenderer(renderer);
            // Client property read by the Metal look and feel to draw angled connecting lines
            // between nodes. Other look and feels may ignore it.
            jTree_Layer.putClientProperty("JTree.lineStyle","Angled");
            jScrollPane_Layer.setViewportView(jTree_Layer);
             
            // add with index 0 first removes the panel from the content pane, since it is already
            // there, and then re-adds it. With no constraint, BorderLayout places it in the
            // centre, making it the component laid out there. validate then applies the layout
            // before the panel is shown.
            getContentPane().add(jPanelElegirLayer,0);
            getContentPane().validate();
            jPanelElegirLayer.setVisible(true);       
        
        }   
        catch (InstanceNotFoundException ex) {
            
            // Both controller exceptions show the same database error message and return before
            // setVisible(true), so this call does not make the panel visible.
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();    
        }  
        catch (InternalErrorException ex) {
            
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();    
        }     
    }

  
    
    
/**
  * Procedimiento del panel del caso de uso estilo cuando se elige borrar
  */
    private void PE_borrarStyle(int index){
        
        // The index is the list row stored by valueChanged. listaStyles has the same order, so
        // get(index) yields the style shown at that row, and its internal name, not its displayed
        // title, is sent to the controller.
        if (mostrarVentanaConfirmacion(Mensaje_ConfirmacionBorrar, 
                               Mensaje_ConfirmacionBorrar_Titulo) == true){
                            
                String nameSt = ((StyleWVO)listaStyles.get(index)).getName (); // name en la base de datos                                                   
                CatalogLog.putLog("Principal.PE_borrarStyle: lanzar Style con " + nameSt);                            
                try{    
                        ControllerManager.getControllerManager().removeStyleComplete(nameSt);                                                    
                    } 
                catch (Exception ex) {       
                            
                        mostrarVentana(Mensaje_errorBD);                    
                        ex.printStackTrace();    
                    }                     
                // The panel is reloaded even when removal failed, so the list always shows what
                // the controller returns after a confirmed delete.
                devolverControl("PE");                                                
            }
    }
    
/**
  * Procedimiento del panel del caso de uso estilo para cerrarlo
  */
    private void PE_cerrarPanelStyle(){
        
        // The listener is detached before the list is emptied. setListData clears the selection,
        // and that change would otherwise reach valueChanged and alter seleccionEnLista and the
        // buttons it shares with the other list panels.
        listaStyles = new Vector();
        jList_Style.removeListSelectionListener(this);
        jList_Style.setListData(new Vector());
        jStyle=null;
        jPanelElegirStyle.setVisible(false);        
    }
    
/**
 * Called by devolverControl before the style panel is reloaded.
 */
public void PE_eliminarJStyle(){
        jStyle=null;
    }        
  


/*
    * Procedimiento del panel del caso de uso estilo modificar
  */
    private void PE_modificarStyle(int index){
        // preparo el jStyle para ir a modificar    
        jStyle = new JStyle(this);
        jStyle.setVisible(true);    
       
        //nombre del style seleccionado                                               
        String nameStyle = ((StyleWVO)listaStyles.get(index)).getName(); // name en la base de datos                                                   
        CatalogLog.putLog("Principal.cargarStyle: lanzar Style con " + nameStyle);                            
        jStyle.introducirParaModificar(nameStyle);   
    }
    
    
 /*
    * Procedimiento del panel del caso de uso estilo nuevo
  */
    private void PE_nuevoStyle(){
        // preparo el jStyle para ir a introducir uno nuevo     
        jStyle = new JStyle(this); 
        jStyle.setVisible(true);
        
        CatalogLog.putLog("Principal.PE_nuevoStyle: Nuevo Style.");                            
    }

    
 /**
     * Procedimiento PE_prepararPanelEstilos que rellena el panel con la lista de
     * estilos existentes.
     */
    public void PE_prepararPanelEstilos(){
        CatalogLog.putLog("JStyle.PE_prepararPanelEstilos: Preparando Panel Estilos");
        try{
            // Ok starts enabled. If the list ends up empty, Ok and delete are both disabled below;
            // otherwise selecting row 0 fires valueChanged, which enables both.
            jButton_BotonPanelStyle_Ok.setEnabled(true);
            
            // obtener la lista de estilos ya en un componente tipo lista            
            listaStyles = new Vector();                
            listaStyles = ControllerManager.getControllerManager().findAllStyles();
            CatalogLog.putLog("JStyle.PE_prepararPanelEstilos: numEstilos encontrados: "+listaStyles.size());            
            // Display texts are added in the same order as listaStyles, so row i of the JList and
            // listaStyles.get(i) describe the same style.
            Vector listaStylesNames = new Vector();                
            for (int i=0; i<listaStyles.size();i++){
                    CatalogLog.putLog("JStyle.PE_prepararPanelEstilos: estilo: "+((StyleWVO)listaStyles.get(i)).getName());
                    // Styles of type "user" are shown by title, and any other type by name. Either
                    // way, the add at index i keeps the rows aligned. Example: a user style with
                    // title "Roads" and name "st1" appears as "Roads", and deleting it still sends
                    // "st1".
                    if (( (StyleWVO)listaStyles.get(i)).getType().equals("user")){
                            listaStylesNames.add(i, ((StyleWVO)listaStyles.get(i)).getTitle());    
                        }
                    else{
                    listaStylesNames.add(i, ((StyleWVO)listaStyles.get(i)).getName());//los que no son de usuario se muestran por su name
                    }
                }
                
            jList_Style.setListData(listaStylesNames);
            // Removing before adding keeps exactly one registration of this frame as listener,
            // however many times the panel is prepared.
            jList_Style.removeListSelectionListener(this);
            jList_Style.addListSelectionListener(this);
                
            if (listaStylesNames.size() != 0){
                    // Selecting row 0 fires valueChanged, which stores index 0 in seleccionEnLista
                    // and enables the Ok and delete buttons.
                    jList_Style.setSelectedIndex(0);  
                }
            else{
                jButton_BotonPanelStyle_Ok.setEnabled(false);
                jButton_BotonPanelStyle_Borrar.setEnabled(false);
            }   
                
            // Re-adding the panel at index 0 makes it the centre component of the BorderLayout, as
            // in the layer panel.
            getContentPane().add(jPanelElegirStyle,0);    
            getContentPane().validate();
            jPanelElegirStyle.setVisible(true);        
            
        }   
        catch (InstanceNotFoundException ex) {
            
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();    
        }  
        catch (InternalErrorException ex) {
            
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();    
        }          
    }
    
/**
  * Procedimiento del panel del caso de uso feature cuando se elige borrar
  */
    private void PFT_borrarFeatureType(int index){
        
        // Same flow as the style delete: ask for confirmation, resolve the internal name from the
        // list row, remove it through the controller, then reload via devolverControl even if the
        // removal failed.
        if (mostrarVentanaConfirmacion(Mensaje_ConfirmacionBorrar, 
                               Mensaje_ConfirmacionBorrar_Titulo) == true){
                            
                String nameFT = ((FeatureTypeWVO)listaFeatureTypes.get(index)).getName (); // name en la base de datos                                                   
                CatalogLog.putLog("Principal.PFT_borrarFeatureType: lanzar FT con " + nameFT);                            
                try{    
                        ControllerManager.getControllerManager().removeFeatureTypeComplete(nameFT); 
                    } 
                catch (Exception ex) {       
                            
                        mostrarVentana(Mensaje_errorBD);                    
                        ex.printStackTrace();    
                    }                     
                devolverControl("PFT");                                                
            }
    }
    
/**
  * Procedimiento del panel del caso de uso feature para cerrarlo
  */
    private void PFT_cerrarPanelFeatureType(){
        
        // The listener is detached before the list is emptied, so the cleared selection does not
        // reach valueChanged.
        listaFeatureTypes = new Vector();
        jList_Features.removeListSelectionListener(this);
        jList_Features.setListData(new Vector());
        jFeatureType=null;
        jPanelElegirFeatureType.setVisible(false);        
    }
    
public void PFT_eliminarJFeatureType(){
        jFeatureType=null;
    }        
  


/*
    * Procedimiento del panel del caso de uso feature modificar
  */
    private void PFT_modificarFeatureType(int index){
        // preparo el jFeatureType para ir a modificar    
        jFeatureType = new JFeatureType(this);
        jFeatureType.setVisible(true);    
       
        //nombre del feature seleccionado
        String nameFT = ((FeatureTypeWVO)listaFeatureTypes.get(index)).getName(); // name en la base de datos         
        CatalogLog.putLog("Principal.cargarFeatureType: lanzar FT con " + nameFT);                            
        jFeatureType.introducirParaModificar(nameFT);   
    }
    
    
 /*
    * Procedimiento del panel del caso de uso feature nuevo
  */
    private void PFT_nuevoFeatureType(){
        // preparo el jFeatureType para ir a introducir uno nuevo     
        jFeatureType = new JFeatureType(this);
        jFeatureType.setVisible(true);
        
        CatalogLog.putLog("Principal.cargarFeatureType: Nuevo FT.");                            
    }

    
 /**
     * Procedimiento PFT_prepararPanelFeatureType que rellena el panel con la lista de
     * features existentes.
     */
    public void PFT_prepararPanelFeatureType(){
        try{
            // Ok starts enabled and is turned off again below if no feature type exists. Delete is
            // enabled by the valueChanged event that selecting row 0 triggers.
            jButton_BotonPanelFT_Ok.setEnabled(true);
            
            // obtener la lista de features ya en un componente tipo lista            
            listaFeatureTypes = new Vector();                
            listaFeatureTypes = ControllerManager.getControllerManager().findAllFeatureTypes();
            Vector listaFeatureTypesNames = new Vector();                
            // Feature types are always listed by title, and row i corresponds to
            // listaFeatureTypes.get(i).
            for (int i=0; i<listaFeatureTypes.size();i++){                    
                listaFeatureTypesNames.add(i, ((FeatureTypeWVO)listaFeatureTypes.get(i)).getTitle());
            }
                
            jList_Features.setListData(listaFeatureTypesNames);
            jList_Features.removeListSelectionListener(this);
            jList_Features.addListSelectionListener(this);
                
            // Example: with three feature types, row 0 is selected and both buttons are enabled;
            // with none, both buttons stay disabled and seleccionEnLista keeps its previous value.
            if (listaFeatureTypesNames.size() != 0){
                    jList_Features.setSelectedIndex(0);  
                }
            else{
                jButton_BotonPanelFT_Ok.setEnabled(false);
                jButton_BotonPanelFT_Borrar.setEnabled(false);
            }   
                
            getContentPane().add(jPanelElegirFeatureType,0);    
            getContentPane().validate();
            jPanelElegirFeatureType.setVisible(true);        
            
        }   
        catch (InstanceNotFoundException ex) {
            
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();    
        }  
        catch (InternalErrorException ex) {
            
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();    
        }          
    }
  
    
    /**
     *procedimiento del panel del caso de uso mapa cuando se elige borrar
     */
    private void PM_borrarMap(int index){
        
        // Same flow as the other deletes: confirm, look up the map name at the selected row,
        // remove it through the controller, show the database error on any exception, then reload
        // the map panel regardless.
        if (mostrarVentanaConfirmacion(Mensaje_ConfirmacionBorrar, 
                               Mensaje_ConfirmacionBorrar_Titulo) == true){
                            
            String nameMap = ((MapWVO)listaMaps.get(index)).getName (); // name en la base de datos                                                   
            CatalogLog.putLog("Principal.PM_borrarMap: lanzar Map con " + nameMap);                            
            try{    
                ControllerManager.getControllerManager().removeMapComplete(nameMap);                                                    
            } 
            catch (Exception ex) {       
                            
                mostrarVentana(Mensaje_errorBD);                    
                ex.printStackTrace();    
            }                     
            devolverControl("PM");                                                
        }
    }
    
    /**
     * procedimiento del panel del caso de uso mapa para cerrarlo
     */
    private void PM_cerrarPanelMap(){
        
        // The listener is detached before clearing, so emptying the list leaves seleccionEnLista
        // and the shared buttons unchanged.
        listaMaps = new Vector();
        jList_Map.removeListSelectionListener(this);
        jList_Map.setListData(new Vector());
        jMap=null;
        jPanelElegirMap.setVisible(false);        
    }
    
    /**
     * Procedimiento para eliminar la ventana de mapa actual
     */
    public void PM_eliminarJMap(){
        // Called by devolverControl before the map list is reloaded.
        jMap=null;
    }
  
    /**
     * Procedimiento del panel del caso de uso mapa modificar
     */
    private void PM_modificarMap(int index){
        // preparo el jMap para ir a modificar    
        jMap = new JMap(this);
        jMap.setVisible(true);    
       
        //nombre del map seleccionado                                               
        String nameMap = ((MapWVO)listaMaps.get(index)).getName(); // name en la base de datos                                                   
        CatalogLog.putLog("Principal.cargarMap: lanzar Map con " + nameMap);                            
        jMap.introducirParaModificar(nameMap);   
    }
    
    
    /**
     * Procedimiento del panel del caso de uso mapa nuevo
     */
    private void PM_nuevoMap(){
        // preparo el jMap para ir a introducir uno nuevo     
        jMap = new JMap(this); 
        jMap.setVisible(true);
        
        CatalogLog.putLog("Principal.PM_nuevoMap: Nuevo Map.");                            
    }
    
    /**
     * Procedimiento PM_prepararPanelMapas que rellena el panel con la lista de
     * mapas existentes.
     */
    public void PM_prepararPanelMapas(){
        CatalogLog.putLog("JMap.PM_prepararPanelMapas: Preparando Panel Mapas");
        try{
            // The controller call can throw either checked exception; in that case the panel is
            // not shown by this call and the buttons keep the states set before it.
            jButton_BotonPanelMap_Ok.setEnabled(true);
            
            // obtener la lista de maps ya en un componente tipo lista            
            listaMaps = new Vector();   
            listaMaps = ControllerManager.getControllerManager().findAllMaps();
            Vector listaMapsNames = new Vector();                
            // Maps are listed by title in controller order, keeping row i aligned with
            // listaMaps.get(i).
            for (int i=0; i<listaMaps.size();i++){                    
                listaMapsNames.add(i, ((MapWVO)listaMaps.get(i)).getTitle());
            }
                
            jList_Map.setListData(listaMapsNames);
            jList_Map.removeListSelectionListener(this);
            jList_Map.addListSelectionListener(this);
                
            // A non-empty list selects row 0, which fires valueChanged and enables Ok and delete.
            // An empty list leaves both disabled.
            if (listaMapsNames.size() != 0){
                jList_Map.setSelectedIndex(0);  
            }
            else{
                jButton_BotonPanelMap_Ok.setEnabled(false);
                jButton_BotonPanelMap_Borrar.setEnabled(false);
            }   
                
            // Re-adding at index 0 makes this panel the centre component before validate lays it
            // out.
            getContentPane().add(jPanelElegirMap,0);    
            getContentPane().validate();
            jPanelElegirMap.setVisible(true);               
        }   
        catch (InstanceNotFoundException ex) {            
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();    
        }  
        catch (InternalErrorException ex) {            
            mostrarVentana(Mensaje_errorBD);
            ex.printStackTrace();    
        }          
    }

    /**
     * Salir del programa
     */
    private void salir(){
        // Ends the JVM with status 0, the same as closing the frame, which uses EXIT_ON_CLOSE.
        System.exit(0);
    }
       
    //-------------------------------------------------------------------
    // Listeners 
    /** Listens to the list **/
    public void valueChanged(ListSelectionEvent e) {
       
        // Skips the intermediate events fired while the user is still dragging the selection, so
        // only the final selection is recorded.
        if (e.getValueIsAdjusting()) {
           return;
        }
       
        // The event source can be any of the three lists. The code does not tell them apart and
        // sets the buttons of all three list panels together.
        JList theList = (JList)e.getSource();
        if (theList.isSelectionEmpty()) {
            // -1 marks no selection. Ok and delete are disabled in this state, so those buttons
            // cannot pass -1 to the delete or modify methods.
            seleccionEnLista = -1;
            jButton_BotonPanelMap_Ok.setEnabled(false);
            jButton_BotonPanelMap_Borrar.setEnabled(false);
            jButton_BotonPanelFT_Ok.setEnabled(false);
            jButton_BotonPanelFT_Borrar.setEnabled(false);
            jButton_BotonPanelStyle_Ok.setEnabled(false);
            jButton_BotonPanelStyle_Borrar.setEnabled(false);
        }
        else {
             // Row index in the visible list. The panel's entry vector holds the matching entry at
             // the same index.
             seleccionEnLista = theList.getSelectedIndex();
             
             jButton_BotonPanelMap_Ok.setEnabled(true);
             jButton_BotonPanelMap_Borrar.setEnabled(true);
             jButton_BotonPanelFT_Ok.setEnabled(true);
             jButton_BotonPanelFT_Borrar.setEnabled(true);
             jButton_BotonPanelStyle_Ok.setEnabled(true);
             jButton_BotonPanelStyle_Borrar.setEnabled(true);
        }
    }
    
    /** Tree **/
    public void valueChanged(TreeSelectionEvent e) {
        
        // With single tree selection, the last selected path component is the only selected node.
        // It is null when the selection is cleared, and the state is then left unchanged.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)
        jTree_Layer.getLastSelectedPathComponent();

        if (node == null) return;

        Object nodeInfo = node.getUserObject();
        // The root is recognized by comparing its user object's text with the localized root
        // label. Selecting it clears seleccionEnArbol and disables Ok and delete, and the add
        // button then creates a top-level layer.
        if (nodeInfo.toString().equals(ConfigurationManager.getString("Principal.Mensaje_Raiz"))){//no puede borrarse la raiz 
            seleccionEnArbol = "";
            jButton_BotonPanelLayer_Ok.setEnabled(false);
            jButton_BotonPanelLayer_Borrar.setEnabled(false);
        }
        else{
            // Any other node holds a LayerWVO, whose name becomes the selection used by add (as
            // parent), modify and delete.
            String valor = ((LayerWVO)nodeInfo).getName();
            seleccionEnArbol = valor;
            jButton_BotonPanelLayer_Ok.setEnabled(true);
            jButton_BotonPanelLayer_Borrar.setEnabled(true);
        }            
    }
    
    

    // -------------------------------------------------------------------
    // Función main
        
    public static void main(String args[]) {
        // The window is built on the event dispatch thread, as Swing requires for creating and
        // showing components.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // A failure to set the system look and feel is ignored, leaving the default
                    // look and feel in place.
                    UIManager.setLookAndFeel(  UIManager.getSystemLookAndFeelClassName());
                } catch (Exception e) {}
                new Principal().setVisible(true);    
            }
        });
    }    

    
    // Estado de la selección y mensajes de confirmación
    private int seleccionEnLista=0;
    /**
     * seleccionEnLista starts at 0 and becomes -1 when a list loses its selection.
     * seleccionEnArbol holds the selected layer name, or an empty string when the root or nothing
     * is selected, and each layer panel preparation resets it to empty.
     */
    private String seleccionEnArbol="";
    /**
     * Confirmation texts loaded in initComponents2 and shown by every delete action before
     * anything is removed.
     */
    private String Mensaje_ConfirmacionBorrar;    
    private String Mensaje_ConfirmacionBorrar_Titulo;

}
