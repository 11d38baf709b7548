/*
 * Builds a table of the records of one feature type that have at least one road section in
 * tramos_carretera and whose titular is not 'Municipal'. It can narrow them to one municipality
 * and by equality on one attribute. It looks up the feature type and its shown attributes through
 * the DAOs and puts a geoid attribute in front of them. That one ordered list drives both the
 * SELECT column list and the later splitting of rows. The general DAO returns a flat vector of
 * characteristics, which execute cuts into rows of one geoid plus the remaining values, with
 * headers taken from the first row or from the attribute titles when nothing matches.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.DAO.SQLFeatureTypeDAO;
import catalogo.model.core.DAO.SQLFeatureTypeShowFeatureAttributeDAO;
import catalogo.model.core.DAO.SQLGeneralDAO;
import catalogo.model.core.EielVO.CaracteristicaVO;
import catalogo.model.core.EielVO.ElementoFichaVO;
import catalogo.model.core.EielVO.TablaElementoFichaVO;
import catalogo.model.core.VO.FeatureAttributeVO;
import catalogo.model.core.VO.FeatureTypeVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class GenerateFichaMunicipalTipoPlataformaAction implements
        NonTransactionalPlainAction {

    String featureType;
    /**
     * Municipality code matched against the road sections; "-1" drops that restriction, and a null
     * value makes execute throw on equals.
     */
    String municipio;
    /**
     * Optional column for an extra equality filter; null or empty skips it, otherwise it must name
     * one of the selected attributes.
     */
    String atributoFiltrado;
    String valorFiltrado;
    /**
     * Key column placed first in every query and left out of the headers and the row values.
     */
    String COLUMNA_GEOID = "geoid";
    String locale;

    public GenerateFichaMunicipalTipoPlataformaAction(String featureType,
            String municipio, String atributoFiltrado, String valorFiltrado,
            String locale) {
        this.featureType = featureType;
        this.municipio = municipio;
        this.atributoFiltrado = atributoFiltrado;
        this.valorFiltrado = valorFiltrado;
        this.locale = locale;
    }

    public Object execute(Connection connection) throws InternalErrorException,
            InstanceNotFoundException {

        SQLFeatureTypeDAO sqlFeatureTypeDAO = new SQLFeatureTypeDAO(locale);
        SQLFeatureTypeShowFeatureAttributeDAO sqFeatureTypeShowFeatureAttributeDAO = new SQLFeatureTypeShowFeatureAttributeDAO(
                locale);
        SQLGeneralDAO sqGeneralDAO = new SQLGeneralDAO();

        // Obtenemos el tipo de dato que vamos a filtrar.
        FeatureTypeVO featureTypeVO = sqlFeatureTypeDAO.find(connection,
                featureType);

        // Obtenemos la tabla del tipoDato.
        String tableName = featureTypeVO.getTableName();

        // Obtenemos los atributos del tipo de dato.
        Vector atributosPre = sqFeatureTypeShowFeatureAttributeDAO
                .findFeatureAttributesByFeatureTypeName(connection,
                        featureTypeVO.getName());
        Vector vectorCaracteristicas = new Vector();
        Vector vectorDeElementos = new Vector();

        // Creamos el vector con todos los atributos necesarios.
        Vector atributos = new Vector();

        // Primero añadimos el geoid del tipoDato
        FeatureAttributeVO featureAttributeVO = new FeatureAttributeVO(
                COLUMNA_GEOID, COLUMNA_GEOID, "", null, "", null);
        // Geoid must stay at index 0: the row loop parses column 0 as the row id and treats every
        // later column as a value.
        atributos.add(featureAttributeVO);

        // Añadimos al final el resto de atributos del TipoDato.
        atributos.addAll(atributosPre);

        // Generamos la consulta para obtener los registros del tipo de dato
        TablaElementoFichaVO tablaElementoFichaVO = null;
        // Always true because geoid was just added, so a table is returned whenever no call
        // throws.
        if (atributos.size() > 0) {
            String columnas = "";
            // Joins the names with commas, e.g. "geoid, a, b" for two shown attributes; this order
            // is the column order of every row.
            columnas += "" + ((FeatureAttributeVO) atributos.get(0)).getName();
            for (int j = 1; j < atributos.size(); j++) {
                columnas += ", "
                        + ((FeatureAttributeVO) atributos.get(j)).getName();
            }
            String esquema = "";
            try {
                // A missing parameter leaves the prefix empty, so tables are unqualified; the
                // value is concatenated directly before each table name, so any separator must be
                // part of it.
                esquema = ConfigurationParametersManager
                        .getParameter("EsquemaTablasGeograficas");
            } catch (MissingConfigurationParameterException e) {
            }
            String consulta = "SELECT " + columnas + " " + " FROM " + esquema
                    + tableName + " ";

            String restrMunicipio = " ";
            // Single quotes are doubled so a code such as O'X stays one SQL string literal.
            if (!municipio.equals("-1")) {
                restrMunicipio = " and t.municipio = '"
                        + municipio.replace("'", "''") + "'";
            }

            // Búsqueda en la tabla BBDD
            consulta = consulta
                    + "where exists ("
                    + // Si uno de los tramos de una vía cumple las condiciones
                      // impuestas, devolvemos el registro
                    " select * " + "\tfrom " + esquema
                    + "tramos_carretera t " + "\twhere t.fase = " + esquema
                    + tableName + ".fase and " + "\tt.provincia = " + esquema
                    + tableName + ".provincia and " + "\tt.cod_carrt = "
                    + esquema + tableName + ".codigo " +
                    restrMunicipio + ") "
                    + // Condición para tener el municipio escogido
                    " and titular != 'Municipal' "; // El titular no puede ser
                                                    // municipal

            if ((atributoFiltrado != null) && (atributoFiltrado.length() > 0)) {
                // Matched case-insensitively against the selected names, geoid included; an
                // unknown name aborts with an InternalErrorException wrapping an
                // IllegalArgumentException that carries the name.
                if (!esAtributo(atributos, atributoFiltrado)) {
                    throw new InternalErrorException(
                            new IllegalArgumentException(atributoFiltrado));
                }
                // The column name goes in as given while the value is quoted with doubled single
                // quotes; a null valorFiltrado becomes the text null through String.valueOf.
                consulta += " and " + atributoFiltrado + " = '"
                        + String.valueOf(valorFiltrado).replace("'", "''")
                        + "'";
            }

            // The loops below read this result as row-major, numColumnas entries per record in the
            // order of atributos.
            vectorCaracteristicas = sqGeneralDAO.consultaGeneralClavesValor(
                    connection, consulta, atributos);

            Vector nombreCabeceras = new Vector();
            Vector vectorValores = new Vector();

            // Width of one record in the flat result, geoid included; it is at least 1, so the
            // division below never divides by zero.
            int numColumnas = atributos.size();
            // Obtenemos los nombres de las cabeceras.
            if (vectorCaracteristicas.size() == 0) {
                // With no results, the attribute titles serve as headers so the table still has
                // column names.
                for (int i = 0; i < numColumnas; i++) {
                    String nombreCabecera = ((FeatureAttributeVO) atributos
                            .get(i)).getTitle();
                    if (!nombreCabecera.equals(COLUMNA_GEOID)) {
                        nombreCabeceras.add(nombreCabecera);
                    }
                }
            } else {
                // With results, the headers are the names of the first record's entries, minus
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
            // Integer division gives the record count: 12 entries with 4 columns make 3 rows, and
            // a trailing partial record would be dropped.
            for (int i = 0; i < (vectorCaracteristicas.size() / numColumnas); i++) {
                vectorValores = new Vector();
                ((CaracteristicaVO) vectorCaracteristicas.get(i)).getNombre();
                Long geoid = null;

                for (int j = 0; j < numColumnas; j++) {
                    elementoFichaVO = null;
                    // Obtenemos el valor de la característica.

                    String valor = ((CaracteristicaVO) vectorCaracteristicas
                            .get(j + i * numColumnas)).getValor();

                    // Entry j + i * numColumnas holds row i, column j, so with 4 columns row 2
                    // column 0 is entry 8; new Long throws NumberFormatException on a null or
                    // non-numeric geoid.
                    if (j == 0) {
                        // Guardamos el geoid.
                        geoid = new Long(valor);
                    } else {
                        vectorValores.add(valor);
                    }
                }
                elementoFichaVO = new ElementoFichaVO(geoid, vectorValores);
                vectorDeElementos.add(elementoFichaVO);

            }
            // The column count excludes geoid to match the headers and values, e.g. 3 for geoid
            // plus three attributes.
            tablaElementoFichaVO = new TablaElementoFichaVO(numColumnas - 1,
                    nombreCabeceras, vectorDeElementos);
        }
        return tablaElementoFichaVO;
    }

    /**
     * Linear, case-insensitive search over the attribute names that skips null names; an empty
     * vector gives false.
     */
    private boolean esAtributo(Vector atributos, String nombre) {
        for (int i = 0; i < atributos.size(); i++) {
            String nombreAtributo = ((FeatureAttributeVO) atributos.get(i))
                    .getName();
            if (nombreAtributo != null && nombreAtributo.equalsIgnoreCase(nombre)) {
                return true;
            }
        }
        return false;
    }
}
