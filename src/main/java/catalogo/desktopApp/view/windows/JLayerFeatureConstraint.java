/*
 * Modal dialog that edits one layer feature constraint: a name, a title, an abstract, and a table
 * of feature type constraint rows. The rows are kept twice, as Swing row panels and in a map from
 * constraint name to LineaFTCWVO. hacerLineaFTC builds rows and modificarLineaFTC updates them.
 * The Add and Mod buttons open a JFeatureTypeConstraint child dialog, and Mod hands it the row
 * number that modificarLineaFTC later reads back. To edit an existing entry, call
 * setLineaLFCWVOListaLineaFTCWVO and then cargarLineaLFCWVOListaLineaFTCWVO; the aceptado flag
 * then makes Ok rename through JLayer.modificarLineaLFC instead of adding through hacerLineaLFC. A
 * successful Ok, Cancel and the close box all end in limpiarCampos, which removes every row so the
 * same dialog can be reused.
 */
package catalogo.desktopApp.view.windows;

import catalogo.desktopApp.controller.ControllerManager;
import catalogo.desktopApp.util.CatalogLog;
import catalogo.desktopApp.util.ConfigurationManager;
import catalogo.desktopApp.util.JButtonExtended;
import catalogo.desktopApp.util.JDialogExtended;
import catalogo.desktopApp.util.LineaFTC;
import catalogo.desktopApp.util.LineaFTCWVO;
import catalogo.desktopApp.util.LineaLFCWVOListaLineaFTCWVO;
import catalogo.desktopApp.view.wVO.FeatureTypeConstraintWVO;
import catalogo.desktopApp.view.wVO.LayerFeatureConstraintWVO;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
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
 * Modal because the constructor passes true to JDialogExtended; padre must really be a JLayer,
 * since aceptar and validar cast it to one.
 */
public class JLayerFeatureConstraint extends JDialogExtended {

	/**
	 * Opens the child dialog with cleared fields so a new row can be defined.
	 */
	private JButton jButton_Anadir_FTC;

	//cancelar
	private JButton jButton_BotonCancelar;

	//aceptar
	private JButton jButton_BotonOk;

	private JLabel jLabel_Abstract;

	private JLabel jLabel_LFC_Blanco1;


	private JLabel jLabel_LFC_Blanco2;

	private JLabel jLabel_Nombre;

	private JLabel jLabel_TablaFTCs_FTCs;

	private JLabel jLabel_TablaFTCs_Mod;

	private JLabel jLabel_Titulo;

	/**
	 * Header cell that holds four spaces while the vertical scrollbar shows and is empty
	 * otherwise; see comprobarTamanhoScrollPanel.
	 */
	private JLabel jLabel_tablaFTCs_BlancoScroll;

	private JLabel jLabel_tablaFTCs_Elim;

	private JPanel jPanel_BotonesOk;

	private JPanel jPanel_FTC;

	private JPanel jPanel_LFC;

	/**
	 * Holds one panel per row at component indexes 0 to numLineasFTC - 1, followed by the filler
	 * jPanel_TablaFTCs_Blanco as the last component; every getComponent(i) lookup on rows relies
	 * on this order.
	 */
	private JPanel jPanel_TablaFTCs;

	/**
	 * Filler with weighty 1 that takes the spare height so the rows stay at the top; hacerLineaFTC
	 * re-adds it after each new row to keep it last.
	 */
	private JPanel jPanel_TablaFTCs_Blanco;

	private JPanel jPanel_botonAddFTC;

	private JPanel jPanel_cabecera;

	private JScrollPane jScrollPane_Abstract;

	private JScrollPane jScrollPane_TablaFTCs;

	private JSeparator jSeparator_TablaFTCs_separador;

	private JTextArea jTextArea_Abstract;

	private JTextField jTextField_Nombre;

	private JTextField jTextField_Titulo;

	/**
	 * These refer to the Elim and Mod buttons of the row built last, or to blank placeholders from
	 * initComponents2; eliminarFTC reads the Mod button's bottom inset for its height formula.
	 */
	private JButtonExtended jButton_TablaFTCs_Elim;

	private JButtonExtended jButton_TablaFTCs_Mod;

	private JButton jButton_TablaFTCs_Mod4;

	private JPanel jPanel6;

	private JPanel jPanel_TablaFTCs_Blanco2;

	private JPanel jPanel_TablaFTCs_Blanco3;

	/**
	 * Row panel built last, or a placeholder from initComponents2; its preferred height is the
	 * per-row height in the table panel's size formula.
	 */
	private JPanel jPanel_TablaFTCs_lineaFTC;

	/**
	 * Title field of the row built last.
	 */
	private JTextField jTextField_TablaFTCs_FTCs;

	private JTextField jTextField_TablaFTCs_FTCs4;

	/**
	 * Only hacerLineaFTC and eliminarFTC use this field; initComponents declares a local of the
	 * same name that shadows it.
	 */
	private GridBagConstraints gridBagConstraints; // usado en varios sitios

	// de añadir componentes

	private int numLineasFTC; // numero de lineas de la tabla de FTC

	/**
	 * Maps each feature type constraint name to its LineaFTCWVO; the key matches the key set on
	 * that row's Mod and Elim buttons, which is how a button finds its entry.
	 */
	private HashMap lineaFTCs;

	/**
	 * False while creating a new entry, true once setLineaLFCWVOListaLineaFTCWVO has loaded an
	 * existing one; it picks the branch in aceptar and the duplicate-name rule in validar, and
	 * limpiarCampos resets it.
	 */
	private boolean aceptado;

	/**
	 * Single child dialog, built once in initComponents2 and reused for every add and modify.
	 */
	private JFeatureTypeConstraint jFeatureTypeConstraint; //ventana de

	// FeatureTypesConstraint

	private boolean modoModificar; //Como saber si estoy en modo modificar o no


	/**
	 * When true, habilitarComponentes disables title and abstract, Ok only closes the dialog, and
	 * rows built later get a disabled Elim button.
	 */
	private boolean modoSoloLectura; // Modo para mostrar solo informacion del

	// mensaje, sin opcion a cambiar


	private LayerFeatureConstraintWVO layerFeatureConstraintWVO;

	/**
	 * This dialog only sets it to null at start and exposes it through its getter and setter.
	 */
	private LayerFeatureConstraintWVO layerFeatureConstraintWVO_ini;

	/**
	 * Like layerFeatureConstraintWVO_ini, it is only stored and handed back through its accessors.
	 */
	private HashMap lineaFTCs_ini;

	/**
	 * Kept for callers through its getter and setter; the row number used when editing rows is
	 * held by jFeatureTypeConstraint instead.
	 */
	private int numeroAModificar; //Número del LFC en el que se ha

	// apretado el botón de modificar

	private JDialogExtended padre;


	/**
	 * These texts are filled from ConfigurationManager keys in initComponents2; validar shows the
	 * empty-name, empty-title and existing-name ones through mostrarVentana.
	 */
	private String Mensaje_NombreVacio;

