/*
 * Tests the facade delegate outside any container, on the database prepared by db/setup.sh. It
 * uses names beginning with ftest_. One test accepts a map with its metadata and two entries,
 * reads them back and removes them completely. One checks that an accept which fails on a
 * duplicate entry leaves neither the map nor its metadata behind. One checks that duplicate layer
 * styles and duplicate layer feature constraints each raise their own exception and leave no
 * layer.
 */
package catalogo.model.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import catalogo.model.core.VO.LayerFeatureConstraintVO;
import catalogo.model.core.VO.LayerInAMapVO;
import catalogo.model.core.VO.LayerStyleVO;
import catalogo.model.core.VO.MapVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.core.VO.NamedLayerVO;
import catalogo.model.facade.delegate.FacadeDelegate;
import catalogo.model.facade.delegate.FacadeDelegateFactory;
import catalogo.utils.exceptions.DuplicateLayerFeatureConstraintInstanceException;
import catalogo.utils.exceptions.DuplicateLayerStyleInstanceException;
import catalogo.utils.exceptions.DuplicateLiamInstanceException;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** The plain facade as the programs reach it, against the database of db/setup.sh. */
public class PlainFacadeDelegateTest {

    private FacadeDelegate facade;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own delegate. Without JNDI, initializeSimpleDataSource must be called
        // before any facade method that reaches the database.
        facade = FacadeDelegateFactory.getDelegate("es");
        facade.initializeSimpleDataSource();
    }

    /**
     * Builds two entries for the map, at positions 0 and 1 and with opposite flags. The ids come
     * from the caller, so a test can pass the same id twice.
     */
    private Vector entries(String map, Long id1, Long id2) {
        Vector entries = new Vector();
        entries.add(new LayerInAMapVO(id1, "t1", "a1", map, "ftest_layer1", "ftest_style1", 0, true));
        entries.add(new LayerInAMapVO(id2, "t2", "a2", map, "ftest_layer2", "ftest_style2", 1, false));
        return entries;
    }

    /** Neither the map, nor its entries, nor its metadata are left. */
    private void assertMapGone(String map, Long idMetadata) throws Exception {
        assertFalse(facade.existsMap(map).booleanValue());
        assertEquals(0, facade.findLayerInAMapsByMapName(map).size());
        try {
            // Any return counts as a failure; only InstanceNotFoundException shows that the
            // metadata is gone.
            facade.findMetadataById(idMetadata);
            fail("metadata left behind");
        } catch (InstanceNotFoundException expected) {
        }
    }

    @Test
    public void aceptedMapIsFoundWithItsMetadataAndEntriesAndRemovedComplete() throws Exception {
        String map = "ftest_map";
        Long idMetadata = facade.obtainNewMetadataID();
        facade.aceptMap(new MetadataVO(idMetadata, "<md>map</md>"),
            new MapVO(map, "Mapa", "resumen", idMetadata, "kw"),
            entries(map, facade.obtainNewLayerInAMapID(), facade.obtainNewLayerInAMapID()));

        // The removal sits in finally so a failed assertion does not leave ftest_map, which would
        // make the next run's accept collide.
        try {
            MapVO found = facade.findMapByName(map);
            assertEquals(idMetadata, found.getIdMetadata());
            assertEquals("kw", found.getKeyword());
            assertEquals("<md>map</md>", facade.findMetadataById(idMetadata).getXML());
            Vector liams = facade.findLayerInAMapsByMapName(map);
            assertEquals(2, liams.size());
            assertTrue(facade.existsMap(map).booleanValue());
        } finally {
            facade.removeMapComplete(map);
        }

        assertMapGone(map, idMetadata);
    }

    @Test
    public void failedAceptLeavesNothingBehind() throws Exception {
        String map = "ftest_map_dup";
        Long idMetadata = facade.obtainNewMetadataID();
        // One id is used for both entries, so the second collides and aceptMap must throw
        // DuplicateLiamInstanceException. assertMapGone then shows that the map and metadata sent
        // in the same call did not stay.
        Long idLiam = facade.obtainNewLayerInAMapID();
        try {
            facade.aceptMap(new MetadataVO(idMetadata, "<md/>"),
                new MapVO(map, "Mapa", "resumen", idMetadata, "kw"), entries(map, idLiam, idLiam));
            fail("duplicate entry accepted");
        } catch (DuplicateLiamInstanceException expected) {
        }
        assertMapGone(map, idMetadata);
    }

    @Test
    public void duplicateLayerPartsAreReportedAsSuch() throws Exception {
        String layer = "ftest_layer_dup";
        Vector twice = new Vector();
        // Two layer styles with the same id, layer and style must make aceptLayer throw
        // DuplicateLayerStyleInstanceException.
        twice.add(new LayerStyleVO(Long.valueOf(987654321), layer, "ftest_style"));
        twice.add(new LayerStyleVO(Long.valueOf(987654321), layer, "ftest_style"));
        try {
            facade.aceptLayer(null, new NamedLayerVO(layer, null, null, "", 0), twice, new Vector(), new Vector());
            fail("duplicate layer style accepted");
        } catch (DuplicateLayerStyleInstanceException expected) {
        }
        // The same vector is reused. This time the styles are empty and the duplicates are two
        // feature constraints with the same name, passed as the last argument.
        twice.clear();
        twice.add(new LayerFeatureConstraintVO("ftest_lfc", "t", "a", layer));
        twice.add(new LayerFeatureConstraintVO("ftest_lfc", "t", "a", layer));
        try {
            facade.aceptLayer(null, new NamedLayerVO(layer, null, null, "", 0), new Vector(), new Vector(), twice);
            fail("duplicate layer feature constraint accepted");
        } catch (DuplicateLayerFeatureConstraintInstanceException expected) {
        }
        // Neither failed accept may leave the layer row behind.
        assertFalse(facade.existsLayer(layer).booleanValue());
    }
}
