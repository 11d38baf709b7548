/*
 * Integration tests that drive ControllerManager's create, find, modify and delete jobs for maps,
 * layers, styles and feature types against the live database, and open a few Swing windows
 * directly. Fixtures build on each other: crearStyles first runs crearFT, crearLayers runs
 * crearStyles, and crearMap runs crearLayers, so each builder leaves everything below it in place.
 * limpiar deletes in the reverse of that order (map, layers, styles, feature type), so referencing
 * items go before what they refer to. porNombre and enPosicion pick rows out of the Vectors the
 * finders return, campo and fila reach private window fields by reflection, and assertNotFound
 * expects an InstanceNotFoundException.
 */
package catalogo.desktopApp;

import static org.junit.Assert.*;

import catalogo.desktopApp.controller.ControllerManager;
import catalogo.desktopApp.util.ConfigurationManager;
import catalogo.desktopApp.util.JFrameExtended;
import catalogo.desktopApp.util.JRadioButtonExtended;
import catalogo.desktopApp.view.windows.JElegirStyle;
import catalogo.desktopApp.view.windows.JFeatureType;
import catalogo.desktopApp.view.windows.JLayer;
import catalogo.desktopApp.view.windows.JLayerFeatureConstraint;
import catalogo.desktopApp.view.windows.Principal;
import catalogo.desktopApp.view.wVO.*;
import catalogo.utils.exceptions.*;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The desktop jobs, called through ControllerManager with the arguments the
 * windows build in their aceptar / aceptarModificado / introducirParaModificar / PX_borrar*.
 * The read-only view also runs through the windows themselves, so a display is needed (xvfb-run).
 * Needs the catalogo database; everything it creates is named dtest_* and removed after each test.
 */
public class DesktopJobsTest {

	/**
	 * The fixture names refer to one another: the map to both layers, UL to NL, US and FT, and US
	 * to FT. That is why limpiar deletes them in the order it does.
	 */
	static final String FT = "dtest_ft", US = "dtest_us", NS = "dtest_ns", NL = "dtest_nl",
			UL = "dtest_ul", MAP = "dtest_map", LFC = "dtest_lfc";
	/**
	 * Obtained from the static factory when each test instance is created; every helper and test
	 * goes through this one field.
	 */
	ControllerManager cm = ControllerManager.getControllerManager();

	/**
	 * Runs before each test, to clear leftovers from an aborted run, and after it. Each removal
	 * has its own try, so a missing item (the usual case before a test) does not stop the later
	 * removals.
	 */
	@Before
	@After
	public void limpiar() {
		try { cm.removeMapComplete(MAP); } catch (Exception e) { }
		for (String s : new String[] {UL, NL})
			try { cm.removeLayerComplete(s); } catch (Exception e) { }
		for (String s : new String[] {US, NS})
			try { cm.removeStyleComplete(s); } catch (Exception e) { }
		try { cm.removeFeatureTypeComplete(FT); } catch (Exception e) { }
	}

	/**
	 * Wraps the arguments in a raw Vector, the collection type the controller methods take; vec()
	 * with no arguments gives an empty Vector.
	 */
	static Vector vec(Object... o) {
		return new Vector(Arrays.asList(o));
	}

	MetadataWVO meta(String xml) throws Exception {
		// Reserves a fresh metadata id before any row exists. The caller puts that id into the WVO
		// that references it and passes the MetadataWVO to the same Acept call.
		return new MetadataWVO(cm.obtainNewMetadataID(), xml);
	}

	/** JFeatureType.aceptar: two attributes, "geom" the primary geometry with its own metadata. */
	void crearFT() throws Exception {
		// Only "geom" gets metadata (mFA); "nombre" is given a null metadata id, which
		// createFeatureType checks. The last vector carries only mFA, because the type's own
		// metadata m goes in as the first argument.
		MetadataWVO m = meta("<ft/>"), mFA = meta("<fa/>");
		cm.AceptFeatureType(m, new FeatureTypeWVO(FT, "FT t", "FT a", "geom", "tabla", m.getIdMetadata()),
				vec(new FeatureAttributeWVO("geom", "Geom", "", FT, "geometry", mFA.getIdMetadata()),
					new FeatureAttributeWVO("nombre", "Nombre", "", FT, "varchar", null)), vec(mFA));
	}

