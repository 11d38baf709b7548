/*
 * Integration test of the EIEL facade delegate against a PostGIS database. setUp inserts a small
 * data set through JDBC whose every value is known. Each test calls delegate finders and compares
 * their results, turned into strings, with values traced back to those rows. tearDown then removes
 * the rows again. cleanUp finds the test rows by the test municipio codes, the names in
 * FEATURE_TYPES, names or urls starting with eieltest, and tipogeometria 'EIELTEST'. setUp and
 * tearDown share the static connection c and delegate f, and the helpers row, id and sql all bind
 * their values through statement.
 */
package catalogo.model.facade.eiel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import catalogo.model.core.EielVO.*;
import catalogo.model.core.VO.LayerCVO;
import catalogo.model.core.VO.MapVO;
import catalogo.model.facade.delegate.FacadeDelegateFactory;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.sql.DataSourceLocator;
import es.udc.fbellas.j2ee.util.sql.SimpleDataSource;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.postgis.PGgeometry;

/**
 * EielFacadeDelegate, as FacadeDelegateFactory.getDelegateEIEL builds it, over EIEL rows inserted
 * here: fase '2000', provincia '15' (the codes SQLFichaProvincialDAO hard-wires), municipios 901,
 * 902 and 030 (excluded by findAllMunicipiosMenos50000), names starting with "eieltest".
 */
public class EielFacadeDelegateTest {

	/**
	 * SQL predicate on the three test municipio codes, appended to deletes in cleanUp so that only
	 * rows of those municipios are removed.
	 */
	private static final String MUNS = "municipio IN ('901','902','030')";
	/**
	 * The feature type names cleanUp removes from the catalogo tables; there must be exactly three
	 * to match the three placeholders used there.
	 */
	private static final String[] FEATURE_TYPES = {"vista_municipios_geometria_nu", "eieltest_centros",
		"eieltest_carreteras"};
	/**
	 * JDBC connection used only by the helpers to insert and delete test rows; opened in setUp,
	 * closed in tearDown.
	 */
	private static Connection c;
	/**
	 * Delegate under test, built for locale "es", which is why every localized title, header and
	 * text inserted below uses "es".
	 */
	private static EielFacadeDelegate f;
	/**
	 * Generated ids of rows setUp inserts, kept so tests can look them up; doc* belong to the
	 * documento tables, dif* to the documentodifusion ones.
	 */
	private static long raiz, hija, nieta, docSeccion, docPadre, docHijo, difSeccion, difPadre, difHijo;
	/**
	 * Visit counter as found before any test runs, put back by tearDown because the visitas test
	 * overwrites it.
	 */
	private static int visitas;

