package catalogo.desktopApp.view.windows;

import catalogo.desktopApp.controller.ControllerManager;
import catalogo.desktopApp.util.CatalogLog;
import catalogo.desktopApp.util.ConfigurationManager;
import catalogo.desktopApp.util.JButtonExtended;
import catalogo.desktopApp.util.JDialogExtended;
import catalogo.desktopApp.util.JFrameExtended;
import catalogo.desktopApp.util.LineaFTCWVO;
import catalogo.desktopApp.util.LineaLFC;
import catalogo.desktopApp.util.LineaLFCWVOListaLineaFTCWVO;
import catalogo.desktopApp.util.LineaStyle;
import catalogo.desktopApp.view.wVO.FeatureTypeConstraintWVO;
import catalogo.desktopApp.view.wVO.LayerFeatureConstraintWVO;
import catalogo.desktopApp.view.wVO.LayerStyleWVO;
import catalogo.desktopApp.view.wVO.LayerWVO;
import catalogo.desktopApp.view.wVO.MetadataWVO;
import catalogo.desktopApp.view.wVO.StyleWVO;
import catalogo.utils.exceptions.DuplicateFeatureTypeConstraintInstanceException;
import catalogo.utils.exceptions.DuplicateLayerFeatureConstraintInstanceException;
import catalogo.utils.exceptions.DuplicateLayerInstanceException;
import catalogo.utils.exceptions.DuplicateLayerStyleInstanceException;
import catalogo.utils.exceptions.DuplicateMetadataInstanceException;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/** Clase que crea la ventana para la creación/modificación de un layer.
 *
 */
public class JLayer extends JDialogExtended {

	/** Jframe padre */
	private JFrameExtended padre;
	/** Jdialog padre */
	private JDialogExtended padreDialog;
	/** JTextArea para el Abstract del layer */
	private javax.swing.JTextArea jTextArea_Abstract;
	/** Botón para cancelar los cambios introducidos y cerrar la ventana */
	private javax.swing.JButton jButton_BotonCancelar;
	/** Botón para aceptar*/
	private javax.swing.JButton jButton_BotonOk;
	/** Botón para añadir un estilo */
	private javax.swing.JButton jButton_Anadir_Style;
	/** Botón para añadir un LFC */
	private javax.swing.JButton jButton_Anadir_LFC;
	/** JComboBox para elegir el tipo del layer */
	private javax.swing.JComboBox jComboBox_Tipo;
	/** JLabel con el nombre del layer */
	private javax.swing.JLabel jLabel_Nombre;
	/** JLabel para el título del layer */
	private javax.swing.JLabel jLabel_Titulo;
	/** JLabel para el Abstract del layer */
	private javax.swing.JLabel jLabel_Abstract;
	/** JLabel para el tipo del layer */
	private javax.swing.JLabel jLabel_Tipo;
	/** JLabel de cabecera de la columna de estilos */
	private javax.swing.JLabel jLabel_TablaStyles_Styles;
	/** JLabel de cabecera de la columna de LFCs */
	private javax.swing.JLabel jLabel_TablaLFCs_LFCs;
	/** JLabel para el nombre de la columna que contendrá los botones de modificar LFC */
	private javax.swing.JLabel jLabel_TablaLFCs_Mod;
	/** JLabel de relleno en la cabecera de LFCs cuando aparece la barra de desplazamiento */
	private javax.swing.JLabel jLabel_tablaLFCs_BlancoScroll;
	/** JLabel de relleno en la cabecera de estilos cuando aparece la barra de desplazamiento */
	private javax.swing.JLabel jLabel_tablaStyles_BlancoScroll;
	/** JPanel para el panel de las metadatas */
	private javax.swing.JPanel jPanel_idMetadata;
	/** JLabel con el identificador de la metadata */
	private javax.swing.JLabel jLabel_idMetadata;
	/** JPanel para el panel con los botones para añadir LFC */
	private javax.swing.JPanel jPanel_botonAddLFC;
	/** JPanel para el panel con el botón para añadir estilos */
	private javax.swing.JPanel jPanel_botonAddStyle;
	/** JPanel para el panel para los botones Ok y Cancelar */
	private javax.swing.JPanel jPanel_BotonesOk;
	/** JPanel para la cabecera de la parte de LFCs */
	private javax.swing.JPanel jPanel_cabecera;
	/** JPanel para la cabecera del panel de estilos */
	private javax.swing.JPanel jPanel_cabecera_Style;
	/** JPanel para el panel de estilos */
	private javax.swing.JPanel jPanel_Styles;
	/** JPanel para el panel de la tabla de LFCs */
	private javax.swing.JPanel jPanel_TablaLFCs;
	/** JPanel para el panel de la tabla de estilos */
	private javax.swing.JPanel jPanel_TablaStyles;
	/** JPanel para el panel con los datos del layer */
	private javax.swing.JPanel jPanel_Layer;
	/** JPanel para el panel de LFCs */
	private javax.swing.JPanel jPanel_LFC;
	/** JPanel de relleno de la tabla de LFCs */
	private javax.swing.JPanel jPanel_TablaLFCs_Blanco;
	/** JPanel de relleno de la tabla de estilos */
	private javax.swing.JPanel jPanel_TablaStyles_Blanco;
	/** JScrollPane para el JTextArea para el Abstract del layer */
	private javax.swing.JScrollPane jScrollPane_Abstract;
	/** JScrollPane para la tabla de LFCs */
	private javax.swing.JScrollPane jScrollPane_TablaLFCs;
	/** JScrollPane para la tabla de estilos */
	private javax.swing.JScrollPane jScrollPane_TablaStyles;
	/** JSeparator para dar formato a la cabecera de LFCs */
	private javax.swing.JSeparator jSeparator_TablaLFCs_separador;
	/** JSeparator para dar formato a la cabecera de estilos */
	private javax.swing.JSeparator jSeparator_TablaStyles_separador;
	/** Botón para la creación de un metadata */
	private JButton jButton_idMetadata_Anadir;
	/** Botón para la modificación de un metadata */
	private JButton jButton_idMetadata_Modificar;
	/** Blanco1 para el formato entre los componentes de las metadatas */
	private JLabel jLabel_idMetadata_Blanco1;
	/** Blanco2 para el formato entre los componentes de las metadatas */
	private JLabel jLabel_idMetadata_Blanco2;
	/** Blanco3 para el formato entre los componentes de las metadatas */
	private JLabel jLabel_idMetadata_Blanco3;
	/** Botón para la eliminacion de un metadata */
	private JButton jButton_idMetadata_Eliminar;
	/** Caja texto donde se muestra el nombre del layer */
	private JTextField jTextField_Nombre;
	/** Caja texto donde se muestra el titulo del layer */
	private JTextField jTextField_Titulo;
	/** Blanco1 para el formato del nombre del layer */
	private JLabel jLabel_Layer_Blanco1;
	/** Blanco2 para el formato del nombre del layer */
	private JLabel jLabel_Layer_Blanco2;
	/** Caja de texto para el identificador del metadato */
	private JTextField jTextField_idMetadata;
	/** Metadata asociado con el layer */
	private MetadataWVO metadataWVO;
	/** JLabel para la columna de los botones de eliminar en la tabla de LFCs */
	private JLabel jLabel_tablaLFCs_Elim;
	/** JLabel para la columna de los botones de eliminar en la tabla de estilos */
	private JLabel jLabel_tablaStyles_Elim;
	/** JTextField donde se muestran los LFCs dentro de la ventana de LFCs */
	private JTextField jTextField_TablaLFCs_LFCs;
	/** JButton para la modificacion de LFCs dentro de la tabla de LFCs */
	private JButtonExtended jButton_TablaLFCs_Mod;
	/** JButton para la eliminacion de LFCs dentro de la tabla de LFCs */
	private JButtonExtended jButton_TablaLFCs_Elim;
	/** JPanel con la linea LFC dentro de la tabla de LFCs */
	private JPanel jPanel_TablaLFCs_lineaLFC;
	/** JLayerFeatureConstraint para la creacion de LFCs */
	private JLayerFeatureConstraint jLayerFeatureConstraint;
	/** NumLineas de estilos dentro del panel de estilos */
	private int numLineasEstilos;
	/** NumLineas de LFCs dentro del panel de LFCs */
	private int numLineasLFCs;
	/** HashMap de lineas de estilos */
	private HashMap lineaStyles;
	/** HashMap de lineas de LFCs */
	private HashMap lineaLFCs;
	/** JElegirStyle para la elección de los estilos */
	private JElegirStyle jElegirEstilo;
	/** Nombre del layer padre */
	private String nameParentLayer;
	/** JMetadata para la creación/modificación de las metadata */
	private JMetadata jMetadata;
	/** GridBagConstraints usado al construir las lineas de las tablas */
	private GridBagConstraints gridBagConstraints;
	/** modoModificar es un booleano que está a true si se está modificando un layer existente */
	private boolean modoModificar;
	/** modoSoloLectura es un booleano que está a true si se está mostrando el layer en
	 * modo sólo lectura
	 */
	private boolean modoSoloLectura;
	/** LayerWVO repesenta al layer creado */
	private LayerWVO layerWVO;
	/** LayerWVO_ini representa al layer que se va a modificar */
	private LayerWVO layerWVO_ini;
	/** MetadataWVO_ini representa al metadata del layer antes de su modificacion */
	private MetadataWVO metadata_ini;
	/** HashMap de lineas de estilos antes de la modificacion */
	private HashMap lineaStyles_ini;
	/** HashMap de lineas de LFCs antes de la edicion */
	private HashMap lineaLFCs_ini;
	/** Mensaje mostrado cuando la prioridad no es un número */
	private String Mensaje_PrioridadNoNumero;
	/** Mensaje mostrado cuando el nombre está vacío */
	private String Mensaje_NombreVacio;
	/** Mensaje mostrado cuando el título está vacío */
	private String Mensaje_TituloVacio;
	/** Mensaje mostrado cuando ya existe el layer */
	private String Mensaje_LayerExistente;
	/** Mensaje mostrado cuando no existe el layer */
	private String Mensaje_LayerNoExistente;
	/** Mensaje de error de base de datos */
	private String Mensaje_ErrorBD;
	private String Mensaje_ErrorBD_GPIncorrecto;
	/** Mensaje mostrado cuando no se pudo eliminar */
	private String Mensaje_ErrorBD_NoSePudoEliminar;
	/** Mensaje mostrado cuando no existe el ID del metadata */
	private String Mensaje_ErrorBD_MetadataIDInexistente;
	/** Mensaje mostrado cuando ya existe el ID del metadata */
	private String Mensaje_MetadataIDExistente;
	private String Mensaje_DebeElegir1GP;
	/** Texto mostrado en lugar del ID cuando aún está por asignar */
	private String Mensaje_Asignado;
	/** Mensaje de confirmación de salida */
	private String Mensaje_ConfirmacionSalir;
	/** Título de la ventana de confirmación de salida */
	private String Mensaje_ConfirmacionSalir_Titulo;
	/** Texto del tipo "Named" obtenido del fichero properties */
	private String Mensaje_Tipo_Named;
	/** Texto del tipo "User" obtenido del fichero properties */
	private String Mensaje_Tipo_User;
	/**
	 * Parts of the last style row built by hacerLineaStyle; jButton_TablaLayers_Mod keeps the
	 * button created in initComponents2.
	 */
	private JButtonExtended jButton_TablaLayers_Elim;
	private javax.swing.JButton jButton_TablaLayers_Mod4;
	private JButtonExtended jButton_TablaLayers_Mod;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel_TablaStyles_Blanco2;
    private javax.swing.JPanel jPanel_TablaStyles_Blanco3;
    private javax.swing.JPanel jPanel_TablaStyles_lineaLayer;
    private javax.swing.JTextField jTextField_TablaLayers_Layers;
    private javax.swing.JTextField jTextField_TablaLayers_Layers4;
    private javax.swing.JLabel jLabel_priority;
    private javax.swing.JLabel jLabel_keyword;
    private javax.swing.JTextField jTextField_priority;
    private javax.swing.JTextField jTextField_keyword;

