/*
 * Modal dialog for creating or editing one feature attribute (name, title, abstract, data type and
 * an optional linked metadata) on behalf of a parent JFeatureType window. On OK, validar checks
 * the fields and asks the parent whether the name is taken, then aceptar builds a new
 * FeatureAttributeWVO and hands it back through hacerLineaFA the first time or modificarLineaFA
 * afterwards. The aceptado flag carries that create-or-edit state; setFeatureAttributeWVO sets it
 * and limpiarCampos clears it. Metadata is edited in a child JMetadata dialog, which reports
 * changes back through cambiarMetadata. A read-only mode locks the fields, hides Cancel and the
 * add/delete buttons, and makes OK just close the dialog.
 */
package catalogo.desktopApp.view.windows;

import catalogo.desktopApp.util.CatalogLog;
import catalogo.desktopApp.util.ConfigurationManager;
import catalogo.desktopApp.util.JDialogExtended;
import catalogo.desktopApp.view.wVO.FeatureAttributeWVO;
import catalogo.desktopApp.view.wVO.MetadataWVO;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Holds the dialog's form, the attribute being edited and the current metadata between openings;
 * the dialog is hidden rather than disposed, so this state stays valid across uses.
 */
public class JFeatureAttribute extends JDialogExtended {

	private String Mensaje_NombreVacio;
	private String Mensaje_TituloVacio;
	private String Mensaje_FAExistente;
	private String Mensaje_Asignado;
	private JButton jButton_BotonCancelar;
	private JButton jButton_BotonOk;
	private JButton jButton_idMetadata_Anadir;
	private JButton jButton_idMetadata_Eliminar;
	private JButton jButton_idMetadata_Modificar;
	private JLabel jLabel_Abstract;
	private JLabel jLabel_FT_Blanco1;
	private JLabel jLabel_FT_Blanco2;
	private JLabel jLabel_FT_Blanco3;
	private JLabel jLabel_Nombre;
	private JLabel jLabel_TipoDato;
	private JLabel jLabel_Titulo;
	private JLabel jLabel_idMetadata;
	private JLabel jLabel_idMetadata_Blanco1;
	private JLabel jLabel_idMetadata_Blanco2;
	private JLabel jLabel_idMetadata_Blanco3;
	private JPanel jPanel_BotonesOk;
	private JPanel jPanel_FA;
	private JPanel jPanel_idMetadata;
	private JScrollPane jScrollPane_Abstract;
	private JTextArea jTextArea_Abstract;
	private JTextField jTextField_Nombre;
	private JTextField jTextField_TipoDato;
	private JTextField jTextField_Titulo;
	private JTextField jTextField_idMetadata;
	private FeatureAttributeWVO featureAttributeWVO;
	/**
	 * True once an attribute exists for this dialog, either accepted here or injected with
	 * setFeatureAttributeWVO; it decides whether OK creates or modifies, and whether
	 * getFeatureAttribute returns anything.
	 */
	private boolean aceptado;
	private JFeatureType padre;
	private int numAModificar;
	private JMetadata jMetadata;
	/**
	 * Metadata currently linked, or null for none; an id of -1 is displayed as the
	 * Mensaje_Asignado text instead of a number.
	 */
	private MetadataWVO metadataWVO;
	private boolean modoSoloLectura = false;