	@BeforeClass
	public static void setUp() throws Exception {
		SimpleDataSource dataSource = new SimpleDataSource();
		// Registering under the configured name makes DataSourceLocator.getDataSource return this
		// source for that name instead of searching JNDI; a missing DataSource/name parameter
		// throws MissingConfigurationParameterException and aborts setUp.
		DataSourceLocator.addDataSource(ConfigurationParametersManager.getParameter("DataSource/name"), dataSource);
		c = dataSource.getConnection();
		f = FacadeDelegateFactory.getDelegateEIEL("es");
		// Removes rows left by an earlier run that stopped before tearDown, so the inserts below
		// don't collide with leftovers.
		cleanUp();
		// Read before any test can change the counter.
		visitas = f.estadisticasGetNumeroVisitas();
		// territory
		row("geo.provincias (fase,provincia,denominaci,encuestada,ano_padron,geometria)", "2000", "15",
			"Zz Provincia", "S", "2000", geom(0, 0, 2000, 1000));
		// Names run opposite to codes (91 is B, 92 is A), so ordering by name is visible in the
		// results.
		row("geo.comarcas", "2000", "15", "91", "Zz Comarca B", geom(0, 0, 10, 10));
		row("geo.comarcas", "2000", "15", "92", "Zz Comarca A", geom(0, 0, 20, 10));
		// Comarca 93 belongs to provincia 16, so lookups by provincia 15 must leave it out.
		row("geo.comarcas", "2000", "16", "93", "Zz Comarca X", geom(0, 0, 30, 10));
		// Each entry is code, name, the value for mun_encuestados and a geometry; the rectangles
		// tile the provincia: 901 and 902 split the lower half at x=1000, 030 covers the upper
		// half.
		Object[][] muns = {{"901", "Zz Mun A", 60, geom(0, 0, 1000, 500)}, {"902", "Zz Mun B", 40,
			geom(1000, 0, 2000, 500)}, {"030", "Zz Mun C", 0, geom(0, 500, 2000, 1000)}};
		for (Object[] m : muns) {
			row("geo.municipios", "2000", "15", m[0], m[1]);
			row("geo.mun_encuestados", "2000", "15", m[0], m[2], m[3]);
		}
		// Entidad names again run against codes: 9002 is A and 9001 is B.
		row("geo.entidad_singular", "2000", "15", "901", "9001", "Zz Entidad B", geom(0, 0, 10, 10));
		row("geo.entidad_singular", "2000", "15", "901", "9002", "Zz Entidad A", geom(0, 0, 20, 20));
		row("geo.entidad_singular", "2000", "15", "902", "9003", "Zz Entidad D", geom(0, 0, 30, 30));
		String nucleo = "geo.nucl_encuestados (fase,provincia,municipio,entidad,nucleo,denominaci,padron,"
			+ "alu_l_sin,alu_v_sin,geometria)";
		// Núcleo names by code: 9001/02 is A, 9001/01 is B, 9002/01 is C, so name order and code
		// order differ.
		row(nucleo, "2000", "15", "901", "9001", "01", "Zz Nucleo B", 300, null, null, geom(0, 0, 1, 1));
		row(nucleo, "2000", "15", "901", "9001", "02", "Zz Nucleo A", 200, null, null, geom(0, 0, 2, 2));
		row(nucleo, "2000", "15", "901", "9002", "01", "Zz Nucleo C", 100, null, null, geom(0, 0, 3, 3));
		// Only núcleo D has alu_l_sin and alu_v_sin; 12.5 and 4 reappear in the alumbrado ficha of
		// 902.
		row(nucleo, "2000", "15", "902", "9003", "01", "Zz Nucleo D", 50, 12.5, 4, geom(0, 0, 4, 4));
		// Nomenclator rows differ from nucl_encuestados: núcleo 03 exists only here, and names
		// once more run against codes.
		row("geo.nucleos_nomenclator", "2000", "15", "901", "9001", "01", "Zz Nom B");
		row("geo.nucleos_nomenclator", "2000", "15", "901", "9001", "03", "Zz Nom A");
		row("geo.nucleos_nomenclator", "2000", "15", "901", "9002", "01", "Zz Nom C");
		// fichas
		row("geo.tramos_carretera", "2000", "15", "901", "AC-901", 1200.5);
		row("geo.tramos_carretera", "2000", "15", "901", "AC-902", 300);
		row("geo.tramos_carretera", "2000", "15", "902", "AC-903", 500);
		row("geo.tramos_carretera", "2000", "15", "901", "AC-903", 100);
		row("geo.alumbrados", "2000", "15", "902", 10.5, 20);
		row("geo.plan_urbanisticos", "901", 100.5, 10, 5, 3, 7, 2, 40, 20, 8, 60);
		// Geoids 9301 and 9302 are what the municipal fichas report per row; the population and
		// housing totals feed the subtraction checked in fichasMunicipales.
		row("geo.vista_municipios", 9301, "901", "Zz Mun A", 1000, 1100, 11, 22, 33, 44, 110, null);
		row("geo.vista_municipios", 9302, "902", "Zz Mun B", 50, 60, 1, 1, 1, 1, 4, null);
		// Two núcleo rows of 901 whose sums form the first half of the C1 population and housing
		// fichas.
		row("geo.vista_nucleos", "901", 600, 650, 4, 8, 12, 16, 40);
		row("geo.vista_nucleos", "901", 300, 320, 1, 2, 3, 4, 10);
		// Two NON rows and one SI row for 901 give the road and pedestrian figures of the vias
		// ficha.
		row("geo.vista_calles", "901", "NON", 100);
		row("geo.vista_calles", "901", "NON", 200);
		row("geo.vista_calles", "901", "SI", 50);
		row("geo.vista_calles", "902", "NON", 2500);
		row("geo.vista_calles", "902", "SI", 3000);
		// Feature tables made only for this test and dropped by cleanUp. eieltest_centros has no
		// nivel column, yet the expected Nivel values are those of the niveles_ensenanza rows
		// below with the same name and municipio.
		sql("CREATE TABLE geo.eieltest_centros (geoid bigint, municipio varchar(3), nombreequipamiento varchar)");
		row("geo.eieltest_centros", 9201, "901", "CEIP Uno");
		row("geo.eieltest_centros", 9202, "901", "IES Dous");
		row("geo.eieltest_centros", 9203, "902", "CEIP Tres");
		row("geo.niveles_ensenanza", "CEIP Uno", "901", "Primaria");
		row("geo.niveles_ensenanza", "IES Dous", "901", "Secundaria");
		row("geo.niveles_ensenanza", "CEIP Tres", "902", "Primaria");
		sql("CREATE TABLE geo.eieltest_carreteras (geoid bigint, fase varchar(4), provincia varchar(2), "
			+ "municipio varchar(3), codigo varchar, titular varchar, tipo_plataforma varchar)");
		row("geo.eieltest_carreteras", 9101, "2000", "15", "901", "AC-901", "Xunta", "Calzada");
		row("geo.eieltest_carreteras", 9102, "2000", "15", "901", "AC-902", "Municipal", "Calzada");
		row("geo.eieltest_carreteras", 9103, "2000", "15", "902", "AC-903", "Estado", "Autovia");
		// Ties each feature type name to its table; vista_municipios_geometria_nu points at
		// vista_municipios.
		row("catalogo.featuretype (name,tablename)", "vista_municipios_geometria_nu", "vista_municipios");
		row("catalogo.featuretype (name,tablename)", "eieltest_centros", "eieltest_centros");
		row("catalogo.featuretype (name,tablename)", "eieltest_carreteras", "eieltest_carreteras");
		// Only carreteras get a localized title, the "Carreteras" that elementoMapa expects as
		// tipo.
		row("catalogo.localefeaturetype", "eieltest_carreteras", "es", "Carreteras");
		// With no text given, the expected C1 headers are the raw attribute names, such as
		// denominacion and padron.
		attribute("vista_municipios_geometria_nu", "denominacion", "character varying", null);
		for (String a : new String[] {"padron", "poblacionestacional", "viv_pcpalesocupadas", "viv_secundocupadas",
			"viv_desocupadas", "viv_otras", "viv_total"}) {
			attribute("vista_municipios_geometria_nu", a, "integer", null);
		}
		// Texts in "es" become the headers of the centros and carreteras fichas.
		attribute("eieltest_centros", "nombreequipamiento", "character varying", "Nombre");
		attribute("eieltest_centros", "nivel", "character varying", "Nivel");
		attribute("eieltest_carreteras", "codigo", "character varying", "Código");
		attribute("eieltest_carreteras", "titular", "character varying", "Titular");
		attribute("eieltest_carreteras", "tipo_plataforma", "character varying", "Tipo de plataforma");
		// ficha sections: raiz > hija (two filters) > nieta (no text in "es")
		raiz = id("INSERT INTO eielweb.seccionficha (tipogeometria) VALUES ('EIELTEST') RETURNING id");
		// esurl true here is what fichaSections checks with getEsurl.
		hija = id("INSERT INTO eielweb.seccionficha (idpadre,esurl,tipogeometria) VALUES (?,true,'EIELTEST') "
			+ "RETURNING id", raiz);
		// No localeseccionficha row is inserted for nieta, so it has no "es" title.
		nieta = id("INSERT INTO eielweb.seccionficha (idpadre,tipogeometria) VALUES (?,'EIELTEST') RETURNING id",
			hija);
		row("eielweb.localeseccionficha", raiz, "es", "EielTest Raiz");
		row("eielweb.localeseccionficha", hija, "es", "EielTest Hija");
		// Two filters on the same attribute, so the hija section must keep both of them.
		row("eielweb.seccionfichafiltro (idseccionficha,featuretypename,atributofiltrado,valorfiltrado)", hija,
			"eieltest_centros", "nivel", "Primaria");
		row("eielweb.seccionfichafiltro (idseccionficha,featuretypename,atributofiltrado,valorfiltrado)", hija,
			"eieltest_centros", "nivel", "Secundaria");
		// documents: a section with a parent document and its child, in both document tables
		long[] ids = documents("");
		docSeccion = ids[0];
		docPadre = ids[1];
		docHijo = ids[2];
		ids = documents("difusion");
		difSeccion = ids[0];
		difPadre = ids[1];
		difHijo = ids[2];
		// maps
		for (String m : new String[] {"eieltest_map1", "eieltest_map2"}) {
			row("catalogo.map (name,title)", m, m);
			row("catalogo.localemap", m, "es", "Mapa " + m);
			row("catalogo.mapinamapgroup", m, "eieltest_grupo");
		}
		row("catalogo.mapgroup", "eieltest_grupo");
		row("catalogo.localemapgroup", "eieltest_grupo", "es", "Grupo test");
		// Priority 3 is checked through the INSPIRE category this layer is placed in.
		row("catalogo.layer (name,type,keyword,priority)", "eieltest_layer", "named", "kw", 3);
		row("catalogo.localelayer", "eieltest_layer", "es", "Capa test");
		row("catalogo.layerininspirecategory", "eieltest_layer", "eieltest_cat");
		row("catalogo.localeinspirecategory", "eieltest_cat", "es", "Categoria test");
		// Range 2 goes in before range 1, so the expected order [1, 2] does not come from
		// insertion order.
		row("eielweb.leyendamapasmunicipioventana", "eieltest_map1", 2, 10, 20, 0, 255, 0);
		row("eielweb.leyendamapasmunicipioventana", "eieltest_map1", 1, 0, 10, 255, 0, 0);
		row("eielweb.coordenadasmapasmunicipioventana", "901", "Zz Mun A", "0 0 1000 500");
		// Links map1 to index column iadm with weight 0.5, read from the table eieltest_indices
		// created next.
		row("catalogo.atributoindicepormapa", "eieltest_map1", "iadm", 0.5, "eieltest_indices");
		sql("CREATE TABLE geo.eieltest_indices (municipio varchar(3), iadm real)");
		// 902 is inserted before 901, while the expected list puts 901 first.
		row("geo.eieltest_indices", "902", 0.25);
		row("geo.eieltest_indices", "901", 0.75);
		row("eielweb.actualizaciones", "eieltest_a", Date.valueOf("2021-03-04"));
	}