	/** Constructor de la clase con padre un JFrame.
	 *
	 * @param padre En objeto padre JFrame de JLayer
	 */
	public JLayer(JFrameExtended padre) {
		// This constructor gives the dialog no owner and no modality. padreDialog stays null, so
		// cerrar uses padre.
		super();
		this.padre = padre;
		initComponents();
		initComponents2();
		// DO_NOTHING_ON_CLOSE plus this listener sends the window's close button through cancelar.
		// Closing therefore always ends in cerrar, which gives control back to the parent; with
		// the default close operation the dialog would only hide.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent evt) {
				cancelar();
			}
		});
	}

	/** Constructor de la clase con padre un JDialog.
	 *
	 * @param padre Objeto padre JDialog de JLayer
	 */
	public JLayer(JDialogExtended padre) {
		// Modal over the parent dialog. padre stays null, so cerrar uses padreDialog.
		super(padre, true);
		this.padreDialog = padre;
		initComponents();
		initComponents2();
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent evt) {
				cancelar();
			}
		});
	}

	/** Método que inicializa todos los componentes de las ventanas nuevoLayer y modificarLayer */
	private void initComponents() {

		jPanel_Layer = new JPanel();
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
		jLabel_Layer_Blanco1 = new JLabel();
		jLabel_Layer_Blanco2 = new JLabel();
		jLabel_Tipo = new JLabel();
		jComboBox_Tipo = new JComboBox();

		jTextField_keyword = new JTextField();
		jLabel_keyword = new JLabel();
		jTextField_priority = new JTextField();
		jLabel_priority = new JLabel();

		jPanel_LFC = new JPanel();
		jPanel_botonAddLFC = new JPanel();
		jButton_Anadir_LFC = new JButton();
		jPanel_cabecera = new JPanel();
		jLabel_TablaLFCs_LFCs = new JLabel();
		jLabel_TablaLFCs_Mod = new JLabel();
		jLabel_tablaLFCs_Elim = new JLabel();
		jLabel_tablaLFCs_BlancoScroll = new JLabel();
		jSeparator_TablaLFCs_separador = new JSeparator();
		jScrollPane_TablaLFCs = new JScrollPane();
		jPanel_TablaLFCs = new JPanel();
		jPanel_TablaLFCs_Blanco = new JPanel();

		jPanel_BotonesOk = new JPanel();
		jButton_BotonOk = new JButton();
		jButton_BotonCancelar = new JButton();

		jPanel_Styles = new JPanel();
		jPanel_botonAddStyle = new JPanel();
		jButton_Anadir_Style = new JButton();
		jPanel_cabecera_Style = new JPanel();
		jLabel_TablaStyles_Styles = new JLabel();
		jLabel_tablaStyles_Elim = new JLabel();
		jLabel_tablaStyles_BlancoScroll = new JLabel();
		jSeparator_TablaStyles_separador = new JSeparator();
		jScrollPane_TablaStyles = new JScrollPane();
		jPanel_TablaStyles = new JPanel();
		jPanel_TablaStyles_Blanco = new JPanel();

		// Content pane rows: 0 layer data, 1 styles, 2 LFCs, 3 Ok and Cancel buttons.
		getContentPane().setLayout(new GridBagLayout());

		setTitle(ConfigurationManager.getString("JLayer.Mensaje_Titulo"));
		jPanel_Layer.setLayout(new GridBagLayout());

		jPanel_Layer
				.setBorder(BorderFactory.createTitledBorder(null, ConfigurationManager
						.getString("JLayer.Mensaje_jPanel_Style"), TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)));
		jPanel_Layer.setMinimumSize(new java.awt.Dimension(300, 237));
		jPanel_Layer.setPreferredSize(new java.awt.Dimension(300, 237));
		jLabel_Nombre.setText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_Nombre"));
		jLabel_Nombre.setToolTipText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_Nombre_toolTip"));
		// jPanel_Layer grid: columns 0 and 3 hold spacer labels, column 1 the labels and column 2
		// the fields. Rows: 1 name, 2 type, 3 title, 4 abstract, 5 priority, 6 keyword, 7
		// metadata.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.ipadx = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_Layer.add(jLabel_Nombre, gridBagConstraints);

		jLabel_Titulo.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel_Titulo.setText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_Titulo"));
		jLabel_Titulo.setToolTipText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_Titulo_toolTip"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_Layer.add(jLabel_Titulo, gridBagConstraints);

		jLabel_Abstract.setText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_Abstract"));
		jLabel_Abstract.setToolTipText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_Abstract_toolTip"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_Layer.add(jLabel_Abstract, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_Layer.add(jTextField_Titulo, gridBagConstraints);

		jScrollPane_Abstract.setMinimumSize(new java.awt.Dimension(142, 87));
		jScrollPane_Abstract.setPreferredSize(new java.awt.Dimension(142, 87));
		jTextArea_Abstract.setColumns(20);
		jTextArea_Abstract.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
		jTextArea_Abstract.setLineWrap(true);
		jTextArea_Abstract.setRows(5);
		jTextArea_Abstract.setMinimumSize(new java.awt.Dimension(100, 100));
		jScrollPane_Abstract.setViewportView(jTextArea_Abstract);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_Layer.add(jScrollPane_Abstract, gridBagConstraints);

		jLabel_idMetadata.setText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_idMetadata"));
		jLabel_idMetadata.setToolTipText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_idMetadata_toolTip"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_Layer.add(jLabel_idMetadata, gridBagConstraints);

		// FlowLayout with no horizontal gap; the single-space labels give the spacing between the
		// id field and the buttons.
		jPanel_idMetadata.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 2));
		jPanel_idMetadata.setMinimumSize(new java.awt.Dimension(36, 25));
		jPanel_idMetadata.setPreferredSize(new java.awt.Dimension(100, 25));
		// Not editable. The id text changes only through cambiarMetadata, insertarMetadata,
		// eliminarMetadata and the two validations.
		jTextField_idMetadata.setEditable(false);
		jTextField_idMetadata.setHorizontalAlignment(SwingConstants.LEFT);
		jTextField_idMetadata.setMargin(new Insets(1, 1, 1, 1));
		jTextField_idMetadata.setPreferredSize(new java.awt.Dimension(65, 20));

		jPanel_idMetadata.add(jTextField_idMetadata);
		jLabel_idMetadata_Blanco1.setText(" ");
		jPanel_idMetadata.add(jLabel_idMetadata_Blanco1);
		jButton_idMetadata_Anadir.setText(ConfigurationManager.getString("JLayer.Mensaje_jButton_idMetadata_Anadir"));
		jButton_idMetadata_Anadir.setToolTipText(ConfigurationManager
				.getString("JLayer.Mensaje_jButton_idMetadata_Anadir_toolTip"));
		jButton_idMetadata_Anadir.setAlignmentX((float) 0.5);
		jButton_idMetadata_Anadir.setMargin(new Insets(0, 1, 2, 0));
		jButton_idMetadata_Anadir.setMaximumSize(new java.awt.Dimension(15, 15));
		jButton_idMetadata_Anadir.setMinimumSize(new java.awt.Dimension(15, 15));
		jButton_idMetadata_Anadir.setPreferredSize(new java.awt.Dimension(15, 15));
		jButton_idMetadata_Anadir.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextField_idMetadata_Add_ActionPerformed(evt);
			}
		});

		jPanel_idMetadata.add(jButton_idMetadata_Anadir);
		jLabel_idMetadata_Blanco2.setText(" ");
		jPanel_idMetadata.add(jLabel_idMetadata_Blanco2);
		jButton_idMetadata_Modificar.setText(ConfigurationManager
				.getString("JLayer.Mensaje_jButton_idMetadata_Modificar"));
		jButton_idMetadata_Modificar.setToolTipText(ConfigurationManager
				.getString("JLayer.Mensaje_jButton_idMetadata_Modificar_toolTip"));
		jButton_idMetadata_Modificar.setAlignmentX((float) 0.5);
		jButton_idMetadata_Modificar.setMargin(new Insets(0, 1, 2, 0));
		jButton_idMetadata_Modificar.setMaximumSize(new java.awt.Dimension(15, 15));
		jButton_idMetadata_Modificar.setMinimumSize(new java.awt.Dimension(15, 15));
		jButton_idMetadata_Modificar.setPreferredSize(new java.awt.Dimension(15, 15));
		jButton_idMetadata_Modificar.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextField_idMetadata_Mod_ActionPerformed(evt);
			}
		});

		jPanel_idMetadata.add(jButton_idMetadata_Modificar);
		jLabel_idMetadata_Blanco3.setText(" ");
		jPanel_idMetadata.add(jLabel_idMetadata_Blanco3);
		jButton_idMetadata_Eliminar.setText(ConfigurationManager
				.getString("JLayer.Mensaje_jButton_idMetadata_Eliminar"));
		jButton_idMetadata_Eliminar.setToolTipText(ConfigurationManager
				.getString("JLayer.Mensaje_jButton_idMetadata_Eliminar_toolTip"));
		jButton_idMetadata_Eliminar.setAlignmentX((float) 0.5);
		jButton_idMetadata_Eliminar.setMargin(new Insets(0, 1, 2, 0));
		jButton_idMetadata_Eliminar.setMaximumSize(new java.awt.Dimension(15, 15));
		jButton_idMetadata_Eliminar.setMinimumSize(new java.awt.Dimension(15, 15));
		jButton_idMetadata_Eliminar.setPreferredSize(new java.awt.Dimension(15, 15));
		jButton_idMetadata_Eliminar.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextField_idMetadata_Elim_ActionPerformed(evt);
			}
		});

		jPanel_idMetadata.add(jButton_idMetadata_Eliminar);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		jPanel_Layer.add(jPanel_idMetadata, gridBagConstraints);

		jTextField_Nombre.setMinimumSize(new java.awt.Dimension(20, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_Layer.add(jTextField_Nombre, gridBagConstraints);

		jLabel_Layer_Blanco1.setText("      ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_Layer.add(jLabel_Layer_Blanco1, gridBagConstraints);

		jLabel_Layer_Blanco2.setText("    ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_Layer.add(jLabel_Layer_Blanco2, gridBagConstraints);

		jLabel_Tipo.setText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_Tipo"));
		jLabel_Tipo.setToolTipText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_Tipo_toolTip"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_Layer.add(jLabel_Tipo, gridBagConstraints);

		jComboBox_Tipo.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jComboBox_TipoActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_Layer.add(jComboBox_Tipo, gridBagConstraints);


		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(1, 0, 1, 0);
		jPanel_Layer.add(jTextField_keyword, gridBagConstraints);

		// These two labels read the bundle "Mensajes" directly instead of going through
		// ConfigurationManager. A missing key throws MissingResourceException while the dialog is
		// being built.
		jLabel_keyword.setText(ResourceBundle.getBundle("Mensajes").getString("JLayer.Mensaje_jLabel_keyword"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel_Layer.add(jLabel_keyword, gridBagConstraints);


		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(1, 0, 1, 0);
		jPanel_Layer.add(jTextField_priority, gridBagConstraints);

		jLabel_priority.setText(ResourceBundle.getBundle("Mensajes").getString("JLayer.Mensaje_jLabel_priority"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel_Layer.add(jLabel_priority, gridBagConstraints);


		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 10;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weightx = 0.6;
		gridBagConstraints.insets = new Insets(11, 11, 3, 11);
		getContentPane().add(jPanel_Layer, gridBagConstraints);

		jPanel_LFC.setLayout(new BorderLayout());
		jPanel_LFC
				.setBorder(BorderFactory.createTitledBorder(null, ConfigurationManager
						.getString("JLayer.Mensaje_jPanel_LFC"), TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)));
		jButton_Anadir_LFC.setText(ConfigurationManager.getString("JLayer.Mensaje_jButton_Anadir_LFC"));
		jButton_Anadir_LFC.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_Anadir_LFCActionPerformed(evt);
			}
		});

		jPanel_botonAddLFC.add(jButton_Anadir_LFC);
		jPanel_LFC.add(jPanel_botonAddLFC, java.awt.BorderLayout.SOUTH);

		jPanel_cabecera.setLayout(new GridBagLayout());
		jLabel_TablaLFCs_LFCs.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD, 11));
		jLabel_TablaLFCs_LFCs.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel_TablaLFCs_LFCs.setText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_TablaLFCs_LFC"));
		jLabel_TablaLFCs_LFCs.setToolTipText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_TablaLFCs_LFCs_toolTip"));
		jLabel_TablaLFCs_LFCs.setVerticalAlignment(SwingConstants.TOP);
		jLabel_TablaLFCs_LFCs.setAlignmentX((float) 0.5);
		jLabel_TablaLFCs_LFCs.setFocusable(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jPanel_cabecera.add(jLabel_TablaLFCs_LFCs, gridBagConstraints);
		jLabel_TablaLFCs_Mod.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD, 11));
		jLabel_TablaLFCs_Mod.setText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_TablaLFCs_Mod"));
		jLabel_TablaLFCs_Mod.setToolTipText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_TablaLFCs_Mod_toolTip"));
		jLabel_TablaLFCs_Mod.setVerticalAlignment(SwingConstants.TOP);
		jPanel_cabecera.add(jLabel_TablaLFCs_Mod, new GridBagConstraints());
		jLabel_tablaLFCs_Elim.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD, 11));
		jLabel_tablaLFCs_Elim.setText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_TablaLFCs_Elim"));
		jLabel_tablaLFCs_Elim.setToolTipText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_TablaLFCs_Elim_toolTip"));
		jLabel_tablaLFCs_Elim.setVerticalAlignment(SwingConstants.TOP);
		jPanel_cabecera.add(jLabel_tablaLFCs_Elim, new GridBagConstraints());
		jPanel_cabecera.add(jLabel_tablaLFCs_BlancoScroll, new GridBagConstraints());
		jSeparator_TablaLFCs_separador.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weightx = 0.8;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_cabecera.add(jSeparator_TablaLFCs_separador, gridBagConstraints);

		jPanel_LFC.add(jPanel_cabecera, java.awt.BorderLayout.NORTH);
		jScrollPane_TablaLFCs.setBorder(null);
		jScrollPane_TablaLFCs.setMinimumSize(new java.awt.Dimension(200, 80));
		jScrollPane_TablaLFCs.setPreferredSize(new java.awt.Dimension(200, 100));

		// Keeps the header filler in step with the scrollbar when the pane is resized.
		jScrollPane_TablaLFCs.addComponentListener(new ComponentAdapter() {

			public void componentResized(ComponentEvent evt) {
				jScrollPane_TablaLFCs_ResizeActionPerformed(evt);
			}
		});

		jPanel_TablaLFCs.setLayout(new GridBagLayout());
		jPanel_TablaLFCs.setMinimumSize(new java.awt.Dimension(193, 57));
		jPanel_TablaLFCs.setPreferredSize(new java.awt.Dimension(143, 100));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weighty = 1.0;
		// The filler starts at gridy 2 with weighty 1.0. hacerLineaLFC adds rows above it and
		// moves it down.
		jPanel_TablaLFCs.add(jPanel_TablaLFCs_Blanco, gridBagConstraints);
		jScrollPane_TablaLFCs.setViewportView(jPanel_TablaLFCs);

		jPanel_LFC.add(jScrollPane_TablaLFCs, java.awt.BorderLayout.CENTER);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weightx = 0.6;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 11, 2, 11);
		getContentPane().add(jPanel_LFC, gridBagConstraints);
		jButton_BotonOk.setText(ConfigurationManager.getString("JLayer.Mensaje_jButton_BotonOk"));
		jButton_BotonOk.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_BotonOkActionPerformed(evt);
			}
		});

		jPanel_BotonesOk.add(jButton_BotonOk);
		jButton_BotonCancelar.setText(ConfigurationManager.getString("JLayer.Mensaje_jButton_BotonCancelar"));
		jButton_BotonCancelar.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_BotonCancelarActionPerformed(evt);
			}
		});

		jPanel_BotonesOk.add(jButton_BotonCancelar);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.SOUTH;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(2, 11, 3, 11);
		getContentPane().add(jPanel_BotonesOk, gridBagConstraints);

		jPanel_Styles.setLayout(new BorderLayout());
		jPanel_Styles
				.setBorder(BorderFactory.createTitledBorder(null, ConfigurationManager
						.getString("JLayer.Mensaje_jPanel_Styles"), TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)));
		jButton_Anadir_Style.setText(ConfigurationManager.getString("JLayer.Mensaje_jButton_Anadir_Style"));
		jButton_Anadir_Style.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_Anadir_StyleActionPerformed(evt);
			}
		});

		jPanel_botonAddStyle.add(jButton_Anadir_Style);
		jPanel_Styles.add(jPanel_botonAddStyle, java.awt.BorderLayout.SOUTH);
		jPanel_cabecera_Style.setLayout(new GridBagLayout());
		jLabel_TablaStyles_Styles.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD, 11));
		jLabel_TablaStyles_Styles.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel_TablaStyles_Styles.setText(ConfigurationManager
				.getString("JLayer.Mensaje_jLabel_TablaStyles_Styles_toolTip"));
		jLabel_TablaStyles_Styles.setToolTipText(ConfigurationManager
				.getString("JLayer.Mensaje_jLabel_TablaStyles_Styles_toolTip"));
		jLabel_TablaStyles_Styles.setVerticalAlignment(SwingConstants.TOP);
		jLabel_TablaStyles_Styles.setAlignmentX((float) 0.5);
		jLabel_TablaStyles_Styles.setFocusable(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jPanel_cabecera_Style.add(jLabel_TablaStyles_Styles, gridBagConstraints);
		jLabel_tablaStyles_Elim.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD, 11));
		jLabel_tablaStyles_Elim.setText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_TablaStyles_Elim"));
		jLabel_tablaStyles_Elim.setToolTipText(ConfigurationManager.getString("JLayer.Mensaje_jLabel_TablaStyles_Elim_toolTip"));
		jLabel_tablaStyles_Elim.setVerticalAlignment(SwingConstants.TOP);
		jPanel_cabecera_Style.add(jLabel_tablaStyles_Elim, new GridBagConstraints());
		jPanel_cabecera_Style.add(jLabel_tablaStyles_BlancoScroll, new GridBagConstraints());
		jSeparator_TablaStyles_separador.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weightx = 0.8;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_cabecera_Style.add(jSeparator_TablaStyles_separador, gridBagConstraints);
		jPanel_Styles.add(jPanel_cabecera_Style, java.awt.BorderLayout.NORTH);
		jScrollPane_TablaStyles.setBorder(null);
		jScrollPane_TablaStyles.setMinimumSize(new java.awt.Dimension(200, 80));
		jScrollPane_TablaStyles.setPreferredSize(new java.awt.Dimension(200, 100));
		jScrollPane_TablaStyles.addComponentListener(new ComponentAdapter() {

			public void componentResized(ComponentEvent evt) {
				jScrollPane_TablaStyles_ResizeActionPerformed(evt);
			}

		});
		jPanel_TablaStyles.setLayout(new GridBagLayout());
		jPanel_TablaStyles.setMinimumSize(new java.awt.Dimension(193, 57));
		jPanel_TablaStyles.setPreferredSize(new java.awt.Dimension(143, 100));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weighty = 1.0;
		// Same filler role as in the LFC table.
		jPanel_TablaStyles.add(jPanel_TablaStyles_Blanco, gridBagConstraints);
		jScrollPane_TablaStyles.setViewportView(jPanel_TablaStyles);

		jPanel_Styles.add(jScrollPane_TablaStyles, java.awt.BorderLayout.CENTER);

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
		getContentPane().add(jPanel_Styles, gridBagConstraints);

		// Sizes the dialog from the preferred sizes set above.
		this.pack();
	}

	/**
     * Evento que se activa cuando se redimensiona el panel de estilos.
     *
     * @param evt Evento que produce el redimensionado del panel.
     */
    private void jScrollPane_TablaStyles_ResizeActionPerformed(ComponentEvent evt) {
       eventoModificarTamanhoScrollPanelStyle();
    }

    /**
     * Evento que se activa cuando se añade un estilo.
     *
     * @param evt Evento que produce la adición del estilo.
     */
    private void jButton_Anadir_StyleActionPerformed(ActionEvent evt) {
       botonAddStyle();
    }

    /**
     * Evento que se activa cuando se cambia el tipo de la capa.
     *
     * @param evt Evento que produce el cambio de tipo.
     */
    private void jComboBox_TipoActionPerformed(ActionEvent evt) {
       eventoCambiarTipoLayer();
    }

    /**
     * Evento que se activa cuando se pinche en el botón cancelar.
     *
     * @param evt Evento que produce la realización de la cancelación.
     */
    private void jButton_BotonCancelarActionPerformed(ActionEvent evt) {
       botonCancelar();
    }

    /**
     * Evento que se activa cuando se pinche el botón Aceptar.
     *
     * @param evt Evento que produce la realización de la aceptación.
     */
    private void jButton_BotonOkActionPerformed(ActionEvent evt) {
       botonAceptar();
    }

    /**
     * Evento que se activa cuando se pinche en el botón AñadirMetadato.
     *
     * @param evt Evento que produce la realización de la operación Añadir Metadato.
     */
    private void jTextField_idMetadata_Add_ActionPerformed(ActionEvent evt) {
        botonCrearMetadata();
    }

    /**
     * Evento que se activa cuando se pinche en el botón ModificarMetadato.
     *
     * @param evt Evento que produce la realización de la operación Modificar Metadato.
     */
    private void jTextField_idMetadata_Mod_ActionPerformed(ActionEvent evt) {
        botonModificarMetadata();
    }

    /**
     * Evento que se activa cuando se pinche en el botón Añadir LFC.
     *
     * @param evt Evento que produce la realización de la operación añadir LFC.
     */
    private void jButton_Anadir_LFCActionPerformed(ActionEvent evt) {
        botonCrearLFC();
    }

    /**
     * Evento que se activa cuando se redimensiona el panel de layer feature constraints.
     *
     * @param evt Evento que produce la realización del cambio de tamaño
     */
    private void jScrollPane_TablaLFCs_ResizeActionPerformed(ComponentEvent evt) {
        eventoModificarTamanhoScrollPanelLFC();
    }

    /**
     * Inicialización de los mensajes, del estado y de las ventanas auxiliares del layer.
     *
     */
    private void initComponents2() {

        Mensaje_PrioridadNoNumero = ConfigurationManager.getString("JLayer.Mensaje_PrioridadNoNumero");

        Mensaje_NombreVacio = ConfigurationManager.getString("JLayer.Mensaje_NombreVacio");

        Mensaje_TituloVacio = ConfigurationManager.getString("JLayer.Mensaje_TituloVacio");

        Mensaje_LayerExistente = ConfigurationManager.getString("JLayer.Mensaje_LayerExistente");

        Mensaje_LayerNoExistente =  ConfigurationManager.getString("JLayer.Mensaje_LayerNoExistente");

        Mensaje_ErrorBD = ConfigurationManager.getString("JLayer.Mensaje_ErrorBD");

        Mensaje_ErrorBD_NoSePudoEliminar =  ConfigurationManager.getString("JLayer.Mensaje_ErrorBD_NoSePudoEliminar");

        Mensaje_ErrorBD_MetadataIDInexistente = ConfigurationManager.getString("JLayer.Mensaje_ErrorBD_MetadataIDInexistente");

        Mensaje_MetadataIDExistente = ConfigurationManager.getString("JLayer.Mensaje_MetadataIDExistente");

        Mensaje_Asignado =      ConfigurationManager.getString("JLayer.Mensaje_Asignado");

        Mensaje_ConfirmacionSalir =  ConfigurationManager.getString("JLayer.Mensaje_ConfirmacionSalir");

        Mensaje_ConfirmacionSalir_Titulo = ConfigurationManager.getString("JLayer.Mensaje_ConfirmacionSalir_Titulo");

        Mensaje_Tipo_Named = ConfigurationManager.getString("JLayer.Mensaje_jComboBox_Tipo_Named");

		Mensaje_Tipo_User = ConfigurationManager.getString("JLayer.Mensaje_jComboBox_Tipo_User");


        jLabel_idMetadata_Blanco3 = new JLabel();


        // These are placeholders for the style row fields. jButton_TablaLayers_Mod is never
        // replaced, and the style height formulas read its insets.
        jPanel_TablaStyles_lineaLayer = new JPanel();
        jTextField_TablaLayers_Layers = new JTextField();

        jButton_TablaLayers_Mod = new JButtonExtended();
        jButton_TablaLayers_Elim = new JButtonExtended();

        jPanel_TablaStyles_Blanco2 = new JPanel();

        jSeparator_TablaStyles_separador = new JSeparator();
        jPanel_TablaStyles_Blanco3 = new JPanel();

        // The messages must be read before this, because the model holds the property texts. The
        // first item is Named, so the initial selection leaves title and abstract disabled.
        jComboBox_Tipo.setModel(new DefaultComboBoxModel(new String[] {Mensaje_Tipo_Named, Mensaje_Tipo_User }));

        numLineasEstilos = 0;

        numLineasLFCs = 0;

        lineaStyles = new HashMap();
        lineaStyles_ini = new HashMap();

        lineaLFCs = new HashMap();
        lineaLFCs_ini = new HashMap();

        nameParentLayer = null;

        layerWVO_ini = null;

        metadata_ini = null;

        modoModificar = false;

        modoSoloLectura = false;

        // The auxiliary windows take this dialog as parent and are reused each time they are
        // opened.
        jElegirEstilo = new JElegirStyle( this);

        jLayerFeatureConstraint = new JLayerFeatureConstraint(this);

        jMetadata = new JMetadata(this);

        // Must run after setModel; with an empty model getSelectedItem returns null.
        eventoCambiarTipoLayer();

        habilitarJButton_idMetadata_Anadir( true);
        habilitarJButton_idMetadata_Modificar( false);
        habilitarJButton_idMetadata_Eliminar( false);
    }

    private void jTextField_idMetadata_Elim_ActionPerformed(ActionEvent evt) {
        botonEliminarMetadata();
    }

    /**
     * Evento que se activa cuando se pinche en el botón ModificarLFC.
     *
     * @param evt Evento que produce la realización de la operación Modificar LFC
     */
    private void jButton_TablaLFCs_ModActionPerformed(ActionEvent evt) {
        botonModificarLFC( evt);
    }

   /**
    *  Evento que se activa cuando se pinche en el botón eliminar LFC.
    * @param evt Evento que produce la eliminación del LFC
    */
    private void jButton_TablaLFCs_ElimActionPerformed( ActionEvent evt) {
        botonEliminarLFC( evt);
    }

    /**
     * Evento que se activa cuando se pinche el botón eliminar estilo
     * @param evt Evento que produce la realización de la eliminación del estilo.
     */
    private void jButton_TablaStyles_ElimActionPerformed( ActionEvent evt) {
        botonEliminarStyle( evt);
    }


	/** Acción realizada cuando se introduce un nuevo layer.
	 *  En esta función se preparan el layer, sus layerStyles, sus Features Types Constraints y los Layer Features Constraints
	 *  y se envían para almacenarlos en la base de datos.
	 */
	private void aceptar() {
		boolean todoCorrecto=true;
		boolean continuar=true;
		String nombreStyle;
		String nameFTC;
		String titleFTC;
		String abstractTextFTC;
		String nameFeatureType;
		String nameLayerFeatureConstraint;
		String nameLFC;
		String title;
		String abstractText;
		Iterator lineasStylesIt;
		Iterator lineasLFCIt;
		Iterator lineasLFCIt_;
		LineaFTCWVO lineaFTCWVO;
		LineaLFCWVOListaLineaFTCWVO lineaLFCWVOListaLineaFTCWVO;
		HashMap listaLineaFTCWVO;
		LayerFeatureConstraintWVO lfcWVO;
		LayerFeatureConstraintWVO lfcWVONuevo;
		LayerStyleWVO layerStyleWVO;
		FeatureTypeConstraintWVO ftcWVO;
		FeatureTypeConstraintWVO ftcWVONuevo;
		StyleWVO styleWVO;
		Vector vectorLayerStyleWVOs = new Vector();
		Vector vectorLFCWVOs = new Vector();
		Vector vectorFTCWVOs = new Vector();
		String nameLayer;
		String titleLayer;
		String abstractTextLayer;
		String typeLayer;
		Long idMetadataLayer;
		boolean existeMetadataID;
		int priority;
		String keyword;


		nameLayer = jTextField_Nombre.getText();
		titleLayer = jTextField_Titulo.getText();
		abstractTextLayer = jTextArea_Abstract.getText();
		// The cast holds because the combo model holds only Strings.
		typeLayer = (String)jComboBox_Tipo.getSelectedItem();
		// The combo text is stored in lowercase, e.g. "User" becomes "user". insertarLayerWVO
		// capitalises it again to reselect the item.
		typeLayer = typeLayer.toLowerCase();
		idMetadataLayer = null;
		keyword = this.jTextField_keyword.getText();
		// validar has already rejected text that is not an int, including empty text and values
		// outside the int range, so this parse does not throw here.
		priority = new Integer(jTextField_priority.getText()).intValue();
				
		// INI metadata
		if( metadataWVO==null)
		{
			existeMetadataID = false;
		}
		else
		{
			existeMetadataID = true;
		}

		if (existeMetadataID) {
			// An id of -1 marks metadata whose id is not assigned yet; cambiarMetadata shows
			// Mensaje_Asignado for it. validar normally assigns an id already, and this branch
			// asks for a new one only if -1 is still held.
			idMetadataLayer = metadataWVO.getIdMetadata();
			// -1 indica que el ID aún no ha sido asignado
			if (idMetadataLayer.longValue()==-1)
			{

				try
				{
					CatalogLog.putLog( "JLayer:Asignacion Metadato de Layer");
					idMetadataLayer = ControllerManager.getControllerManager().obtainNewMetadataID();
					metadataWVO.setIdMetadata(idMetadataLayer);
					CatalogLog.putLog("JLayer:Asignado Metadato de Layer:"+idMetadataLayer);
				}
				catch( InternalErrorException ex)
				{
					//Error de base de datos
					mostrarVentana( Mensaje_ErrorBD);
					ex.printStackTrace();
					// After this failure the layer object below is still built, but nothing is
					// sent and the window stays open.
					todoCorrecto = false;
				}
			}
		}
		//FIN metadata

		//INI layer
		layerWVO = new LayerWVO( nameLayer, titleLayer, abstractTextLayer, idMetadataLayer,typeLayer, nameParentLayer, keyword, priority);
		//FIN layer

		//INI layer styles
		if( todoCorrecto)
		{
			lineasStylesIt = lineaStyles.values().iterator();
			continuar = true;
			while( continuar&&lineasStylesIt.hasNext())
			{
				styleWVO = (StyleWVO) lineasStylesIt.next();
				nombreStyle = styleWVO.getName();

				CatalogLog.putLog( "JLayer.aceptar_crearLineasLayerStyle: Comienzo de LayerStyle:"+ nombreStyle);
				try
				{
					// Every new layer style is built with id -1. Only the layer name and the style
					// name come from the form.
					layerStyleWVO = new LayerStyleWVO(new Long(-1), nameLayer, nombreStyle);
					vectorLayerStyleWVOs.add(layerStyleWVO);
					CatalogLog.putLog("JLayer.aceptar_crearLineasLayerStyle: Creado de LayerStyle:"+ nombreStyle);
				}
				catch (Exception ex)
				{
					// Si produce error deja de realizarse el bucle
					continuar = false;
					//Error de base de datos
					mostrarVentana( Mensaje_ErrorBD);
					CatalogLog.putLog("JLayer.aceptar_crearLineasLayerStyle: Fallo en la Creacion de LayerStyle:"+ nombreStyle);
					ex.printStackTrace();
					todoCorrecto = false;
				}
			}
		}//FIN layer styles


		//INI FTCs
		if (todoCorrecto) {
			lineasLFCIt = lineaLFCs.values().iterator();
			continuar = true;
			while( continuar&&lineasLFCIt.hasNext()) {
				lineaLFCWVOListaLineaFTCWVO = (LineaLFCWVOListaLineaFTCWVO) lineasLFCIt.next();
				lfcWVO = lineaLFCWVOListaLineaFTCWVO.getLayerFeatureConstraintWVO();
				listaLineaFTCWVO = lineaLFCWVOListaLineaFTCWVO.getLineasFTCWVO();
				nameLFC = lfcWVO.getName();
				title= lfcWVO.getTitle();
				abstractText=lfcWVO.getAbstractText();

				CatalogLog.putLog( "Layer.aceptar_crearLineasLFC: Comienzo de LFC:"+ nameLFC);
				try {
					lfcWVONuevo = new LayerFeatureConstraintWVO( nameLFC,title,abstractText,nameLayer);
					vectorLFCWVOs.add(lfcWVONuevo);
					CatalogLog.putLog( "Layer.aceptar_crearLineasLFC: Creado LFC:"+ nameLFC);

					lineasLFCIt_ = listaLineaFTCWVO.values().iterator();
					nameLayerFeatureConstraint = nameLFC;
					continuar = true;
					while( continuar&&lineasLFCIt_.hasNext()) {
						lineaFTCWVO = (LineaFTCWVO) lineasLFCIt_.next();
						ftcWVO = lineaFTCWVO.getFeatureTypeConstraintWVO();
						nameFeatureType = lineaFTCWVO.getPadre();

						nameFTC = ftcWVO.getName();
						titleFTC = ftcWVO.getTitle();
						abstractTextFTC = ftcWVO.getAbstractText();

						CatalogLog.putLog( "Layer.aceptar_crearLineasFTC: Comienzo de FTC:"+ nameFTC);
						try {
							// The FTC carries its own name, title and abstract, its LFC name, the
							// layer name and the feature type name from getPadre. The last two
							// integer arguments are always 0 here.
							ftcWVONuevo = new FeatureTypeConstraintWVO(nameFTC,titleFTC,abstractTextFTC, nameLayerFeatureConstraint,nameLayer,nameFeatureType, new Integer( 0).intValue(),new Integer( 0).intValue());
							vectorFTCWVOs.add(ftcWVONuevo);
							CatalogLog.putLog( "Layer.aceptar_crearLineasFTC: Creado FTC:"+ nameFTC);

						} catch (Exception ex) {
							continuar = false;
							//Error de base de datos
							mostrarVentana( Mensaje_ErrorBD);
							CatalogLog.putLog("Layer.aceptar_crearLineasFTC: Fallo en la Creacion de FTC:"+ nameFTC);
							ex.printStackTrace();
							todoCorrecto = false;
						}
					}
					continuar = todoCorrecto;
				}
				catch( Exception ex)
				{
					continuar = false;
					//Error de base de datos
					mostrarVentana( Mensaje_ErrorBD);
					CatalogLog.putLog("Layer.aceptar_crearLineasLFC: Fallo en la Creacion de LFC:"+ nameLFC);
					ex.printStackTrace();
					todoCorrecto = false;
				}
			}
		}//FIN FTCs
		try
		{
			if (todoCorrecto)
			{
				ControllerManager.getControllerManager().AceptLayer(metadataWVO,layerWVO,vectorLayerStyleWVOs,vectorFTCWVOs,vectorLFCWVOs);
			}
		} catch (DuplicateMetadataInstanceException ex) {
			// El ID del metadato ya existe
			mostrarVentana( Mensaje_MetadataIDExistente);
			todoCorrecto = false;
			ex.printStackTrace();
		} catch (DuplicateLayerInstanceException ex) {
			//Ese layer ya existe, cancela la insercion
			mostrarVentana( Mensaje_LayerExistente);
			todoCorrecto = false;
			ex.printStackTrace();
		} catch (DuplicateLayerStyleInstanceException ex) {
			mostrarVentana( Mensaje_ErrorBD);
			todoCorrecto = false;
			ex.printStackTrace();
		} catch (DuplicateFeatureTypeConstraintInstanceException ex) {
			mostrarVentana( Mensaje_ErrorBD);
			todoCorrecto = false;
			ex.printStackTrace();
		}catch (DuplicateLayerFeatureConstraintInstanceException ex) {
			mostrarVentana( Mensaje_ErrorBD);
			todoCorrecto = false;
			ex.printStackTrace();
		} catch (InternalErrorException ex) {
			//Error de base de datos, cancela la insercion
			mostrarVentana( Mensaje_ErrorBD);
			todoCorrecto = false;
			ex.printStackTrace();
		}
		
		if (todoCorrecto) {
			cerrar();
		}
	}

	/** Acción realizada cuando se realizan cambios sobre un layer existente.
	 *  En esta función se preparan los nuevos datos del layer, sus layer styles, FTCs y LFCs,
	 *  junto con los nombres de los LFCs iniciales, y se envían para su modificación.
	 */
	private void aceptarModificado() {
		boolean todoCorrecto=true;
		boolean continuar=true;
		String nombreStyle;
		String nameFTC;
		String titleFTC;
		String abstractTextFTC;
		String nameFeatureType;
		String nameLayerFeatureConstraint;
		String nameLFC;
		String nameLFC_ini;
		String title;
		String abstractText;
		Iterator lineasStylesIt;
		Iterator lineasLFCIt_ini;
		Iterator lineasLFCIt_LFC;
		Iterator lineasLFCIt_FTC;
		LineaLFCWVOListaLineaFTCWVO lineaLFCWVOListaLineaFTCWVO_ini, lineaLFCWVOListaLineaFTCWVO_LFC;
		LineaFTCWVO lineaFTCWVO;
		StyleWVO styleWVO;
		LayerStyleWVO layerStyleWVO;
		HashMap listaLineaFTCWVO_LFC;
		LayerFeatureConstraintWVO lfcWVO_ini, lfcWVO_LFC, lfcWVONuevo_LFC;
		FeatureTypeConstraintWVO ftcWVO, ftcWVONuevo;
		Vector vectorLayerStyleWVOs = new Vector();
		Vector vectorLFCWVOs = new Vector();
		Vector vectorFTCWVOs = new Vector();
		Vector vectorNombreLFCWVOs_ini = new Vector();
		String nameLayer;
		String titleLayer;
		String abstractTextLayer;
		Long idMetadata;
		boolean existeMetadataID;
		String typeLayer;
		int priority;
		String keyword;


		//INI metadata
		// Si es null es porque no hay metadata asociado al layer
		if( metadataWVO==null)
		{
			existeMetadataID = false;
		}
		else
		{
			existeMetadataID = true;
		}
		// FIN metadata

		//INI layer
		nameLayer = jTextField_Nombre.getText();
		titleLayer = jTextField_Titulo.getText();
		abstractTextLayer = jTextArea_Abstract.getText();
		typeLayer = (String)jComboBox_Tipo.getSelectedItem();
		typeLayer = typeLayer.toLowerCase();
		idMetadata = null;
		keyword = this.jTextField_keyword.getText();
		priority = new Integer(jTextField_priority.getText()).intValue();
		
		CatalogLog.putLog("JLayer.aceptarModificado_crearLayer: "+nameLayer);
		if( existeMetadataID) {
			CatalogLog.putLog("JLayer.aceptarModificado_crearLayer: existeMetadataID:"+metadataWVO.getIdMetadata());
			// The id is taken as it is. In modify mode, validarModificado assigns a new id only
			// when the layer had no metadata at load time.
			idMetadata = metadataWVO.getIdMetadata();
		}
		CatalogLog.putLog("JLayer.aceptarModificado_crearLayer: crearFTWVO:"+nameLayer);
		layerWVO = new LayerWVO( nameLayer, titleLayer, abstractTextLayer, idMetadata,typeLayer, nameParentLayer, keyword, priority);
		//FIN layer

		//INI Styles
		// creacion del LayerStyleWVO
		lineasStylesIt = lineaStyles.values().iterator();
		continuar = true;
		while( continuar&&lineasStylesIt.hasNext())
		{
			styleWVO = (StyleWVO) lineasStylesIt.next();
			nombreStyle = styleWVO.getName();

			CatalogLog.putLog( "JLayer.aceptarModificado_crearLineasLayerStyle: Comienzo de LayerStyle:"+ nombreStyle);
			try
			{
				layerStyleWVO = new LayerStyleWVO(new Long(-1), nameLayer, nombreStyle);
				vectorLayerStyleWVOs.add(layerStyleWVO);
				CatalogLog.putLog("JLayer.aceptarModificado_crearLineasLayerStyle: Creado de LayerStyle:"+ nombreStyle);
			}
			catch (Exception ex)
			{
				// Si produce error deja de realizarse el bucle
				continuar = false;
				//Error de base de datos
				mostrarVentana( Mensaje_ErrorBD);
				CatalogLog.putLog("JLayer.aceptarModificado_crearLineasLayerStyle: Fallo en la Creacion de LayerStyle:"+ nombreStyle);
				ex.printStackTrace();
				todoCorrecto = false;
			}
		}
		//FIN styles

		//INI LFCs
		// nombres de los LFC iniciales
		lineasLFCIt_ini = lineaLFCs_ini.values().iterator();
		continuar = true;
		// Only names are collected from lineaLFCs_ini, the snapshot taken by
		// introducirParaModificar. In create mode this map is empty.
		while( continuar&&lineasLFCIt_ini.hasNext())
		{
			lineaLFCWVOListaLineaFTCWVO_ini = (LineaLFCWVOListaLineaFTCWVO) lineasLFCIt_ini.next();
			lfcWVO_ini = lineaLFCWVOListaLineaFTCWVO_ini.getLayerFeatureConstraintWVO();

			CatalogLog.putLog( "JLayer.borrarLineasLFCInis: Comienzo de LFC:NombreLFCactual:"+ jTextField_Nombre.getText());
			nameLFC_ini = lfcWVO_ini.getName();

			CatalogLog.putLog( "JLayer.borrarLineasLFCInis: Comienzo de LFC:NombreLFCIni"+ nameLFC_ini);

			vectorNombreLFCWVOs_ini.add( nameLFC_ini);
		}

		// creacion de los LFC, FTCs
		lineasLFCIt_LFC = lineaLFCs.values().iterator();
		continuar = true;
		while( continuar&&lineasLFCIt_LFC.hasNext())
		{
			lineaLFCWVOListaLineaFTCWVO_LFC = (LineaLFCWVOListaLineaFTCWVO) lineasLFCIt_LFC.next();
			lfcWVO_LFC = lineaLFCWVOListaLineaFTCWVO_LFC.getLayerFeatureConstraintWVO();
			listaLineaFTCWVO_LFC = lineaLFCWVOListaLineaFTCWVO_LFC.getLineasFTCWVO();
			nameLFC = lfcWVO_LFC.getName();
			title= lfcWVO_LFC.getTitle();
			abstractText=lfcWVO_LFC.getAbstractText();

			//crearLFC
			CatalogLog.putLog( "JLayer.aceptarModificado_crearLineasLFC: Comienzo de LFC:"+ nameLFC);
			// Every LFC, and every FTC below, is rebuilt with the current layer name, so a renamed
			// layer takes its LFCs and FTCs along.
			lfcWVONuevo_LFC = new LayerFeatureConstraintWVO( nameLFC,title,abstractText,nameLayer);
			vectorLFCWVOs.add(lfcWVONuevo_LFC);
			CatalogLog.putLog( "JLayer.aceptarModificado_crearLineasLFC: Creado LFC:"+ nameLFC);

			//INI FTCs
			lineasLFCIt_FTC = listaLineaFTCWVO_LFC.values().iterator();
			nameLayerFeatureConstraint = nameLFC;
			continuar = true;
			while( continuar&&lineasLFCIt_FTC.hasNext()) {
				lineaFTCWVO = (LineaFTCWVO) lineasLFCIt_FTC.next();
				ftcWVO = lineaFTCWVO.getFeatureTypeConstraintWVO();
				nameFeatureType = lineaFTCWVO.getPadre();
				nameFTC = ftcWVO.getName();
				titleFTC = ftcWVO.getTitle();
				abstractTextFTC = ftcWVO.getAbstractText();

				//crearFTC
				CatalogLog.putLog( "JLayer.aceptar_crearLineasFTC: Comienzo de FTC:"+ nameFTC);

				ftcWVONuevo = new FeatureTypeConstraintWVO(nameFTC,titleFTC,abstractTextFTC, nameLayerFeatureConstraint,nameLayer,nameFeatureType, new Integer( 0).intValue(),new Integer( 0).intValue());
				vectorFTCWVOs.add(ftcWVONuevo);
				CatalogLog.putLog( "JLayer.aceptar_crearLineasFTC: Creado FTC:"+ nameFTC);
			}
		}//FIN LFCs

		try
		{
			if (todoCorrecto)
			{
				// Sends the current and the initial metadata and layer, the current styles, FTCs
				// and LFCs, and the names of the LFCs loaded when the window was opened.
				ControllerManager.getControllerManager().AceptModifLayer(metadataWVO,metadata_ini,layerWVO,layerWVO_ini,vectorLayerStyleWVOs,vectorFTCWVOs,vectorLFCWVOs,vectorNombreLFCWVOs_ini);
			}
		} catch (DuplicateMetadataInstanceException ex) {
			// El ID del metadato ya existe
			mostrarVentana( Mensaje_MetadataIDExistente);
			ex.printStackTrace();
			todoCorrecto = false;
		} catch (DuplicateLayerInstanceException ex) {
			//Ese layer ya existe, cancela la modificacion
			mostrarVentana( Mensaje_LayerExistente);
			ex.printStackTrace();
			todoCorrecto = false;
		} catch (DuplicateLayerStyleInstanceException ex) {
			mostrarVentana( Mensaje_ErrorBD);
			ex.printStackTrace();
			todoCorrecto = false;
		} catch (DuplicateFeatureTypeConstraintInstanceException ex) {
			mostrarVentana( Mensaje_ErrorBD);
			ex.printStackTrace();
			todoCorrecto = false;
		}catch (DuplicateLayerFeatureConstraintInstanceException ex) {
			mostrarVentana( Mensaje_ErrorBD);
			ex.printStackTrace();
			todoCorrecto = false;
		} catch (InternalErrorException ex) {
			//Error de base de datos, cancela la modificacion
			mostrarVentana( Mensaje_ErrorBD);
			ex.printStackTrace();
			todoCorrecto = false;
		}

		if ( todoCorrecto) {
			cerrar();
		}
	}

	/** Acción realizada cuando se abre la ventana de layer en modo sólo lectura.
	 *  Se cierra el layer.
	 */
	private void aceptarSoloLectura() {
		// Read-only mode saves nothing.
		cerrar();
	}

	/** Saca la ventana del modo sólo lectura, habilitando de nuevo sus componentes.
	 */
	public void anularModoSoloLectura() {
		habilitarComponentes( true);
		// The metadata and LFC windows leave read-only mode together with this form.
		jMetadata.anularModoSoloLectura();
		jLayerFeatureConstraint.anularModoSoloLectura();
		setModoSoloLectura( false);
	}

	/** Acción realizada para borrar los layerStyles iniciales.
	 *  En esta función se borran los layerStyles del layer inicial.
	 *
	 *  @return Booleano que indica el éxito o no de la operación.
	 */
	private boolean borrarLineaStylesInis() {
		//INI Estilo
		try
		{
			CatalogLog.putLog( "Layer.borrarLineaStylesInis: Intentar borrar LayerStyle:"+ layerWVO_ini.getName());
			// Not found means the layer had no styles, and this counts as success.
			ControllerManager.getControllerManager().removeLayerStyleByLayerName( layerWVO_ini.getName());
			CatalogLog.putLog( "Layer.borrarLineaStylesInis: Borrado LayerStyle:"+ layerWVO_ini.getName());
		}
		catch( InstanceNotFoundException ex)
		{
			// El layer puede no tener estilos
			CatalogLog.putLog( "Layer.borrarLineaStylesInis: No hay lineas de estilos para LFC:"+ layerWVO_ini.getName() );
		}
		catch( Exception ex)
		{
			//Error de base de datos
			mostrarVentana( Mensaje_ErrorBD);
			CatalogLog.putLog("Layer.borrarLineaStylesInis: Algo falla con layer:"+ layerWVO_ini.getName());
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	/** Acción realizada para borrar los LFCs iniciales.
	 *  En esta función se borran los LFCs iniciales junto con sus FTCs.
	 *
	 *  @return Booleano que indica el éxito o no de la operación.
	 */
	private boolean borrarLineasLFCInis() {
		//INI LFC
		boolean todoCorrecto = true;
		boolean continuar = true;
		Iterator lineasLFCIt;
		LineaLFCWVOListaLineaFTCWVO lineaLFCWVOListaLineaFTCWVO;
		LayerFeatureConstraintWVO lfcWVO;
		String name;
		String nameLayer;

		lineasLFCIt = lineaLFCs_ini.values().iterator();
		while( continuar&&lineasLFCIt.hasNext())
		{
			lineaLFCWVOListaLineaFTCWVO = (LineaLFCWVOListaLineaFTCWVO) lineasLFCIt.next();
			lfcWVO = lineaLFCWVOListaLineaFTCWVO.getLayerFeatureConstraintWVO();
			name = lfcWVO.getName();
			nameLayer = lfcWVO.getNameLayer();

			CatalogLog.putLog( "Layer.borrarLineasLFCInis: Comienzo de LFC:"+ name);
			try
			{
				try
				{
					// The FTCs of an LFC are removed before the LFC itself. Not found means the
					// LFC had no FTCs, and the LFC is still removed.
					ControllerManager.getControllerManager().removeFeatureTypeConstraintsByLFCName( name,nameLayer);

				}
				catch( InstanceNotFoundException ex)
				{
					// El conjunto de lineas de FTCs de un LFC puede ser vacío
					CatalogLog.putLog( "Layer.borrarLineasLFCInis: No hay lineas FTC de LFC:"+ name );
				}
				// Intentar eliminar el LFC.
				ControllerManager.getControllerManager().removeLayerFeatureConstraint(name,lfcWVO.getNameLayer());
				CatalogLog.putLog("Layer.borrarLineasLFCInis: Borrado LFCini:"+ name);
				continuar = todoCorrecto;
			}
			catch( InstanceNotFoundException ex)
			{
				// An LFC that is not found is only logged, and the loop goes on. Any other
				// exception stops the loop and makes the method return false.
				CatalogLog.putLog( "Layer.borrarLineasLFCInis: No hay lineas de LFC:"+ name );
			}
			catch( Exception ex)
			{
				continuar = false;
				//Error de base de datos
				mostrarVentana( Mensaje_ErrorBD);
				CatalogLog.putLog("Layer.borrarLineasLFCInis: Fallo en el Borrado de LFCIni:"+ name);
				ex.printStackTrace();
				todoCorrecto = false;
			}
		}
		return todoCorrecto;
	}

	/** Acción realizada cuando se pulsa el botón Ok de layer.
	 *  En esta función se hacen los cambios necesarios en función del modo de creación del layer.
	 */
	private void botonAceptar() {
		// Read-only mode closes without saving. Otherwise the mode picks the validation, and the
		// matching accept runs only if that validation passes.
		if( getModoSoloLectura())
		{
			aceptarSoloLectura();
		}
		else
		{
			if( modoModificar)
			{
				if( validarModificado())
				{
					aceptarModificado();
				}
			}
			else
			{
				if( validar())
				{
					aceptar();
				}
			}
		}
	}

	/** Acción realizada cuando se pulsa el botón de añadir estilo.
	 *  En esta función se muestra la pantalla de "elegir style".
	 */
	public void botonAddStyle(){
		addStyle();
	}

	/** Acción realizada cuando se pulsa el botón Cancelar de layer.
	 */
	private void botonCancelar(){
		cancelar();
	}

	/** Acción realizada cuando se pulsa el botón de añadir LFC.
	 *  En este método se crea un nuevo LFC.
	 */
	public void botonCrearLFC(){
		crearLFC();
	}

	/** Acción realizada cuando se pulsa el botón de añadir Metadato.
	 *  En esta función se muestra la pantalla de creación del Metadato.
	 */
	private void botonCrearMetadata(){
		crearMetadata();
	}

	/**
	 * Eliminar la linea del LFC; la eliminación del LFC en la base de datos se realiza cuando se pulsa aceptar
	 * y no se dispara inmediatamente.
	 * @param evt Evento del botón pulsado.
	 */
	private void botonEliminarLFC( ActionEvent evt) {
		// numero locates the row in the panel, and key locates the entry in lineaLFCs. Nothing is
		// removed in the database here; aceptarModificado sends the whole current set on Ok.
		int numeroEnLaFila = ((JButtonExtended) evt.getSource()).getNumero();
		CatalogLog.putLog( "Layer.botonEliminarFTS: Boton Elim numero"+numeroEnLaFila);
		lineaLFCs.remove(((JButtonExtended) evt.getSource()).getKey());
		eliminarLFC( numeroEnLaFila);
	}

	/**
	 * Eliminar la linea del style; la eliminación del LayerStyle en la base de datos se realiza cuando se pulsa aceptar
	 * y no se dispara inmediatamente.
	 * @param evt Evento del botón pulsado.
	 */
	private void botonEliminarStyle( ActionEvent evt) {
		int numeroEnLaFila = ((JButtonExtended) evt.getSource()).getNumero();
		CatalogLog.putLog( "Layer.botonEliminarFTS: Boton Elim numero"+numeroEnLaFila);
		// Same as botonEliminarLFC: key for the map, numero for the row.
		lineaStyles.remove(((JButtonExtended) evt.getSource()).getKey());
		eliminarStyle( numeroEnLaFila);
	}

	private void botonEliminarMetadata(){
		eliminarMetadata();
	}

	/** Acción realizada cuando se pulsa el botón de modificar LFC.
	 *  Se abre la ventana de LFC con los datos de la linea seleccionada.
	 *
	 * @param evt Evento que representa el click en el botón
	 */
	private void botonModificarLFC( ActionEvent evt) {
		LineaLFCWVOListaLineaFTCWVO lineaLFCWVOListaLineaFTCWVO;
		int numAModificar;

		// The LFC window gets both the current line and its row index, and modificarLineaLFC uses
		// that index when the window returns.
		lineaLFCWVOListaLineaFTCWVO = (LineaLFCWVOListaLineaFTCWVO) lineaLFCs.get(((JButtonExtended) evt.getSource()).getKey());
		numAModificar =((JButtonExtended) evt.getSource()).getNumero();
		jLayerFeatureConstraint.setNumeroAModificar( numAModificar);
		jLayerFeatureConstraint.setLineaLFCWVOListaLineaFTCWVO( lineaLFCWVOListaLineaFTCWVO);
		jLayerFeatureConstraint.cargarLineaLFCWVOListaLineaFTCWVO();
		jLayerFeatureConstraint.setVisible( true);
	}

	/** Acción realizada cuando se pulsa el botón de modificar Metadato.
	 *  En esta función se muestra la pantalla de modificación del Metadato.
	 */
	private void botonModificarMetadata(){
		modificarMetadata();
	}

	/** Acción realizada para cambiar el Metadata.
	 *  Se cambia el Metadata asociado al layer.
	 *  @param metadataWVO Representa al metadataWVO que se quiere insertar
	 */
	@Override
	public void cambiarMetadata( MetadataWVO metadataWVO){
		// An id of -1 shows the Mensaje_Asignado text instead of a number. Add is enabled only
		// with no metadata; Modify and Delete only with metadata.
		this.metadataWVO = metadataWVO;
		if( metadataWVO==null){
			jTextField_idMetadata.setText( "");
			habilitarJButton_idMetadata_Anadir( true);
			habilitarJButton_idMetadata_Modificar( false);
			habilitarJButton_idMetadata_Eliminar( false);
		}
		else{
			if( metadataWVO.getIdMetadata().longValue()==-1){
				jTextField_idMetadata.setText( Mensaje_Asignado);
			}
			else{
				jTextField_idMetadata.setText( metadataWVO.getIdMetadata().toString());
			}
			habilitarJButton_idMetadata_Anadir( false);
			habilitarJButton_idMetadata_Modificar( true);
			habilitarJButton_idMetadata_Eliminar( true);
		}
	}

	/** Cierra la ventana; fuera del modo sólo lectura se pide antes confirmación.
	 */
	private void cancelar() {
		// Read-only mode closes without asking. In create or modify mode, Cancel and the window's
		// close button ask for confirmation first.
		if (modoSoloLectura || mostrarVentanaConfirmacion( Mensaje_ConfirmacionSalir, Mensaje_ConfirmacionSalir_Titulo)) {
			cerrar();
		}
	}


	/** Cerrar ventana */
	private void cerrar() {
		nameParentLayer = null;
		numLineasEstilos = 0;
		// lineaStyles, jElegirEstilo and jMetadata are set to null here, and only initComponents2
		// creates them.
		lineaStyles = null;
		lineaStyles_ini = null;
		layerWVO_ini = null;
		layerWVO = null;
		metadata_ini = null;
		metadataWVO = null;
		modoModificar = false;
		jElegirEstilo = null;
		jMetadata = null;
		// Exactly one of padre and padreDialog is set, depending on which constructor was used.
		if( padre!=null)
		{
			padre.devolverControl( "PC");
		}
		else
		{
			padreDialog.devolverControl( "PC");
		}
		setVisible( false);
	}

	/**
	 * Comprueba si el tamaño del panel de LFCs es mayor que el tamaño del scrollPane
	 */
	private void comprobarTamanhoScrollPanelLFC() {

		// When the table is taller than the scroll pane, the vertical bar appears. The four spaces
		// in the header filler keep the header columns over the row columns.
		if (jPanel_TablaLFCs.getSize().height > jScrollPane_TablaLFCs.getSize().height) {
			jLabel_tablaLFCs_BlancoScroll.setText( "    ");
		} else {
			jLabel_tablaLFCs_BlancoScroll.setText( "" );
		}
	}

	/**
	 * Comprueba si el tamaño del panel de estilos es mayor que el tamaño del scrollPane
	 */
	private void comprobarTamanhoScrollPanelStyle() {
		if (jPanel_TablaStyles.getSize().height > jScrollPane_TablaStyles.getSize().height) {
			jLabel_tablaStyles_BlancoScroll.setText( "    ");
		} else {
			jLabel_tablaStyles_BlancoScroll.setText( "");
		}
	}

	/** Devuelve si en el hashMap de lineaLFCs está presente el nombre del LFC pasado por parametro
	 *  @param clave Representa la clave
	 *  @return Evalúa si existe o no el LFC con ese nombre
	 */
	public boolean contieneLFC( String clave) {
		// Looks up by LFC name, the same key used by hacerLineaLFC and modificarLineaLFC.
		return ( lineaLFCs.containsKey( clave));
	}

	/** Devuelve si en el hashMap de lineaStyles está presente el nombre del estilo pasado por parametro
	 *  @param clave Representa la clave
	 *  @return Evalúa si existe o no el estilo con ese nombre
	 */
	public boolean contieneStyle( String clave) {
		return ( lineaStyles.containsKey( clave));
	}

	/** Método para mostrar la ventana de creación de LFC. */
	public void crearLFC() {
		jLayerFeatureConstraint.limpiarCampos();
		jLayerFeatureConstraint.setVisible( true);
	}

	/** Método para mostrar la ventana de elección de estilos. */
	public void addStyle() {
		jElegirEstilo.limpiarCampos();
		jElegirEstilo.setVisible( true);
	}

	/**
	 * Mostrar ventana Metadata con valores por defecto o con el metadata inicial
	 */
	public void crearMetadata(){
		// When the layer had metadata at load time, the form is reloaded from the controller by
		// that id instead of being left blank. A lookup error shows a message and the window still
		// opens.
		if( metadata_ini==null)
		{
			jMetadata.limpiarCampos();
		}
		else
		{
			try
			{
				jMetadata.setMetadataWVO( ControllerManager.getControllerManager().findMetadata( metadata_ini.getIdMetadata()));
				jMetadata.cargarMetadataIdVO();
			}
			catch( Exception ex)
			{
				mostrarVentana( Mensaje_ErrorBD);
				ex.printStackTrace();
			}
		}
		jMetadata.setVisible( true);
	}

	/**
	 * Elimina la linea de un LFC de la tabla gráfica y renumera las siguientes.
	 * La eliminación en la base de datos se realiza cuando se pulsa Aceptar.
	 * @param num numero de linea seleccionado.
	 */
	public void eliminarLFC( int num) {
		CatalogLog.putLog( "Layer.eliminarLFC: numLineasLFC antes de Borrar:"+numLineasLFCs);
		jPanel_TablaLFCs.remove(num);
		numLineasLFCs--;

		// After remove(num), the row that was below moves into index num, so the loop starts
		// there. Each following row moves up one gridy, and its Mod button (component 1) and Elim
		// button (component 2) have numero lowered by one. This keeps every button's numero equal
		// to its row's component index, which botonEliminarLFC and modificarLineaLFC pass to
		// getComponent. Example: with rows 0, 1 and 2, deleting 1 makes the old row 2 index 1, and
		// its buttons go from 2 to 1.
		for( int i=num; i<numLineasLFCs; i++) {
			gridBagConstraints = ((GridBagLayout) jPanel_TablaLFCs.getLayout()).getConstraints(
					(JPanel) jPanel_TablaLFCs.getComponent(i));
			gridBagConstraints.gridy = gridBagConstraints.gridy - 1;
			((GridBagLayout) jPanel_TablaLFCs.getLayout()).setConstraints(
					(JPanel) jPanel_TablaLFCs.getComponent(i), gridBagConstraints);
			int numActual = ((JButtonExtended) ((JPanel) jPanel_TablaLFCs.getComponent(i))
					.getComponent(1)).getNumero();
			((JButtonExtended) ((JPanel) jPanel_TablaLFCs.getComponent(i))
					.getComponent(1)).setNumero( numActual - 1);
			((JButtonExtended) ((JPanel) jPanel_TablaLFCs.getComponent(i))
					.getComponent(2)).setNumero( numActual - 1);
		}
		// Same height formula as hacerLineaLFC, using the count after the decrement. It reads
		// jPanel_TablaLFCs_lineaLFC and jButton_TablaLFCs_Mod, which hold the last row built; when
		// reached from a row's Elim button, such a row exists.
		jPanel_TablaLFCs.setPreferredSize( new Dimension( jPanel_TablaLFCs.getPreferredSize().width,
				(3) * jPanel_TablaLFCs_Blanco.getPreferredSize().height + (numLineasLFCs + 2) * (jPanel_TablaLFCs_lineaLFC.getPreferredSize().height + jButton_TablaLFCs_Mod.getInsets().bottom )) );

		jScrollPane_TablaLFCs.setViewportView( jPanel_TablaLFCs);
		validate();
		// Called after validate so the panel and scroll pane sizes are up to date.
		comprobarTamanhoScrollPanelLFC();
	}

	/**
	 * Elimina el Metadata asociado al layer.
	 */
	public void eliminarMetadata(){
		// Only the in-memory metadata is dropped; the database changes on Ok.
		metadataWVO = null;
		jMetadata.limpiarCampos();
		jTextField_idMetadata.setText( "");
		habilitarJButton_idMetadata_Anadir( true);
		habilitarJButton_idMetadata_Modificar( false);
		habilitarJButton_idMetadata_Eliminar( false);
	}

	/**
	 * Elimina la linea de un estilo de la tabla gráfica y renumera las siguientes.
	 * La eliminación en la base de datos se realiza cuando se pulsa Aceptar.
	 * @param num numero de linea seleccionado.
	 */

	public void eliminarStyle( int num) {
		CatalogLog.putLog( "Layer.eliminarStyle: numLineasStyle antes de Borrar:"+numLineasEstilos);
		jPanel_TablaStyles.remove(num);
		numLineasEstilos--;
		// Same renumbering as eliminarLFC. A style row has only the Elim button, at component 1,
		// so only that numero is lowered. Example: with rows 0, 1 and 2, deleting 0 turns the
		// numeros 1 and 2 into 0 and 1.
		for( int i=num; i<numLineasEstilos; i++) {
			gridBagConstraints = ((GridBagLayout) jPanel_TablaStyles.getLayout()).getConstraints(
					(JPanel) jPanel_TablaStyles.getComponent(i));
			gridBagConstraints.gridy = gridBagConstraints.gridy - 1;
			((GridBagLayout) jPanel_TablaStyles.getLayout()).setConstraints(
					(JPanel) jPanel_TablaStyles.getComponent(i), gridBagConstraints);
			int numActual = ((JButtonExtended) ((JPanel) jPanel_TablaStyles.getComponent(i))
					.getComponent(1)).getNumero();
			((JButtonExtended) ((JPanel) jPanel_TablaStyles.getComponent(i))
					.getComponent(1)).setNumero( numActual - 1);
		}
		// Same height formula for styles. jButton_TablaLayers_Mod is the button created in
		// initComponents2, and only its insets are read.
		jPanel_TablaStyles.setPreferredSize( new Dimension( jPanel_TablaStyles.getPreferredSize().width,
				(3) * jPanel_TablaStyles_Blanco.getPreferredSize().height + (numLineasEstilos + 2) * (jPanel_TablaStyles_lineaLayer.getPreferredSize().height + jButton_TablaLayers_Mod.getInsets().bottom )) );

		jScrollPane_TablaStyles.setViewportView( jPanel_TablaStyles);
		validate();
		comprobarTamanhoScrollPanelStyle();
	}

	/** Evento de seleccion del tipo para el Layer. */
	public void eventoCambiarTipoLayer() {
        // Only the exact text "User" makes title and abstract editable. The combo items come from
        // the properties file, so its User entry must read exactly "User"; validar,
        // validarModificado and habilitarComponentes compare the same literal. Any other type
        // empties both fields and makes them read-only, so such a layer is saved with empty title
        // and abstract.
        if( ((String) jComboBox_Tipo.getSelectedItem()).equals( "User")){
            jLabel_Titulo.setEnabled( true);
            jLabel_Abstract.setEnabled( true);

            jTextField_Titulo.setEditable( true);
            jTextArea_Abstract.setEditable( true);
            // When layerWVO is set, switching back to User restores the title and abstract that a
            // switch to another type had emptied.
            if(layerWVO!=null){
                jTextField_Titulo.setText(layerWVO.getTitle());
                jTextArea_Abstract.setText(layerWVO.getAbstractText());
            }
        }
        else{
           jLabel_Titulo.setEnabled( false);
            jLabel_Abstract.setEnabled( false);

            jTextField_Titulo.setEditable( false);
            jTextArea_Abstract.setEditable( false);
            jTextField_Titulo.setText("");
            jTextArea_Abstract.setText("");


        }
    }

    private void eventoModificarTamanhoScrollPanelLFC(){
        comprobarTamanhoScrollPanelLFC();
    }

    private void eventoModificarTamanhoScrollPanelStyle(){
        comprobarTamanhoScrollPanelStyle();
    }
	/** Devuelve el layer que originalmente se quería modificar.
	 * @return Objeto de layer que se quería modificar.
	 */
	public LayerWVO getLayerWVO_ini(){
		return layerWVO_ini;
	}

	/** Devuelve el hashMap de lineas de estilos iniciales.
	 *  @return HashMap con las lineas de estilos iniciales.
	 */
	public HashMap getLineaFTSs_ini(){
		return lineaStyles_ini;
	}

	/** Devuelve el metadata inicial del layer.
	 *  @return Objeto del metadata del layer.
	 */
	public MetadataWVO getMetadata_ini(){
		return metadata_ini;
	}

	/** Devuelve si se está creando o modificando el layer.
	 * @return True si se ha ha de modificar un layer preexistente; false en el caso contrario.
	 */
	public boolean getModoModificar() {
		return modoModificar;
	}

	/** Devuelve si se está poniendo el layer en modo de sólo lectura.
	 * @return True si se muestra el layer en modo sólo lectura; false en el caso contrario.
	 */
	public boolean getModoSoloLectura() {
		return modoSoloLectura;
	}

	/** Devuelve el nombre del layer padre.
	 * @return nombre del layer padre.
	 */
	public String getNameParentLayer() {
		return nameParentLayer;
	}

	/** Habilita los componentes de la ventana en función del caso.
	 *
	 *@param habilitar True si se quieren habilitar los componentes; false en el caso contrario.
	 */
	public void habilitarComponentes(boolean habilitar)
	{
		jButton_Anadir_Style.setEnabled(habilitar);
		jButton_Anadir_LFC.setEnabled(habilitar);
		// Cancel is hidden when disabling. Ok then closes the window through aceptarSoloLectura.
		jButton_BotonCancelar.setVisible(habilitar);
		jButton_idMetadata_Anadir.setEnabled(habilitar && metadataWVO == null);
		jButton_idMetadata_Eliminar.setEnabled(habilitar && metadataWVO != null);

		jTextField_Nombre.setEditable(habilitar);
		// setEnabled controls choosing an item from the list; the combo stays non-editable, so
		// no free value can be typed.
		jComboBox_Tipo.setEnabled(habilitar);
		jTextField_keyword.setEditable(habilitar);

		// Title and abstract are re-enabled only for User. For other types they stay as
		// eventoCambiarTipoLayer left them.
		if (habilitar) {
			if (((String) jComboBox_Tipo.getSelectedItem()).equals("User")){
				jTextArea_Abstract.setEditable(habilitar);
				jTextField_Titulo.setEditable(habilitar);
			}
		}

		// Style rows have Elim at component 1, and LFC rows have Elim at component 2. The LFC Mod
		// buttons (component 1) and the metadata Modificar button are left enabled, so contents
		// can still be opened in read-only mode.
		for( int i=0;i<numLineasEstilos; i++) {
			((JButtonExtended)((JPanel)jPanel_TablaStyles.getComponent(i)).getComponent(1)).setEnabled(habilitar);
		}

		for( int i=0;i<numLineasLFCs; i++) {
			((JButtonExtended)((JPanel)jPanel_TablaLFCs.getComponent(i)).getComponent(2)).setEnabled(habilitar);
		}
	}

	/** Habilita el botón asociado a la creacion de Metadatas.
	 *
	 *@param estado True si se quieren habilitar el componente; false en el caso contrario.
	 * */
	public void habilitarJButton_idMetadata_Anadir( boolean estado)
	{
		jButton_idMetadata_Anadir.setEnabled( estado);
	}

	/** Habilita el botón asociado a la modificación de los Metadatas.
	 *
	 *@param estado True si se quieren habilitar el componente; false en el caso contrario.
	 * */
	public void habilitarJButton_idMetadata_Modificar( boolean estado){
		jButton_idMetadata_Modificar.setEnabled( estado);
	}

	/** Habilita el botón asociado a la eliminación de Metadatas.
	 *
	 *@param estado True si se quieren habilitar el componente; false en el caso contrario.
	 * */
	public void habilitarJButton_idMetadata_Eliminar( boolean estado) {
		jButton_idMetadata_Eliminar.setEnabled( estado);
	}

	/**
	 * Método que crea una línea LFC en la tabla.
	 *
	 * @param lineaLFCWVOListaLineaFTCWVO LFC con sus lineas FTC insertado por el usuario.
	 */
	public void hacerLineaLFC(LineaLFCWVOListaLineaFTCWVO lineaLFCWVOListaLineaFTCWVO) {
		LineaLFC lineaLFC = new LineaLFC();
		jPanel_TablaLFCs_lineaLFC = lineaLFC.getJPanel_TablaLFCs_lineaLFC();
		jTextField_TablaLFCs_LFCs  = lineaLFC.getJTextField_TablaLFCs_LFCs();
		
		jButton_TablaLFCs_Mod = lineaLFC.getJButton_TablaLFCs_Mod();
		jButton_TablaLFCs_Elim =  lineaLFC.getJButton_TablaLFCs_Elim();

		LayerFeatureConstraintWVO layerFeatureConstraintWVO = lineaLFCWVOListaLineaFTCWVO.getLayerFeatureConstraintWVO();

		// INIBOTON 1
		jButton_TablaLFCs_Mod.setKey( layerFeatureConstraintWVO.getName());
		jButton_TablaLFCs_Mod.setNumero( numLineasLFCs);
		jButton_TablaLFCs_Mod.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_TablaLFCs_ModActionPerformed( evt);
			}
		});
		// FINBOTON 1

		// INIBOTON 2
		jButton_TablaLFCs_Elim.setKey( layerFeatureConstraintWVO.getName());
		jButton_TablaLFCs_Elim.setNumero(numLineasLFCs);
		jButton_TablaLFCs_Elim.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_TablaLFCs_ElimActionPerformed( evt);
			}
		});
		// FINBOTON 2

		jPanel_TablaLFCs_lineaLFC.setLayout(new GridBagLayout());

		// INIPANEL 0,0
		jTextField_TablaLFCs_LFCs.setText(layerFeatureConstraintWVO.getTitle());
		jTextField_TablaLFCs_LFCs.setEditable(false);
		jTextField_TablaLFCs_LFCs.setMinimumSize(new java.awt.Dimension(20, 20));
		jTextField_TablaLFCs_LFCs.setToolTipText(layerFeatureConstraintWVO.getTitle());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.8;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_TablaLFCs_lineaLFC.add(jTextField_TablaLFCs_LFCs, gridBagConstraints);
		// FINPANEL 0,0

		// INIPANEL 0,1
		jButton_TablaLFCs_Mod.setText(ConfigurationManager.getString("JLayer.Mensaje_jButton_TablaLFCs_Mod"));
		jButton_TablaLFCs_Mod.setToolTipText(ConfigurationManager.getString("JLayer.Mensaje_jButton_TablaLFCs_Mod_toolTip"));
		jButton_TablaLFCs_Mod.setAlignmentX((float) 0.5);
		jButton_TablaLFCs_Mod.setMargin(new Insets(0, 1, 2, 0));
		jButton_TablaLFCs_Mod.setPreferredSize(new java.awt.Dimension(15, 15));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(2, 4, 2, 4);
		jPanel_TablaLFCs_lineaLFC.add(jButton_TablaLFCs_Mod, gridBagConstraints);
		// FINPANEL 0,1

		// INIPANEL 0,2
		jButton_TablaLFCs_Elim.setText(ConfigurationManager.getString("JLayer.Mensaje_jButton_TablaLFCs_Elim"));
		jButton_TablaLFCs_Elim.setToolTipText(ConfigurationManager.getString("JLayer.Mensaje_jButton_TablaLFCs_Elim_toolTip"));
		jButton_TablaLFCs_Elim.setAlignmentX((float) 0.5);
		jButton_TablaLFCs_Elim.setMargin(new Insets(0, 1, 2, 0));
		jButton_TablaLFCs_Elim.setPreferredSize(new java.awt.Dimension(15, 15));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(2, 4, 2, 4);
		jPanel_TablaLFCs_lineaLFC.add(jButton_TablaLFCs_Elim, gridBagConstraints);
		// FINPANEL 0,2

		// END JPANEL TablaLFC_LFC
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// The row's gridy equals its component index.
		gridBagConstraints.gridy = 0 + numLineasLFCs;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weightx = 0.8;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_TablaLFCs.add(jPanel_TablaLFCs_lineaLFC, gridBagConstraints);

		// Adding the filler panel again moves it to the last component index. Rows therefore
		// always occupy indices 0 to numLineasLFCs-1, and getComponent(i) returns row i. Its gridy
		// two past the rows and its weighty 1.0 take the spare height, so the rows stay at the
		// top.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2 + numLineasLFCs;
		gridBagConstraints.weighty = 1.0;
		jPanel_TablaLFCs.add(jPanel_TablaLFCs_Blanco, gridBagConstraints);

		// Height = 3 filler heights + (rows counted so far + 2) × (row height + Mod button bottom
		// inset). numLineasLFCs has not been incremented yet. Example: with a filler 10 px high, a
		// row 25 px, an inset of 2 px and a count of 0, this gives 3*10 + 2*(25+2) = 84. The width
		// is kept as it is.
		jPanel_TablaLFCs.setPreferredSize(new Dimension(jPanel_TablaLFCs.getPreferredSize().width,
				(3) * jPanel_TablaLFCs_Blanco.getPreferredSize().height + (numLineasLFCs + 2) * (jPanel_TablaLFCs_lineaLFC.getPreferredSize().height + jButton_TablaLFCs_Mod.getInsets().bottom )) );
		jScrollPane_TablaLFCs.setViewportView( jPanel_TablaLFCs);
		jPanel_LFC.add(jScrollPane_TablaLFCs, java.awt.BorderLayout.CENTER);
		validate();

		comprobarTamanhoScrollPanelLFC();
		// Almacena la linea en el hashMap LineaLFCs
		lineaLFCs.put( layerFeatureConstraintWVO.getName(), lineaLFCWVOListaLineaFTCWVO);
		// The counter goes up only at the end, so the numero and gridy set above both use the
		// index of the row just added.
		numLineasLFCs++;
	}

	/**
	 * Método que crea una línea para un estilo en la tabla de estilos.
	 * @param styleWVO StyleWVO con el estilo.
	 */
	public void hacerLineaStyle( StyleWVO styleWVO) {
		LineaStyle lineaStyle = new LineaStyle();
		// These fields always point to the last style row built, and the size formula in
		// eliminarStyle reads them.
		jPanel_TablaStyles_lineaLayer = lineaStyle.getJPanel_TablaStyles_lineaStyle();
		jTextField_TablaLayers_Layers = lineaStyle.getJTextField_TablaStyles_Styles();
		jButton_TablaLayers_Elim = lineaStyle.getJButton_TablaStyles_Elim();


		// INIBOTON 2
		jButton_TablaLayers_Elim.setKey( styleWVO.getName());
		jButton_TablaLayers_Elim.setNumero(numLineasEstilos);
		jButton_TablaLayers_Elim.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_TablaStyles_ElimActionPerformed( evt);
			}
		});
		// FINBOTON 2

		jPanel_TablaStyles_lineaLayer.setLayout(new GridBagLayout());

		// INIPANEL 0,0
		jTextField_TablaLayers_Layers.setText(styleWVO.toString());
		jTextField_TablaLayers_Layers.setEditable(false);
		jTextField_TablaLayers_Layers.setMinimumSize(new java.awt.Dimension(20, 20));
		jTextField_TablaLayers_Layers.setToolTipText(styleWVO.toString());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.8;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_TablaStyles_lineaLayer.add(jTextField_TablaLayers_Layers, gridBagConstraints);
		// FINPANEL 0,0

		// INIPANEL 0,1
		jButton_TablaLayers_Elim.setText(ConfigurationManager.getString("JLayer.Mensaje_jButton_TablaEstilos_Elim"));
		jButton_TablaLayers_Elim.setToolTipText(ConfigurationManager.getString("JLayer.Mensaje_jButton_TablaEstilos_Elim_toolTip"));
		jButton_TablaLayers_Elim.setAlignmentX((float) 0.5);
		jButton_TablaLayers_Elim.setMargin(new Insets(0, 1, 2, 0));
		jButton_TablaLayers_Elim.setPreferredSize(new java.awt.Dimension(15, 15));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(2, 4, 2, 4);
		jPanel_TablaStyles_lineaLayer.add(jButton_TablaLayers_Elim, gridBagConstraints);
		// FINPANEL 0,1

		// END JPANEL TablaStyles_Style
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0 + numLineasEstilos;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weightx = 0.8;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_TablaStyles.add(jPanel_TablaStyles_lineaLayer, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2 + numLineasEstilos;
		gridBagConstraints.weighty = 1.0;
		jPanel_TablaStyles.add(jPanel_TablaStyles_Blanco, gridBagConstraints);

		jPanel_TablaStyles.setPreferredSize(new Dimension(jPanel_TablaStyles.getPreferredSize().width,
				(3) * jPanel_TablaStyles_Blanco.getPreferredSize().height +  (numLineasEstilos + 2) * (jPanel_TablaStyles_lineaLayer.getPreferredSize().height + jButton_TablaLayers_Mod.getInsets().bottom)) );
		jScrollPane_TablaStyles.setViewportView(jPanel_TablaStyles);
		jPanel_Styles.add(jScrollPane_TablaStyles, java.awt.BorderLayout.CENTER);
		validate();
		comprobarTamanhoScrollPanelStyle();
		// Almacena la linea en el hashMap LineaStyles
		lineaStyles.put( styleWVO.getName(), styleWVO);
		numLineasEstilos++;
	}

	/**
	 * Introducir datos en los campos para su posterior modificación.
	 *
	 * @param nombreLayer Nombre del Layer.
	 * @return True si los datos se han cargado; false en caso de error.
	 *
	 */
	public boolean introducirParaModificar( String nombreLayer) {
		LayerWVO layerWVO_carga;
		LayerFeatureConstraintWVO lfcWVO;
		FeatureTypeConstraintWVO ftcWVO;
		LineaFTCWVO lineaFTCWVO;
		LineaLFCWVOListaLineaFTCWVO lineaLFCWVOListaLineaFTCWVO;
		String nombreOriginalLfc;
		MetadataWVO metadataWVO_carga = null;
		StyleWVO styleWVO;		

		Vector vectorLFCWVOs_carga = new Vector();
		Vector vectorFTCWVOs_carga = new Vector();
		Vector vectorStyles_carga = new Vector();
		
		HashMap lineasFTCWVO_carga = new HashMap();
		HashMap lineaLFCs_carga = new HashMap();
		HashMap lineaStyles_carga = new HashMap();
		
		CatalogLog.putLog( "Layer.introducirParaModificar");

		// INI Layer
		try
		{
			CatalogLog.putLog( "Layer.introducirParaModificar: findLayer("+nombreLayer+")");
			// A metadata id of 0 counts as no metadata. It is set to null, so the metadata lookup
			// below is skipped.
			layerWVO_carga = ControllerManager.getControllerManager().findLayer(nombreLayer);
			// Un ID de metadata 0 equivale a no tener metadata
			if(layerWVO_carga.getIdMetadata()!=null&&layerWVO_carga.getIdMetadata().longValue() == 0L){
				layerWVO_carga.setIdMetadata(null);
			}
		}
		catch( InstanceNotFoundException ex)
		{
			//El layer no existe
			mostrarVentana( Mensaje_LayerNoExistente);
			cerrar();
			return false;
		}
		catch( InternalErrorException ex)
		{
			//Error de base de datos
			mostrarVentana( Mensaje_ErrorBD);
			ex.printStackTrace();
			cerrar();
			return false;
		}
		// FIN Layer

		// INI metadata
		if( layerWVO_carga.getIdMetadata() != null)
		{
			try
			{
				CatalogLog.putLog( "Layer.introducirParaModificar: findMetadata("+layerWVO_carga.getIdMetadata()+")");
				// If this id is not found, a message is shown and loading continues without
				// metadata. Only InternalErrorException closes the window.
				metadataWVO_carga = ControllerManager.getControllerManager().findMetadata( layerWVO_carga.getIdMetadata());
			}
			catch( InstanceNotFoundException ex)
			{
				if(layerWVO_carga.getIdMetadata().longValue()!= 0L){
					CatalogLog.putLog( "Layer.introducirParaModificar: findMetadata No encontrado: "+layerWVO_carga.getIdMetadata());
					mostrarVentana( Mensaje_ErrorBD_MetadataIDInexistente +""+layerWVO_carga.getIdMetadata());//Metadata no encontrado
					ex.printStackTrace();
				}
			}
			catch( InternalErrorException ex)
			{
				//Error de base de datos
				mostrarVentana( Mensaje_ErrorBD);
				ex.printStackTrace();
				cerrar();
				return false;
			}
		}
		// FIN metadata

		// INI LFCs
		try{
			// Obtencion de los LFC a traves del nombre del layer

			CatalogLog.putLog( "Layer.introducirParaModificar: findFeatureTypeLayersByLayerName("+nombreLayer+")");
			// No LFCs found leaves the vector empty, and loading goes on with no LFC rows.
			vectorLFCWVOs_carga = ControllerManager.getControllerManager().findLayerFeatureConstraintsByLayerName(nombreLayer);


		}
		catch( InstanceNotFoundException ex)
		{
			ex.printStackTrace(); //LFCs no encontrados
		}
		catch( InternalErrorException ex)
		{
			//Error de base de datos
			mostrarVentana( Mensaje_ErrorBD);
			ex.printStackTrace();
			cerrar();
			return false;
		}
		CatalogLog.putLog( "Layer.introducirParaModificar: numero de LFC:"+vectorLFCWVOs_carga.size() );

		for (int i = 0; i < vectorLFCWVOs_carga.size(); i++)
		{
			lfcWVO = (LayerFeatureConstraintWVO) vectorLFCWVOs_carga.elementAt( i);
			CatalogLog.putLog( "Layer.introducirParaModificar: Nombre original:"+lfcWVO.getName());
			nombreOriginalLfc = (lfcWVO.getName()).toString();
			// Obtencion de las lineas FTC a traves del LFC
			vectorFTCWVOs_carga = new Vector();
			try
			{
				CatalogLog.putLog( "Layer.introducirParaModificar: findFeatureTypeConstraintsByLFCName("+nombreOriginalLfc+" de "+nombreLayer+")");
				vectorFTCWVOs_carga = ControllerManager.getControllerManager().findFeatureTypeConstraintsByLFCName(nombreOriginalLfc,nombreLayer);
			}
			catch( InstanceNotFoundException ex)
			{
				ex.printStackTrace(); // FTCs no encontrados
			}
			catch( InternalErrorException ex)
			{
				//Error de base de datos
				mostrarVentana( Mensaje_ErrorBD);
				ex.printStackTrace();
				cerrar();
				return false;
			}
			// Creación de las lineas por cada FTC obtenida del LFC
			lineasFTCWVO_carga = new HashMap();
			for( int j=0; j<vectorFTCWVOs_carga.size(); j++)
			{
				ftcWVO = (FeatureTypeConstraintWVO) vectorFTCWVOs_carga.elementAt( j);
				lineaFTCWVO = new LineaFTCWVO( ftcWVO, ftcWVO.getNameFeatureType());
				lineasFTCWVO_carga.put( ftcWVO.getName(), lineaFTCWVO);
			}

			lineaLFCWVOListaLineaFTCWVO = new LineaLFCWVOListaLineaFTCWVO( lfcWVO, lineasFTCWVO_carga);
			lineaLFCs_carga.put( lfcWVO.getName(), lineaLFCWVOListaLineaFTCWVO);
		}// FINLFC

		// INI Styles
		try
		{
			// Obtencion de los Style a traves del nombre del layer
			CatalogLog.putLog( "Layer.introducirParaModificar: findLayerStylesByLayerName("+nombreLayer+")");
			// A layer may have no styles; loading goes on with an empty vector.
			vectorStyles_carga = ControllerManager.getControllerManager().findStylesByLayerName(nombreLayer);
		}
		catch( InstanceNotFoundException ex)
		{
			// El layer puede no tener estilos
		}
		catch( InternalErrorException ex)
		{
			//Error de base de datos
			mostrarVentana( Mensaje_ErrorBD);
			ex.printStackTrace();
			cerrar();
			return false;
		}
		
		lineaStyles_carga = new HashMap();
		
		for (int i = 0; i < vectorStyles_carga.size(); i++)
		{
			styleWVO = (StyleWVO) vectorStyles_carga.elementAt( i);
			lineaStyles_carga.put( styleWVO.getName(), styleWVO);
		}
		// FINStyles


		insertarLayerWVO(ControllerManager.cloneLayerWVO(layerWVO_carga));
		if( metadataWVO_carga!=null ){
			insertarMetadata(ControllerManager.cloneMetadataWVO(metadataWVO_carga));
		}
		if( lineaLFCs_carga!=null ){
			insertarLineaLFCs(ControllerManager.cloneLineaLFCWVOListaLineaFTCWVO(lineaLFCs_carga));
		}
		if( lineaStyles_carga!=null ){
			insertarLineaStyles(ControllerManager.cloneLineaStyleWVO(lineaStyles_carga));
		}

		setLayerWVO_ini( ControllerManager.cloneLayerWVO(layerWVO_carga));
		if( metadataWVO_carga!=null ){
			setMetadata_ini(ControllerManager.cloneMetadataWVO(metadataWVO_carga));
		}
		if( lineaLFCs_carga!=null ){
			setLineaLFCs_ini( ControllerManager.cloneLineaLFCWVOListaLineaFTCWVO(lineaLFCs_carga));
		}
		if( lineaStyles_carga!=null ){
			setLineaStyles_ini( ControllerManager.cloneLineaStyleWVO(lineaStyles_carga));
		}
		// Modify mode is set only after everything has loaded. Every failure path above calls
		// cerrar and returns false before reaching this point.
		setModoModificar(true);

		return true;
	}

	/**
	 * Método para insertar LayerWVO.
	 *
	 * @param layerWVO_carga LayerWVO con los datos del layer.
	 */
	private void insertarLayerWVO( LayerWVO layerWVO_carga) {
		layerWVO = layerWVO_carga;
		jTextField_Nombre.setText( layerWVO.getName());
		CatalogLog.putLog( "JLayer.insertarLayerWVO:Tipo obtenido:"+layerWVO.getType().substring(0,1).toUpperCase()+""+layerWVO.getType().substring(1));
		// The stored type is lowercase, because aceptar lowercases the combo text. Its first
		// letter is upper-cased to match the combo item, e.g. "user" becomes "User". The type must
		// not be empty, since substring(0,1) throws on an empty string. layerWVO is assigned above
		// first, so eventoCambiarTipoLayer can read it when the selection changes.
		jComboBox_Tipo.setSelectedItem( layerWVO.getType().substring(0,1).toUpperCase()+""+layerWVO.getType().substring(1));
		setNameParentLayer( layerWVO.getParentName());
		jTextField_keyword.setText(layerWVO.getKeyword());
		jTextField_priority.setText(String.valueOf(layerWVO.getPriority()));

		if( layerWVO.getType().equals( "user")){
			jTextField_Titulo.setText( layerWVO.getTitle());
			jTextArea_Abstract.setText( layerWVO.getAbstractText());
		}
		else{
			CatalogLog.putLog( "Layer.insertarLayerWVO: tipo:"+layerWVO.getType());
		}
		CatalogLog.putLog( "Layer.insertarLayerWVO: layerWVO.getName:"+layerWVO.getName());
		// Called explicitly so that the editability of title and abstract always matches the
		// loaded type.
		eventoCambiarTipoLayer();
	}

	/**
	 * Método para insertar MetadataWVO.
	 *
	 * @param metadataWVO_carga MetadataWVO con los datos del metadata.
	 */
	private void insertarMetadata( MetadataWVO metadataWVO_carga) {
		metadataWVO = metadataWVO_carga;
		// The id is shown as a number. A loaded id of 0 was already turned into no metadata.
		jTextField_idMetadata.setText( metadataWVO.getIdMetadata().toString());
		habilitarJButton_idMetadata_Anadir( false);
		habilitarJButton_idMetadata_Modificar( true);
		habilitarJButton_idMetadata_Eliminar( true);
	}

	/**
	 * Método que crea las lineas LFC con los datos de entrada.
	 *
	 * @param lineaFTSs_carga HashMap con las lineas LFCs.
	 */
	private void insertarLineaLFCs( HashMap lineaFTSs_carga) {
		LineaLFCWVOListaLineaFTCWVO lineaLFCWVOListaLineaFTCWVO;
		LayerFeatureConstraintWVO lfcWVO;

		// Each entry becomes a row through hacerLineaLFC, which also puts it into lineaLFCs.
		for( Iterator lineasLFCIt = lineaFTSs_carga.values().iterator(); lineasLFCIt.hasNext(); )
		{
			lineaLFCWVOListaLineaFTCWVO = (LineaLFCWVOListaLineaFTCWVO) lineasLFCIt.next();
			lfcWVO = lineaLFCWVOListaLineaFTCWVO.getLayerFeatureConstraintWVO();
			CatalogLog.putLog( "JLayer.insertarLineaLFCs: Linea Insertar con lfcWVO.getName="+lfcWVO.getName());
			hacerLineaLFC( lineaLFCWVOListaLineaFTCWVO);
		}
	}

	/**
	 * Método que crea las lineas Style con los datos de entrada.
	 *
	 * @param lineaStyles_carga HashMap con los estilos.
	 */
	private void insertarLineaStyles( HashMap lineaStyles_carga) {
		StyleWVO styleWVO;

		// Each style becomes a row through hacerLineaStyle, which also puts it into lineaStyles.
		for( Iterator lineasStyleIt = lineaStyles_carga.values().iterator(); lineasStyleIt.hasNext(); )
		{
			styleWVO = (StyleWVO) lineasStyleIt.next();
			hacerLineaStyle( styleWVO);
		}
	}

	/**
	 * Método que modifica la línea LFC seleccionada.
	 *
	 * @param lineaLFCWVOListaLineaFTCWVO nueva linea
	 * @param antiguoNombre nombre sin modificar
	 */
	void modificarLineaLFC( LineaLFCWVOListaLineaFTCWVO lineaLFCWVOListaLineaFTCWVO, String antiguoNombre) {
		LayerFeatureConstraintWVO layerFeatureConstraintWVO;
		int numLineaAModificar;

		// The row index is the one botonModificarLFC stored from the Mod button that opened the
		// LFC window. Components 1 and 2 receive the new name as key, so later clicks on that row
		// find the renamed entry.
		numLineaAModificar = jLayerFeatureConstraint.getNumeroAModificar();
		layerFeatureConstraintWVO = lineaLFCWVOListaLineaFTCWVO.getLayerFeatureConstraintWVO();
		((JTextField)(( JPanel) jPanel_TablaLFCs.getComponent( numLineaAModificar)).getComponent(0)).setText( layerFeatureConstraintWVO.getTitle());
		((JTextField)(( JPanel) jPanel_TablaLFCs.getComponent( numLineaAModificar)).getComponent(0)).setToolTipText( layerFeatureConstraintWVO.getTitle());
		((JButtonExtended)(( JPanel) jPanel_TablaLFCs.getComponent( numLineaAModificar)).getComponent(1)).setKey( layerFeatureConstraintWVO.getName());
		((JButtonExtended)(( JPanel) jPanel_TablaLFCs.getComponent( numLineaAModificar)).getComponent(2)).setKey( layerFeatureConstraintWVO.getName());
		// Remove comes before put. When the name has not changed, both use the same key, and the
		// reverse order would drop the updated line from the map.
		lineaLFCs.remove( antiguoNombre);
		lineaLFCs.put( layerFeatureConstraintWVO.getName(), lineaLFCWVOListaLineaFTCWVO);
	}

	/**
	 * Muestra la ventana de metadata con el metadata actual del layer.
	 */
	public void modificarMetadata(){
		// Uses the metadata held in memory, including edits not yet saved.
		if( metadataWVO==null)
		{
			jMetadata.limpiarCampos();
		}
		else
		{
			jMetadata.setMetadataWVO( metadataWVO);
			jMetadata.cargarMetadataIdVO();
		}
		jMetadata.setVisible( true);
	}

	/**
	 * Acción realizada para poner el layer en modo sólo lectura.
	 */
	public void pasarAModoSoloLectura()
	{
		habilitarComponentes( false);
		// The metadata and LFC windows follow this form into read-only mode.
		jMetadata.pasarAModoSoloLectura();
		jLayerFeatureConstraint.pasarAModoSoloLectura();
		setModoSoloLectura( true);
	}

	/**
	 * Muestra un mensaje en una ventana de diálogo.
	 *
	 * @param mensaje Mensaje.
	 */
	public void mostrarVentana(String mensaje){
		JOptionPane.showMessageDialog( this, mensaje);
	}

	/**
	 * Muestra la ventana de confirmación.
	 *
	 * @param mensaje Mensaje de confirmación.
	 * @param titulo Título de la ventana.
	 * @return True si el usuario confirma; false en el caso contrario.
	 */
	public boolean mostrarVentanaConfirmacion( String mensaje, String titulo){
		// With a null parent, the confirmation is not centred over this dialog.
		if( JOptionPane.showConfirmDialog( null, mensaje, titulo, JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION){
			return true;
		}
		else{
			return false;
		}
	}

	/** Define el hashMap de lineas de estilos iniciales.
	 *
	 * @param lineaStyles_ini Hashmap que representa al conjunto de lineas de estilos anteriores.
	 */
	public void setLineaFTSs_ini( HashMap lineaStyles_ini){
		this.lineaStyles_ini = lineaStyles_ini;
	}

	/** Define el metadata inicial.
	 *
	 * @param metadata_ini Objeto que representa al metadata que se tenia previamente asociado.
	 */
	public void setMetadata_ini(MetadataWVO metadata_ini) {
		this.metadata_ini = metadata_ini;
	}

	/** Define si se está creando o modificando el layer.
	 *
	 * @param modoModificar True si se ha ha de modificar un layer preexistente; false en el caso contrario.
	 */
	public void setModoModificar(boolean modoModificar) {
		this.modoModificar = modoModificar;
	}

	/** Define si se está poniendo el layer en modo de sólo lectura.
	 *
	 * @param modoSoloLectura True si se muestra el layer en modo sólo lectura; false en el caso contrario.
	 */
	public void setModoSoloLectura(boolean modoSoloLectura) {
		this.modoSoloLectura = modoSoloLectura;
	}

	/** Define el layer que originalmente se quería modificar.
	 *
	 *@param layerWVO_ini Objeto layer originalmente se quería modificar.
	 */
	public void setLayerWVO_ini( LayerWVO layerWVO_ini){
		this.layerWVO_ini = layerWVO_ini;
	}

	/** Define el nuevo hashMap de lineaLFC.
	 *
	 * @param lineaLFCs_ini Nuevo hashMap con las lineas de LFC.
	 */
	public void setLineaLFCs_ini( HashMap lineaLFCs_ini){
		this.lineaLFCs_ini = lineaLFCs_ini;
	}

	/** Define el nuevo hashMap de lineasStyles.
	 *
	 * @param lineaStyles_ini Nuevo hashMap con las lineas de estilos.
	 */
	public void setLineaStyles_ini( HashMap lineaStyles_ini){
		this.lineaStyles_ini = lineaStyles_ini;
	}

	/** Define el nombre del layer padre.
	 *
	 * @param nameParentLayer Nombre del layer padre.
	 */
	public void setNameParentLayer( String nameParentLayer) {
		this.nameParentLayer = nameParentLayer;
	}

	/** Valida los datos introducidos para un nuevo layer.
	 *
	 * @return True si la validación es correcta; false en el caso contrario.
	 */
	private boolean validar() {
		Long nuevoMetadataID;
		//Prioridad numerica
		try {
			// Checks run in this order: numeric priority, non-empty name, title for User, layer
			// not existing yet, metadata id. Empty priority text or a value outside the int range
			// also gets Mensaje_PrioridadNoNumero. Only an exactly empty name is rejected; blanks
			// pass.
			new Integer(jTextField_priority.getText()).intValue();
		} catch (NumberFormatException e) {
			// La priority no es un numero
			mostrarVentana( Mensaje_PrioridadNoNumero);
			return false;
		}

		// Valida el nombre
		if (jTextField_Nombre.getText().equals("")) {
			// El nombre esta vacío
			mostrarVentana( Mensaje_NombreVacio);
			return false;
		}

		// Valida el título para el tipo User
		if (((String) jComboBox_Tipo.getSelectedItem()).equals("User")&& jTextField_Titulo.getText().equals("")){
			mostrarVentana( Mensaje_TituloVacio);
			return false;
		}

		boolean existeLayer = true;
		try
		{
			// A layer with this name must not exist yet. A database error also blocks Ok.
			existeLayer =  ControllerManager.getControllerManager().existsLayer(jTextField_Nombre.getText() );
			if(existeLayer)
			{
				mostrarVentana( Mensaje_LayerExistente);
				return false;
			}
		} catch (InternalErrorException ex) {
			//Error de base de datos
			mostrarVentana( Mensaje_ErrorBD);
			ex.printStackTrace();
			return false;
		}

		// Validación del ID del Metadata por si lo han modificado.
		if( metadataWVO!=null){
			try
			{
				// Obtener un nuevo ID para el metadata
				nuevoMetadataID = ControllerManager.getControllerManager().obtainNewMetadataID();
				// A new id is requested on every validation. If it differs from the one held (for
				// example -1 for new metadata), it is copied into the JMetadata metadata and into
				// metadataWVO, and it is shown in the id field. Example: -1 held and 42 obtained
				// gives 42 in all three.
				if( nuevoMetadataID.longValue()!=metadataWVO.getIdMetadata().longValue())
				{
					jMetadata.getMetadata();
					jMetadata.getMetadata().setIdMetadata( nuevoMetadataID);
					metadataWVO.setIdMetadata( nuevoMetadataID);
					jTextField_idMetadata.setText( nuevoMetadataID.toString());
				}
			}
			catch( InternalErrorException ex)
			{
				//Error de base de datos
				mostrarVentana( Mensaje_ErrorBD);
				ex.printStackTrace();
				return false;
			}
		}
		CatalogLog.putLog("Layer.validar: La validacion es correcta.");
		return true;
	}

	/** Valida los datos introducidos al modificar un layer existente.
	 *
	 * @return True si la validación es correcta; false en el caso contrario.
	 */
	private boolean validarModificado() {
		boolean existeLayer = true;
		Long nuevoMetadataID;

		//Prioridad numerica
		try {
			new Integer(jTextField_priority.getText()).intValue();
		} catch (NumberFormatException e) {
			// La priority no es un numero
			mostrarVentana( Mensaje_PrioridadNoNumero);
			return false;
		}
		if (jTextField_Nombre.getText().equals("")) {
			// El nombre esta vacío
			mostrarVentana( Mensaje_NombreVacio);
			return false;
		}

		if (((String) jComboBox_Tipo.getSelectedItem()).equals("User")&& jTextField_Titulo.getText().equals("")) {

			mostrarVentana( Mensaje_TituloVacio);
			return false;
		}

		// Existence is checked only when the name differs from the loaded one, so keeping the same
		// name does not collide with the layer itself.
		if( layerWVO_ini!=null && !layerWVO_ini.getName().equals(jTextField_Nombre.getText()))
		{
			CatalogLog.putLog( "Layer.validarModificado: layerWVO_ini.getName:"+layerWVO_ini.getName());
			CatalogLog.putLog( "Layer.validarModificado: jTextField_Nombre.getText():"+jTextField_Nombre.getText());
			try
			{
				existeLayer =  ControllerManager.getControllerManager().existsLayer(jTextField_Nombre.getText() );
				if(existeLayer)
				{
					mostrarVentana( Mensaje_LayerExistente);
					return false;
				}
			} catch (InternalErrorException ex) {
				//Error de base de datos
				mostrarVentana( Mensaje_ErrorBD);
				ex.printStackTrace();
				return false;
			}
		}


		// Validación del ID del Metadata por si lo han modificado.
		if( metadata_ini==null && metadataWVO!=null)
		{
			// A new id is obtained only when the layer had no metadata at load time and has some
			// now. Metadata loaded with the layer keeps its id.
			try
			{
				// Obtener un nuevo ID para el metadata
				nuevoMetadataID = ControllerManager.getControllerManager().obtainNewMetadataID();
				if( nuevoMetadataID.longValue()!=metadataWVO.getIdMetadata().longValue())
				{
					jMetadata.getMetadata();
					jMetadata.getMetadata().setIdMetadata( nuevoMetadataID);
					metadataWVO.setIdMetadata( nuevoMetadataID);
					jTextField_idMetadata.setText( nuevoMetadataID.toString());
				}
			}
			catch( InternalErrorException ex)
			{
				//Error de base de datos
				mostrarVentana( Mensaje_ErrorBD);
				ex.printStackTrace();
				return false;
			}
			CatalogLog.putLog("Layer.validarModificado: La validacion es correcta.");
		}
		return true;
	}

	/** Establece el aspecto visual del sistema.
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		// Only sets the system look and feel on the event thread, and a failure is ignored; no
		// window is opened.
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
