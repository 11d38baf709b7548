/*
 * Runs the web application in an embedded Jetty on a free loopback port and checks each page over
 * HTTP. The start method seeds rows named wtest_ through the facade, plus one SQL insert, and each
 * test then fetches one page and looks for the expected texts in it. The static fields are shared
 * by all tests: the server, the base URL, the facade, the metadata id and a client that keeps
 * cookies. While the tests run, the thread's context class loader is the webapp's, so the test's
 * own facade calls resolve jdbc/catalogo. The stop method removes the rows and then puts the old
 * loader back.
 */
package catalogo.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import catalogo.model.core.VO.FeatureAttributeVO;
import catalogo.model.core.VO.FeatureTypeConstraintVO;
import catalogo.model.core.VO.FeatureTypeStyleVO;
import catalogo.model.core.VO.FeatureTypeVO;
import catalogo.model.core.VO.LayerFeatureConstraintVO;
import catalogo.model.core.VO.LayerInAMapVO;
import catalogo.model.core.VO.LayerStyleVO;
import catalogo.model.core.VO.MapVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.core.VO.UserLayerVO;
import catalogo.model.core.VO.UserStyleVO;
import catalogo.model.facade.delegate.FacadeDelegate;
import catalogo.model.facade.delegate.FacadeDelegateFactory;

import es.udc.fbellas.j2ee.util.sql.DataSourceLocator;

import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.plus.webapp.EnvConfiguration;
import org.eclipse.jetty.plus.webapp.PlusConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.MetaInfConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each page of the web application, served from src/main/webapp by an embedded Jetty, on rows put
 * in through the facade; the facade gets its connections from the jdbc/catalogo of jetty-env.xml.
 */
public class WebPagesTest {