	@AfterClass
	public static void tearDown() throws Exception {
		// c stays null if setUp failed before opening it, and then nothing is restored or removed.
		if (c != null) {
			// Puts back the counter saved in setUp, replacing the value the visitas test leaves
			// behind.
			f.estadisticasResetearNumeroVisitas(visitas);
			cleanUp();
			c.close();
		}
	}

	@Test
	public void fichaSections() throws Exception {
		// find picks the root by id among every top-level section in the database, not only the
		// test ones.
		SeccionFichaVO r = find(f.findAllSeccionFichasVOWithVectorHijosWithFiltros(), raiz);
		assertEquals("EielTest Raiz", r.getTitle());
		assertTrue(r.getVectorFiltros().isEmpty());
		SeccionFichaVO h = (SeccionFichaVO) r.getVectorHijos().get(0);
		assertEquals(1, r.getVectorHijos().size());
		assertEquals(hija, h.getId().longValue());
		assertTrue(h.getEsurl());
		// Filters are compared sorted, so their order is not checked.
		assertEquals("[nivel=Primaria, nivel=Secundaria]", sorted(h.getVectorFiltros(),
			x -> ((SeccionFichaFiltroVO) x).getAtributoFiltrado() + "=" + ((SeccionFichaFiltroVO) x).getValorFiltrado()));
		assertEquals(nieta, ((SeccionFichaVO) h.getVectorHijos().get(0)).getId().longValue());
		// The list holds top-level sections only: none of them has a parent id.
		assertTrue(f.findAllSeccionFichasVOWithVectorHijosWithFiltros().stream()
			.allMatch(x -> ((SeccionFichaVO) x).getIdParent() == null));

		// The Id variant still builds the same nesting, raiz > hija > nieta.
		r = find(f.findAllSeccionFichasVOWithVectorHijosId(), raiz);
		h = (SeccionFichaVO) r.getVectorHijos().get(0);
		assertEquals(nieta, ((SeccionFichaVO) h.getVectorHijos().get(0)).getId().longValue());
		assertEquals("EielTest Hija", f.findSeccionFichaVO(hija).getTitle());
		assertEquals(raiz, f.findSeccionFichaVO(hija).getIdParent().longValue());
		// hija carries both filters while raiz carries none.
		assertEquals(2, f.findSeccionFichaVOWithFiltros(hija).getVectorFiltros().size());
		assertTrue(f.findSeccionFichaVOWithFiltros(raiz).getVectorFiltros().isEmpty());
	}

