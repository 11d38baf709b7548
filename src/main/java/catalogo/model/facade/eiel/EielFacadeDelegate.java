/*
 * Gives the EIEL part of the catalogue one method per query. Each method builds an action from its
 * arguments, in some cases adding the locale the delegate was built with, runs it through
 * PlainFacadeDelegate.process and casts the result to its declared return type. Lookups that pass
 * InstanceNotFoundException.class let a missing instance reach the caller unchanged. In the other
 * methods every InstanceException from the action is wrapped in InternalErrorException. The locale
 * is the only state, so calls need no particular order.
 */
package catalogo.model.facade.eiel;

import static catalogo.model.facade.plain.PlainFacadeDelegate.process;

import catalogo.model.core.EielVO.AtributoIndiceMapVO;
import catalogo.model.core.EielVO.CoordenadasMapasMunicipiosVO;
import catalogo.model.core.EielVO.DatosProvincialesVO;
import catalogo.model.core.EielVO.ElementoMapaVO;
import catalogo.model.core.EielVO.EntidadVO;
import catalogo.model.core.EielVO.IndiceSinteticoVO;
import catalogo.model.core.EielVO.MunicipioVO;
import catalogo.model.core.EielVO.NucleoVO;
import catalogo.model.core.EielVO.SeccionFichaVO;
import catalogo.model.core.EielVO.TablaElementoFichaVO;
import catalogo.model.facade.eiel.actions.*;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

import org.postgis.PGbox2d;

import com.vividsolutions.jts.geom.Geometry;

/**
 * Facade over the EIEL actions, on the same data source as PlainFacadeDelegate (DataSource/name).
 * Built by FacadeDelegateFactory.getDelegateEIEL with the locale the actions that take one get.
 */
public class EielFacadeDelegate {

	/**
	 * Set once by the constructor and never changed. Only the actions that accept a locale receive
	 * it, and a null locale is passed on as it is.
	 */
	private String locale;

	public EielFacadeDelegate(String locale) {
		this.locale = locale;
	}

	/* estadisticas */

	public int estadisticasGetNumeroVisitas() throws InternalErrorException {
		// The action's result is cast to Integer and unboxed, so it must be a non-null Integer.
		// process chooses transactional or plain execution from the action's type.
		return ((Integer) process(new EstadisticasGetNumeroVisitasAction())).intValue();
	}

	public void estadisticasIncrementarNumeroVisitas() throws InternalErrorException {
		// Returns nothing. Whether the increment runs in a transaction depends only on whether the
		// action is a TransactionalPlainAction.
		process(new EstadisticasIncrementarNumeroVisitasAction());
	}

	public void estadisticasResetearNumeroVisitas(int v) throws InternalErrorException {
		// v goes to the action unchecked; this delegate places no range on it.
		process(new EstadisticasResetearNumeroVisitasAction(v));
	}

	/* findAll */

	public Vector findActualizaciones() throws InternalErrorException {
		// No exception class is listed for the findAll queries, so any InstanceException they
		// raise, not-found included, reaches the caller as InternalErrorException.
		return (Vector) process(new FindActualizacionesAction());
	}

	public Vector findAllComarcas() throws InternalErrorException {
		// Results come back as raw Vectors. The cast fails with ClassCastException if the action
		// returns any other type.
		return (Vector) process(new FindAllComarcasAction());
	}

	public Vector findAllCoordenadasMapasMunicipios() throws InternalErrorException {
		return (Vector) process(new FindAllCoordenadasMapasMunicipiosAction());
	}

	public Vector findAllGroupsInspire() throws InternalErrorException {
		// Among the findAll queries, only the INSPIRE group, map group, ficha section and document
		// section ones receive the locale.
		return (Vector) process(new FindAllGroupsInspireAction(locale));
	}

	public Vector findAllIndiceSinteticos(String columna, String tableName) throws InternalErrorException {
		// columna and tableName go to the action unchanged, so which column of which table is read
		// is chosen entirely by the caller.
		return (Vector) process(new FindAllIndiceSinteticosAction(columna, tableName));
	}

	public Vector findAllLeyendasMapasMunicipios() throws InternalErrorException {
		return (Vector) process(new FindAllLeyendasMapasMunicipiosAction());
	}

	public Vector findAllMapGroups() throws InternalErrorException {
		return (Vector) process(new FindAllMapGroupsAction(locale));
	}

