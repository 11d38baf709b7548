/*
 * Lets a user view or type the XML of one metadata record in a modal dialog owned by a
 * JDialogExtended. The caller either loads an object with setMetadataWVO followed by
 * cargarMetadataIdVO, or empties the form with limpiarCampos, and then shows the dialog. Ok checks
 * that the XML is not empty, creates or updates the MetadataWVO and passes it to
 * padre.cambiarMetadata; Cancel and the close box only hide the dialog. In read-only mode the XML
 * cannot be edited, Cancel is hidden and Ok only hides. The dialog, its mode flag and its
 * metadataWVO field all persist between showings.
 */
package catalogo.desktopApp.view.windows;

import catalogo.desktopApp.util.ConfigurationManager;
import catalogo.desktopApp.util.JDialogExtended;
import catalogo.desktopApp.view.wVO.MetadataWVO;

import java.awt.Dimension;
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
import javax.swing.border.TitledBorder;

/**
 * Modal dialog that shows and edits the id and XML text of one metadata record. Ok hands the
 * edited object back through padre.cambiarMetadata; nothing reaches the database here.
 */
public class JMetadata extends JDialogExtended {

	/**
	 * Read once in initComponents2: the warning for an empty XML and the text shown in place of an
	 * id of -1.
	 */
	private String Mensaje_XMLVacio;
	private String Mensaje_Asignado;
	private JButton jButton_BotonCancelar;
	private JButton jButton_BotonOk;
	private JLabel jLabel_idMetadata;
	private JLabel jLabel_XML;
	private JPanel jPanel_BotonesOk;
	private JPanel jPanel_Metadata;
	private JScrollPane jScrollPane_XML;
	private JTextArea jTextArea_XML;
	private JTextField jTextField_idMetadata;
	/**
	 * The object being edited; null means the next Ok builds a new one. On Ok the same reference
	 * is handed to the parent and also stays here.
	 */
	private MetadataWVO metadataWVO;
	private JDialogExtended padre;
	/**
	 * Starts false and is changed only by pasarAModoSoloLectura and anularModoSoloLectura; hiding
	 * the dialog leaves it as it is.
	 */
	private boolean modoSoloLectura = false;