	/** JStyle.aceptar: a named style, and a user style with one FTS (with metadata) on FT. */
	void crearStyles() throws Exception {
		crearFT();
		// The named style has no metadata, no FTS and no metadata vector entries. duplicates
		// relies on this style to trigger DuplicateStyleInstanceException.
		cm.AceptStyle(null, new StyleWVO(NS, "", "NS a", false, null, "named"), new Vector(), new Vector());
		MetadataWVO m = meta("<us/>"), mFTS = meta("<fts/>");
		// US is created with isDefault true, which createStyle asserts and modifyStyle turns to
		// false.
		cm.AceptStyle(m, new StyleWVO(US, "US t", "US a", true, m.getIdMetadata(), "user"),
				vec(new FeatureTypeStyleWVO("fts1", "FTS t", "", US, FT, mFTS.getIdMetadata())), vec(mFTS));
	}

	/** JLayer.aceptar: named layer NL with style NS; user layer UL under NL with style US and an LFC holding one FTC on FT. */
	void crearLayers() throws Exception {
		crearStyles();
		// NL has no parent and priority 1. UL below gets parent NL and priority 2, which
		// browseLayers and createLayer assert.
		cm.AceptLayer(null, new LayerWVO(NL, "", "", null, "named", null, "kw", 1),
				vec(new LayerStyleWVO(new Long(-1), NL, NS)), new Vector(), new Vector());
		MetadataWVO m = meta("<ul/>");
		// The FTC names both LFC and UL, which ties it to the LayerFeatureConstraintWVO in the
		// last vector, the one findFeatureTypeConstraintsByLFCName(LFC, UL) later reads.
		cm.AceptLayer(m, new LayerWVO(UL, "UL t", "UL a", m.getIdMetadata(), "user", NL, "kw", 2),
				vec(new LayerStyleWVO(new Long(-1), UL, US)),
				vec(new FeatureTypeConstraintWVO("ftc1", "FTC t", "", LFC, UL, FT, 0, 0)),
				vec(new LayerFeatureConstraintWVO(LFC, "LFC t", "", UL)));
	}

	LayerInAMapWVO liam(String map, String layer, String style, int pos) throws Exception {
		// Each entry gets a fresh id and the name "e" plus its position, and it is active only at
		// position 0. So pos 0 gives "e0", active, and pos 1 gives "e1", inactive, as createMap
		// asserts.
		return new LayerInAMapWVO(cm.obtainNewLayerInAMapID(), "e" + pos, "", map, layer, style, pos, pos == 0);
	}

	/** JMap.aceptar: metadata and two ordered entries. */
	void crearMap() throws Exception {
		crearLayers();
		MetadataWVO m = meta("<map/>");
		// NL with NS sits at position 0 and UL with US at position 1; modifyMap swaps the two.
		cm.AceptMap(m, new MapWVO(MAP, "Map t", "Map a", m.getIdMetadata(), "kw"),
				vec(liam(MAP, NL, NS, 0), liam(MAP, UL, US, 1)));
	}

	/**
	 * Calls getName by reflection so it works on any WVO type that has that method, and returns
	 * the first match or null. An element without getName makes getMethod throw
	 * NoSuchMethodException.
	 */
	static Object porNombre(Vector v, String name) throws Exception {
		for (Object o : v)
			if (name.equals(o.getClass().getMethod("getName").invoke(o)))
				return o;
		return null;
	}

	/**
	 * Casts every element, so a Vector holding anything but LayerInAMapWVO throws
	 * ClassCastException. It returns null when no entry has the position, and the caller's getter
	 * then fails with a NullPointerException.
	 */
	static LayerInAMapWVO enPosicion(Vector v, int pos) {
		for (Object o : v)
			if (((LayerInAMapWVO) o).getPositionLayer() == pos)
				return (LayerInAMapWVO) o;
		return null;
	}