	public Vector findAllMapGroupsWithMaps() throws InternalErrorException {
		return (Vector) process(new FindAllMapGroupsWithMapsAction(locale));
	}

	public Vector findAllMunicipios() throws InternalErrorException {
		return (Vector) process(new FindAllMunicipiosAction());
	}

	public Vector findAllMunicipiosMenos50000() throws InternalErrorException {
		return (Vector) process(new FindAllMunicipiosMenos50000Action());
	}

	public Vector findAllProvincias() throws InternalErrorException {
		return (Vector) process(new FindAllProvinciasAction());
	}

	public Vector findAllSeccionFichasVOWithVectorHijosId() throws InternalErrorException {
		return (Vector) process(new FindAllSeccionFichasVOWithVectorHijosIdAction(locale));
	}

	public Vector findAllSeccionFichasVOWithVectorHijosWithFiltros() throws InternalErrorException {
		return (Vector) process(new FindAllSeccionFichasVOWithVectorHijosWithFiltrosAction(locale));
	}

	public Vector findAllSeccionesWithDocumentos() throws InternalErrorException {
		return (Vector) process(new FindAllSeccionesWithDocumentosAction(locale));
	}

	public Vector findAllSeccionesWithDocumentosDifusion() throws InternalErrorException {
		return (Vector) process(new FindAllSeccionesWithDocumentosDifusionAction(locale));
	}

	/* finders */

	public String findAtributoIndiceByMapName(String map) throws InternalErrorException, InstanceNotFoundException {
		// Listing InstanceNotFoundException.class makes process rethrow that exception unchanged,
		// which is why it appears in the throws clause. Any other InstanceException becomes
		// InternalErrorException.
		return (String) process(new FindAtributoIndiceByMapNameAction(map), InstanceNotFoundException.class);
	}

	public AtributoIndiceMapVO findAtributoIndiceMapByMap(String nameMap)
		throws InternalErrorException, InstanceNotFoundException {
		return (AtributoIndiceMapVO) process(new FindAtributoIndiceMapByMapAction(nameMap),
			InstanceNotFoundException.class);
	}

	public PGbox2d findBBoxMunicipio(String municipio) throws InternalErrorException {
		// No exception class is listed here. If the action throws InstanceNotFoundException for an
		// unknown municipality, the caller receives InternalErrorException instead.
		return (PGbox2d) process(new FindBBoxMunicipioAction(municipio));
	}

	public Vector findComarcasByProvinciaName(String provinciaName)
		throws InternalErrorException, InstanceNotFoundException {
		// Comarcas of one province, looked up by name. Here InstanceNotFoundException is rethrown
		// as it is, unlike in findAllComarcas.
		return (Vector) process(new FindComarcasByProvinciaNameAction(provinciaName), InstanceNotFoundException.class);
	}

	public CoordenadasMapasMunicipiosVO findCoordenadasMapasMunicipiosByMunicipio(String municipio)
		throws InternalErrorException, InstanceNotFoundException {
		return (CoordenadasMapasMunicipiosVO) process(new FindCoordenadasMapasMunicipiosByMunicipioAction(municipio),
			InstanceNotFoundException.class);
	}

	public DatosProvincialesVO findDatosProvinciales() throws InternalErrorException {
		// Takes no arguments and lists no exception class, so any instance error becomes
		// InternalErrorException.
		return (DatosProvincialesVO) process(new FindDatosProvincialesAction());
	}

	public Vector findDocumentosByIdPadre(Long idPadre) throws InternalErrorException, InstanceNotFoundException {
		// Children of the document idPadre, read with the locale; findDocumentosDifusionByIdPadre
		// does the same through its own action.
		return (Vector) process(new FindDocumentosByIdPadreAction(idPadre, locale), InstanceNotFoundException.class);
	}

	public Vector findDocumentosDifusionByIdPadre(Long idPadre)
		throws InternalErrorException, InstanceNotFoundException {
		return (Vector) process(new FindDocumentosDifusionByIdPadreAction(idPadre, locale),
			InstanceNotFoundException.class);
	}

	public ElementoMapaVO findElementoMapa(String featureType, String geoid)
		throws InternalErrorException, InstanceNotFoundException {
		// An element is picked by feature type and geoid, with the locale passed last.
		return (ElementoMapaVO) process(new FindElementoMapaAction(featureType, geoid, locale),
			InstanceNotFoundException.class);
	}