	public JMetadata(JDialogExtended padre) {
		super(padre, true);
		this.padre = padre;
		initComponents();
		initComponents2();
		// Hidden, not disposed, and reused; closing from the title bar works as Cancel.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				cancelar();
			}
		});
	}

	private void initComponents() {
		jPanel_Metadata = new JPanel();
		jLabel_idMetadata = new JLabel();
		jTextField_idMetadata = new JTextField();
		jLabel_XML = new JLabel();
		jScrollPane_XML = new JScrollPane();
		jTextArea_XML = new JTextArea();
		jPanel_BotonesOk = new JPanel();
		jButton_BotonOk = new JButton();
		jButton_BotonCancelar = new JButton();

		getContentPane().setLayout(new GridBagLayout());

		setTitle(ConfigurationManager.getString("JMetadata.Mensaje_Titulo"));
		jPanel_Metadata.setLayout(new GridBagLayout());

		jPanel_Metadata.setBorder(BorderFactory.createTitledBorder(null,
				ConfigurationManager.getString("JMetadata.Mensaje_jPanel_Metadata"),
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11)));
		jPanel_Metadata.setPreferredSize(new Dimension(400, 300));

		jLabel_idMetadata.setText(ConfigurationManager.getString("JMetadata.Mensaje_jLabel_idMetadata"));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 5, 2, 5);
		jPanel_Metadata.add(jLabel_idMetadata, gridBagConstraints);

		// Not editable: the id is given by the parent or by the database on save.
		jTextField_idMetadata.setEditable(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 0, 2, 5);
		jPanel_Metadata.add(jTextField_idMetadata, gridBagConstraints);

		jLabel_XML.setText(ConfigurationManager.getString("JMetadata.Mensaje_jLabel_XML"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 5, 2, 5);
		jPanel_Metadata.add(jLabel_XML, gridBagConstraints);

		jTextArea_XML.setColumns(30);
		jTextArea_XML.setRows(12);
		jTextArea_XML.setFont(new Font("Monospaced", Font.PLAIN, 11));
		jScrollPane_XML.setViewportView(jTextArea_XML);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(2, 0, 2, 5);
		jPanel_Metadata.add(jScrollPane_XML, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// Weights of 0.9 here and 0.1 for the button row give most of the extra vertical space to
		// the metadata panel, while the buttons stay anchored to the bottom.
		gridBagConstraints.weightx = 0.9;
		gridBagConstraints.weighty = 0.9;
		gridBagConstraints.insets = new Insets(11, 11, 3, 11);
		getContentPane().add(jPanel_Metadata, gridBagConstraints);

		jButton_BotonOk.setText(ConfigurationManager.getString("JMetadata.Mensaje_jButton_BotonOk"));
		jButton_BotonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton_BotonOkActionPerformed(evt);
			}
		});
		jPanel_BotonesOk.add(jButton_BotonOk);

		jButton_BotonCancelar.setText(ConfigurationManager.getString("JMetadata.Mensaje_jButton_BotonCancelar"));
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

		// pack() sizes the dialog from the preferred sizes of the components added above, so it
		// has to come after all the add calls.
		pack();
	}

	/**
	 * Runs after initComponents; the two messages are fetched once per dialog instead of on each
	 * Ok or load.
	 */
	private void initComponents2() {
		Mensaje_XMLVacio = ConfigurationManager.getString("JMetadata.Mensaje_XMLVacio");
		Mensaje_Asignado = ConfigurationManager.getString("JMetadata.Mensaje_Asignado");
		// Starting from null means the first Ok creates new metadata unless setMetadataWVO was
		// called before.
		metadataWVO = null;
	}

	private void jButton_BotonOkActionPerformed(ActionEvent evt) {
		// In read-only mode Ok skips validation and never calls the parent, so nothing held by the
		// dialog is passed back.
		if (modoSoloLectura) {
			setVisible(false);
		} else if (validar()) {
			aceptar();
		}
	}

	private void jButton_BotonCancelarActionPerformed(ActionEvent evt) {
		cancelar();
	}

	/**
	 * New metadata gets id -1 ("assigned, not yet numbered"); the parent numbers it on save.
	 */
	private void aceptar() {
		if (metadataWVO == null) {
			// The -1 id is also the value cargarMetadataIdVO checks for to show Mensaje_Asignado
			// instead of a number.
			metadataWVO = new MetadataWVO(new Long(-1), jTextArea_XML.getText());
		} else {
			// An existing object is changed in place: its id stays as it was and only the XML is
			// replaced.
			metadataWVO.setXML(jTextArea_XML.getText());
		}
		// Called before hiding; because the dialog is modal, the code that showed it resumes only
		// once this setVisible(false) has run.
		padre.cambiarMetadata(metadataWVO);
		setVisible(false);
	}

	/**
	 * The edited object is kept, since the parent may still hold it.
	 */
	private void cancelar() {
		setVisible(false);
	}

	private boolean validar() {
		// Only an exactly empty text is refused; a text of only spaces or line breaks passes, and
		// the content is not parsed as XML.
		if (jTextArea_XML.getText().equals("")) {
			JOptionPane.showMessageDialog(this, Mensaje_XMLVacio);
			return false;
		}
		return true;
	}

	/**
	 * Fills the fields from the object given with setMetadataWVO, which must not be null.
	 */
	public void cargarMetadataIdVO() {
		// A -1 id shows the Mensaje_Asignado text and any other id its number, so an id of 57
		// shows "57".
		if (metadataWVO.getIdMetadata().longValue() == -1) {
			jTextField_idMetadata.setText(Mensaje_Asignado);
		} else {
			jTextField_idMetadata.setText(metadataWVO.getIdMetadata().toString());
		}
		jTextArea_XML.setText(metadataWVO.getXML());
	}

	/**
	 * After Cancel this can still be the object loaded before the dialog was shown; after
	 * limpiarCampos it is null.
	 */
	public MetadataWVO getMetadata() {
		return metadataWVO;
	}

	/**
	 * Empties the form and forgets the edited object, so the next Ok creates new metadata.
	 */
	public void limpiarCampos() {
		jTextField_idMetadata.setText("");
		jTextArea_XML.setText("");
		metadataWVO = null;
	}

	/**
	 * Only stores the reference; the fields keep their old contents until cargarMetadataIdVO is
	 * called.
	 */
	public void setMetadataWVO(MetadataWVO metadataWVO) {
		this.metadataWVO = metadataWVO;
	}

	/**
	 * Cancel is hidden because Ok already just closes in this mode; the close box still hides the
	 * dialog through cancelar.
	 */
	public void pasarAModoSoloLectura() {
		jTextArea_XML.setEditable(false);
		jButton_BotonCancelar.setVisible(false);
		modoSoloLectura = true;
	}

	/**
	 * Must be called before the dialog is reused for editing, since hiding never resets the
	 * read-only mode.
	 */
	public void anularModoSoloLectura() {
		jTextArea_XML.setEditable(true);
		jButton_BotonCancelar.setVisible(true);
		modoSoloLectura = false;
	}
}