	@Test
	public void browseMaps() throws Exception {
		crearMap();
		assertEquals("Map a", ((MapWVO) porNombre(cm.findAllMaps(), MAP)).getAbstractText());
	}

	@Test
	public void createMap() throws Exception {
		crearMap();
		MapWVO map = cm.findMap(MAP);
		assertEquals("Map a", map.getAbstractText());
		assertEquals("<map/>", cm.findMetadata(map.getIdMetadata()).getXML());
		Vector v = cm.findLayerInAMapByMapName(MAP);
		assertEquals(2, v.size());
		assertEquals(NL, enPosicion(v, 0).getNameLayer());
		assertEquals(US, enPosicion(v, 1).getNameStyle());
		assertTrue(enPosicion(v, 0).getActive());
		assertFalse(enPosicion(v, 1).getActive());
	}

	// The entries swap places, the abstract and the metadata text change
	@Test
	public void modifyMap() throws Exception {
		crearMap();
		MapWVO ini = cm.findMap(MAP);
		MetadataWVO metaIni = cm.findMetadata(ini.getIdMetadata());
		// Ids of the entries as stored, passed to AceptModifMap next to the replacement entries.
		Vector idsIni = new Vector();
		for (Object o : cm.findLayerInAMapByMapName(MAP))
			idsIni.add(((LayerInAMapWVO) o).getIdLayerInAMap());
		// meta carries the new XML, while metaIni is passed unchanged as the prior state.
		MetadataWVO meta = ControllerManager.cloneMetadataWVO(metaIni);
		meta.setXML("<map2/>");
		cm.AceptModifMap(meta, metaIni, new MapWVO(MAP, "Map t2", "Map a2", meta.getIdMetadata(), "kw"), ini,
				vec(liam(MAP, UL, US, 0), liam(MAP, NL, NS, 1)), idsIni);
		assertEquals("Map a2", cm.findMap(MAP).getAbstractText());
		// Read through the original metadata id: the text changes while the id stays the same.
		assertEquals("<map2/>", cm.findMetadata(ini.getIdMetadata()).getXML());
		Vector v = cm.findLayerInAMapByMapName(MAP);
		assertEquals(2, v.size());
		assertEquals(UL, enPosicion(v, 0).getNameLayer());
		assertEquals(NL, enPosicion(v, 1).getNameLayer());
	}

	@Test
	public void deleteMap() throws Exception {
		crearMap();
		Long idMeta = cm.findMap(MAP).getIdMetadata();
		cm.removeMapComplete(MAP);
		assertNull(porNombre(cm.findAllMaps(), MAP));
		assertNotFound(() -> cm.findMetadata(idMeta));
		Vector v = new Vector();
		// An unknown map may either throw InstanceNotFoundException or return a Vector; both count
		// as no entries left.
		try { v = cm.findLayerInAMapByMapName(MAP); } catch (InstanceNotFoundException e) { }
		assertEquals(0, v.size());
	}

	// The tree nests UL under its parent NL
	@Test
	public void browseLayers() throws Exception {
		crearLayers();
		Vector v = cm.findAllLayers();
		assertEquals(NL, ((LayerWVO) porNombre(v, UL)).getParentName());
		assertEquals("named", ((LayerWVO) porNombre(v, NL)).getType());
	}

	@Test
	public void createLayer() throws Exception {
		crearLayers();
		LayerWVO ul = cm.findLayer(UL);
		assertEquals("user", ul.getType());
		assertEquals("UL a", ul.getAbstractText());
		assertEquals(2, ul.getPriority());
		assertEquals("<ul/>", cm.findMetadata(ul.getIdMetadata()).getXML());
		assertNotNull(porNombre(cm.findStylesByLayerName(UL), US));
		assertNotNull(porNombre(cm.findStylesByLayerName(NL), NS));
		assertEquals("LFC t", ((LayerFeatureConstraintWVO) porNombre(cm.findLayerFeatureConstraintsByLayerName(UL), LFC)).getTitle());
		FeatureTypeConstraintWVO ftc = (FeatureTypeConstraintWVO) porNombre(cm.findFeatureTypeConstraintsByLFCName(LFC, UL), "ftc1");
		assertEquals(FT, ftc.getNameFeatureType());
	}