	public EntidadVO findEntidadByMunicipioEntidadName(String municipioName, String entidadName)
		throws InternalErrorException, InstanceNotFoundException {
		return (EntidadVO) process(new FindEntidadByMunicipioEntidadNameAction(municipioName, entidadName),
			InstanceNotFoundException.class);
	}

	public Vector findEntidadesByMunicipioName(String municipioName)
		throws InternalErrorException, InstanceNotFoundException {
		return (Vector) process(new FindEntidadesByMunicipioNameAction(municipioName), InstanceNotFoundException.class);
	}

	public Geometry findGeometryByMunicipio(String municipio) throws InternalErrorException {
		// As in findBBoxMunicipio, a municipality the action cannot find surfaces as
		// InternalErrorException. The result is cast to a JTS Geometry.
		return (Geometry) process(new FindGeometryByMunicipioAction(municipio));
	}

	public IndiceSinteticoVO findIndiceSinteticoByMunicipio(String columna, String municipio, String tableName)
		throws InternalErrorException, InstanceNotFoundException {
		// Uses the same columna and tableName pair as findAllIndiceSinteticos, narrowed to one
		// municipality, and this variant rethrows InstanceNotFoundException.
		return (IndiceSinteticoVO) process(new FindIndiceSinteticoByMunicipioAction(columna, municipio, tableName),
			InstanceNotFoundException.class);
	}

	public Vector findLeyendasMapasMunicipiosByMap(String map) throws InternalErrorException {
		// Unlike findAtributoIndiceByMapName, an unknown map name cannot surface as
		// InstanceNotFoundException here; it would arrive wrapped in InternalErrorException.
		return (Vector) process(new FindLeyendasMapasMunicipiosByMapAction(map));
	}

	public Vector findMapsByGroupMapName(String groupName) throws InternalErrorException, InstanceNotFoundException {
		// Maps of one group, localized; the group name and then the locale go to the action.
		return (Vector) process(new FindMapsByGroupMapNameAction(groupName, locale), InstanceNotFoundException.class);
	}

	public MunicipioVO findMunicipio(String municipioName) throws InternalErrorException, InstanceNotFoundException {
		return (MunicipioVO) process(new FindMunicipioAction(municipioName), InstanceNotFoundException.class);
	}

	public NucleoVO findNucleoByMunicipioEntidadNucleoName(String municipioName, String entidadName,
		String nucleoName) throws InternalErrorException, InstanceNotFoundException {
		// The municipality, entity and nucleus names together narrow the lookup and are passed in
		// that order.
		return (NucleoVO) process(
			new FindNucleoByMunicipioEntidadNucleoNameAction(municipioName, entidadName, nucleoName),
			InstanceNotFoundException.class);
	}

	public Vector findNucleosByMunicipioEntidadName(String municipioName, String entidadName)
		throws InternalErrorException, InstanceNotFoundException {
		return (Vector) process(new FindNucleosByMunicipioEntidadNameAction(municipioName, entidadName),
			InstanceNotFoundException.class);
	}

	public Vector findNucleosByMunicipioName(String municipioName)
		throws InternalErrorException, InstanceNotFoundException {
		// findNucleosByMunicipioName, findNucleosCompletosByMunicipio and
		// findNucleosNomenclatorByMunicipioName all take only the municipality name, but each runs
		// a separate action.
		return (Vector) process(new FindNucleosByMunicipioNameAction(municipioName), InstanceNotFoundException.class);
	}

	public Vector findNucleosCompletosByMunicipio(String municipioName)
		throws InternalErrorException, InstanceNotFoundException {
		return (Vector) process(new FindNucleosCompletosByMunicipioAction(municipioName),
			InstanceNotFoundException.class);
	}

	public Vector findNucleosNomenclatorByMunicipioEntidadName(String municipioName, String entidadName)
		throws InternalErrorException, InstanceNotFoundException {
		return (Vector) process(new FindNucleosNomenclatorByMunicipioEntidadNameAction(municipioName, entidadName),
			InstanceNotFoundException.class);
	}

	public Vector findNucleosNomenclatorByMunicipioName(String municipioName)
		throws InternalErrorException, InstanceNotFoundException {
		return (Vector) process(new FindNucleosNomenclatorByMunicipioNameAction(municipioName),
			InstanceNotFoundException.class);
	}