	@Test
	public void territory() throws Exception {
		// get() throws NoSuchElementException if provincia 15 is not returned.
		ProvinciaVO p = (ProvinciaVO) f.findAllProvincias().stream()
			.filter(x -> ((ProvinciaVO) x).getProvincia().equals("15")).findFirst().get();
		// Upper right corner of the 2000 by 1000 provincia rectangle.
		assertEquals("Zz Provincia 2000.0 1000.0", p.getDenominacion() + " " + p.getBboxDerArribaX() + " "
			+ p.getBboxDerArribaY());
		// mine keeps only strings starting with the test codes; the expected order follows the
		// names A, B, X, not the codes.
		assertEquals("[92 Zz Comarca A, 91 Zz Comarca B, 93 Zz Comarca X]", mine(f.findAllComarcas(),
			x -> ((ComarcaVO) x).getComarca() + " " + ((ComarcaVO) x).getDenominacion(), "91 ", "92 ", "93 "));
		// Provincia 15 only, so 93 is absent; 92 comes first by name.
		assertEquals("[92, 91]", map(f.findComarcasByProvinciaName("15"), x -> ((ComarcaVO) x).getComarca()));

		Function<Object, Object> mun = x -> ((MunicipioVO) x).getMunicipio();
		// Municipios come in name order A, B, C.
		assertEquals("[901, 902, 030]", mine(f.findAllMunicipios(), mun, "901", "902", "030"));
		// 030 is left out of this list.
		assertEquals("[901, 902]", mine(f.findAllMunicipiosMenos50000(), mun, "901", "902", "030"));
		MunicipioVO m = f.findMunicipio("902");
		// 902's rectangle runs from x=1000 to 2000 and from y=0 to 500.
		assertEquals("Zz Mun B 1000.0 2000.0 500.0", m.getDenominacion() + " " + m.getBboxIzqAbajoX() + " "
			+ m.getBboxDerArribaX() + " " + m.getBboxDerArribaY());
		// Upper right x of 901's rectangle (0,0)-(1000,500).
		assertEquals(1000.0, f.findBBoxMunicipio("901").getURT().getX(), 0);
		// Area of that rectangle: 1000 × 500 = 500000.
		assertEquals(500000.0, f.findGeometryByMunicipio("901").getArea(), 0);

		// 9002 (Entidad A) precedes 9001 (Entidad B): name order.
		assertEquals("[9002, 9001]", map(f.findEntidadesByMunicipioName("901"), x -> ((EntidadVO) x).getEntidad()));
		assertEquals("Zz Entidad B", f.findEntidadByMunicipioEntidadName("901", "9001").getDenominacion());
		Function<Object, Object> nuc = x -> ((NucleoVO) x).getEntidad() + "/" + ((NucleoVO) x).getNucleo();
		// Name order A, B, C gives 9001/02, 9001/01, 9002/01, while the Completos variant on the
		// next line is expected in code order.
		assertEquals("[9001/02, 9001/01, 9002/01]", map(f.findNucleosByMunicipioName("901"), nuc));
		assertEquals("[9001/01, 9001/02, 9002/01]", map(f.findNucleosCompletosByMunicipio("901"), nuc));
		assertEquals("[9001/02, 9001/01]", map(f.findNucleosByMunicipioEntidadName("901", "9001"), nuc));
		assertEquals("Zz Nucleo A", f.findNucleoByMunicipioEntidadNucleoName("901", "9001", "02").getDenominacion());
		// Nomenclator names A, B, C give 9001/03, 9001/01, 9002/01.
		assertEquals("[9001/03, 9001/01, 9002/01]", map(f.findNucleosNomenclatorByMunicipioName("901"), nuc));
		assertEquals("[9002/01]", map(f.findNucleosNomenclatorByMunicipioEntidadName("901", "9002"), nuc));
	}

	@Test(expected = InstanceNotFoundException.class)
	public void unknownMunicipio() throws Exception {
		// 999 is not among the inserted municipio codes.
		f.findMunicipio("999");
	}