	// New abstract and style, the LFC replaced by another with its FTC
	@Test
	public void modifyLayer() throws Exception {
		crearLayers();
		LayerWVO ini = cm.findLayer(UL);
		MetadataWVO metaIni = cm.findMetadata(ini.getIdMetadata());
		LayerWVO l = new LayerWVO(UL, "UL t2", "UL a2", ini.getIdMetadata(), "user", NL, "kw", 3);
		cm.AceptModifLayer(metaIni, metaIni, l, ini, vec(new LayerStyleWVO(new Long(-1), UL, NS)),
				vec(new FeatureTypeConstraintWVO("ftc2", "FTC2", "", LFC + "2", UL, FT, 0, 0)),
				vec(new LayerFeatureConstraintWVO(LFC + "2", "LFC2", "", UL)), vec(LFC));
		assertEquals("UL a2", cm.findLayer(UL).getAbstractText());
		Vector st = cm.findStylesByLayerName(UL);
		assertNotNull(porNombre(st, NS));
		assertNull(porNombre(st, US));
		Vector lfcs = cm.findLayerFeatureConstraintsByLayerName(UL);
		assertEquals(1, lfcs.size());
		assertNotNull(porNombre(cm.findFeatureTypeConstraintsByLFCName(LFC + "2", UL), "ftc2"));
	}