    private static Server server;
    private static String base;
    /**
     * Context class loader found before start swapped it; stop restores it.
     */
    private static ClassLoader previous;
    private static FacadeDelegate facade;
    /**
     * Metadata id taken from the facade while seeding. The maps list and the metadata page put it
     * in their links.
     */
    private static Long idMetadata;
    // Keeps the session cookie, so that the links of the pages carry no ;jsessionid.
    private static HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
        .followRedirects(HttpClient.Redirect.NORMAL).build();

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port. The real port is only known after start and is
        // read back when base is built.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/catalogo");
        // The classes and jars come from the test's classpath; the taglibs are found in these jars.
        webapp.setParentLoaderPriority(true);
        // The pattern is matched against each jar's full path, so only jars whose file name begins
        // with one of these three names are scanned.
        webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
            ".*/(struts-taglib|jstl|apache-jsp)[^/]*\\.jar$");
        // EnvConfiguration and PlusConfiguration read jetty-env.xml and bind its entries,
        // jdbc/catalogo among them. Without them neither the pages nor the test's facade could
        // look the data source up.
        webapp.setConfigurations(new Configuration[] {new WebInfConfiguration(), new WebXmlConfiguration(),
            new MetaInfConfiguration(), new EnvConfiguration(), new PlusConfiguration(),
            new AnnotationConfiguration(), new JettyWebXmlConfiguration()});
        server.setHandler(webapp);
        server.start();
        // This follows server.start(), because the connector reports the bound port only once it
        // is open.
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/catalogo/";
        // The test's own facade calls look jdbc/catalogo up in the webapp's JNDI too.
        previous = Thread.currentThread().getContextClassLoader();
        // The webapp's class loader reaches the JNDI names bound from jetty-env.xml, so the facade
        // and sql calls below find jdbc/catalogo through it.
        Thread.currentThread().setContextClassLoader(webapp.getClassLoader());
        facade = FacadeDelegateFactory.getDelegate("es");
        // Clears rows left by a run that stopped early, so the seeding starts with no wtest_ rows.
        removeRows();
        // Seeding follows the references between names: the feature type comes first, then the
        // style that names it, then the layer that names both, then the child layer, then the map.
        facade.aceptFeatureType(null, new FeatureTypeVO("wtest_ft", "wtest FT titulo", "resumen ft", "the_geom",
            "wtest_tabla", null), vector(new FeatureAttributeVO("wtest_fa", "wtest FA titulo", "resumen fa",
            "wtest_ft", "varchar", null)), new Vector());
        facade.aceptStyle(null, new UserStyleVO("wtest_style", "wtest Estilo titulo", "resumen estilo", true, null),
            vector(new FeatureTypeStyleVO("wtest_fts", "wtest FTS titulo", "resumen fts", "wtest_style", "wtest_ft",
                null)), new Vector());
        // The feature type constraint carries 3 and 7, which featureTypeConstraintPage expects as
        // "Mínimo: 3" and "Máximo: 7".
        facade.aceptLayer(null, new UserLayerVO("wtest_layer", null, "wtest Capa titulo", "resumen capa", null, "kw", 0),
            vector(new LayerStyleVO(null, "wtest_layer", "wtest_style")),
            vector(new FeatureTypeConstraintVO("wtest_ftc", "wtest FTC titulo", "resumen ftc", "wtest_lfc",
                "wtest_layer", "wtest_ft", 3, 7)),
            vector(new LayerFeatureConstraintVO("wtest_lfc", "wtest LFC titulo", "resumen lfc", "wtest_layer")));
        // The child gives "wtest_layer" in the slot where the parent gives null, and layerPage
        // expects a link to the child on the parent's page.
        facade.aceptLayer(null, new UserLayerVO("wtest_child", null, "wtest Hija titulo", "resumen hija",
            "wtest_layer", "kw", 1), new Vector(), new Vector(), new Vector());
        // One id serves as both the MetadataVO key and the map's reference to its metadata.
        idMetadata = facade.obtainNewMetadataID();
        facade.aceptMap(new MetadataVO(idMetadata, "<titulo lang=\"es\">wtest metadatos</titulo>"),
            new MapVO("wtest_map", "wtest Mapa titulo", "resumen mapa", idMetadata, "kw"),
            vector(new LayerInAMapVO(facade.obtainNewLayerInAMapID(), "wtest posicion", "resumen liam",
                "wtest_map", "wtest_layer", "wtest_style", 0, true)));
        // Titles are read from the locale tables, which no facade method writes: the map gets one.
        sql("INSERT INTO catalogo.localemap (name, lang, text) VALUES ('wtest_map', 'es', 'wtest Mapa titulo')");
        // The result is ignored. This fetch opens the session, so the cookie is already held when
        // the tests' pages render their links.
        fetch("ListMapsPage.do");
    }

    @AfterClass
    public static void stop() throws Exception {
        // Removal runs before the loader is restored, since its facade and sql calls look
        // jdbc/catalogo up through the webapp's loader. The finally block still stops the server
        // if a removal throws.
        try {
            removeRows();
        } finally {
            Thread.currentThread().setContextClassLoader(previous);
            server.stop();
        }
    }

    /**
     * Unlike Runnable, run may throw checked exceptions, so each lambda can call the facade or sql
     * directly.
     */
    private interface Removal {
        void run() throws Exception;
    }

    /**
     * Removes in the reverse of seeding: the map and its locale row, the child before its parent,
     * then the style and the feature type. Each failure is caught and dropped, so a row that is
     * absent, as on a first run, does not stop the later removals.
     */
    private static void removeRows() {
        for (Removal removal : new Removal[] {() -> facade.removeMapComplete("wtest_map"),
            () -> sql("DELETE FROM catalogo.localemap WHERE name = 'wtest_map'"),
            () -> facade.removeLayerComplete("wtest_child"), () -> facade.removeLayerComplete("wtest_layer"),
            () -> facade.removeStyleComplete("wtest_style"), () -> facade.removeFeatureTypeComplete("wtest_ft")}) {
            try {
                removal.run();
            } catch (Exception notThere) {
            }
        }
    }

    /**
     * Takes a connection from the JNDI data source, which only resolves while the webapp's loader
     * is the context loader. try-with-resources closes both the statement and the connection.
     */
    private static void sql(String update) throws Exception {
        try (Connection connection = DataSourceLocator.getDataSource("jdbc/catalogo").getConnection();
            Statement statement = connection.createStatement()) {
            statement.executeUpdate(update);
        }
    }

    /**
     * Wraps one element in a raw Vector, the list form the facade's accept methods take for a
     * record's parts.
     */
    private static Vector vector(Object element) {
        return new Vector(Arrays.asList(element));
    }

    /**
     * Redirects are followed, so the status seen is that of the final page.
     */
    private static HttpResponse<String> fetch(String path) throws Exception {
        return client.send(
            HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString());
    }

    /** The page at path, answered with 200 and not the InternalError page, holds every text given. */
    private static void page(String path, String... texts) throws Exception {
        // The InternalError page is found by its text "error interno", not by its status. The body
        // serves as the assertion message, so a failure shows the whole page.
        HttpResponse<String> response = fetch(path);
        assertEquals(200, response.statusCode());
        assertFalse(response.body(), response.body().contains("error interno"));
        for (String text : texts) {
            assertTrue(text + " in " + response.body(), response.body().contains(text));
        }
    }

    @Test
    public void mainPage() throws Exception {
        page("", "name=\"busqueda\"", "ListMapsPage.do", "ListLayersPage.do", "ListStylesPage.do",
            "ListFeaturesPage.do");
    }

    @Test
    public void listMapsPage() throws Exception {
        // The title comes from the localemap row inserted in start. The metadata link carries the
        // id drawn there.
        page("ListMapsPage.do", "SelectMap.do?map=wtest_map", "wtest Mapa titulo", "SelectMetadata.do?id=" + idMetadata);
    }

    @Test
    public void listLayersPage() throws Exception {
        page("ListLayersPage.do", "SelectLayer.do?layer=wtest_layer", "SelectLayer.do?layer=wtest_child");
    }

    @Test
    public void listStylesPage() throws Exception {
        page("ListStylesPage.do", "SelectStyle.do?style=wtest_style", "wtest Estilo titulo");
    }

    @Test
    public void listFeaturesPage() throws Exception {
        page("ListFeaturesPage.do", "SelectFeatureType.do?ft=wtest_ft", "wtest_tabla");
    }

    @Test
    public void searchMapsPage() throws Exception {
        // "+" decodes to a space, so the query is "WTEST MAPA", and the title "wtest Mapa titulo"
        // must still match, which makes the search ignore case.
        page("SearchMapsPage.do?busqueda=WTEST+MAPA", "SelectMap.do?map=wtest_map", "wtest Mapa titulo");
    }

    @Test
    public void emptySearchShowsItsMessage() throws Exception {
        // An empty query gives the prompt message and the search form again, not a result list.
        page("SearchMapsPage.do?busqueda=", "Introduzca un texto para buscar mapas", "name=\"busqueda\"");
    }

    @Test
    public void mapPage() throws Exception {
        page("SelectMap.do?map=wtest_map", "wtest Mapa titulo", "wtest posicion", "SelectLayer.do?layer=wtest_layer",
            "SelectStyle.do?style=wtest_style", "wtest Estilo titulo");
    }

    @Test
    public void layerPage() throws Exception {
        page("SelectLayer.do?layer=wtest_layer", "Capa: wtest_layer", "resumen capa", "SelectLayer.do?layer=wtest_child",
            "wtest Estilo titulo", "SelectLayerFeatureConstraint.do?lfc=wtest_lfc&layer=wtest_layer");
    }

    @Test
    public void stylePage() throws Exception {
        page("SelectStyle.do?style=wtest_style", "wtest Estilo titulo", "resumen estilo",
            "SelectFeatureTypeStyle.do?fts=wtest_fts&style=wtest_style");
    }

    @Test
    public void metadataPage() throws Exception {
        // The metadata XML must appear escaped as HTML entities, shown as text rather than parsed
        // as tags.
        page("SelectMetadata.do?id=" + idMetadata, "&lt;titulo lang=&quot;es&quot;&gt;wtest metadatos&lt;/titulo&gt;");
        // A non-numeric id must lead to the InternalError page; the status is not checked here.
        assertTrue(fetch("SelectMetadata.do?id=abc").body().contains("error interno"));
    }

    @Test
    public void featureTypePage() throws Exception {
        page("SelectFeatureType.do?ft=wtest_ft", "Feature type: wtest_ft", "the_geom",
            "SelectFeatureAttribute.do?fa=wtest_fa&ft=wtest_ft", "varchar");
    }

    @Test
    public void featureAttributePage() throws Exception {
        page("SelectFeatureAttribute.do?fa=wtest_fa&ft=wtest_ft", "Atributo: wtest_fa", "varchar",
            "SelectFeatureType.do?ft=wtest_ft");
    }

    @Test
    public void featureTypeStylePage() throws Exception {
        page("SelectFeatureTypeStyle.do?fts=wtest_fts&style=wtest_style", "wtest FTS titulo",
            "SelectStyle.do?style=wtest_style", "SelectFeatureType.do?ft=wtest_ft");
    }

    @Test
    public void featureTypeConstraintPage() throws Exception {
        page("SelectFeatureTypeConstraint.do?ftc=wtest_ftc&lfc=wtest_lfc&layer=wtest_layer", "wtest FTC titulo",
            "Mínimo: 3", "Máximo: 7", "SelectLayerFeatureConstraint.do?lfc=wtest_lfc&layer=wtest_layer",
            "SelectFeatureType.do?ft=wtest_ft");
    }

    @Test
    public void layerFeatureConstraintPage() throws Exception {
        page("SelectLayerFeatureConstraint.do?lfc=wtest_lfc&layer=wtest_layer", "wtest LFC titulo",
            "SelectFeatureTypeConstraint.do?ftc=wtest_ftc&lfc=wtest_lfc&layer=wtest_layer");
    }
}