	@Test
	public void fichasMunicipales() throws Exception {
		// 900 and 970 are the sums of 901's vista_nucleos rows (600+300, 650+320); 100 and 130 are
		// the vista_municipios totals 1000 and 1100 less those sums.
		assertFicha("[denominacion, padron, poblacionestacional, padron, poblacionestacional]",
			"[9301 [Zz Mun A, 900, 970, 100, 130]]", f.generateFichaMunicipalC1Poblacion("901"));
		// Same split for housing: 4+1, 8+2, 12+3, 16+4, 40+10 give 5, 10, 15, 20, 50, and 11, 22,
		// 33, 44, 110 less these give 6, 12, 18, 24, 60.
		assertFicha("[denominacion, viv_pcpalesocupadas, viv_secundocupadas, viv_desocupadas, viv_otras, viv_total, "
			+ "viv_pcpalesocupadas, viv_secundocupadas, viv_desocupadas, viv_otras, viv_total]",
			"[9301 [Zz Mun A, 5, 10, 15, 20, 50, 6, 12, 18, 24, 60]]", f.generateFichaMunicipalC1Viviendas("901"));
		// Values exactly as inserted into plan_urbanisticos for 901.
		assertFicha("[Denominacion, Superficie, Urbano Residencial, Urbano rústico, Urbano Industrial, Urbanizable "
			+ "Residencial, Urbanizable Industrial, No Urbanizable Protegido, Natura2000, Habitats, No Urbanizable]",
			"[9301 [Zz Mun A, 100.5, 10, 5, 3, 7, 2, 40, 20, 8, 60]]", f.generateFichaMunicipalC1Planeamiento("901"));
		// 10.5 and 20 come from the alumbrados row of 902, 12.5 and 4 from núcleo D.
		assertFicha("[muni_denominacion, total_potencia, total_puntos, total_lonxitude_deficit, "
			+ "total_viviendas_deficit]", "[9302 [Zz Mun B, 10.5, 20, 12.5, 4]]",
			f.generateFichaMunicipalAlumbrado("902"));
		String vias = "[muni_denominacion, vias_num_viarios, vias_long_vias, vias_long_media, viasPeatonal_num_viarios, "
			+ "viasPeatonal_long_vias, viasPeatonal_long_media]";
		// NON rows 100 and 200 give 2 roads, 300 long, mean 150.00; the SI row gives 1, 50, 50.00;
		// means print with two decimals.
		assertFicha(vias, "[9301 [Zz Mun A, 2, 300, 150.00, 1, 50, 50.00]]",
			f.generateFichaMunicipalVias("901"));
		// A default locale that groups thousands with '.' gets ',' instead, the decimal point being '.'
		Locale local = Locale.getDefault();
		// The finally block restores the default locale even when the assertion fails, so later
		// tests don't run under es_ES.
		Locale.setDefault(new Locale("es", "ES"));
		try {
			// 902 has one NON row of 2500 and one SI row of 3000, so each mean equals its length.
			assertFicha(vias, "[9302 [Zz Mun B, 1, 2500, 2,500.00, 1, 3000, 3,000.00]]", f.generateFichaMunicipalVias("902"));
		} finally {
			Locale.setDefault(local);
		}
		// Only 901's centers are listed; 9203 lies in 902.
		assertFicha("[Nivel, Nombre]", "[9201 [Primaria, CEIP Uno], 9202 [Secundaria, IES Dous]]",
			f.generateFichaMunicipalCentrosEducativos("eieltest_centros", "901", null, null));
		// The filter nivel=Primaria keeps CEIP Uno alone.
		assertFicha("[Nivel, Nombre]", "[9201 [Primaria, CEIP Uno]]",
			f.generateFichaMunicipalCentrosEducativos("eieltest_centros", "901", "nivel", "Primaria"));
		// Expected header order differs from the order the attributes were inserted (Código,
		// Titular, Tipo de plataforma), so this pins the delegate's column order; row values
		// follow the same order.
		String carreteras = "[Código, Tipo de plataforma, Titular]";
		// The feature rows whose municipio column is 901: 9101 and 9102.
		assertFicha(carreteras, "[9101 [AC-901, Calzada, Xunta], 9102 [AC-902, Calzada, Municipal]]",
			f.generateFichaMunicipalElementoGenerico("eieltest_carreteras", "901", null, null));
		assertFicha(carreteras, "[9101 [AC-901, Calzada, Xunta]]",
			f.generateFichaMunicipalElementoGenerico("eieltest_carreteras", "901", "titular", "Xunta"));
		// Includes 9103, the AC-903 row of 902 that a tramo ties to 901, and leaves out 9102
		// (titular Municipal) even though AC-902 also has a tramo in 901.
		assertFicha(carreteras, "[9101 [AC-901, Calzada, Xunta], 9103 [AC-903, Autovia, Estado]]",
			f.generateFichaMunicipalTipoPlataforma("eieltest_carreteras", "901", null, null));
		// The filter titular=Estado leaves only 9103.
		assertFicha(carreteras, "[9103 [AC-903, Autovia, Estado]]",
			f.generateFichaMunicipalTitularPlataforma("eieltest_carreteras", "901", "titular", "Estado"));
	}

	@Test
	public void datosProvinciales() throws Exception {
		DatosProvincialesVO d = f.findDatosProvinciales();
		// The provincia area 2000 × 1000 = 2000000 appears as 2, and 750 over 2 gives the density
		// 375; 3, 3 and 4 match the counts of inserted municipios, entidad_singular and
		// nucl_encuestados rows.
		assertEquals("2 3 3 750  4 375", String.join(" ", d.getSuperficieProvincia(), d.getNumMunicipios(),
			d.getNumParroquias(), d.getNumHabitantes(), d.getMetrosCarreteraEncuestada(),
			d.getNumNucleosEncuestados(), d.getDensidadPoblacion()));
	}