	private String Mensaje_TituloVacio;

	private String Mensaje_LFCExistente;

	private String Mensaje_LFCNoExistente;


	private String Mensaje_ErrorBD;

	private String Mensaje_ErrorBD_NoSePudoEliminar;

	private String Mensaje_Asignado;

	private String Mensaje_ConfirmacionSalir;

	private String Mensaje_ConfirmacionSalir_Titulo;

	/**
	 * JLayerFeatureConstraint Constructor.
	 * 
	 * @param padre
	 */
	public JLayerFeatureConstraint(JDialogExtended padre) {
		super(padre, true);
		this.padre = padre;
		// Layout first, then messages, placeholders and state; both must finish before any row is
		// built, since hacerLineaFTC uses the table panel, the map and the counter.
		this.initComponents();
		this.initComponents2();
		// El cierre de la ventana se gestiona con cancelar()
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		// Together with DO_NOTHING_ON_CLOSE this makes the close box act exactly like Cancel, so
		// closing also removes every row and resets the dialog.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				cancelar();
			}
		});
	}

	/**
	 * initComponents - Crea y coloca los componentes de la ventana
	 */
	private void initComponents() {
		this.jPanel_LFC = new JPanel();
		this.jLabel_Nombre = new JLabel();
		this.jLabel_Titulo = new JLabel();
		this.jLabel_Abstract = new JLabel();
		this.jTextField_Titulo = new JTextField();
		this.jScrollPane_Abstract = new JScrollPane();
		this.jTextArea_Abstract = new JTextArea();
		this.jTextField_Nombre = new JTextField();
		this.jLabel_LFC_Blanco1 = new JLabel();
		this.jLabel_LFC_Blanco2 = new JLabel();
		this.jPanel_FTC = new JPanel();
		this.jPanel_botonAddFTC = new JPanel();
		this.jButton_Anadir_FTC = new JButton();
		this.jPanel_cabecera = new JPanel();
		this.jLabel_TablaFTCs_FTCs = new JLabel();
		this.jLabel_TablaFTCs_Mod = new JLabel();
		this.jLabel_tablaFTCs_Elim = new JLabel();
		this.jLabel_tablaFTCs_BlancoScroll = new JLabel();
		this.jSeparator_TablaFTCs_separador = new JSeparator();
		this.jScrollPane_TablaFTCs = new JScrollPane();
		this.jPanel_TablaFTCs = new JPanel();
		this.jPanel_TablaFTCs_Blanco = new JPanel();
		this.jPanel_BotonesOk = new JPanel();
		this.jButton_BotonOk = new JButton();
		this.jButton_BotonCancelar = new JButton();

		// The content pane is one GridBag column: constraint fields at row 0, the row table at row
		// 1 with weighty 1 so it takes the spare height, and Ok/Cancel at row 2.
		this.getContentPane().setLayout(new GridBagLayout());

		this.setTitle(ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_Titulo"));

		//Creación del panel del Layer Feature Constraint
		this.jPanel_LFC.setLayout(new GridBagLayout());

		this.jPanel_LFC.setBorder(BorderFactory.createTitledBorder(null,
				ConfigurationManager
						.getString("JLayerFeatureConstraint.Mensaje_jPanel_LFC"), TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)));

		this.jPanel_LFC.setMinimumSize(new Dimension(300, 170));
		this.jPanel_LFC.setPreferredSize(new Dimension(300, 200));
		this.jLabel_Nombre.setText(ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_jLabel_Nombre"));
		this.jLabel_Nombre
				.setToolTipText(ConfigurationManager
						.getString("JLayerFeatureConstraint.Mensaje_jLabel_Nombre_toolTip"));
		// jPanel_LFC grid: columns 0 and 3 hold blank spacer labels, column 1 the labels and
		// column 2 the inputs, which take all extra width through weightx 1.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipadx = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		this.jPanel_LFC.add(jLabel_Nombre, gridBagConstraints);

		this.jLabel_Titulo.setHorizontalAlignment(SwingConstants.LEFT);

		this.jLabel_Titulo.setText(ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_jLabel_Titulo"));
		this.jLabel_Titulo
				.setToolTipText(ConfigurationManager
						.getString("JLayerFeatureConstraint.Mensaje_jLabel_Titulo_toolTip"));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		this.jPanel_LFC.add(jLabel_Titulo, gridBagConstraints);

		this.jLabel_Abstract.setText(ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_jLabel_Abstract"));
		this.jLabel_Abstract
				.setToolTipText(ConfigurationManager
						.getString("JLayerFeatureConstraint.Mensaje_jLabel_Abstract_toolTip"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		this.jPanel_LFC.add(jLabel_Abstract, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		this.jPanel_LFC.add(jTextField_Titulo, gridBagConstraints);

		// The fixed 142 by 87 size keeps the abstract box from growing with its text, and line
		// wrap avoids horizontal scrolling inside it.
		this.jScrollPane_Abstract.setMinimumSize(new Dimension(142, 87));
		this.jScrollPane_Abstract.setPreferredSize(new Dimension(142, 87));
		this.jTextArea_Abstract.setColumns(20);
		this.jTextArea_Abstract.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
		this.jTextArea_Abstract.setLineWrap(true);
		this.jTextArea_Abstract.setRows(5);
		this.jTextArea_Abstract.setMinimumSize(new Dimension(100, 100));
		this.jScrollPane_Abstract.setViewportView(this.jTextArea_Abstract);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		this.jPanel_LFC.add(jScrollPane_Abstract, gridBagConstraints);

		this.jTextField_Nombre.setMinimumSize(new Dimension(20, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		this.jPanel_LFC.add(jTextField_Nombre, gridBagConstraints);

		this.jLabel_LFC_Blanco1.setText("      ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		this.jPanel_LFC.add(jLabel_LFC_Blanco1, gridBagConstraints);

		this.jLabel_LFC_Blanco2.setText("    ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		this.jPanel_LFC.add(jLabel_LFC_Blanco2, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weightx = 0.6;
		gridBagConstraints.insets = new Insets(11, 11, 3, 11);
		this.getContentPane().add(jPanel_LFC, gridBagConstraints);

		//Creación del panel de PanelTabla
		this.jPanel_FTC.setLayout(new BorderLayout());

		this.jPanel_FTC.setBorder(BorderFactory.createTitledBorder(null,
				ConfigurationManager
						.getString("JLayerFeatureConstraint.Mensaje_jPanel_FTC"), TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)));

		this.jButton_Anadir_FTC.setText(ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_jButton_Anadir_FTC"));
		this.jButton_Anadir_FTC
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						jButton_Anadir_FTCActionPerformed(evt);
					}
				});

		this.jPanel_botonAddFTC.add(this.jButton_Anadir_FTC);

		this.jPanel_FTC.add(this.jPanel_botonAddFTC, BorderLayout.SOUTH);

		this.jPanel_cabecera.setLayout(new GridBagLayout());

		// Style 1 is Font.BOLD, matching the other header labels.
		this.jLabel_TablaFTCs_FTCs.setFont(new java.awt.Font("MS Sans Serif",
				1, 11));
		this.jLabel_TablaFTCs_FTCs.setHorizontalAlignment(SwingConstants.CENTER);

		this
				.jLabel_TablaFTCs_FTCs
				.setText(ConfigurationManager
						.getString("JLayerFeatureConstraint.Mensaje_jLabel_TablaFTCs_FTCs"));
		this.jLabel_TablaFTCs_FTCs
				.setToolTipText(ConfigurationManager
						.getString("JLayerFeatureConstraint.Mensaje_jLabel_TablaFTCs_FTCs_toolTip"));

		this.jLabel_TablaFTCs_FTCs.setVerticalAlignment(SwingConstants.TOP);
		this.jLabel_TablaFTCs_FTCs.setAlignmentX(0.5F);
		this.jLabel_TablaFTCs_FTCs.setFocusable(false);

		// Header row: the title label takes the spare width, while the Mod and Elim labels and the
		// scrollbar spacer keep their natural widths, lining up with each row's field and two
		// buttons.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		this.jPanel_cabecera.add(this.jLabel_TablaFTCs_FTCs, gridBagConstraints);

		this.jLabel_TablaFTCs_Mod.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD,
				11));
		this
				.jLabel_TablaFTCs_Mod
				.setText(ConfigurationManager
						.getString("JLayerFeatureConstraint.Mensaje_jLabel_TablaFTCs_Mod"));
		this.jLabel_TablaFTCs_Mod
				.setToolTipText(ConfigurationManager
						.getString("JLayerFeatureConstraint.Mensaje_jLabel_TablaFTCs_Mod_toolTip"));
		this.jLabel_TablaFTCs_Mod.setVerticalAlignment(SwingConstants.TOP);

		this.jPanel_cabecera.add(this.jLabel_TablaFTCs_Mod,
				new GridBagConstraints());

		this.jLabel_tablaFTCs_Elim.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD,
				11));
		this
				.jLabel_tablaFTCs_Elim
				.setText(ConfigurationManager
						.getString("JLayerFeatureConstraint.Mensaje_jLabel_TablaFTCs_Elim"));
		this.jLabel_tablaFTCs_Elim
				.setToolTipText(ConfigurationManager
						.getString("JLayerFeatureConstraint.Mensaje_jLabel_TablaFTCs_Elim_toolTip"));
		this.jLabel_tablaFTCs_Elim.setVerticalAlignment(SwingConstants.TOP);

		this.jPanel_cabecera.add(this.jLabel_tablaFTCs_Elim,
				new GridBagConstraints());

		this.jPanel_cabecera.add(this.jLabel_tablaFTCs_BlancoScroll,
				new GridBagConstraints());

		this.jSeparator_TablaFTCs_separador.setOpaque(true);

		// gridwidth 0 is GridBagConstraints.REMAINDER, so the separator spans the whole header on
		// its own row below the labels.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0; //Posición en la layout (numero de columna
		// empezando por el 0).
		gridBagConstraints.gridy = 1; //Posicion de la layout (numero de fila
		// empezando por el 0)
		gridBagConstraints.gridwidth = 0; //Número de columnas
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weightx = 0.8;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);

		this.jPanel_cabecera.add(this.jSeparator_TablaFTCs_separador,
				gridBagConstraints);

		this.jPanel_FTC.add(this.jPanel_cabecera, BorderLayout.NORTH);

		this.jScrollPane_TablaFTCs.setBorder(null);
		this.jScrollPane_TablaFTCs.setMinimumSize(new Dimension(200, 80));
		this.jScrollPane_TablaFTCs.setPreferredSize(new Dimension(200, 100));
		// Each resize rechecks whether the scrollbar shows, since the viewport height changes
		// while the table height does not.
		this.jScrollPane_TablaFTCs
				.addComponentListener(new java.awt.event.ComponentAdapter() {
					public void componentResized(java.awt.event.ComponentEvent evt) {
						jScrollPane_TablaFTCs_ResizeActionPerformed(evt);
					}
				});

		this.jPanel_TablaFTCs.setLayout(new GridBagLayout());

		this.jPanel_TablaFTCs.setMinimumSize(new Dimension(193, 57));
		this.jPanel_TablaFTCs.setPreferredSize(new Dimension(143, 100));

		// Filler at gridy 2 with weighty 1; before any row exists it alone fills the table panel.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weighty = 1.0;
		this.jPanel_TablaFTCs.add(this.jPanel_TablaFTCs_Blanco,
				gridBagConstraints);

		this.jScrollPane_TablaFTCs.setViewportView(this.jPanel_TablaFTCs);

		this.jPanel_FTC.add(this.jScrollPane_TablaFTCs, BorderLayout.CENTER);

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
		this.getContentPane().add(jPanel_FTC, gridBagConstraints);

		this.jButton_BotonOk.setText(ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_jButton_BotonOk"));
		this.jButton_BotonOk
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						jButton_BotonOkActionPerformed(evt);
					}
				});

		this.jPanel_BotonesOk.add(this.jButton_BotonOk);

		this.jButton_BotonCancelar.setText(ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_jButton_BotonCancelar"));
		this.jButton_BotonCancelar
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						jButton_BotonCancelarActionPerformed(evt);
					}
				});

		this.jPanel_BotonesOk.add(this.jButton_BotonCancelar);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.SOUTH;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(11, 11, 3, 11);
		this.getContentPane().add(jPanel_BotonesOk, gridBagConstraints);

		// pack sizes the dialog from the preferred and minimum sizes set above.
		pack();

	}

	/**
	 * jButton_BotonCancelarActionPerformed - Accion al clickar sobre el boton
	 * de Cancel
	 * 
	 * @param evt
	 */
	private void jButton_BotonCancelarActionPerformed(ActionEvent evt) {
		this.botonCancelar();
	}

	/**
	 * jButton_BotonOkActionPerformed - Accion al clickar sobre el boton de Ok
	 * 
	 * @param evt
	 */
	private void jButton_BotonOkActionPerformed(ActionEvent evt) {
		this.botonAceptar();
	}

	/**
	 * jScrollPane_TablaFTCs_ResizeActionPerformed - Accion al modificar el
	 * tamanho del panel de los scroll
	 * 
	 * @param evt
	 */
	private void jScrollPane_TablaFTCs_ResizeActionPerformed(
			java.awt.event.ComponentEvent evt) {
		this.eventoModificarTamanhoScrollPanel();
	}

	/**
	 * initComponents2 - Carga los mensajes e inicializa el estado de la
	 * ventana.
	 */
	private void initComponents2() {

		this.Mensaje_NombreVacio = ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_NombreVacio");
		this.Mensaje_TituloVacio = ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_TituloVacio");

		this.Mensaje_LFCExistente = ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_LFCExistente");
		this.Mensaje_LFCNoExistente = ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_LFCNoExistente");

		this.Mensaje_ErrorBD = ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_ErrorBD");

		this.Mensaje_ErrorBD_NoSePudoEliminar = ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_ErrorBD_NoSePudoEliminar");


		this.Mensaje_ConfirmacionSalir = ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_ConfirmacionSalir");
		this.Mensaje_ConfirmacionSalir_Titulo = ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_ConfirmacionSalir_Titulo");

		// Placeholder row widgets so the row fields start non-null; hacerLineaFTC overwrites them
		// with each row it builds.
		this.jPanel_TablaFTCs_lineaFTC = new javax.swing.JPanel();
		this.jTextField_TablaFTCs_FTCs = new javax.swing.JTextField();
		this.jButton_TablaFTCs_Mod = new JButtonExtended();
		this.jButton_TablaFTCs_Elim = new JButtonExtended();
		this.jPanel_TablaFTCs_Blanco2 = new javax.swing.JPanel();
		this.jSeparator_TablaFTCs_separador = new javax.swing.JSeparator();
		this.jPanel_TablaFTCs_Blanco3 = new javax.swing.JPanel();

		this.numLineasFTC = 0;
		this.lineaFTCs = new HashMap();
		this.lineaFTCs_ini = new HashMap();
		this.numeroAModificar = 0;
		this.layerFeatureConstraintWVO_ini = null;
		this.modoModificar = false;
		this.modoSoloLectura = false;
		// Created after the state above, with this dialog as its parent, and kept for the life of
		// this dialog.
		this.jFeatureTypeConstraint = new JFeatureTypeConstraint(this); // Inicializa

	}

	/**
	 * jButton_Anadir_FTCActionPerformed - Boton de anadir un FTC
	 * 
	 * @param evt
	 */
	private void jButton_Anadir_FTCActionPerformed(java.awt.event.ActionEvent evt) {

		this.botonCrearFTC();

	}

	/**
	 * jButton_TablaFTCs_ModActionPerformed - Boton de modificar la lineaFTC
	 * especificada
	 * 
	 * @param evt
	 */
	private void jButton_TablaFTCs_ModActionPerformed(
			java.awt.event.ActionEvent evt) {

		this.botonModificarFTC(evt);
	}

	/**
	 * jButton_TablaFTCs_ElimActionPerformed - Boton de eliminar la lineaFTC
	 * especificada
	 * 
	 * @param evt
	 */
	private void jButton_TablaFTCs_ElimActionPerformed(
			java.awt.event.ActionEvent evt) {

		this.botonEliminarFTC(evt);
	}

	/**
	 * Runs only after validar passed. A new entry builds a WVO from the fields with a null fourth
	 * argument and hands JLayer.hacerLineaLFC the results of ControllerManager's clone helpers. An
	 * existing entry hands JLayer.modificarLineaLFC the dialog's own WVO and map plus the previous
	 * name. Either way the dialog is then cleared and hidden.
	 */
	private void aceptar() {
		// Si no te aceptó es que QUIERES UNO NUEVO.
		if (!this.aceptado) {
			CatalogLog.putLog("LFC.aceptar: creando desde vacio");
			layerFeatureConstraintWVO = new LayerFeatureConstraintWVO(
					jTextField_Nombre.getText(), jTextField_Titulo.getText(),
					jTextArea_Abstract.getText(), null);
			// The aceptado = true set just below lasts only until limpiarCampos, at the end of
			// this method, resets it.
			LineaLFCWVOListaLineaFTCWVO lineaLFCWVOListaLineaFTCWVO = new LineaLFCWVOListaLineaFTCWVO(
					ControllerManager.cloneLayerFeatureConstraintWVO(layerFeatureConstraintWVO),
					ControllerManager.cloneLineaFTCs(lineaFTCs));
			// Esto nos hace saber que te hemos aceptado.
			aceptado = true;
			((JLayer) padre).hacerLineaLFC(lineaLFCWVOListaLineaFTCWVO);
		} else {
			// Si te aceptó, quieres renombrar y cambiar todo
			CatalogLog.putLog("LFC.aceptar: creando desde "
					+ layerFeatureConstraintWVO.getName());
			// Read before the WVO is replaced, because the parent needs the old name to find the
			// entry being renamed; for example, renaming A to B passes B's data with antiguoNombre
			// A.
			String antiguoNombre = layerFeatureConstraintWVO.getName();
			layerFeatureConstraintWVO = new LayerFeatureConstraintWVO(
					jTextField_Nombre.getText(), jTextField_Titulo.getText(),
					jTextArea_Abstract.getText(), null);
			// Passes lineaFTCs itself; limpiarCampos then assigns a new map rather than clearing
			// this one, so what the parent received keeps its entries.
			LineaLFCWVOListaLineaFTCWVO lineaLFCWVOListaLineaFTCWVO = new LineaLFCWVOListaLineaFTCWVO(
					layerFeatureConstraintWVO, lineaFTCs);
			((JLayer) padre).modificarLineaLFC(lineaLFCWVOListaLineaFTCWVO,
					antiguoNombre);
		}
		// Removes all rows and resets aceptado, so the next opening starts empty whether it then
		// creates or edits.
		this.limpiarCampos();

		this.setVisible(false);
	}


	private void aceptarSoloLectura() {
		// Read-only mode saves nothing. The window closes as on Cancel, clearing its rows, so the
		// next opening does not add its rows to these.
		this.cancelar();
	}

	/**
	 * Clears the flag before habilitarComponentes, so that call takes its editable branch. Title
	 * and abstract need setEnabled(true) here because that branch only sets editability and would
	 * leave them disabled from read-only mode. The child dialog leaves read-only mode too.
	 */
	public void anularModoSoloLectura() {
		this.setModoSoloLectura(false);
		this.jTextArea_Abstract.setEnabled(true);
		this.jTextField_Titulo.setEnabled(true);
		this.habilitarComponentes(true);
		jFeatureTypeConstraint.anularModoSoloLectura();
	}

	/**
	 * In read-only mode Ok only closes; otherwise a failed check shows its message and leaves the
	 * dialog open with its contents.
	 */
	private void botonAceptar() {
		if (this.getModoSoloLectura()) {
			this.aceptarSoloLectura();
		}
		// estoy configurndo cuando pulso el boton Ok
		else {
			if (this.validar()) {
				this.aceptar();
			}
		}

	}

	private void botonCancelar() {
		this.cancelar();

	}

	public void botonCrearFTC() {
		this.crearFTC();

	}

	/**
	 * Removes the map entry by the button's key, then the row by its number; for example, Elim on
	 * the second of three rows has number 1, so eliminarFTC(1) removes panel component 1 and
	 * renumbers the third row to 1.
	 */
	private void botonEliminarFTC(java.awt.event.ActionEvent evt) {
		int numeroEnLaFila = ((JButtonExtended) evt.getSource()).getNumero();
		CatalogLog.putLog("LFC.botonEliminarFTC: Boton Elim numero"
				+ numeroEnLaFila);
		this.lineaFTCs.remove(((JButtonExtended) evt.getSource()).getKey());
		this.eliminarFTC(numeroEnLaFila);
	}

	/**
	 * Looks up the row's entry by the button key and loads its constraint into the child dialog.
	 * The row number stored with setNumeroAModificar is what modificarLineaFTC later reads to find
	 * the row to update, and setPadreActual gets the constraint's feature type name.
	 */
	private void botonModificarFTC(java.awt.event.ActionEvent evt) {
		LineaFTCWVO lineaFTCWVO = (LineaFTCWVO) lineaFTCs
				.get(((JButtonExtended) evt.getSource()).getKey());
		FeatureTypeConstraintWVO ftcWVO = lineaFTCWVO
				.getFeatureTypeConstraintWVO();
		int numAModificar = ((JButtonExtended) evt.getSource()).getNumero();
		CatalogLog.putLog("LFC.botonModificarFTC: Boton Mod numero"
				+ numAModificar);
		jFeatureTypeConstraint.setNumeroAModificar(numAModificar);
		jFeatureTypeConstraint.setFeatureTypeConstraintWVO(ftcWVO);
		jFeatureTypeConstraint.cargarFeatureTypeConstraintWVO();
		jFeatureTypeConstraint.setPadreActual(ftcWVO.getNameFeatureType());
		jFeatureTypeConstraint.cargarPadreActual();
		jFeatureTypeConstraint.setVisible(true);

	}

	/**
	 * Discards all edits: nothing is sent to the parent, and limpiarCampos removes the rows and
	 * resets aceptado so the next opening starts as a new entry.
	 */
	private void cancelar() {
		this.limpiarCampos();
		this.setVisible(false);
	}

	/**
	 * cargarLineaLFCWVOListaLineaFTCWVO
	 * 
	 * @return
	 */
	public boolean cargarLineaLFCWVOListaLineaFTCWVO() {
		// Fills the widgets from what setLineaLFCWVOListaLineaFTCWVO stored and builds one row per
		// map entry; with no entry loaded it changes nothing and returns false. Rows are added to
		// any already shown, so the table should be empty first, as limpiarCampos leaves it.
		CatalogLog.putLog("JLFC.cargarLineaLFCWVOListaLineaFTCWVO: Aceptado="
				+ this.aceptado);
		if (this.aceptado) {
			CatalogLog.putLog("jLFC.cargarLineaLFCWVOListaLineaFTCWVO: Cargamos los valores para "
					+ this.layerFeatureConstraintWVO.getName());

			this.jTextField_Nombre
					.setText(this.layerFeatureConstraintWVO.getName());
			this.jTextArea_Abstract.setText(this.layerFeatureConstraintWVO
					.getAbstractText());
			this.jTextField_Titulo.setText(this.layerFeatureConstraintWVO
					.getTitle());
			// Passes the dialog's own map; hacerLineaFTC puts each entry back under its
			// constraint's name, which only replaces a value while that name equals the entry's
			// key.
			this.insertarLineaLFCs(lineaFTCs);
			return true;
		} else {
			return false;
		}

	}

	/**
	 * comprobarTamanhoScrollPanel - Funcion para colocar unos espacios en
	 * caso de que se vea la barra lateral de scroll
	 */
	private void comprobarTamanhoScrollPanel() {
		// A table panel taller than the scroll pane means the vertical scrollbar is showing and
		// takes width from the rows, so the header's last cell gets four spaces to take up roughly
		// that width. For example, a 200-pixel table in a 100-pixel pane sets the spaces, and a
		// 90-pixel one clears them.
		if (this.jPanel_TablaFTCs.getSize().height > this.jScrollPane_TablaFTCs
				.getSize().height) {
			this.jLabel_tablaFTCs_BlancoScroll.setText("    ");
		} else {
			this.jLabel_tablaFTCs_BlancoScroll.setText("");
		}
	}

	/**
	 * contieneFTC
	 * 
	 * @param clave
	 * @return
	 */
	public boolean contieneFTC(String clave) {
		// Membership is by constraint name, the same key hacerLineaFTC and modificarLineaFTC store
		// under.
		return this.lineaFTCs.containsKey(clave);
	}

	public void crearFTC() {
		// Cleared first so a new constraint does not start with the values of the one last edited.
		this.jFeatureTypeConstraint.limpiarCampos();
		this.jFeatureTypeConstraint.setVisible(true);

	}

	/**
	 * eventoModificarTamanhoScrollPanel - Enlace con función
	 * comprobarTamanhoScrollPanel. Muchas llamadas a ResizeActionPerformed
	 * según cambio el tamaño del panel de los scroll.
	 */
	private void eventoModificarTamanhoScrollPanel() {
		this.comprobarTamanhoScrollPanel();
	}

	/**
	 * Toggles the Add button, the Cancel button's visibility, name editability and each row's Elim
	 * button, which is component 2 of the row panel; Mod buttons stay enabled so rows can still be
	 * opened. In read-only mode, title and abstract are disabled rather than made read-only, and
	 * passing true later does not undo that; anularModoSoloLectura re-enables them.
	 */
	public void habilitarComponentes(boolean habilitar) {
		this.jButton_Anadir_FTC.setEnabled(habilitar);

		this.jButton_BotonCancelar.setVisible(habilitar);

		this.jTextField_Nombre.setEditable(habilitar);
		if (this.modoSoloLectura) {
			this.jTextArea_Abstract.setEnabled(false);
			this.jTextField_Titulo.setEnabled(false);
		} else {
			this.jTextArea_Abstract.setEditable(habilitar);
			this.jTextField_Titulo.setEditable(habilitar);
		}
		// Only rows already built are reached; rows built later take their Elim state from
		// modoSoloLectura in hacerLineaFTC.
		for (int i = 0; i < this.numLineasFTC; i++) {
			((JButtonExtended) ((JPanel) this.jPanel_TablaFTCs.getComponent(i))
					.getComponent(2)).setEnabled(habilitar);
		}
	}

	/**
	 * 
	 * hacerLineaFTC - Crea una lineaFTC con un JTextField donde aparece el
	 * titulo del FTC, un boton de modificar y un boton de eliminar
	 * 
	 */
	public void hacerLineaFTC(
			FeatureTypeConstraintWVO featureTypeConstraintWVO, String padreFTC) {
		// Builds one row from LineaFTC's widgets, gives both buttons the constraint name as key
		// and the current row count as number, places it in the table, resizes the table and
		// records the entry in the map.
		CatalogLog.putLog("JFTC.hacerLineaFTC: Boton creado con el numero:"
				+ this.numLineasFTC);
		LineaFTC lineaFTC = new LineaFTC();
		this.jPanel_TablaFTCs_lineaFTC = lineaFTC.getJPanel_TablaFTCs_lineaFTC();
		this.jTextField_TablaFTCs_FTCs = lineaFTC.getJTextField_TablaFTCs_FTCs();
		this.jButton_TablaFTCs_Mod = lineaFTC.getJButton_TablaFTCs_Mod();
		this.jButton_TablaFTCs_Elim = lineaFTC.getJButton_TablaFTCs_Elim();
		// Key and number are how the listeners find this row's entry and panel position; for
		// example, the third row added gets number 2.
		this.jButton_TablaFTCs_Mod.setKey(featureTypeConstraintWVO.getName());
		this.jButton_TablaFTCs_Mod.setNumero(this.numLineasFTC);
		this.jButton_TablaFTCs_Mod
		.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_TablaFTCs_ModActionPerformed(evt);
			}
		});
		this.jButton_TablaFTCs_Elim.setKey(featureTypeConstraintWVO.getName());
		// Rows loaded while read-only (habilitarComponentes ran before them) cannot be deleted.
		this.jButton_TablaFTCs_Elim.setEnabled(!this.modoSoloLectura);
		this.jButton_TablaFTCs_Elim.setNumero(this.numLineasFTC);
		this.jButton_TablaFTCs_Elim
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						jButton_TablaFTCs_ElimActionPerformed(evt);
					}
				});


		// The title field, Mod and Elim are added in that order, which the getComponent(0), (1)
		// and (2) lookups elsewhere rely on.
		this.jPanel_TablaFTCs_lineaFTC.setLayout(new GridBagLayout());
		this.jTextField_TablaFTCs_FTCs.setText(featureTypeConstraintWVO.getTitle());
		this.jTextField_TablaFTCs_FTCs.setEditable(false);
		this.jTextField_TablaFTCs_FTCs.setMinimumSize(new Dimension(20, 20));
		this.jTextField_TablaFTCs_FTCs.setToolTipText(featureTypeConstraintWVO.getTitle());


		this.gridBagConstraints = new GridBagConstraints();
		this.gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		this.gridBagConstraints.weightx = 0.8;
		this.gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		this.jPanel_TablaFTCs_lineaFTC.add(this.jTextField_TablaFTCs_FTCs,
				this.gridBagConstraints);
		this.jButton_TablaFTCs_Mod.setText(ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_jButton_TablaFTCs_Mod"));
		this
				.jButton_TablaFTCs_Mod
				.setToolTipText(ConfigurationManager
						.getString("JLayerFeatureConstraint.Mensaje_jButton_TablaFTCs_Mod_toolTip"));
		this.jButton_TablaFTCs_Mod.setAlignmentX(0.5F);
		this.jButton_TablaFTCs_Mod.setMargin(new Insets(0, 1, 2, 0));

		// The 15 by 15 preferred size and small margins keep the row buttons compact beside the
		// title field.
		this.jButton_TablaFTCs_Mod
				.setPreferredSize(new java.awt.Dimension(15, 15));
		this.gridBagConstraints = new GridBagConstraints();
		this.gridBagConstraints.insets = new Insets(2, 4, 2, 4);
		this.jPanel_TablaFTCs_lineaFTC.add(this.jButton_TablaFTCs_Mod,
				this.gridBagConstraints);
		this.jButton_TablaFTCs_Elim.setText(ConfigurationManager
				.getString("JLayerFeatureConstraint.Mensaje_jButton_TablaFTCs_Elim"));
		this
				.jButton_TablaFTCs_Elim
				.setToolTipText(ConfigurationManager
						.getString("JLayerFeatureConstraint.Mensaje_jButton_TablaFTCs_Elim_toolTip"));
		this.jButton_TablaFTCs_Elim.setAlignmentX((float) 0.5);
		this.jButton_TablaFTCs_Elim.setMargin(new java.awt.Insets(0, 1, 2, 0));

		this.jButton_TablaFTCs_Elim
				.setPreferredSize(new java.awt.Dimension(15, 15));
		this.gridBagConstraints = new GridBagConstraints();
		this.gridBagConstraints.insets = new Insets(2, 4, 2, 4);
		this.jPanel_TablaFTCs_lineaFTC.add(this.jButton_TablaFTCs_Elim,
				this.gridBagConstraints);


		// The row goes at gridy equal to the current count, so rows stack in creation order.
		this.gridBagConstraints = new GridBagConstraints();
		this.gridBagConstraints.gridx = 0;
		this.gridBagConstraints.gridy = 0 + this.numLineasFTC;
		this.gridBagConstraints.gridwidth = 0;
		this.gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		this.gridBagConstraints.anchor = GridBagConstraints.NORTH;
		this.gridBagConstraints.weightx = 0.8;
		this.gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		this.jPanel_TablaFTCs.add(this.jPanel_TablaFTCs_lineaFTC,
				this.gridBagConstraints);
		// Adding the filler again moves it to the end of the component list, after this row,
		// keeping rows at indexes 0 to count - 1; its gridy of 2 + count keeps it below them.
		this.gridBagConstraints = new GridBagConstraints();
		this.gridBagConstraints.gridx = 0;
		this.gridBagConstraints.gridy = 2 + this.numLineasFTC;
		this.gridBagConstraints.weighty = 1.0;
		this.jPanel_TablaFTCs.add(this.jPanel_TablaFTCs_Blanco,
				this.gridBagConstraints);


		// The preferred size was fixed in initComponents, so the height is recomputed: three
		// filler heights plus (count + 2) row heights, each row height being the row panel's
		// height plus the Mod button's bottom inset. count is still the value before this row;
		// with a 10-pixel filler, 25-pixel rows, a 2-pixel inset and one existing row this gives
		// 30 + 3 * 27 = 111.
		this.jPanel_TablaFTCs
				.setPreferredSize(new java.awt.Dimension(
						this.jPanel_TablaFTCs.getPreferredSize().width,
						3
								* this.jPanel_TablaFTCs_Blanco
										.getPreferredSize().height + (this.numLineasFTC + 2)
								* (this.jPanel_TablaFTCs_lineaFTC
										.getPreferredSize().height + this.jButton_TablaFTCs_Mod
										.getInsets().bottom)));

		this.jScrollPane_TablaFTCs.setViewportView(this.jPanel_TablaFTCs);


		this.jPanel_FTC.add(this.jScrollPane_TablaFTCs, BorderLayout.CENTER);

		// Lays the dialog out again so the scrollbar check below reads the new heights.
		this.validate();

		this.comprobarTamanhoScrollPanel();

		// Stored under the constraint's name; a second row whose name is already present replaces
		// the earlier map entry while both rows stay on screen.
		LineaFTCWVO lineaFTCWVO = new LineaFTCWVO(featureTypeConstraintWVO,
				padreFTC);

		this.lineaFTCs.put(featureTypeConstraintWVO.getName(), lineaFTCWVO);

		// Incremented last, so every use of numLineasFTC above saw this row's own index.
		this.numLineasFTC = this.numLineasFTC + 1;

	}

	/**
	 * eliminarFTC - Elimina del panel una lineaFTC concreta
	 * 
	 * @param num
	 */
	public void eliminarFTC(int num) {

		// Removes the row panel at index num, then moves each later row up one grid row and lowers
		// its buttons' numbers by one, so numbers keep matching component indexes. For example,
		// with rows 0, 1 and 2 and num 1, row 2 becomes gridy 1 and number 1; the filler sits at
		// index numLineasFTC and is not touched.
		CatalogLog.putLog("LFC.eliminarFTC: numLineasFTC antes de Borrar:"
				+ this.numLineasFTC);

		CatalogLog
				.putLog("LFC.eliminarFTC: numComponentes en el panel antes del Borrar:"
						+ this.jPanel_TablaFTCs.getComponentCount());

		// num must be below numLineasFTC, because index numLineasFTC is the filler.
		this.jPanel_TablaFTCs.remove(num);
		CatalogLog
				.putLog("LFC.eliminarFTC: numComponentes en el panel despues del Borrar:"
						+ this.jPanel_TablaFTCs.getComponentCount());
		this.numLineasFTC = this.numLineasFTC - 1; // se borra una lineaFTC del

		// panel

		//Se coloca cada lineaFTC correctamente dentro del panel ya que al
		// borrar una anterior se debe de bajar esto debido a que soble unos

		// encima de los otros
		for (int i = num; i < this.numLineasFTC; i++) {
			CatalogLog.putLog("LFC.eliminarFTC: Borrando:"
					+ ((JButtonExtended) ((JPanel) this.jPanel_TablaFTCs
							.getComponent(i)).getComponent(1)).getKey());

			// getConstraints returns a copy, so the lowered gridy only takes effect through
			// setConstraints.
			this.gridBagConstraints = ((GridBagLayout) this.jPanel_TablaFTCs
					.getLayout()).getConstraints((JPanel) this.jPanel_TablaFTCs
					.getComponent(i));
			this.gridBagConstraints.gridy = this.gridBagConstraints.gridy - 1;
			((GridBagLayout) this.jPanel_TablaFTCs.getLayout())
					.setConstraints((JPanel) this.jPanel_TablaFTCs
							.getComponent(i), this.gridBagConstraints);
			// The Mod button's number is read once and both buttons get it minus one, keeping the
			// pair equal.
			int numActual = ((JButtonExtended) ((JPanel) this.jPanel_TablaFTCs
					.getComponent(i)).getComponent(1)).getNumero();
			((JButtonExtended) ((JPanel) this.jPanel_TablaFTCs.getComponent(i))
					.getComponent(1)).setNumero(numActual - 1);
			((JButtonExtended) ((JPanel) this.jPanel_TablaFTCs.getComponent(i))
					.getComponent(2)).setNumero(numActual - 1);
		}

		// Same height formula as in hacerLineaFTC, but with the count already lowered; with a
		// 10-pixel filler, 25-pixel rows, a 2-pixel inset and one row left this gives 30 + 3 * 27
		// = 111.
		this.jPanel_TablaFTCs.setPreferredSize(new java.awt.Dimension(
				this.jPanel_TablaFTCs.getPreferredSize().width,
				3
						* this.jPanel_TablaFTCs_Blanco.getPreferredSize().height
						+ (this.numLineasFTC + 2)
						* (this.jPanel_TablaFTCs_lineaFTC.getPreferredSize().height + this.jButton_TablaFTCs_Mod
								.getInsets().bottom)));

		this.validate();

		// The viewport is set again and validated, so the scrollbar check below sees the layout
		// after the removal.
		this.jScrollPane_TablaFTCs.setViewportView(this.jPanel_TablaFTCs);
		this.validate();

		this.comprobarTamanhoScrollPanel();

	}

	// GETS Y SETS

	public LayerFeatureConstraintWVO getLayerFeatureConstraintWVO_ini() {
		return this.layerFeatureConstraintWVO_ini;
	}

	public HashMap getlineaFTCs_ini() {
		return lineaFTCs_ini;
	}

	public boolean getModoModificar() {
		return this.modoModificar;
	}

	public boolean getModoSoloLectura() {
		return this.modoSoloLectura;
	}

	public int getNumeroAModificar() {
		return this.numeroAModificar;
	}

	/**
	 * Insertar el LayerFeatureConstraintWVO en todos sus campos
	 * 
	 * @param layerFeatureConstraintWVO_carga
	 */
	private void insertarStyleWVO(
			LayerFeatureConstraintWVO layerFeatureConstraintWVO_carga) {
		// Keeps the given object as the current WVO and copies its name, title and abstract into
		// the fields; the rows and the map are left alone.
		this.layerFeatureConstraintWVO = layerFeatureConstraintWVO_carga;
		this.jTextField_Nombre
				.setText(this.layerFeatureConstraintWVO.getName());
		this.jTextField_Titulo
				.setText(this.layerFeatureConstraintWVO.getTitle());
		this.jTextArea_Abstract.setText(this.layerFeatureConstraintWVO
				.getAbstractText());
		CatalogLog.putLog("LFC.insertarStyleWVO: layerFeatureConstraintWVO.getName:"+layerFeatureConstraintWVO.getName());

	}

	/**
	 * insertarLineaLFCs - Coloca las lineaFTC especificadas en su sitio
	 * correspondiente
	 * 
	 * @param lineaFTCs_carga
	 */
	private void insertarLineaLFCs(HashMap lineaFTCs_carga) {
		// Adopts the given map as the dialog's own, so later row edits change it, and builds one
		// row per entry in HashMap iteration order, which need not match the order in which
		// entries were added.
		this.lineaFTCs = lineaFTCs_carga;
		Iterator lineasFTSIt = this.lineaFTCs.values().iterator();
		int i = 0;
		while (lineasFTSIt.hasNext()) {

			LineaFTCWVO lineaFTCWVO = (LineaFTCWVO) lineasFTSIt.next();
			FeatureTypeConstraintWVO ftcWVO = lineaFTCWVO
					.getFeatureTypeConstraintWVO();
			// The stored parent feature type name goes unchanged into the rebuilt entry.
			String nameFeatureType = lineaFTCWVO.getPadre();
			this.hacerLineaFTC(ftcWVO, nameFeatureType);
			CatalogLog.putLog("LFC.insertarLineaFTCs: ftcWVO.getName():"+ftcWVO.getName());
			i++;
		} //end while

	}

	/**
	 * limpiarCampos - Limpiar campos para eliminar el JLFC correctamente
	 */
	public void limpiarCampos() {
		// Clears the text fields, then deletes rows from last to first, so each eliminarFTC(i)
		// removes the final row and has no later rows to renumber; for example, three rows give
		// eliminarFTC(2), (1) and (0).
		this.jTextField_Nombre.setText("");
		this.jTextArea_Abstract.setText("");
		this.jTextField_Titulo.setText("");
		CatalogLog.putLog("JLFC.limpiarCampos con numLineasFTC (Antes):"+this.numLineasFTC);
		CatalogLog.putLog("JLFC.limpiarCampos tiene numComponentes= "+this.jPanel_TablaFTCs.getComponentCount());
		int lineasABorrar = this.numLineasFTC;
		for (int i=lineasABorrar-1;i>=0;i--){
			this.eliminarFTC(i);
		}
		CatalogLog.putLog("JLFC.limpiarCampos tiene numComponentes= "+this.jPanel_TablaFTCs.getComponentCount());
		CatalogLog.putLog("JLFC.limpiarCampos con numLineasFTC (Despues):"+this.numLineasFTC);
		// The count is already zero after the loop. A new map rather than clearing the old one
		// leaves any map passed to the parent in aceptar with its entries.
		this.numLineasFTC = 0;
		this.layerFeatureConstraintWVO = null;
		this.lineaFTCs = new HashMap();
		// Back to the new-entry state, so a following Ok would add instead of rename.
		this.aceptado = false;
		CatalogLog.putLog("JLFC.limpiarCampos");


	}


	/**
	 * Finds the row through the number the child dialog holds, which botonModificarFTC set. It
	 * updates the row's title text and tooltip and both button keys, then moves the map entry from
	 * the old name to the new one.
	 */
	void modificarLineaFTC(FeatureTypeConstraintWVO featureTypeConstraintWVO,
			String padreFTC, String antiguoNombre) {

		int numLineaAModificar = this.jFeatureTypeConstraint
				.getNumeroAModificar(); // obtiene el número de la lineaFTC que

		// se va a modificar

		((JTextField) ((JPanel) this.jPanel_TablaFTCs
				.getComponent(numLineaAModificar)).getComponent(0))
				.setText(featureTypeConstraintWVO.getTitle());

        ((JTextField) ((JPanel) this.jPanel_TablaFTCs
                .getComponent(numLineaAModificar)).getComponent(0))
                .setToolTipText(featureTypeConstraintWVO.getTitle());

		((JButtonExtended) ((JPanel) this.jPanel_TablaFTCs
				.getComponent(numLineaAModificar)).getComponent(1))
				.setKey(featureTypeConstraintWVO.getName());

		((JButtonExtended) ((JPanel) this.jPanel_TablaFTCs
				.getComponent(numLineaAModificar)).getComponent(2))
				.setKey(featureTypeConstraintWVO.getName());

		LineaFTCWVO lineaFTCWVO = new LineaFTCWVO(featureTypeConstraintWVO,
				padreFTC);
		// elimina el antiguo y añade el nuevo
		this.lineaFTCs.remove(antiguoNombre);
		// The remove runs before this put, so when the name is unchanged the new entry is not
		// deleted along with the old one.
		this.lineaFTCs.put(featureTypeConstraintWVO.getName(), lineaFTCWVO);
	}

	/**
	 * Message box over this dialog that blocks until dismissed.
	 */
	public void mostrarVentana(String mensaje) {
		JOptionPane.showMessageDialog(this, mensaje);
	}

	/**
	 * mostrarVentanaConfirmacion
	 * @param mensaje
	 * @param titulo
	 * @return
	 */
	public boolean mostrarVentanaConfirmacion(String mensaje, String titulo) {

		// Closing the box returns CLOSED_OPTION and counts as no.
		int valor = JOptionPane.showConfirmDialog(null, mensaje,
				titulo, JOptionPane.YES_NO_OPTION);
		if (valor == JOptionPane.YES_OPTION) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sets the flag first so habilitarComponentes disables title and abstract; rows built later
	 * read the flag in hacerLineaFTC. The child dialog switches to read-only as well.
	 */
	public void pasarAModoSoloLectura() {
		this.setModoSoloLectura(true);
		this.habilitarComponentes(false);
		jFeatureTypeConstraint.pasarAModoSoloLectura();

	}

	/**
	 * @param layerFeatureConstraintWVO_ini
	 */
	public void setLayerFeatureConstraintWVO_ini(
			LayerFeatureConstraintWVO layerFeatureConstraintWVO_ini) {
		this.layerFeatureConstraintWVO_ini = layerFeatureConstraintWVO_ini;
	}

	/**
	 * @param lineaFTCs_ini
	 */
	public void setLineaFTCs_ini(HashMap lineaFTCs_ini) {
		this.lineaFTCs_ini = lineaFTCs_ini;
	}

	/**
	 * setLineaLFCWVOListaLineaFTCWVO
	 * @param lineaLFCWVOListaLineaFTCWVO
	 */
	public void setLineaLFCWVOListaLineaFTCWVO(
			LineaLFCWVOListaLineaFTCWVO lineaLFCWVOListaLineaFTCWVO) {
		// Stores the entry's map and WVO without touching any widget and marks the dialog as
		// editing an existing entry; cargarLineaLFCWVOListaLineaFTCWVO then shows them.
		CatalogLog.putLog("jLFC.setLineaLFCWVOListaLineaFTCWVO: Fijamos los valores.");
		this.lineaFTCs = lineaLFCWVOListaLineaFTCWVO.getLineasFTCWVO();
		layerFeatureConstraintWVO = lineaLFCWVOListaLineaFTCWVO
				.getLayerFeatureConstraintWVO();
		this.aceptado = true;
	}

	public void setModoModificar(boolean modoModificar) {
		this.modoModificar = modoModificar;
	}

	public void setModoSoloLectura(boolean modoSoloLectura) {
		this.modoSoloLectura = modoSoloLectura;
	}

	public void setNumeroAModificar(int numeroAModificar) {
		this.numeroAModificar = numeroAModificar;
	}

	/**
	 * validar - Valida los campos Nombre y Titulo
	 * 
	 * @return
	 */
	private boolean validar() {
		// nombre
		if (this.jTextField_Nombre.getText().equals("")) {
			this.mostrarVentana(Mensaje_NombreVacio);
			return false;
		}
		// Checks stop at the first failure and show one message; a name or title made only of
		// spaces passes, since only the empty string is refused.
		if (this.jTextField_Titulo.getText().equals("")) {
			this.mostrarVentana(Mensaje_TituloVacio);
			return false;
		}
		// A name already in the parent is refused for a new entry; when editing, it is refused
		// only if it differs from the loaded name, so keeping one's own name passes. For example,
		// while editing A with the parent holding A and B, A passes and B is refused.
		if (((JLayer) this.padre).contieneLFC(this.jTextField_Nombre.getText())) {
			if (!this.aceptado) {
				this.mostrarVentana(Mensaje_LFCExistente);
				return false;
			} else if (!this.jTextField_Nombre.getText().equals(
					this.layerFeatureConstraintWVO.getName())) {
				this.mostrarVentana(Mensaje_LFCExistente);
				return false;
			}
		}

		return true;
	}


	/*
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		// Only sets the system look and feel on the event dispatch thread; no dialog is opened,
		// and a failure leaves the current look and feel in place.
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					javax.swing.UIManager
							.setLookAndFeel(javax.swing.UIManager
									.getSystemLookAndFeelClassName());

				} catch (Exception e) {
				}
			}
		});
	}

}