	public SeccionFichaVO findSeccionFichaVO(Long id) throws InternalErrorException, InstanceNotFoundException {
		// findSeccionFichaVO and findSeccionFichaVOWithFiltros take the same id and locale but run
		// different actions.
		return (SeccionFichaVO) process(new FindSeccionFichaVOAction(id, locale), InstanceNotFoundException.class);
	}

	public SeccionFichaVO findSeccionFichaVOWithFiltros(Long id)
		throws InternalErrorException, InstanceNotFoundException {
		return (SeccionFichaVO) process(new FindSeccionFichaVOWithFiltrosAction(id, locale),
			InstanceNotFoundException.class);
	}

	/* fichas municipales */

	public TablaElementoFichaVO generateFichaMunicipalAlumbrado(String municipio)
		throws InternalErrorException, InstanceNotFoundException {
		// Each ficha builder returns one TablaElementoFichaVO for a municipality, built with the
		// locale, and rethrows InstanceNotFoundException unchanged.
		return (TablaElementoFichaVO) process(new GenerateFichaMunicipalAlumbradoAction(municipio, locale),
			InstanceNotFoundException.class);
	}

	public TablaElementoFichaVO generateFichaMunicipalC1Planeamiento(String municipio)
		throws InternalErrorException, InstanceNotFoundException {
		return (TablaElementoFichaVO) process(new GenerateFichaMunicipalC1PlaneamientoAction(municipio, locale),
			InstanceNotFoundException.class);
	}

	public TablaElementoFichaVO generateFichaMunicipalC1Poblacion(String municipio)
		throws InternalErrorException, InstanceNotFoundException {
		return (TablaElementoFichaVO) process(new GenerateFichaMunicipalC1PoblacionAction(municipio, locale),
			InstanceNotFoundException.class);
	}

	public TablaElementoFichaVO generateFichaMunicipalC1Viviendas(String municipio)
		throws InternalErrorException, InstanceNotFoundException {
		return (TablaElementoFichaVO) process(new GenerateFichaMunicipalC1ViviendasAction(municipio, locale),
			InstanceNotFoundException.class);
	}

	public TablaElementoFichaVO generateFichaMunicipalCentrosEducativos(String featureType, String municipio,
		String atributoFiltrado, String valorFiltrado) throws InternalErrorException, InstanceNotFoundException {
		// The four-argument builders also take a feature type plus an attribute name and value
		// used as a filter. These go to the action in that order, with the locale last.
		return (TablaElementoFichaVO) process(new GenerateFichaMunicipalCentrosEducativosAction(featureType,
			municipio, atributoFiltrado, valorFiltrado, locale), InstanceNotFoundException.class);
	}

	public TablaElementoFichaVO generateFichaMunicipalElementoGenerico(String featureType, String municipio,
		String atributoFiltrado, String valorFiltrado) throws InternalErrorException, InstanceNotFoundException {
		return (TablaElementoFichaVO) process(new GenerateFichaMunicipalElementoGenericoAction(featureType,
			municipio, atributoFiltrado, valorFiltrado, locale), InstanceNotFoundException.class);
	}

	public TablaElementoFichaVO generateFichaMunicipalTipoPlataforma(String featureType, String municipio,
		String atributoFiltrado, String valorFiltrado) throws InternalErrorException, InstanceNotFoundException {
		return (TablaElementoFichaVO) process(new GenerateFichaMunicipalTipoPlataformaAction(featureType,
			municipio, atributoFiltrado, valorFiltrado, locale), InstanceNotFoundException.class);
	}

	public TablaElementoFichaVO generateFichaMunicipalTitularPlataforma(String featureType, String municipio,
		String atributoFiltrado, String valorFiltrado) throws InternalErrorException, InstanceNotFoundException {
		return (TablaElementoFichaVO) process(new GenerateFichaMunicipalTitularPlataformaAction(featureType,
			municipio, atributoFiltrado, valorFiltrado, locale), InstanceNotFoundException.class);
	}

	public TablaElementoFichaVO generateFichaMunicipalVias(String municipio)
		throws InternalErrorException, InstanceNotFoundException {
		// Same shape as the other single-municipality fichas: municipality, then locale.
		return (TablaElementoFichaVO) process(new GenerateFichaMunicipalViasAction(municipio, locale),
			InstanceNotFoundException.class);
	}
}