	@Test
	public void documentos() throws Exception {
		// Same checks on both document table families, each with its own ids.
		assertDocumentos(f.findAllSeccionesWithDocumentos(), f.findDocumentosByIdPadre(docPadre), docSeccion,
			docHijo);
		assertDocumentos(f.findAllSeccionesWithDocumentosDifusion(), f.findDocumentosDifusionByIdPadre(difPadre),
			difSeccion, difHijo);
	}

	@Test
	public void mapas() throws Exception {
		// contains rather than equality, since other groups may exist in the database.
		assertTrue(map(f.findAllMapGroups(), x -> ((MapGroupVO) x).getName() + "=" + ((MapGroupVO) x).getTitle())
			.contains("eieltest_grupo=Grupo test"));
		MapGroupWithMapsVO g = (MapGroupWithMapsVO) f.findAllMapGroupsWithMaps().stream()
			.filter(x -> ((MapGroupWithMapsVO) x).getName().equals("eieltest_grupo")).findFirst().get();
		Function<Object, Object> title = x -> ((MapVO) x).getTitle();
		// Titles are sorted, so map order within the group is not checked.
		assertEquals("Grupo test [Mapa eieltest_map1, Mapa eieltest_map2]", g.getTitle() + " "
			+ sorted(g.getVectorMapVO(), title));
		assertEquals("[Mapa eieltest_map1, Mapa eieltest_map2]", sorted(f.findMapsByGroupMapName("eieltest_grupo"),
			title));
		GroupInspireVO i = (GroupInspireVO) f.findAllGroupsInspire().stream()
			.filter(x -> ((GroupInspireVO) x).getName().equals("eieltest_cat")).findFirst().get();
		assertEquals("Categoria test [eieltest_layer Capa test 3]", i.getTitle() + " " + map(i.getVectorLayersCVO(),
			x -> ((LayerCVO) x).getName() + " " + ((LayerCVO) x).getTitle() + " " + ((LayerCVO) x).getPriority()));
		Function<Object, Object> rango = x -> ((LeyendaMapasMunicipiosVO) x).getIdrango() + ":"
			+ ((LeyendaMapasMunicipiosVO) x).getMinimo() + "-" + ((LeyendaMapasMunicipiosVO) x).getMaximo() + ":"
			+ ((LeyendaMapasMunicipiosVO) x).getRojo() + "," + ((LeyendaMapasMunicipiosVO) x).getVerde();
		// Ranges are expected ordered by idrango; each string is id, minimum-maximum, red, green.
		assertEquals("[1:0-10:255,0, 2:10-20:0,255]", map(f.findLeyendasMapasMunicipiosByMap("eieltest_map1"), rango));
		// Rows of other maps become "", which matches neither prefix, so only map1's two ranges
		// remain.
		assertEquals("[1:0-10:255,0, 2:10-20:0,255]", mine(f.findAllLeyendasMapasMunicipios(), x ->
			((LeyendaMapasMunicipiosVO) x).getNameMap().equals("eieltest_map1") ? rango.apply(x) : "", "1", "2"));
		assertEquals("Zz Mun A 0 0 1000 500", f.findCoordenadasMapasMunicipiosByMunicipio("901").getDenominacion()
			+ " " + f.findCoordenadasMapasMunicipiosByMunicipio("901").getCoordenadas());
		assertTrue(map(f.findAllCoordenadasMapasMunicipios(), x -> ((CoordenadasMapasMunicipiosVO) x).getMunicipio()
			+ " " + ((CoordenadasMapasMunicipiosVO) x).getCoordenadas()).contains("901 0 0 1000 500"));
		assertEquals("iadm", f.findAtributoIndiceByMapName("eieltest_map1"));
		AtributoIndiceMapVO a = f.findAtributoIndiceMapByMap("eieltest_map1");
		assertEquals("iadm 0.5 eieltest_indices", a.getNameIndex() + " " + a.getPeso() + " " + a.getNameTable());
		// Values come from eieltest_indices, expected in municipio order although 902 went in
		// first.
		assertEquals("[901=0.75, 902=0.25]", map(f.findAllIndiceSinteticos("iadm", "eieltest_indices"),
			x -> ((IndiceSinteticoVO) x).getMunicipio() + "=" + ((IndiceSinteticoVO) x).getValor()));
		// 0.75 is exact in float, so a delta of 0 is enough.
		assertEquals(0.75f, f.findIndiceSinteticoByMunicipio("iadm", "901", "eieltest_indices").getValor(), 0);
	}

	@Test
	public void visitas() throws Exception {
		// Overwrites whatever count existed; tearDown restores the original.
		f.estadisticasResetearNumeroVisitas(41);
		f.estadisticasIncrementarNumeroVisitas();
		// 41 plus one increment.
		assertEquals(42, f.estadisticasGetNumeroVisitas());
	}

	@Test
	public void actualizaciones() throws Exception {
		// contains rather than equality, since other update rows may exist.
		assertTrue(map(f.findActualizaciones(), x -> ((ActualizacionVO) x).getNombre() + " "
			+ ((ActualizacionVO) x).getFecha()).contains("eieltest_a 2021-03-04"));
	}

	@Test
	public void elementoMapa() throws Exception {
		// The geoid is passed as a string; 9103 is the AC-903 row.
		ElementoMapaVO e = f.findElementoMapa("eieltest_carreteras", "9103");
		// Characteristic names are the "es" texts, in the same order as the ficha headers.
		assertEquals("Carreteras [Código=AC-903, Tipo de plataforma=Autovia, Titular=Estado]", e.getTipo() + " "
			+ map(e.getVectorCaracteristicas(), x -> ((CaracteristicaVO) x).getNombre() + "="
			+ ((CaracteristicaVO) x).getValor()));
	}