	/**
	 * initComponents must run before initComponents2, because the latter enables and disables
	 * buttons that the former creates and builds the child JMetadata dialog.
	 */
	public JFeatureAttribute(JFeatureType padre) {
		super(padre, true);
		this.padre = padre;
		initComponents();
		initComponents2();
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		// Closing with the window's close button goes through cancelar, so it clears the form and
		// resets aceptado just like the Cancel button; HIDE_ON_CLOSE keeps the instance reusable.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				cancelar();
			}
		});
	}

	/**
	 * Builds a GridBagLayout form: column 1 holds the labels, column 2 the inputs, and columns 0
	 * and 3 hold blank spacer labels; rows 1 to 5 are name, title, abstract, data type and
	 * metadata.
	 */
	private void initComponents() {
		jPanel_FA = new JPanel();
		jLabel_Nombre = new JLabel();
		jLabel_Titulo = new JLabel();
		jLabel_Abstract = new JLabel();
		jTextField_Titulo = new JTextField();
		jScrollPane_Abstract = new JScrollPane();
		jTextArea_Abstract = new JTextArea();
		jTextField_TipoDato = new JTextField();
		jLabel_TipoDato = new JLabel();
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

		getContentPane().setLayout(new GridBagLayout());

		setTitle(ConfigurationManager.getString("JFeatureAttribute.Mensaje_Titulo"));
		jPanel_FA.setLayout(new GridBagLayout());

		jPanel_FA.setBorder(BorderFactory.createTitledBorder(null,
				ConfigurationManager.getString("JFeatureAttribute.Mensaje_jPanel_FA"),
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11)));
		jPanel_FA.setMinimumSize(new Dimension(300, 218));
		jPanel_FA.setPreferredSize(new Dimension(300, 218));
		jLabel_Nombre.setText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jLabel_Nombre"));
		jLabel_Nombre
				.setToolTipText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jLabel_Nombre_toolTip"));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.ipadx = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_FA.add(jLabel_Nombre, gridBagConstraints);

		jLabel_Titulo.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel_Titulo.setText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jLabel_Titulo"));
		jLabel_Titulo
				.setToolTipText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jLabel_Titulo_toolTip"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_FA.add(jLabel_Titulo, gridBagConstraints);

		jLabel_Abstract
				.setText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jLabel_Abstract"));
		jLabel_Abstract
				.setToolTipText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jLabel_Abstract_toolTip"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_FA.add(jLabel_Abstract, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_FA.add(jTextField_Titulo, gridBagConstraints);

		// Line wrapping with 20 columns and 5 rows gives the abstract area its preferred size; the
		// scroll pane handles text beyond that.
		jScrollPane_Abstract.setMinimumSize(new Dimension(142, 87));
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
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_FA.add(jScrollPane_Abstract, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_FA.add(jTextField_TipoDato, gridBagConstraints);

		jLabel_TipoDato
				.setText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jLabel_TipoDato"));
		jLabel_TipoDato
				.setToolTipText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jLabel_TipoDato_toolTip"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_FA.add(jLabel_TipoDato, gridBagConstraints);

		jTextField_Nombre.setMinimumSize(new Dimension(20, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_FA.add(jTextField_Nombre, gridBagConstraints);

		jLabel_FT_Blanco1.setText("   ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_FA.add(jLabel_FT_Blanco1, gridBagConstraints);

		jLabel_FT_Blanco2.setText("    ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_FA.add(jLabel_FT_Blanco2, gridBagConstraints);

		jLabel_FT_Blanco3.setText(" ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 5;
		jPanel_FA.add(jLabel_FT_Blanco3, gridBagConstraints);

		jLabel_idMetadata
				.setText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jLabel_idMetadata"));
		jLabel_idMetadata
				.setToolTipText(ConfigurationManager.getString("JFeatureType.Mensaje_jLabel_idMetadata_toolTip"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 0, 2, 0);
		jPanel_FA.add(jLabel_idMetadata, gridBagConstraints);

		// The metadata row is a left-aligned FlowLayout holding a read-only id field and three
		// small add/modify/delete buttons separated by one-space labels.
		jPanel_idMetadata.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 1));
		jPanel_idMetadata.setMinimumSize(new Dimension(36, 25));
		jPanel_idMetadata.setPreferredSize(new Dimension(100, 25));
		// The id field is only ever written by code (cambiarMetadata, cargarFeatureAttributeWVO,
		// eliminarMetadata, modificarMetadata), never by the user.
		jTextField_idMetadata.setEditable(false);
		jTextField_idMetadata.setHorizontalAlignment(SwingConstants.LEFT);
		jTextField_idMetadata.setMargin(new Insets(1, 1, 1, 1));
		jTextField_idMetadata.setPreferredSize(new Dimension(65, 20));
		jPanel_idMetadata.add(jTextField_idMetadata);

		jLabel_idMetadata_Blanco1.setText(" ");
		jPanel_idMetadata.add(jLabel_idMetadata_Blanco1);

		jButton_idMetadata_Anadir
				.setText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jButton_idMetadata_Anadir"));
		jButton_idMetadata_Anadir
				.setToolTipText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jButton_idMetadata_Anadir_toolTip"));
		jButton_idMetadata_Anadir.setAlignmentX(0.5f);
		jButton_idMetadata_Anadir.setMargin(new Insets(0, 1, 2, 0));
		jButton_idMetadata_Anadir.setMaximumSize(new Dimension(15, 15));
		jButton_idMetadata_Anadir.setMinimumSize(new Dimension(15, 15));
		jButton_idMetadata_Anadir.setPreferredSize(new Dimension(15, 15));
		jButton_idMetadata_Anadir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton_idMetadata_AnadirjTextField_idMetadata_Add_ActionPerformed(evt);
			}
		});
		jPanel_idMetadata.add(jButton_idMetadata_Anadir);

		jLabel_idMetadata_Blanco2.setText(" ");
		jPanel_idMetadata.add(jLabel_idMetadata_Blanco2);

		jButton_idMetadata_Modificar
				.setText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jButton_idMetadata_Modificar"));
		jButton_idMetadata_Modificar
				.setToolTipText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jButton_idMetadata_Modificar_toolTip"));
		jButton_idMetadata_Modificar.setAlignmentX(0.5f);
		jButton_idMetadata_Modificar.setMargin(new Insets(0, 1, 2, 0));
		jButton_idMetadata_Modificar.setMaximumSize(new Dimension(15, 15));
		jButton_idMetadata_Modificar.setMinimumSize(new Dimension(15, 15));
		jButton_idMetadata_Modificar.setPreferredSize(new Dimension(15, 15));
		jButton_idMetadata_Modificar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton_idMetadata_ModificarjTextField_idMetadata_Mod_ActionPerformed(evt);
			}
		});
		jPanel_idMetadata.add(jButton_idMetadata_Modificar);

		jLabel_idMetadata_Blanco3.setText(" ");
		jPanel_idMetadata.add(jLabel_idMetadata_Blanco3);

		jButton_idMetadata_Eliminar
				.setText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jButton_idMetadata_Eliminar"));
		jButton_idMetadata_Eliminar
				.setToolTipText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jButton_idMetadata_Eliminar_toolTip"));
		jButton_idMetadata_Eliminar.setAlignmentX(0.5f);
		jButton_idMetadata_Eliminar.setMargin(new Insets(0, 1, 2, 0));
		jButton_idMetadata_Eliminar.setMaximumSize(new Dimension(15, 15));
		jButton_idMetadata_Eliminar.setMinimumSize(new Dimension(15, 15));
		jButton_idMetadata_Eliminar.setPreferredSize(new Dimension(15, 15));
		jButton_idMetadata_Eliminar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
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
		jPanel_FA.add(jPanel_idMetadata, gridBagConstraints);

		// Content pane row 0 is the form and row 1 the OK/Cancel bar; weighty 0.9 against 0.1
		// gives almost all extra height to the form when the dialog is resized.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weightx = 0.9;
		gridBagConstraints.weighty = 0.9;
		gridBagConstraints.insets = new Insets(11, 11, 3, 11);
		getContentPane().add(jPanel_FA, gridBagConstraints);

		jButton_BotonOk.setText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jButton_BotonOk"));
		jButton_BotonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton_BotonOkActionPerformed(evt);
			}
		});
		jPanel_BotonesOk.add(jButton_BotonOk);

		jButton_BotonCancelar
				.setText(ConfigurationManager.getString("JFeatureAttribute.Mensaje_jButton_BotonCancelar"));
		jButton_BotonCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton_BotonCancelarActionPerformed(evt);
			}
		});
		jPanel_BotonesOk.add(jButton_BotonCancelar);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.SOUTH;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(11, 11, 3, 11);
		getContentPane().add(jPanel_BotonesOk, gridBagConstraints);

		// pack sizes the dialog from the preferred sizes set above, so it must stay after every
		// component has been added.
		pack();
	}

	/**
	 * Each button handler below only forwards to a boton... method, which in turn forwards to the
	 * method doing the work.
	 */
	private void jButton_idMetadata_EliminarjTextField_idMetadata_Elim_ActionPerformed(
			ActionEvent evt)
	{

		botonEliminarMetadata();
	}

	private void jButton_idMetadata_ModificarjTextField_idMetadata_Mod_ActionPerformed(
			ActionEvent evt)
	{

		botonModificarMetadata();
	}

	private void jButton_idMetadata_AnadirjTextField_idMetadata_Add_ActionPerformed(
			ActionEvent evt)
	{

		botonCrearMetadata();
	}

	private void jButton_BotonCancelarActionPerformed(ActionEvent evt)
	{
		botonCancelar();
	}

	private void jButton_BotonOkActionPerformed(ActionEvent evt)
	{
		botonAceptar();
	}

	/**
	 * Always builds a fresh FeatureAttributeWVO from the current field texts rather than updating
	 * the stored one, then hides the dialog without clearing it so the caller can still read the
	 * result.
	 */
	private void aceptar() {

		Long metadataID;
		// A null metadata id in the new object is how "no metadata" is represented.
		if (metadataWVO == null) {
			metadataID = null;
		} else {
			metadataID = metadataWVO.getIdMetadata();
		}

		// Example: a new dialog accepting "altura" takes this branch and calls hacerLineaFA;
		// pressing OK again after renaming it to "alt" takes the else branch and passes the old
		// name "altura" so the parent can locate the row to replace.
		if (!aceptado) {
			CatalogLog.putLog("FA.aceptar: creando desde vacio");
			featureAttributeWVO = new FeatureAttributeWVO(
					jTextField_Nombre.getText(), jTextField_Titulo.getText(),
					jTextArea_Abstract.getText(),
					"",
					jTextField_TipoDato.getText(),
					// el ID del metadata a null indica que no hay metadata
					metadataID);

			aceptado = true;
			padre.hacerLineaFA(featureAttributeWVO, metadataWVO);
		} else {
			CatalogLog.putLog("FA.aceptar: creando desde "
					+ featureAttributeWVO.getName());
			// The old name must be read before featureAttributeWVO is replaced on the next line.
			String antiguoNombre = featureAttributeWVO.getName();
			featureAttributeWVO = new FeatureAttributeWVO(
					jTextField_Nombre.getText(), jTextField_Titulo.getText(),
					jTextArea_Abstract.getText(),
					"",
					jTextField_TipoDato.getText(),
					// el ID del metadata a null indica que no hay metadata
					metadataID);
			padre.modificarLineaFA(featureAttributeWVO, metadataWVO,
					antiguoNombre);
		}

		this.setVisible(false);

	}

	/**
	 * In read-only mode nothing is validated or sent to the parent; OK only hides the dialog.
	 */
	private void aceptarSoloLectura() {

		setVisible(false);

	}

	/**
	 * Sale del modo solo lectura: los campos vuelven a ser editables y el
	 * metadata hijo también sale del modo solo lectura.
	 */

	public void anularModoSoloLectura() {
		// volvemos a mostrar los botones de cancelar, anadir y eliminar el metadata
		this.habilitarComponentes(true);
		// Undoes pasarAModoSoloLectura on the child dialog as well, so both windows leave
		// read-only mode together.
		this.jMetadata.anularModoSoloLectura();
		this.setModoSoloLectura(false);
	}

	/**
	 * Read-only is checked first, so an empty or duplicate name never blocks closing a dialog that
	 * only displays data.
	 */
	private void botonAceptar() {
		if (this.getModoSoloLectura()) {
			aceptarSoloLectura();
		} else if (validar()) {
			aceptar();
		}
	}

	private void botonCancelar() {
		cancelar();
	}

	private void botonCrearMetadata() {
		crearMetadata();
	}

	private void botonEliminarMetadata() {
		eliminarMetadata();
	}

	private void botonModificarMetadata() {
		modificarMetadata();
	}

	/**
	 * Because limpiarCampos resets aceptado, cancelling an edit makes getFeatureAttribute return
	 * null and a later OK take the create path; metadataWVO and the metadata button states are
	 * left as they were.
	 */
	private void cancelar() {
		limpiarCampos();
		this.setVisible(false);
	}

	/**
	 * es llamado por el metadata hijo al cambiar de estado 
	 * para que el padre se actualice
	 *
	 */
	@Override
	public void cambiarMetadata(MetadataWVO metadataWVO) {

		// Stores the child's metadata first so that a later aceptar uses its id.
		this.metadataWVO = metadataWVO;

		if (metadataWVO == null) {
			jTextField_idMetadata.setText("");
			// sin metadata solo se puede anadir
			this.habilitarJButton_idMetadata_Anadir(true);
			this.habilitarJButton_idMetadata_Modificar(false);
			this.habilitarJButton_idMetadata_Eliminar(false);
		} else {
			// getIdMetadata returns a Long that is unboxed for the comparison with -1.
			if (metadataWVO.getIdMetadata() == -1) {
				jTextField_idMetadata.setText(Mensaje_Asignado);
			} else {
				jTextField_idMetadata.setText(metadataWVO.getIdMetadata()
						.toString());
			}
			// con metadata se desactiva anadir y se activan modificar y eliminar
			this.habilitarJButton_idMetadata_Anadir(false);
			this.habilitarJButton_idMetadata_Modificar(true);
			this.habilitarJButton_idMetadata_Eliminar(true);
		}
	}

	/**
	 * Copies the stored attribute into the form and returns true, or returns false without
	 * touching the fields when no attribute is held.
	 */
	public boolean cargarFeatureAttributeWVO() {
		if (this.aceptado) {
			this.jTextField_Nombre.setText(this.featureAttributeWVO.getName());
			this.jTextArea_Abstract.setText(this.featureAttributeWVO
					.getAbstractText());
			this.jTextField_Titulo
					.setText(this.featureAttributeWVO.getTitle());
			this.jTextField_TipoDato
					.setText(this.featureAttributeWVO.getType());

			// The metadata text is chosen in order: no id on the attribute gives an empty field,
			// id -1 gives Mensaje_Asignado, otherwise the current metadataWVO decides, with empty
			// text when it is null.
			if (this.featureAttributeWVO.getIdMetadata() == null) {
				this.jTextField_idMetadata.setText("");
			} else if (featureAttributeWVO.getIdMetadata() == -1) {
				this.jTextField_idMetadata.setText(Mensaje_Asignado);
			} else if (metadataWVO == null) {
				this.jTextField_idMetadata.setText("");
			} else if (metadataWVO.getIdMetadata() == -1) {
				this.jTextField_idMetadata.setText(Mensaje_Asignado);
			} else {
				jTextField_idMetadata.setText(metadataWVO.getIdMetadata()
						.toString());
			}
			return true;
		}
		return false;
	}

	/**
	 * Opens the child dialog with a blank form; the new metadata only reaches this dialog when the
	 * child calls cambiarMetadata.
	 */
	public void crearMetadata() {
		jMetadata.limpiarCampos();
		jMetadata.setVisible(true);
	}

	/**
	 * Clears the link on both sides, this dialog's field and the child's stored metadata, so a
	 * later modify cannot reopen the removed metadata.
	 */
	public void eliminarMetadata() {
		CatalogLog.putLog("FA.EliminarMetadata.");
		this.metadataWVO = null;
		jMetadata.setMetadataWVO(null);
		jMetadata.limpiarCampos();
		this.jTextField_idMetadata.setText("");
		// sin metadata solo se puede anadir
		this.habilitarJButton_idMetadata_Anadir(true);
		this.habilitarJButton_idMetadata_Modificar(false);
		this.habilitarJButton_idMetadata_Eliminar(false);
	}

	public boolean getAceptado() {
		return aceptado;
	}

	public boolean getModoSoloLectura() {
		return modoSoloLectura;
	}

	int getNumeroAModificar() {
		return numAModificar;
	}

	/**
	 * Returns the last accepted or injected attribute, or null when aceptado is false, for example
	 * after Cancel or limpiarCampos.
	 */
	public FeatureAttributeWVO getFeatureAttribute() {
		if (aceptado) {
			return this.featureAttributeWVO;
		}
		return null;
	}

	/**
	 * The Modificar and OK buttons stay visible in both states, so in read-only mode the user can
	 * still open the (read-only) metadata and close the dialog.
	 */
	public void habilitarComponentes(boolean Habilitado) {
		jTextArea_Abstract.setEditable(Habilitado);
		jTextField_Nombre.setEditable(Habilitado);
		jTextField_TipoDato.setEditable(Habilitado);
		jTextField_Titulo.setEditable(Habilitado);

		jButton_BotonCancelar.setVisible(Habilitado);
		jButton_idMetadata_Anadir.setVisible(Habilitado);
		jButton_idMetadata_Eliminar.setVisible(Habilitado);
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
	 * Loads the localized messages used by validar and by the metadata id display, then sets the
	 * initial state: no attribute, no metadata, only the add button enabled.
	 */
	private void initComponents2() {
		Mensaje_NombreVacio = ConfigurationManager.getString("JFeatureAttribute.Mensaje_NombreVacio");
		Mensaje_TituloVacio = ConfigurationManager.getString("JFeatureAttribute.Mensaje_TituloVacio");
		Mensaje_FAExistente = ConfigurationManager.getString("JFeatureAttribute.Mensaje_FAExistente");
		Mensaje_Asignado = ConfigurationManager.getString("JFeatureAttribute.Mensaje_Asignado");

		this.aceptado = false;
		// The child receives this dialog as its owner, which is what lets it call cambiarMetadata
		// back.
		jMetadata = new JMetadata(this);
		metadataWVO = null;

		// sin metadata solo se puede anadir
		this.habilitarJButton_idMetadata_Anadir(true);
		this.habilitarJButton_idMetadata_Modificar(false);
		this.habilitarJButton_idMetadata_Eliminar(false);
	}

	/**
	 * Resets aceptado along with the text fields, turning the dialog back into create mode;
	 * metadataWVO and the metadata buttons are not reset here.
	 */
	public void limpiarCampos() {
		jTextField_Nombre.setText("");
		jTextArea_Abstract.setText("");
		jTextField_Titulo.setText("");
		jTextField_TipoDato.setText("");
		jTextField_idMetadata.setText("");
		aceptado = false;
	}

	/**
	 * es lanzado por el botón modificarMetadata
	 *
	 */

	public void modificarMetadata() {
		// With no metadata the child opens blank and with no stored object; otherwise it receives
		// the current metadata and loads it into its own form with cargarMetadataIdVO before being
		// shown.
		if (metadataWVO == null) {
			jMetadata.limpiarCampos();
			jMetadata.setMetadataWVO(null);
		} else {
			// An id of -1 keeps the Mensaje_Asignado text already shown instead of printing -1.
			if (this.metadataWVO != null
					&& metadataWVO.getIdMetadata() != -1) {
				jTextField_idMetadata.setText(metadataWVO.getIdMetadata()
						.toString());
			}

			jMetadata.setMetadataWVO(metadataWVO);
			jMetadata.cargarMetadataIdVO();

		}

		jMetadata.setVisible(true);
	}

	/**
	 * showMessageDialog is modal, so validar only returns false after the user dismisses the
	 * message.
	 */
	public void mostrarVentana(String mensaje) {
		// Muestra un diálogo con el mensaje
		JOptionPane.showMessageDialog(this, mensaje);
	}

	/**
	 * The child dialog is switched first and then this dialog's own components;
	 * anularModoSoloLectura reverses both.
	 */
	public void pasarAModoSoloLectura() {
		// ocultamos los botones de cancelar, anadir y eliminar el metadata
		jMetadata.pasarAModoSoloLectura();
		this.habilitarComponentes(false);
		this.setModoSoloLectura(true);
	}

	/**
	 * Establece el feature Attribute que se está editando
	 * 
	 * @param featureAttributeWVO
	 *            FeatureAttributeWVO
	 */
	public void setFeatureAttributeWVO(FeatureAttributeWVO featureAttributeWVO) {
		this.featureAttributeWVO = featureAttributeWVO;
		this.aceptado = true;
	}

	/**
	 * Establece si la ventana está en modo solo lectura
	 * 
	 */
	public void setModoSoloLectura(boolean modoSoloLectura) {
		this.modoSoloLectura = modoSoloLectura;
	}

	/**
	 * Stored only for callers through getNumeroAModificar; nothing in this class reads it.
	 */
	public void setNumeroAModificar(int numAModificar) {
		this.numAModificar = numAModificar;
	}

	/**
	 * Checks run in order and stop at the first failure, showing one message: empty name, empty
	 * title, then a duplicate name in the parent.
	 */
	private boolean validar() {
		// Comprobar nombre no vacio
		if (jTextField_Nombre.getText().equals("")) {
			mostrarVentana(Mensaje_NombreVacio);
			return false;
		}
		if (jTextField_Titulo.getText().equals("")) {
			mostrarVentana(Mensaje_TituloVacio);
			return false;
		}

		// Example with an existing "altura": editing it while keeping the name passes because it
		// equals the stored name; renaming another attribute to "altura", or creating a new one
		// with that name, shows Mensaje_FAExistente.
		if (padre.contieneFA(jTextField_Nombre.getText())) {
			if (aceptado) {
				if (!jTextField_Nombre.getText().equals(
						featureAttributeWVO.getName())) {
					mostrarVentana(Mensaje_FAExistente);
					return false;
				}
			} else {
				mostrarVentana(Mensaje_FAExistente);
				return false;
			}
		}
		return true;
	}

	/**
	 * Launches the dialog on its own on the Swing event thread, with no parent window.
	 */
	public static void main(String args[]) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new JFeatureAttribute(null).setVisible(true);
			}
		});
	}
}
