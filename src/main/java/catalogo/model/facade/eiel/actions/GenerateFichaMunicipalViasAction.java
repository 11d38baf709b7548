/*
 * Produces a per-municipality street summary: the name plus the count, total length and average
 * length of streets without sidewalk (aceras 'NON') and with sidewalk ('SI'). Unlike a
 * feature-type lookup, the attribute list is built by hand with explicit types, geoid first, and
 * its names equal the aliases of one hand-written SQL query. The general DAO returns the result as
 * a flat vector of characteristics, numColumnas per municipality. Execute slices that vector into
 * rows keyed by geoid, formats numeric-typed values to two decimals, and wraps rows and headers in
 * a table object. Passing "-1" as municipio covers every municipality.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.DAO.SQLGeneralDAO;
import catalogo.model.core.EielVO.CaracteristicaVO;
import catalogo.model.core.EielVO.ElementoFichaVO;
import catalogo.model.core.EielVO.TablaElementoFichaVO;
import catalogo.model.core.VO.FeatureAttributeVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Vector;

public class GenerateFichaMunicipalViasAction implements
        NonTransactionalPlainAction {

    String featureType = "vista_calles_geometria";
    String municipio;
    /**
     * Id column selected first and excluded from headers and row values.
     */
    String COLUMNA_GEOID = "geoid";
    String locale;

    /**
     * municipio must not be null, since execute calls equals on it; "-1" removes the municipality
     * filter.
     */
    public GenerateFichaMunicipalViasAction(String municipio, String locale) {
        this.municipio = municipio;
        this.locale = locale;
    }

    public Object execute(Connection connection) throws InternalErrorException,
            InstanceNotFoundException {
        SQLGeneralDAO sqGeneralDAO = new SQLGeneralDAO();

        // Atributos que necesitaremos.
        Vector atributosPre = new Vector();
        // Each attribute carries a type constant from SQLGeneralDAO; the row loop formats only
        // entries whose characteristic reports tipo_numeric.
        FeatureAttributeVO denominacion = new FeatureAttributeVO(
                "muni_denominacion", "muni_denominacion", "", null,
                SQLGeneralDAO.tipo_varchar, null);
        FeatureAttributeVO vias_num_viarios = new FeatureAttributeVO(
                "vias_num_viarios", "vias_num_viarios", "", null,
                SQLGeneralDAO.tipo_integer, null);
        FeatureAttributeVO vias_long_vias = new FeatureAttributeVO(
                "vias_long_vias", "vias_long_vias", "", null,
                SQLGeneralDAO.tipo_integer, null);
        // The averages are declared tipo_numeric, unlike the counts and totals, so only they get
        // two-decimal formatting.
        FeatureAttributeVO vias_long_media = new FeatureAttributeVO(
                "vias_long_media", "vias_long_media", "", null,
                SQLGeneralDAO.tipo_numeric, null);

        FeatureAttributeVO viasPeatonal_num_viarios = new FeatureAttributeVO(
                "viasPeatonal_num_viarios", "viasPeatonal_num_viarios", "",
                null, SQLGeneralDAO.tipo_integer, null);
        FeatureAttributeVO viasPeatonal_long_vias = new FeatureAttributeVO(
                "viasPeatonal_long_vias", "viasPeatonal_long_vias", "", null,
                SQLGeneralDAO.tipo_integer, null);
        FeatureAttributeVO viasPeatonal_long_media = new FeatureAttributeVO(
                "viasPeatonal_long_media", "viasPeatonal_long_media", "", null,
                SQLGeneralDAO.tipo_numeric, null);
        // Insertion order is the column order of each result row and of the headers built from the
        // attribute titles.
        atributosPre.add(denominacion);
        atributosPre.add(vias_num_viarios);
        atributosPre.add(vias_long_vias);
        atributosPre.add(vias_long_media);
        atributosPre.add(viasPeatonal_num_viarios);
        atributosPre.add(viasPeatonal_long_vias);
        atributosPre.add(viasPeatonal_long_media);

        Vector vectorCaracteristicas = new Vector();
        Vector vectorDeElementos = new Vector();

        // Creamos el vector con todos los atributos necesarios.
        Vector atributos = new Vector();

        // Primero añadimos el geoid del tipoDato
        FeatureAttributeVO featureAttributeVO = new FeatureAttributeVO(
                COLUMNA_GEOID, COLUMNA_GEOID, "", null,
                SQLGeneralDAO.tipo_integer, null);
        // Geoid goes first because the row loop parses column 0 of every record as the row id.
        atributos.add(featureAttributeVO);

        // Añadimos al final el resto de atributos del TipoDato.
        atributos.addAll(atributosPre);

        // Generamos la consulta para obtener los viarios de cada municipio
        TablaElementoFichaVO tablaElementoFichaVO = null;
        // Always true since geoid was just added, so a table is returned whenever no call throws.
        if (atributos.size() > 0) {
            String esquema = "";
            try {
                // A missing parameter leaves the prefix empty and the views unqualified; the value
                // is prepended directly, so it must carry its own separator.
                esquema = ConfigurationParametersManager
                        .getParameter("EsquemaTablasGeograficas");
            } catch (MissingConfigurationParameterException e) {
            }

            String restrMunicipio = "";

            // The clause uses the unqualified municipio column and is spliced into both aggregate
            // subqueries, so filtering happens before grouping; doubled quotes keep a code like
            // O'X as one literal.
            if (!municipio.equals("-1")) {
                restrMunicipio = " and municipio = '"
                        + municipio.replace("'", "''") + "' ";
            }
            // Joins three derived tables on municipio: n_non and n_si aggregate vista_calles by
            // sidewalk value, and m supplies geoid and name. Because the joins are inner, a
            // municipality with only streets without sidewalk, or only streets with one, yields no
            // row. The aliases equal the attribute names in atributos.
            String consulta = "select m.geoid as geoid, m.denominacion as " +
                    "muni_denominacion, " +
                    "n_non.totalvias as vias_num_viarios, n_non.longitudvias as "
                    + "vias_long_vias, n_non.medialongitudvias as vias_long_media, "
                    + "n_si.totalvias as viasPeatonal_num_viarios, n_si.longitudvias as "
                    + "viasPeatonal_long_vias, n_si.medialongitudvias as viasPeatonal_long_media "
                    + "from "
                    + "( "
                    + // Comenzamos con las calles sin acera.
                    "select municipio, aceras, count(*) as totalvias, "
                    + "sum(longitud) as longitudvias, avg(longitud) as medialongitudvias "
                    + "from "
                    + esquema
                    + "vista_calles "
                    + "where aceras='NON'"
                    + restrMunicipio
                    + " group by municipio, aceras "
                    + " order by 1,2) n_non, "
                    + "( "
                    + // Comenzamos con las calles con acera
                    "select municipio, aceras, count(*) as totalvias, "
                    + "sum(longitud) as longitudvias, avg(longitud) as medialongitudvias "
                    + "from "
                    + esquema
                    + "vista_calles "
                    + "where aceras='SI'"
                    + restrMunicipio
                    + " group by municipio, aceras "
                    + " order by 1,2) n_si, "
                    + "( "
                    + // Obtenemos los nombres de los municipios, pues, no están
                      // en ninguna de las agrupaciones anteriores...
                    "select geoid,denominacion, municipio " + "from "
                    + esquema + "vista_municipios "
                    + ") m "
                    + "where n_non.municipio = m.municipio and "
                    + "n_si.municipio = m.municipio";

            // Read below as row-major: numColumnas consecutive entries per municipality, in
            // atributos order.
            vectorCaracteristicas = sqGeneralDAO.consultaGeneralClavesValor(
                    connection, consulta, atributos);

            Vector nombreCabeceras = new Vector();
            Vector vectorValores = new Vector();

            // Eight columns here, geoid plus the seven in atributosPre; never zero, so the
            // division below is defined.
            int numColumnas = atributos.size();
            // Obtenemos los nombres de las cabeceras.
            if (vectorCaracteristicas.size() == 0) {
                // No municipality matched: headers come from the attribute titles so the table
                // still has column names.
                for (int i = 0; i < numColumnas; i++) {
                    String nombreCabecera = ((FeatureAttributeVO) atributos
                            .get(i)).getTitle();
                    if (!nombreCabecera.equals(COLUMNA_GEOID)) {
                        nombreCabeceras.add(nombreCabecera);
                    }
                }
            } else {
                // Otherwise the headers are the names of the first record's entries, skipping
                // geoid.
                for (int i = 0; i < numColumnas; i++) {
                    String nombreCabecera = ((CaracteristicaVO) vectorCaracteristicas
                            .get(i)).getNombre();
                    if (!nombreCabecera.equals(COLUMNA_GEOID)) {
                        nombreCabeceras.add(nombreCabecera);
                    }
                }
            }
            ElementoFichaVO elementoFichaVO = null;
            // Integer division gives the row count: 24 entries at 8 columns make 3 municipalities.
            for (int i = 0; i < (vectorCaracteristicas.size() / numColumnas); i++) {
                vectorValores = new Vector();
                ((CaracteristicaVO) vectorCaracteristicas.get(i)).getNombre();
                Long geoid = null;

                for (int j = 0; j < numColumnas; j++) {
                    elementoFichaVO = null;

                    // Obtenemos el tipo de dato de la característica
                    String tipoDato = ((CaracteristicaVO) vectorCaracteristicas
                            .get(j + i * numColumnas)).getTipoDato();

                    // Obtenemos el valor de la característica.
                    String valor = ((CaracteristicaVO) vectorCaracteristicas
                            .get(j + i * numColumnas)).getValor();

                    // Entry j + i * numColumnas is row i, column j, so row 1 column 0 is entry 8;
                    // a null or non-numeric geoid makes new Long throw NumberFormatException.
                    if (j == 0) {
                        // Guardamos el geoid.
                        geoid = new Long(valor);

                    } else {
                        // Numeric columns go through formatearADosDecimales, e.g. an average of
                        // 152.3333 becomes "152.33"; Double.valueOf throws on null or non-numeric
                        // text, and other types are kept as returned.
                        if (tipoDato.equals(SQLGeneralDAO.tipo_numeric)) {
                            vectorValores.add(formatearADosDecimales(Double
                                    .valueOf(valor).doubleValue()));
                        } else {
                            vectorValores.add(valor);
                        }
                    }
                }
                elementoFichaVO = new ElementoFichaVO(geoid, vectorValores);
                vectorDeElementos.add(elementoFichaVO);

            }
            // Value-column count without geoid, 7 here, matching the header and value vectors.
            tablaElementoFichaVO = new TablaElementoFichaVO(numColumnas - 1,
                    nombreCabeceras, vectorDeElementos);
        }
        return tablaElementoFichaVO;
    }

    /**
     * Always exactly two decimals with '.' as the decimal separator, so 7 gives "7.00" and 3.14159
     * gives "3.14". The grouping separator (',' where the locale would use '.') and the other
     * symbols come from the JVM default locale, not from the locale field.
     */
    private String formatearADosDecimales(double resultado) {
        DecimalFormat formato = (DecimalFormat) NumberFormat.getInstance();
        formato.setMaximumFractionDigits(2);
        formato.setMinimumFractionDigits(2);

        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setDecimalSeparator('.');
        if (simbolos.getGroupingSeparator() == '.') {
            simbolos.setGroupingSeparator(',');
        }
        formato.setDecimalFormatSymbols(simbolos);

        return formato.format(resultado);
    }
}