	/**
	 * Checks headers as printed, that numColumnas equals the header count, and rows as "geoid
	 * [values]" sorted so row order is ignored, e.g. "9201 [Primaria, CEIP Uno]".
	 */
	private static void assertFicha(String cabeceras, String filas, TablaElementoFichaVO t) {
		assertEquals(cabeceras, String.valueOf(t.getCabeceras()));
		assertEquals(t.getCabeceras().size(), t.getNumColumnas());
		assertEquals(filas, sorted(t.getVectorElementos(), x -> ((ElementoFichaVO) x).getGeoid() + " "
			+ ((ElementoFichaVO) x).getVectorValores()));
	}

	/**
	 * Finds the section by id and checks that its documentos hold both parent and child, and that
	 * the lookup by parent id returns only the child, whose id must equal hijo.
	 */
	private static void assertDocumentos(Collection<?> secciones, Collection<?> hijos, long seccion, long hijo) {
		DocumentoSeccionVO s = (DocumentoSeccionVO) secciones.stream()
			.filter(x -> ((DocumentoSeccionVO) x).getId().longValue() == seccion).findFirst().get();
		Function<Object, Object> doc = x -> ((DocumentoVO) x).getTitle() + " " + ((DocumentoVO) x).getUrl() + " "
			+ ((DocumentoVO) x).getFecha() + " " + ((DocumentoVO) x).isExterno() + " " + ((DocumentoVO) x).getSeccion()
			+ " " + ((DocumentoVO) x).getDescripcion();
		assertEquals("EielTest Seccion [Doc hijo eieltest:hijo 2020-01-02 true " + seccion + " desc hijo, "
			+ "Doc padre eieltest:padre 2020-01-02 false " + seccion + " desc padre]", s.getTitle() + " "
			+ sorted(s.getDocumentos(), doc));
		assertEquals("[Doc hijo eieltest:hijo 2020-01-02 true " + seccion + " desc hijo]", map(hijos, doc));
		assertEquals(hijo, ((DocumentoVO) hijos.iterator().next()).getId().longValue());
	}

	/**
	 * Optional.get throws NoSuchElementException when no section has that id.
	 */
	private static SeccionFichaVO find(Collection<?> secciones, long id) {
		return (SeccionFichaVO) secciones.stream().filter(x -> ((SeccionFichaVO) x).getId().longValue() == id)
			.findFirst().get();
	}

	/**
	 * Keeps the collection's order, so assertions through it also check the delegate's ordering.
	 */
	private static String map(Collection<?> v, Function<Object, Object> g) {
		return v.stream().map(g).map(String::valueOf).collect(Collectors.toList()).toString();
	}

	/**
	 * Sorts the strings, so only content is compared; sorting is lexicographic, e.g. "10" sorts
	 * before "9".
	 */
	private static String sorted(Collection<?> v, Function<Object, Object> g) {
		return v.stream().map(g).map(String::valueOf).sorted().collect(Collectors.toList()).toString();
	}

	/** The mapped values of v that start with one of the prefixes, in order. */
	private static String mine(Collection<?> v, Function<Object, Object> g, String... prefixes) {
		// Restricting to the prefixes keeps rows from other data in the shared database out of the
		// comparison.
		List<String> l = v.stream().map(g).map(String::valueOf)
			.filter(s -> java.util.Arrays.stream(prefixes).anyMatch(s::startsWith)).collect(Collectors.toList());
		return l.toString();
	}

	/**
	 * tipo is appended to the table names, so "" and "difusion" reach two table families with the
	 * same layout; the section goes in first since both documents reference it, and the parent
	 * before the child, which stores the parent's id in idpadre.
	 */
	private static long[] documents(String tipo) throws Exception {
		String d = "eielweb.documento" + tipo, l = "eielweb.localedocumento" + tipo;
		long seccion = id("INSERT INTO " + d + "seccion DEFAULT VALUES RETURNING id");
		row(l + "seccion", seccion, "es", "EielTest Seccion");
		String documento = d + " (url,fecha,externo,seccion,idpadre)";
		// The parent has externo false and no idpadre; the child has externo true.
		long padre = id("INSERT INTO " + documento + " VALUES (?,?,false,?,null) RETURNING id", "eieltest:padre",
			Date.valueOf("2020-01-02"), seccion);
		long hijo = id("INSERT INTO " + documento + " VALUES (?,?,true,?,?) RETURNING id", "eieltest:hijo",
			Date.valueOf("2020-01-02"), seccion, padre);
		row(l, padre, "es", "Doc padre", "desc padre");
		row(l, hijo, "es", "Doc hijo", "desc hijo");
		return new long[] {seccion, padre, hijo};
	}

	/**
	 * Registers an attribute on a feature type and marks it shown; the localized text row is added
	 * only when text is not null.
	 */
	private static void attribute(String featureType, String name, String type, String text) throws Exception {
		row("catalogo.featureattribute (name,namefeaturetype,type)", name, featureType, type);
		row("catalogo.featuretypeshowfeatureattribute", featureType, name);
		if (text != null) {
			row("catalogo.localefeatureattribute", name, featureType, "es", text);
		}
	}