	// The layer tree reloaded after an edit has nothing selected, so "Add" makes a top-level layer
	@Test
	public void reloadedLayerTreeForgetsTheSelectedLayer() throws Exception {
		crearLayers();
		Principal p = new Principal();
		// Builds the layer panel and its tree from the current database contents, so it must run
		// after crearLayers.
		p.PC_prepararPanelCapas();
		JTree arbol = (JTree) campo(p, "jTree_Layer");
		// Breadth-first walk over every node, selecting the one whose LayerWVO is named UL; the
		// window's selection handling is what fills seleccionEnArbol, as the next assertion
		// checks.
		Enumeration nodos = ((DefaultMutableTreeNode) arbol.getModel().getRoot()).breadthFirstEnumeration();
		while (nodos.hasMoreElements()) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) nodos.nextElement();
			if (n.getUserObject() instanceof LayerWVO && UL.equals(((LayerWVO) n.getUserObject()).getName()))
				arbol.setSelectionPath(new TreePath(n.getPath()));
		}
		assertEquals(UL, campo(p, "seleccionEnArbol"));
		// Reloads the panel the way it is reloaded after an edit; the selection field must come
		// back as the empty string.
		p.devolverControl("PC");
		assertEquals("", campo(p, "seleccionEnArbol"));
		p.dispose();
	}

	// A style or a primary geometry chosen from the keyboard, which selects the radio button
	// with no mouse click, is the one kept
	@Test
	public void keyboardChoicesAreKept() throws Exception {
		crearStyles();
		// Built with a null owner frame; the embedded style chooser is then read from its private
		// field.
		JLayer capa = new JLayer((JFrameExtended) null);
		JElegirStyle elegir = (JElegirStyle) campo(capa, "jElegirEstilo");
		// With key null, fila returns a row that is not selected, so the pick differs from the
		// current choice.
		JRadioButtonExtended otro = fila(elegir, "jPanel_TablaElegirEstilos", "numLineasEstilo", null);
		// doClick presses the button programmatically, without a mouse event on the button.
		otro.doClick();
		((JButton) campo(elegir, "jButton_BotonOk")).doClick();
		assertTrue(capa.contieneStyle(otro.getKey()));
		capa.dispose();
		JFeatureType ft = new JFeatureType((JFrameExtended) null);
		// Loads FT into the editor so its attribute table has rows for "geom" and "nombre";
		// choosing "nombre" must move the primary geometry away from "geom".
		ft.introducirParaModificar(FT);
		fila(ft, "jPanel_TablaFAs", "numLineasFA", "nombre").doClick();
		assertEquals("nombre", campo(ft, "geometriaPrincipalActual"));
		ft.dispose();
	}

	/** The radio button of the row with this key, or with key null of a row not selected. */
	static JRadioButtonExtended fila(Object ventana, String tabla, String numLineas, String key) throws Exception {
		// Walks the first numLineas rows of the table panel; each row is a JPanel whose component
		// 0 is the radio button. Later matches overwrite earlier ones, so the last match wins, and
		// null comes back when nothing matches.
		JRadioButtonExtended elegido = null;
		for (int i = 0; i < ((Integer) campo(ventana, numLineas)).intValue(); i++) {
			JRadioButtonExtended r = (JRadioButtonExtended) ((JPanel) ((JPanel) campo(ventana, tabla)).getComponent(i)).getComponent(0);
			if (key == null ? !r.isSelected() : key.equals(r.getKey()))
				elegido = r;
		}
		return elegido;
	}

	@Test
	public void deleteLayer() throws Exception {
		crearLayers();
		// The metadata id is read before removal, since the layer can no longer be found
		// afterwards.
		Long idMeta = cm.findLayer(UL).getIdMetadata();
		cm.removeLayerComplete(UL);
		assertNotFound(() -> cm.findLayer(UL));
		assertNotFound(() -> cm.findMetadata(idMeta));
		assertNull(porNombre(cm.findAllLayers(), UL));
		Vector v = new Vector();
		try { v = cm.findLayerFeatureConstraintsByLayerName(UL); } catch (InstanceNotFoundException e) { }
		assertEquals(0, v.size());
	}

	// User styles show their title, named ones their name
	@Test
	public void browseStyles() throws Exception {
		crearStyles();
		Vector v = cm.findAllStyles();
		// The user style's toString gives its title "US t". The named style, created with an empty
		// title, is expected to report its name as title.
		assertEquals("US t", porNombre(v, US).toString());
		assertEquals(NS, ((StyleWVO) porNombre(v, NS)).getTitle());
	}

	@Test
	public void createStyle() throws Exception {
		crearStyles();
		StyleWVO us = cm.findStyle(US);
		assertEquals("user", us.getType());
		assertTrue(us.getIsDefault());
		assertEquals("<us/>", cm.findMetadata(us.getIdMetadata()).getXML());
		FeatureTypeStyleWVO fts = (FeatureTypeStyleWVO) porNombre(cm.findFeatureTypeStylesByStyleName(US), "fts1");
		assertEquals(FT, fts.getNameFeatureType());
		assertEquals("<fts/>", cm.findMetadata(fts.getIdMetadata()).getXML());
		assertEquals("named", cm.findStyle(NS).getType());
	}

	// The FTS is replaced and its metadata renumbered, as JStyle.aceptarModificado does
	@Test
	public void modifyStyle() throws Exception {
		crearStyles();
		StyleWVO ini = cm.findStyle(US);
		MetadataWVO metaIni = cm.findMetadata(ini.getIdMetadata());
		// crearStyles creates one FTS, so get(0) is fts1.
		FeatureTypeStyleWVO ftsIni = (FeatureTypeStyleWVO) cm.findFeatureTypeStylesByStyleName(US).get(0);
		MetadataWVO mFTS = meta("<fts2/>");
		// The arguments after the two style objects are: new FTS list, FTS names to drop ("fts1"),
		// metadata for the new FTS, and metadata ids to delete. The test expects the old FTS
		// metadata to be gone afterwards.
		cm.AceptModifStyle(metaIni, metaIni, new StyleWVO(US, "US t2", "", false, ini.getIdMetadata(), "user"), ini,
				vec(new FeatureTypeStyleWVO("fts2", "FTS2", "", US, FT, mFTS.getIdMetadata())), vec("fts1"),
				vec(mFTS), vec(ftsIni.getIdMetadata()));
		StyleWVO st = cm.findStyle(US);
		assertEquals("US t2", st.getTitle());
		assertFalse(st.getIsDefault());
		Vector v = cm.findFeatureTypeStylesByStyleName(US);
		assertEquals(1, v.size());
		assertEquals("<fts2/>", cm.findMetadata(((FeatureTypeStyleWVO) v.get(0)).getIdMetadata()).getXML());
		assertNotFound(() -> cm.findMetadata(ftsIni.getIdMetadata()));
	}

	@Test
	public void deleteStyle() throws Exception {
		crearStyles();
		Long idFTSMeta = ((FeatureTypeStyleWVO) cm.findFeatureTypeStylesByStyleName(US).get(0)).getIdMetadata();
		cm.removeStyleComplete(US);
		assertNotFound(() -> cm.findStyle(US));
		assertNotFound(() -> cm.findMetadata(idFTSMeta));
		assertNull(porNombre(cm.findAllStyles(), US));
	}

	@Test
	public void browseFeatureTypes() throws Exception {
		crearFT();
		assertEquals("FT a", ((FeatureTypeWVO) porNombre(cm.findAllFeatureTypes(), FT)).getAbstractText());
	}

	@Test
	public void createFeatureType() throws Exception {
		crearFT();
		FeatureTypeWVO ft = cm.findFeatureType(FT);
		assertEquals("geom", ft.getPrimaryGeometry());
		assertEquals("tabla", ft.getTableName());
		Vector fas = cm.findFeatureAttributesByFeatureTypeName(FT);
		assertEquals(2, fas.size());
		FeatureAttributeWVO geom = (FeatureAttributeWVO) porNombre(fas, "geom");
		assertEquals("geometry", geom.getType());
		assertEquals("<fa/>", cm.findMetadata(geom.getIdMetadata()).getXML());
		assertNull(((FeatureAttributeWVO) porNombre(fas, "nombre")).getIdMetadata());
	}

	// One attribute dropped, one added and made the primary geometry
	@Test
	public void modifyFeatureType() throws Exception {
		crearFT();
		FeatureTypeWVO ini = cm.findFeatureType(FT);
		MetadataWVO metaIni = cm.findMetadata(ini.getIdMetadata());
		Long idFAMeta = ((FeatureAttributeWVO) porNombre(cm.findFeatureAttributesByFeatureTypeName(FT), "geom")).getIdMetadata();
		// Both "geom" and "nombre" are listed for removal while "nombre" is also in the new list,
		// so it is dropped and re-added. The geom attribute's metadata id is listed for deletion,
		// and no new metadata is given.
		cm.AceptModifFeatureType(metaIni, metaIni, new FeatureTypeWVO(FT, "FT t2", "FT a2", "geom2", "tabla", ini.getIdMetadata()), ini,
				vec(new FeatureAttributeWVO("nombre", "Nombre", "", FT, "varchar", null),
					new FeatureAttributeWVO("geom2", "Geom2", "", FT, "geometry", null)),
				vec("geom", "nombre"), new Vector(), vec(idFAMeta));
		FeatureTypeWVO ft = cm.findFeatureType(FT);
		assertEquals("FT a2", ft.getAbstractText());
		assertEquals("geom2", ft.getPrimaryGeometry());
		Vector fas = cm.findFeatureAttributesByFeatureTypeName(FT);
		// The two left are "nombre" and "geom2".
		assertEquals(2, fas.size());
		assertNull(porNombre(fas, "geom"));
		assertNotFound(() -> cm.findMetadata(idFAMeta));
	}

	@Test
	public void deleteFeatureType() throws Exception {
		crearFT();
		Long idMeta = cm.findFeatureType(FT).getIdMetadata();
		cm.removeFeatureTypeComplete(FT);
		assertNotFound(() -> cm.findFeatureType(FT));
		assertNotFound(() -> cm.findMetadata(idMeta));
		Vector v = new Vector();
		try { v = cm.findFeatureAttributesByFeatureTypeName(FT); } catch (InstanceNotFoundException e) { }
		assertEquals(0, v.size());
	}

	// Attach metadata to a map without it (id numbered on save), then detach it
	@Test
	public void attachEditDetachMetadata() throws Exception {
		crearLayers();
		// A map stored with no metadata and no entries, so the modify calls below only change its
		// metadata link.
		cm.AceptMap(null, new MapWVO(MAP, "Map t", "", null, "kw"), new Vector());
		MapWVO ini = cm.findMap(MAP);
		assertNull(ini.getIdMetadata());
		MetadataWVO meta = new MetadataWVO(new Long(-1), "<nuevo/>");
		// The id comes from obtainNewMetadataID before the save, the same way meta() does it.
		meta.setIdMetadata(cm.obtainNewMetadataID());
		// A null prior metadata with a new one given means attaching.
		cm.AceptModifMap(meta, null, new MapWVO(MAP, "Map t", "", meta.getIdMetadata(), "kw"), ini, new Vector(), new Vector());
		MapWVO conMeta = cm.findMap(MAP);
		assertEquals("<nuevo/>", cm.findMetadata(conMeta.getIdMetadata()).getXML());
		// A null new metadata with meta as the prior one means detaching; the metadata row itself
		// is expected to be deleted.
		cm.AceptModifMap(null, meta, new MapWVO(MAP, "Map t", "", null, "kw"), conMeta, new Vector(), new Vector());
		assertNull(cm.findMap(MAP).getIdMetadata());
		assertNotFound(() -> cm.findMetadata(meta.getIdMetadata()));
	}

	// "Ver" loads named items through the user-first finders' fallback. "Ver capa" then "Mod" on
	// its LFC (twice, as JElegirLayerStyle builds the layer) shows the LFC and its FTCs read-only,
	// and OK closes it with its rows cleared.
	@Test
	public void readOnlyViews() throws Exception {
		crearLayers();
		// The finders are expected to return named items as well, not only user ones.
		assertEquals("named", cm.findLayer(NL).getType());
		assertEquals(NS, cm.findStyle(NS).getName());
		assertEquals("geom", cm.findFeatureType(FT).getPrimaryGeometry());
		JLayer capa = new JLayer((JFrameExtended) null);
		capa.introducirParaModificar(UL);
		capa.pasarAModoSoloLectura();
		JLayerFeatureConstraint lfc = (JLayerFeatureConstraint) campo(capa, "jLayerFeatureConstraint");
		// Component 1 of the first LFC row is its "Mod" button.
		JButton mod = (JButton) ((JPanel) ((JPanel) campo(capa, "jPanel_TablaLFCs")).getComponent(0)).getComponent(1);
		for (int vez = 0; vez < 2; vez++) {
			// Queued on the event thread so the test thread stays free to wait for the window to
			// appear.
			SwingUtilities.invokeLater(mod::doClick);
			// Polls for at most 200 × 50 ms = 10 s. If the window never shows, the loop ends and
			// the checks below still run and fail.
			for (int i = 0; i < 200 && !lfc.isShowing(); i++)
				Thread.sleep(50);
			// The checks run on the event thread while this thread waits. Reflective errors are
			// wrapped because Runnable cannot throw checked exceptions; invokeAndWait reports any
			// failure as an InvocationTargetException, which the test's throws clause lets
			// through.
			SwingUtilities.invokeAndWait(() -> {
				try {
					assertEquals("LFC t", ((JTextField) campo(lfc, "jTextField_Titulo")).getText());
					assertEquals(1, ((Integer) campo(lfc, "numLineasFTC")).intValue());
					JPanel fila = (JPanel) ((JPanel) campo(lfc, "jPanel_TablaFTCs")).getComponent(0);
					// Each control must be locked: Add disabled, name not editable, Cancel hidden,
					// the row's third component disabled, and the nested FTC window's name not
					// editable. Any one of these being true fails the test.
					assertFalse(((JButton) campo(lfc, "jButton_Anadir_FTC")).isEnabled()
							|| ((JTextField) campo(lfc, "jTextField_Nombre")).isEditable()
							|| ((JButton) campo(lfc, "jButton_BotonCancelar")).isVisible()
							|| fila.getComponent(2).isEnabled()
							|| ((JTextField) campo(campo(lfc, "jFeatureTypeConstraint"), "jTextField_Nombre")).isEditable());
					((JButton) campo(lfc, "jButton_BotonOk")).doClick();
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			});
			// OK must have hidden the window before the second pass clicks Mod again.
			assertFalse(lfc.isVisible());
		}
		capa.dispose();
	}

	static Object campo(Object o, String nombre) throws ReflectiveOperationException {
		// getDeclaredField looks only at the runtime class, so a field declared in a superclass
		// throws NoSuchFieldException. setAccessible lets private fields be read.
		Field f = o.getClass().getDeclaredField(nombre);
		f.setAccessible(true);
		return f.get(o);
	}

	// The windows' duplicate checks (existsX) and the database's, which must leave nothing behind
	@Test
	public void duplicates() throws Exception {
		crearMap();
		// The existsX checks behind the windows' duplicate warnings must see every fixture and
		// none of the "2"-suffixed names.
		assertTrue(cm.existsMap(MAP) && cm.existsLayer(UL) && cm.existsLayer(NL) && cm.existsStyle(US)
				&& cm.existsStyle(NS) && cm.existsFT(FT));
		assertFalse(cm.existsMap(MAP + "2") || cm.existsLayer(UL + "2") || cm.existsStyle(US + "2") || cm.existsFT(FT + "2"));
		MetadataWVO m = meta("<dup/>");
		try {
			// Reuses the map name with new metadata and one entry at position 5; the save must
			// fail as a whole.
			cm.AceptMap(m, new MapWVO(MAP, "otro", "", m.getIdMetadata(), ""), vec(liam(MAP, NL, NS, 5)));
			fail();
		} catch (DuplicateMapInstanceException e) { }
		// The failed save must leave behind none of its metadata, entries or changed abstract.
		assertNotFound(() -> cm.findMetadata(m.getIdMetadata()));
		assertEquals(2, cm.findLayerInAMapByMapName(MAP).size());
		assertEquals("Map a", cm.findMap(MAP).getAbstractText());
		try {
			// Same duplicate check for a layer, then a style and a feature type, each expected to
			// throw its own Duplicate exception.
			cm.AceptLayer(null, new LayerWVO(UL, "x", "", null, "user", null, "", 0), new Vector(), new Vector(), new Vector());
			fail();
		} catch (DuplicateLayerInstanceException e) { }
		try {
			cm.AceptStyle(null, new StyleWVO(NS, "", "", false, null, "named"), new Vector(), new Vector());
			fail();
		} catch (DuplicateStyleInstanceException e) { }
		try {
			cm.AceptFeatureType(null, new FeatureTypeWVO(FT, "x", "", "", "", null), new Vector(), new Vector());
			fail();
		} catch (DuplicateFeatureTypeInstanceException e) { }
		// The failed feature type save must not overwrite the stored abstract.
		assertEquals("FT a", cm.findFeatureType(FT).getAbstractText());
	}

	// Unknown names: the editors show their "no existe" message on InstanceNotFoundException
	@Test
	public void unknownItems() throws Exception {
		assertNotFound(() -> cm.findMap(MAP + "2"));
		assertNotFound(() -> cm.findLayer(UL + "2"));
		assertNotFound(() -> cm.findStyle(US + "2"));
		assertNotFound(() -> cm.findFeatureType(FT + "2"));
		assertNotFound(() -> cm.findMetadata(new Long(-2)));
		// JMap builds its layer-and-style picker with no layer chosen yet
		assertEquals(0, cm.findStylesByLayerName(null).size());
	}

	// The type combos' items are compared with "User" and lower-cased into the stored type
	@Test
	public void typeComboTexts() {
		// The same two keys are read for both windows.
		for (String w : new String[] {"JStyle", "JLayer"}) {
			assertEquals("Named", ConfigurationManager.getString(w + ".Mensaje_jComboBox_Tipo_Named"));
			assertEquals("User", ConfigurationManager.getString(w + ".Mensaje_jComboBox_Tipo_User"));
		}
	}

	/**
	 * Lambda type for assertNotFound; unlike Runnable, its body may throw checked exceptions.
	 */
	interface Llamada {
		Object run() throws Exception;
	}

	/**
	 * Passes only when the call throws InstanceNotFoundException. Any other exception propagates,
	 * and a normal return reaches fail, whose AssertionError the catch does not stop.
	 */
	static void assertNotFound(Llamada l) throws Exception {
		try {
			l.run();
			fail("InstanceNotFoundException expected");
		} catch (InstanceNotFoundException e) {
		}
	}
}