	/**
	 * Runs before the inserts and in tearDown, so every delete must be harmless when nothing
	 * matches; DROP TABLE IF EXISTS covers a first run.
	 */
	private static void cleanUp() throws Exception {
		// Matching on the name too keeps any provincia 15 row that does not belong to this test.
		sql("DELETE FROM geo.provincias WHERE fase = ? AND provincia = ? AND denominaci = ?", "2000", "15",
			"Zz Provincia");
		for (String t : new String[] {"municipios", "mun_encuestados", "entidad_singular", "nucl_encuestados",
			"nucleos_nomenclator", "tramos_carretera", "alumbrados"}) {
			sql("DELETE FROM geo." + t + " WHERE fase = ? AND provincia = ? AND " + MUNS, "2000", "15");
		}
		sql("DELETE FROM geo.comarcas WHERE comarca IN ('91','92','93')");
		for (String t : new String[] {"plan_urbanisticos", "niveles_ensenanza", "vista_municipios", "vista_nucleos",
			"vista_calles"}) {
			sql("DELETE FROM geo." + t + " WHERE " + MUNS);
		}
		sql("DROP TABLE IF EXISTS geo.eieltest_centros, geo.eieltest_carreteras, geo.eieltest_indices");
		for (String t : new String[] {"featuretype", "localefeaturetype", "featureattribute",
			"localefeatureattribute", "featuretypeshowfeatureattribute"}) {
			// featuretype and localefeaturetype key on name, the other three on namefeaturetype;
			// the cast spreads the three names over the three placeholders.
			sql("DELETE FROM catalogo." + t + " WHERE " + (t.endsWith("featuretype") ? "name" : "namefeaturetype")
				+ " IN (?,?,?)", (Object[]) FEATURE_TYPES);
		}
		String secciones = "(SELECT id FROM eielweb.seccionficha WHERE tipogeometria = 'EIELTEST')";
		// Locale and filter rows go before their sections, because the subquery finds ids through
		// seccionficha and would match nothing once those rows were gone.
		sql("DELETE FROM eielweb.localeseccionficha WHERE id IN " + secciones);
		sql("DELETE FROM eielweb.seccionfichafiltro WHERE idseccionficha IN " + secciones);
		sql("DELETE FROM eielweb.seccionficha WHERE tipogeometria = 'EIELTEST'");
		for (String t : new String[] {"documento", "documentodifusion"}) {
			// Same reason: locale rows are found through the documento urls, so they are deleted
			// before the documents.
			sql("DELETE FROM eielweb.locale" + t + " WHERE id IN (SELECT id FROM eielweb." + t
				+ " WHERE url LIKE 'eieltest:%')");
			sql("DELETE FROM eielweb." + t + " WHERE url LIKE 'eieltest:%'");
			// Here the section goes first, since its ids are found through the locale text that
			// the next line deletes.
			sql("DELETE FROM eielweb." + t + "seccion WHERE id IN (SELECT id FROM eielweb.locale" + t
				+ "seccion WHERE text = 'EielTest Seccion')");
			sql("DELETE FROM eielweb.locale" + t + "seccion WHERE text = 'EielTest Seccion'");
		}
		for (String t : new String[] {"map", "localemap", "mapgroup", "localemapgroup", "layer", "localelayer",
			"localeinspirecategory"}) {
			sql("DELETE FROM catalogo." + t + " WHERE name LIKE 'eieltest%'");
		}
		sql("DELETE FROM catalogo.mapinamapgroup WHERE namemapgroup = 'eieltest_grupo'");
		sql("DELETE FROM catalogo.layerininspirecategory WHERE namelayer = 'eieltest_layer'");
		sql("DELETE FROM catalogo.atributoindicepormapa WHERE namemap LIKE 'eieltest%'");
		sql("DELETE FROM eielweb.leyendamapasmunicipioventana WHERE name LIKE 'eieltest%'");
		sql("DELETE FROM eielweb.coordenadasmapasmunicipioventana WHERE " + MUNS);
		sql("DELETE FROM eielweb.actualizaciones WHERE nombre LIKE 'eieltest%'");
	}

	/** Inserts one row: target is a table, with its column list when not all columns are given. */
	private static void row(String target, Object... values) throws Exception {
		// With n values this builds n placeholders, e.g. 3 gives "?,?,?"; at least one value is
		// required, as String.repeat rejects a negative count.
		sql("INSERT INTO " + target + " VALUES (" + "?,".repeat(values.length - 1) + "?)", values);
	}

	/**
	 * Returns the first column of the first result row, meant for INSERT ... RETURNING id.
	 */
	private static long id(String sql, Object... values) throws Exception {
		try (PreparedStatement s = statement(sql, values); ResultSet r = s.executeQuery()) {
			r.next();
			return r.getLong(1);
		}
	}

	private static void sql(String sql, Object... values) throws Exception {
		try (PreparedStatement s = statement(sql, values)) {
			s.execute();
		}
	}

	/**
	 * Binds values to the placeholders in order; JDBC numbers parameters from 1. Closing the
	 * statement is left to the caller.
	 */
	private static PreparedStatement statement(String sql, Object... values) throws Exception {
		PreparedStatement s = c.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			s.setObject(i + 1, values[i]);
		}
		return s;
	}

	/**
	 * Closed rectangle from (x1,y1) to (x2,y2); the ring repeats its first point, e.g.
	 * geom(0,0,10,10) gives POLYGON((0 0,10 0,10 10,0 10,0 0)).
	 */
	private static PGgeometry geom(int x1, int y1, int x2, int y2) throws Exception {
		return new PGgeometry("POLYGON((" + x1 + " " + y1 + "," + x2 + " " + y1 + "," + x2 + " " + y2 + "," + x1
			+ " " + y2 + "," + x1 + " " + y1 + "))");
	}
}
