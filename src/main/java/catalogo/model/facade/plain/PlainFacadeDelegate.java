/*
 * Runs each catalogue operation as a plain action against the data source named by the
 * DataSource/name configuration parameter. That name is resolved again on every call. Each public
 * method builds one action from its arguments, adding the current locale where the action takes
 * one, and hands it to the static process, which EielFacadeDelegate also uses. process chooses
 * transactional or non-transactional execution from the action's type, and only the
 * InstanceException types a method lists escape unwrapped. Until setLocale is called, actions that
 * take a locale receive null.
 */
package catalogo.model.facade.plain;

import catalogo.model.core.DAO.SQLFeatureAttributeDAO;
import catalogo.model.core.DAO.SQLFeatureTypeDAO;
import catalogo.model.core.DAO.SQLFeatureTypeStyleDAO;
import catalogo.model.core.VO.FeatureAttributeVO;
import catalogo.model.core.VO.FeatureTypeConstraintVO;
import catalogo.model.core.VO.FeatureTypeStyleVO;
import catalogo.model.core.VO.FeatureTypeVO;
import catalogo.model.core.VO.LayerFeatureConstraintVO;
import catalogo.model.core.VO.LayerInAMapVO;
import catalogo.model.core.VO.LayerStyleVO;
import catalogo.model.core.VO.LayerVO;
import catalogo.model.core.VO.MapVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.core.VO.NamedLayerVO;
import catalogo.model.core.VO.NamedStyleVO;
import catalogo.model.core.VO.UserLayerVO;
import catalogo.model.core.VO.UserStyleVO;
import catalogo.model.facade.delegate.FacadeDelegate;
import catalogo.model.facade.plain.actions.*;
import catalogo.utils.exceptions.DuplicateFeatureAttributeInstanceException;
import catalogo.utils.exceptions.DuplicateFeatureTypeConstraintInstanceException;
import catalogo.utils.exceptions.DuplicateFeatureTypeInstanceException;
import catalogo.utils.exceptions.DuplicateFeatureTypeStyleInstanceException;
import catalogo.utils.exceptions.DuplicateLayerFeatureConstraintInstanceException;
import catalogo.utils.exceptions.DuplicateLayerInstanceException;
import catalogo.utils.exceptions.DuplicateLayerStyleInstanceException;
import catalogo.utils.exceptions.DuplicateLiamInstanceException;
import catalogo.utils.exceptions.DuplicateMapInstanceException;
import catalogo.utils.exceptions.DuplicateMetadataInstanceException;
import catalogo.utils.exceptions.DuplicateStyleInstanceException;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.DataSourceLocator;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;
import es.udc.fbellas.j2ee.util.sql.PlainActionProcessor;
import es.udc.fbellas.j2ee.util.sql.SimpleDataSource;
import es.udc.fbellas.j2ee.util.sql.TransactionalPlainAction;

import java.util.Vector;

import javax.sql.DataSource;

/**
 * FacadeDelegate over the plain actions. Only the locale is kept: the data source named by
 * DataSource/name is looked up on each call.
 */
public class PlainFacadeDelegate implements FacadeDelegate {

	/**
	 * The key looked up in ConfigurationParametersManager. Its value, not this string, is the name
	 * the data source is registered under in initializeSimpleDataSource and located under in
	 * process.
	 */
	private final static String DATA_SOURCE_NAME_PARAMETER = "DataSource/name";

	/* The exceptions each family of acept actions passes on; see process. */
	private final static Class<?>[] FEATURE_TYPE_DUPLICATES = {DuplicateMetadataInstanceException.class,
		DuplicateFeatureTypeInstanceException.class, DuplicateFeatureAttributeInstanceException.class};
	/**
	 * Each acept family lists the metadata duplicate plus the duplicates of its own entities. A
	 * class listed here passes process unwrapped, so every array must match the throws clause of
	 * the methods that use it.
	 */
	private final static Class<?>[] STYLE_DUPLICATES = {DuplicateMetadataInstanceException.class,
		DuplicateStyleInstanceException.class, DuplicateFeatureTypeStyleInstanceException.class};
	private final static Class<?>[] MAP_DUPLICATES = {DuplicateMetadataInstanceException.class,
		DuplicateMapInstanceException.class, DuplicateLiamInstanceException.class};
	/**
	 * Layers list five: besides the metadata and layer duplicates, those of layer styles, feature
	 * type constraints and layer feature constraints, matching the vectors aceptLayer receives.
	 */
	private final static Class<?>[] LAYER_DUPLICATES = {DuplicateMetadataInstanceException.class,
		DuplicateLayerInstanceException.class, DuplicateLayerStyleInstanceException.class,
		DuplicateFeatureTypeConstraintInstanceException.class, DuplicateLayerFeatureConstraintInstanceException.class};

	/**
	 * Read when an action is built, so a later setLocale affects only actions created after it.
	 */
	private String locale;

	/**
	 * Leaves locale null; nothing else needs setting, because the data source is found on each
	 * call.
	 */
	public PlainFacadeDelegate() {
	}

	/**
	 * Runs an action on the DataSource/name data source, in a transaction when it is a
	 * TransactionalPlainAction. An InstanceException of one of the declared types reaches the
	 * caller unchanged, so the caller must declare those types; any other is wrapped in
	 * InternalErrorException. Also used by EielFacadeDelegate.
	 */
	public static Object process(Object action, Class<?>... declared) throws InternalErrorException {
		try {
			// Looking the name up on every call means a data source registered after this delegate
			// was built, as initializeSimpleDataSource does, is still found.
			DataSource dataSource = DataSourceLocator.getDataSource(
				ConfigurationParametersManager.getParameter(DATA_SOURCE_NAME_PARAMETER));
			// The transactional check comes first. Anything else is cast to
			// NonTransactionalPlainAction, so the action must be one of the two types or the cast
			// throws ClassCastException.
			if (action instanceof TransactionalPlainAction) {
				return PlainActionProcessor.process(dataSource, (TransactionalPlainAction) action);
			}
			return PlainActionProcessor.process(dataSource, (NonTransactionalPlainAction) action);
		} catch (MissingConfigurationParameterException e) {
			// A missing DataSource/name parameter is reported as an internal error, not as a
			// missing instance.
			throw new InternalErrorException(e);
		} catch (InstanceException e) {
			// isInstance also matches subclasses, so listing DuplicateInstanceException.class lets
			// any of its subtypes through. With an empty list the loop does nothing and the
			// exception is wrapped.
			for (Class<?> type : declared) {
				if (type.isInstance(e)) {
					// The type argument RuntimeException means the compiler asks for no throws
					// clause here. The real checked exception still propagates, so every method
					// must declare the types it lists.
					PlainFacadeDelegate.<RuntimeException>rethrow(e);
				}
			}
			// Reached when no listed type matches, including when none were passed.
			throw new InternalErrorException(e);
		}
	}

	/** Throws e as it is; the compiler takes it for an E. */
	@SuppressWarnings("unchecked")
	private static <E extends Exception> void rethrow(Exception e) throws E {
		// The cast to E is unchecked and erased, so it cannot fail. The original exception object,
		// stack trace included, is the one thrown.
		throw (E) e;
	}

	/** For the two finders that FacadeDelegate declares without checked exceptions. */
	private static Object processUnchecked(NonTransactionalPlainAction action) {
		try {
			// No types are listed, so every InstanceException from the action, not-found included,
			// arrives here as InternalErrorException.
			return process(action);
		} catch (InternalErrorException e) {
			// Wrapping lets the failure leave methods that have no throws clause. Callers see a
			// RuntimeException whose cause is the InternalErrorException.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each action receives the value at construction, so only actions built afterwards see the
	 * change.
	 */
	public void setLocale(final String locale) {
		this.locale = locale;
	}

	public void initializeSimpleDataSource() throws InternalErrorException {
		try {
			// Registers under the same configured name that process looks up. Without a
			// DataSource/name parameter it throws InternalErrorException and registers nothing.
			DataSourceLocator.addDataSource(
				ConfigurationParametersManager.getParameter(DATA_SOURCE_NAME_PARAMETER),
				new SimpleDataSource());
		} catch (MissingConfigurationParameterException e) {
			throw new InternalErrorException(e);
		}
	}

	/* create */

	public void createFeatureAttribute(final FeatureAttributeVO featureAttribute)
		throws InternalErrorException, DuplicateInstanceException {
		// The create methods list DuplicateInstanceException.class, so a duplicate reaches the
		// caller as it is. InstanceNotFoundException and any other instance error become
		// InternalErrorException.
		process(new CreateFeatureAttributeAction(featureAttribute, locale), DuplicateInstanceException.class);
	}

	public void createFeatureTypeConstraint(final FeatureTypeConstraintVO featureTypeConstraint)
		throws InternalErrorException, DuplicateInstanceException {
		// Only the feature attribute, feature type, map, metadata and user layer creators add the
		// locale; the others build their action from the value object alone.
		process(new CreateFeatureTypeConstraintAction(featureTypeConstraint), DuplicateInstanceException.class);
	}

	public void createFeatureTypeStyle(final FeatureTypeStyleVO featureTypeStyle)
		throws InternalErrorException, DuplicateInstanceException {
		process(new CreateFeatureTypeStyleAction(featureTypeStyle), DuplicateInstanceException.class);
	}

	public void createFeatureType(final FeatureTypeVO featureType)
		throws InternalErrorException, DuplicateInstanceException {
		process(new CreateFeatureTypeAction(featureType, locale), DuplicateInstanceException.class);
	}

	public void createLayerFeatureConstraint(final LayerFeatureConstraintVO layerFeatureConstraint)
		throws InternalErrorException, DuplicateInstanceException {
		process(new CreateLayerFeatureConstraintAction(layerFeatureConstraint), DuplicateInstanceException.class);
	}

	public void createLayerInAMap(final LayerInAMapVO layerInAMap)
		throws InternalErrorException, DuplicateInstanceException {
		process(new CreateLayerInAMapAction(layerInAMap), DuplicateInstanceException.class);
	}

	public void createMap(final MapVO map) throws InternalErrorException, DuplicateInstanceException {
		process(new CreateMapAction(map, locale), DuplicateInstanceException.class);
	}

	public void createMetadata(final MetadataVO metadata)
		throws InternalErrorException, DuplicateInstanceException {
		process(new CreateMetadataAction(metadata, locale), DuplicateInstanceException.class);
	}

	public void createNamedLayer(final NamedLayerVO namedLayer)
		throws InternalErrorException, DuplicateInstanceException {
		// Unlike createUserLayer, createNamedLayer passes no locale.
		process(new CreateNamedLayerAction(namedLayer), DuplicateInstanceException.class);
	}

	public void createNamedStyle(final NamedStyleVO namedStyle)
		throws InternalErrorException, DuplicateInstanceException {
		process(new CreateNamedStyleAction(namedStyle), DuplicateInstanceException.class);
	}

	public void createUserLayer(final UserLayerVO userLayer)
		throws InternalErrorException, DuplicateInstanceException {
		process(new CreateUserLayerAction(userLayer, locale), DuplicateInstanceException.class);
	}

	public void createUserStyle(final UserStyleVO userStyle)
		throws InternalErrorException, DuplicateInstanceException {
		process(new CreateUserStyleAction(userStyle), DuplicateInstanceException.class);
	}

	public void createLayerStyle(final LayerStyleVO layerStyle)
		throws InternalErrorException, DuplicateInstanceException {
		process(new CreateLayerStyleAction(layerStyle), DuplicateInstanceException.class);
	}

	/* findAll */

	public Vector findAllFeatureTypeStyles() throws InternalErrorException {
		// The findAll methods list no exception type, so process wraps any InstanceException in
		// InternalErrorException.
		return (Vector) process(new FindAllFeatureTypeStylesAction());
	}

	public Vector findAllFeatureAttributes() throws InternalErrorException {
		// Feature attributes, feature types, user layers, all layers, LayersC and maps are read
		// with the locale; styles and constraints are not.
		return (Vector) process(new FindAllFeatureAttributesAction(locale));
	}

	public Vector findAllFeatureTypes() throws InternalErrorException {
		return (Vector) process(new FindAllFeatureTypesAction(locale));
	}

	public Vector findAllLayerFeatureConstraints() throws InternalErrorException {
		return (Vector) process(new FindAllLayerFeatureConstraintsAction());
	}

	public Vector findAllNamedStyles() throws InternalErrorException {
		return (Vector) process(new FindAllNamedStylesAction());
	}

	public Vector findAllUserStyles() throws InternalErrorException {
		return (Vector) process(new FindAllUserStylesAction());
	}

	public Vector findAllStyles() throws InternalErrorException {
		return (Vector) process(new FindAllStylesAction());
	}

	public Vector findAllNamedLayers() throws InternalErrorException {
		return (Vector) process(new FindAllNamedLayersAction());
	}

	public Vector findAllUserLayers() throws InternalErrorException {
		return (Vector) process(new FindAllUserLayersAction(locale));
	}

	public Vector findAllLayers() throws InternalErrorException {
		return (Vector) process(new FindAllLayersAction(locale));
	}

	public Vector findAllLayersC() throws InternalErrorException {
		return (Vector) process(new FindAllLayersCAction(locale));
	}

	public Vector findAllMaps() throws InternalErrorException {
		return (Vector) process(new FindAllMapsAction(locale));
	}

	public Vector findAllFeatureTypeConstraints() throws InternalErrorException {
		return (Vector) process(new FindAllFeatureTypeConstraintsAction());
	}

	/* finders with no action */

	/**
	 * No DAO finds a feature type style by its name alone: the first one with that name, in
	 * findAllFeatureTypeStyles order, gives the feature type.
	 */
	public FeatureTypeVO findFeatureTypeByFeatureTypeStylesName(final String featureTypeStylesName) {
		// The lambda is cast to NonTransactionalPlainAction, so process runs it outside a
		// transaction. Both DAO calls below share the one connection it is given.
		return (FeatureTypeVO) processUnchecked((NonTransactionalPlainAction) connection -> {
			// Loads every feature type style and scans them in order: one query and then a linear
			// pass. If names repeat, the first match wins.
			Vector featureTypeStyles = new SQLFeatureTypeStyleDAO().findAllFeatureTypeStyles(connection);
			for (int i = 0; i < featureTypeStyles.size(); i++) {
				FeatureTypeStyleVO featureTypeStyleVO = (FeatureTypeStyleVO) featureTypeStyles.get(i);
				// The argument is the receiver of equals. A null featureTypeStylesName throws
				// NullPointerException at the first style, while a style with a null name is
				// simply skipped.
				if (featureTypeStylesName.equals(featureTypeStyleVO.getName())) {
					// The feature type is then loaded by the style's nameFeatureType with the
					// current locale. Any InstanceException from this call also ends up as a
					// RuntimeException.
					return new SQLFeatureTypeDAO(locale).find(connection, featureTypeStyleVO.getNameFeatureType());
				}
			}
			// Reached when no style matches, including when there are none. process turns this
			// into InternalErrorException, and processUnchecked then turns that into
			// RuntimeException.
			throw new InstanceNotFoundException(featureTypeStylesName, FeatureTypeStyleVO.class.getName());
		});
	}

	public FeatureTypeVO findFeatureTypeByFeatureAttributeName(final String featureAttributeName) {
		// The whole lookup is one DAO call. Any failure reaches the caller unchecked, as a
		// RuntimeException around an InternalErrorException.
		return (FeatureTypeVO) processUnchecked((NonTransactionalPlainAction) connection ->
			new SQLFeatureAttributeDAO(locale).findFeatureTypeByFeatureAttributeName(connection, featureAttributeName));
	}

	/* finders (arguments in the actions' order, as the callers pass them) */

	public Vector findFeatureTypeStylesByFeatureTypeName(final String featureTypeName)
		throws InstanceNotFoundException, InternalErrorException {
		// Listing InstanceNotFoundException lets a missing instance reach the caller as it is;
		// other InstanceExceptions become InternalErrorException.
		return (Vector) process(new FindFeatureTypeStylesByFeatureTypeNameAction(featureTypeName),
			InstanceNotFoundException.class);
	}

	public LayerFeatureConstraintVO findLayerFeatureConstraintByName(final String name, final String nameLayer)
		throws InstanceNotFoundException, InternalErrorException {
		// A layer feature constraint is identified by its own name together with the layer name,
		// here and in its remove method.
		return (LayerFeatureConstraintVO) process(new FindLayerFeatureConstraintByNameAction(name, nameLayer),
			InstanceNotFoundException.class);
	}

	public Vector findFeatureAttributesByFeatureTypeName(final String featureTypeName)
		throws InstanceNotFoundException, InternalErrorException {
		// Attributes of one feature type, read with the locale; the style and constraint finders
		// by feature type name take none.
		return (Vector) process(new FindFeatureAttributesByFeatureTypeNameAction(featureTypeName, locale),
			InstanceNotFoundException.class);
	}

	public Vector findFeatureTypeStylesByUserStyleName(final String userStyleName)
		throws InstanceNotFoundException, InternalErrorException {
		return (Vector) process(new FindFeatureTypeStylesByUserStyleNameAction(userStyleName),
			InstanceNotFoundException.class);
	}

	public Vector findLayersByUserStyleName(final String userStyleName)
		throws InstanceNotFoundException, InternalErrorException {
		// Layers that use a user style are localized, unlike the style lists found by layer name.
		return (Vector) process(new FindLayersByUserStyleNameAction(userStyleName, locale),
			InstanceNotFoundException.class);
	}

	public Vector findNamedStylesByNamedLayerName(final String namedLayerName)
		throws InstanceNotFoundException, InternalErrorException {
		return (Vector) process(new FindNamedStylesByNamedLayerNameAction(namedLayerName),
			InstanceNotFoundException.class);
	}

	public Vector findUserStylesByNamedLayerName(final String namedLayerName)
		throws InstanceNotFoundException, InternalErrorException {
		return (Vector) process(new FindUserStylesByNamedLayerNameAction(namedLayerName),
			InstanceNotFoundException.class);
	}

	public Vector findUserStylesByUserLayerName(final String userLayerName)
		throws InstanceNotFoundException, InternalErrorException {
		return (Vector) process(new FindUserStylesByUserLayerNameAction(userLayerName, locale),
			InstanceNotFoundException.class);
	}

	public Vector findFeatureTypeConstraintsByFeatureTypeName(final String featureTypeName)
		throws InstanceNotFoundException, InternalErrorException {
		return (Vector) process(new FindFeatureTypeConstraintsByFeatureTypeNameAction(featureTypeName),
			InstanceNotFoundException.class);
	}

	public FeatureTypeVO findFeatureTypeByFeatureTypeConstraintName(final String name, final String nameLFC,
		final String nameLayer) throws InstanceNotFoundException, InternalErrorException {
		// Feature type constraints are keyed by three names: their own, the layer feature
		// constraint's and the layer's.
		return (FeatureTypeVO) process(
			new FindFeatureTypeByFeatureTypeConstraintNameAction(name, nameLFC, nameLayer, locale),
			InstanceNotFoundException.class);
	}

	public LayerFeatureConstraintVO findLayerFeatureConstraintByFeatureTypeConstraintName(final String name,
		final String nameLFC, final String nameLayer) throws InstanceNotFoundException, InternalErrorException {
		return (LayerFeatureConstraintVO) process(
			new FindLayerFeatureConstraintByFeatureTypeConstraintNameAction(name, nameLFC, nameLayer),
			InstanceNotFoundException.class);
	}

	public Vector findMapsByLayerName(final String layerName)
		throws InstanceNotFoundException, InternalErrorException {
		// Both map searches, by layer name and by keyword, add the locale after their argument.
		return (Vector) process(new FindMapsByLayerNameAction(layerName, locale), InstanceNotFoundException.class);
	}

	public Vector findMapsByKeyword(final String keyword) throws InstanceNotFoundException, InternalErrorException {
		return (Vector) process(new FindMapsByKeywordAction(keyword, locale), InstanceNotFoundException.class);
	}

	public Vector findFeatureTypeConstraintsByLayerFeatureConstraintName(final String name, final String nameLayer)
		throws InstanceNotFoundException, InternalErrorException {
		return (Vector) process(new FindFeatureTypeConstraintsByLayerFeatureConstraintNameAction(name, nameLayer),
			InstanceNotFoundException.class);
	}

	public Vector findLayersByMapName(final String mapName) throws InstanceNotFoundException, InternalErrorException {
		// Layers in a map and layers under a parent are read with the locale;
		// findLayerInAMapsByMapName, for the same map name, is not.
		return (Vector) process(new FindLayersByMapNameAction(mapName, locale), InstanceNotFoundException.class);
	}

	public Vector findLayersByParentName(final String parentName)
		throws InstanceNotFoundException, InternalErrorException {
		return (Vector) process(new FindLayersByParentNameAction(parentName, locale),
			InstanceNotFoundException.class);
	}

	public Vector findNamedLayersByParentName(final String parentName)
		throws InstanceNotFoundException, InternalErrorException {
		return (Vector) process(new FindNamedLayersByParentNameAction(parentName), InstanceNotFoundException.class);
	}

	public Vector findUserLayersByParentName(final String parentName)
		throws InstanceNotFoundException, InternalErrorException {
		return (Vector) process(new FindUserLayersByParentNameAction(parentName, locale),
			InstanceNotFoundException.class);
	}

	public FeatureTypeStyleVO findFeatureTypeStyleByName(final String name, final String nameStyle)
		throws InstanceNotFoundException, InternalErrorException {
		// A feature type style is identified by its own name together with the name of its style.
		return (FeatureTypeStyleVO) process(new FindFeatureTypeStyleByNameAction(name, nameStyle),
			InstanceNotFoundException.class);
	}

	public FeatureTypeConstraintVO findFeatureTypeConstraintByName(final String name, final String nameLFC,
		final String nameLayer) throws InstanceNotFoundException, InternalErrorException {
		// Takes the same three keys as findFeatureTypeByFeatureTypeConstraintName but returns the
		// constraint itself.
		return (FeatureTypeConstraintVO) process(new FindFeatureTypeConstraintByNameAction(name, nameLFC, nameLayer),
			InstanceNotFoundException.class);
	}

	public FeatureAttributeVO findFeatureAttributeByName(final String name, final String nameFeatureType)
		throws InstanceNotFoundException, InternalErrorException {
		return (FeatureAttributeVO) process(new FindFeatureAttributeByNameAction(name, nameFeatureType, locale),
			InstanceNotFoundException.class);
	}

	public FeatureTypeVO findFeatureTypeByName(final String name)
		throws InstanceNotFoundException, InternalErrorException {
		return (FeatureTypeVO) process(new FindFeatureTypeByNameAction(name, locale), InstanceNotFoundException.class);
	}

	public NamedStyleVO findNamedStyleByName(final String name)
		throws InstanceNotFoundException, InternalErrorException {
		return (NamedStyleVO) process(new FindNamedStyleByNameAction(name), InstanceNotFoundException.class);
	}

	public UserStyleVO findUserStyleByName(final String name)
		throws InstanceNotFoundException, InternalErrorException {
		return (UserStyleVO) process(new FindUserStyleByNameAction(name), InstanceNotFoundException.class);
	}

	public LayerVO findLayerByLayerFeatureConstraintName(final String name, final String nameLayer)
		throws InstanceNotFoundException, InternalErrorException {
		return (LayerVO) process(new FindLayerByLayerFeatureConstraintNameAction(name, nameLayer, locale),
			InstanceNotFoundException.class);
	}

	public Vector findLayerInAMapsByMapName(final String mapName)
		throws InstanceNotFoundException, InternalErrorException {
		return (Vector) process(new FindLayerInAMapsByMapNameAction(mapName), InstanceNotFoundException.class);
	}

	public LayerVO findLayerByName(final String name) throws InstanceNotFoundException, InternalErrorException {
		// findLayerByName returns any LayerVO. findUserLayerByName and findNamedLayerByName cast
		// to their subtype, so those actions must return it.
		return (LayerVO) process(new FindLayerByNameAction(name, locale), InstanceNotFoundException.class);
	}

	public UserLayerVO findUserLayerByName(final String name)
		throws InstanceNotFoundException, InternalErrorException {
		return (UserLayerVO) process(new FindUserLayerByNameAction(name, locale), InstanceNotFoundException.class);
	}

	public NamedLayerVO findNamedLayerByName(final String name)
		throws InstanceNotFoundException, InternalErrorException {
		return (NamedLayerVO) process(new FindNamedLayerByNameAction(name), InstanceNotFoundException.class);
	}

	public Vector findLayerFeatureConstraintsByLayerName(final String layerName)
		throws InstanceNotFoundException, InternalErrorException {
		return (Vector) process(new FindLayerFeatureConstraintsByLayerNameAction(layerName),
			InstanceNotFoundException.class);
	}

	public MapVO findMapByName(final String name) throws InstanceNotFoundException, InternalErrorException {
		// Maps are looked up with the locale, and a missing one is rethrown unchanged.
		return (MapVO) process(new FindMapByNameAction(name, locale), InstanceNotFoundException.class);
	}

	public MetadataVO findMetadataById(final Long metadataId)
		throws InternalErrorException, InstanceNotFoundException {
		// The metadata is found by its numeric id, not by a name, and read with the locale.
		return (MetadataVO) process(new FindMetadataByIdAction(metadataId, locale), InstanceNotFoundException.class);
	}

	/* exists, identifiers */

	public Boolean existsFeatureType(final String featureTypeName) throws InternalErrorException {
		// Returns the action's Boolean as it is. No type is listed, so any InstanceException from
		// an exists action becomes InternalErrorException.
		return (Boolean) process(new ExistsFeatureTypeAction(featureTypeName, locale));
	}

	public Boolean existsLayer(final String layerName) throws InternalErrorException {
		return (Boolean) process(new ExistsLayerAction(layerName, locale));
	}

	public Boolean existsMap(final String mapName) throws InternalErrorException {
		return (Boolean) process(new ExistsMapAction(mapName, locale));
	}

	public Boolean existsStyle(final String styleName) throws InternalErrorException {
		return (Boolean) process(new ExistsStyleAction(styleName));
	}

	public Long obtainNewMetadataID() throws InternalErrorException {
		// obtainNewMetadataID passes the locale and obtainNewLayerInAMapID does not. Both return
		// whatever Long the action produces.
		return (Long) process(new ObtainNewMetadataIDAction(locale));
	}

	public Long obtainNewLayerInAMapID() throws InternalErrorException {
		return (Long) process(new ObtainNewLayerInAMapIDAction());
	}

	/* remove */

	public void removeLayerFeatureConstraint(final String name, final String nameLayer)
		throws InternalErrorException, InstanceNotFoundException {
		// The removers list InstanceNotFoundException, so removing something absent reaches the
		// caller as that exception.
		process(new RemoveLayerFeatureConstraintAction(name, nameLayer), InstanceNotFoundException.class);
	}

	public void removeLayerStyleByLayerName(final String layerName)
		throws InternalErrorException, InstanceNotFoundException {
		process(new RemoveLayerStyleByLayerNameAction(layerName), InstanceNotFoundException.class);
	}

	public void removeMetadata(final Long metadataId) throws InternalErrorException, InstanceNotFoundException {
		process(new RemoveMetadataAction(metadataId, locale), InstanceNotFoundException.class);
	}

	public void removeFeatureAttribute(final String name, final String nameFeatureType)
		throws InternalErrorException, InstanceNotFoundException {
		process(new RemoveFeatureAttributeAction(name, nameFeatureType, locale), InstanceNotFoundException.class);
	}

	public void removeFeatureType(final String featureTypeName)
		throws InternalErrorException, InstanceNotFoundException {
		process(new RemoveFeatureTypeAction(featureTypeName, locale), InstanceNotFoundException.class);
	}

	public void removeFeatureTypeComplete(final String featureTypeName)
		throws InternalErrorException, InstanceNotFoundException {
		// removeFeatureTypeComplete, removeLayerComplete, removeMapComplete and
		// removeStyleComplete each run a separate Complete action, distinct from
		// removeFeatureType, removeMap and the single-entity removers.
		process(new RemoveFeatureTypeCompleteAction(featureTypeName, locale), InstanceNotFoundException.class);
	}

	public void removeFeatureTypeConstraint(final String name, final String nameLFC, final String nameLayer)
		throws InternalErrorException, InstanceNotFoundException {
		process(new RemoveFeatureTypeConstraintAction(name, nameLFC, nameLayer), InstanceNotFoundException.class);
	}

	public void removeFeatureTypeConstraintsByLFCName(final String name, final String nameLayer)
		throws InternalErrorException, InstanceNotFoundException {
		// Builds RemoveFeatureTypeConstraintsByLayerNameAction, passing both the layer feature
		// constraint name and the layer name.
		process(new RemoveFeatureTypeConstraintsByLayerNameAction(name, nameLayer), InstanceNotFoundException.class);
	}

	public void removeFeatureTypeStyle(final String name, final String nameStyle)
		throws InternalErrorException, InstanceNotFoundException {
		process(new RemoveFeatureTypeStyleAction(name, nameStyle), InstanceNotFoundException.class);
	}

	public void removeLayerInAMap(final Long layerInAMapId) throws InternalErrorException, InstanceNotFoundException {
		process(new RemoveLayerInAMapAction(layerInAMapId), InstanceNotFoundException.class);
	}

	public void removeLayerComplete(final String name) throws InternalErrorException, InstanceNotFoundException {
		process(new RemoveLayerCompleteAction(name, locale), InstanceNotFoundException.class);
	}

	public void removeMap(final String mapName) throws InternalErrorException, InstanceNotFoundException {
		process(new RemoveMapAction(mapName, locale), InstanceNotFoundException.class);
	}

	public void removeMapComplete(final String mapName) throws InternalErrorException, InstanceNotFoundException {
		process(new RemoveMapCompleteAction(mapName, locale), InstanceNotFoundException.class);
	}

	public void removeNamedLayer(final String name) throws InternalErrorException, InstanceNotFoundException {
		process(new RemoveNamedLayerAction(name), InstanceNotFoundException.class);
	}

	public void removeUserLayer(final String name) throws InternalErrorException, InstanceNotFoundException {
		process(new RemoveUserLayerAction(name, locale), InstanceNotFoundException.class);
	}

	public void removeNamedStyle(final String name) throws InternalErrorException, InstanceNotFoundException {
		process(new RemoveNamedStyleAction(name), InstanceNotFoundException.class);
	}

	public void removeUserStyle(final String name) throws InternalErrorException, InstanceNotFoundException {
		process(new RemoveUserStyleAction(name), InstanceNotFoundException.class);
	}

	public void removeStyleComplete(final String name) throws InternalErrorException, InstanceNotFoundException {
		process(new RemoveStyleCompleteAction(name, locale), InstanceNotFoundException.class);
	}

	/* update */

	public void updateMetadata(final MetadataVO metadataVO) throws InternalErrorException, InstanceNotFoundException {
		// Updates list only InstanceNotFoundException, so an update of an absent instance is
		// rethrown. A duplicate raised by an update action would arrive as InternalErrorException.
		process(new UpdateMetadataAction(metadataVO, locale), InstanceNotFoundException.class);
	}

	public void updateFeatureType(final FeatureTypeVO featureTypeVO)
		throws InternalErrorException, InstanceNotFoundException {
		process(new UpdateFeatureTypeAction(featureTypeVO, locale), InstanceNotFoundException.class);
	}

	public void updateMap(final MapVO mapVO) throws InternalErrorException, InstanceNotFoundException {
		process(new UpdateMapAction(mapVO, locale), InstanceNotFoundException.class);
	}

	public void updateNamedStyle(final NamedStyleVO namedStyleVO)
		throws InternalErrorException, InstanceNotFoundException {
		process(new UpdateNamedStyleAction(namedStyleVO), InstanceNotFoundException.class);
	}

	public void updateUserStyle(final UserStyleVO userStyleVO)
		throws InternalErrorException, InstanceNotFoundException {
		process(new UpdateUserStyleAction(userStyleVO), InstanceNotFoundException.class);
	}

	public void updateNamedLayer(final NamedLayerVO namedLayerVO)
		throws InternalErrorException, InstanceNotFoundException {
		process(new UpdateNamedLayerAction(namedLayerVO), InstanceNotFoundException.class);
	}

	public void updateUserLayer(final UserLayerVO userLayerVO)
		throws InternalErrorException, InstanceNotFoundException {
		process(new UpdateUserLayerAction(userLayerVO, locale), InstanceNotFoundException.class);
	}

	/* others: InstanceNotFoundException from these actions becomes InternalErrorException */

	public Vector searchMapsByTitle(final String title) throws InternalErrorException {
		return (Vector) process(new SearchMapsByTitleAction(title, locale));
	}

	/**
	 * Whatever the action returns is discarded; only a failure, as InternalErrorException, tells
	 * the caller anything.
	 */
	public void findMGN(final String mgn) throws InternalErrorException {
		process(new FindMGNAction(mgn));
	}

	public void doPrueba() throws InternalErrorException {
		// Takes no arguments and returns nothing; failures come back as InternalErrorException.
		process(new PruebaAction());
	}

	/*
	 * acept: transactional. Arguments in the actions' order, as the callers pass them: the edited
	 * values first, the initial (_ini) ones second. The aceptModif actions also throw
	 * InstanceNotFoundException, which becomes InternalErrorException.
	 */

	public void aceptFeatureType(final MetadataVO metadataVO, final FeatureTypeVO featureTypeVO,
		final Vector vectorFAVOs, final Vector vectorMetadataVOs) throws InternalErrorException,
		DuplicateMetadataInstanceException, DuplicateFeatureTypeInstanceException,
		DuplicateFeatureAttributeInstanceException {
		// The metadata, the feature type and its two vectors go to a single action, locale last.
		// FEATURE_TYPE_DUPLICATES lets exactly the three declared duplicates through.
		process(new AceptFeatureTypeAction(metadataVO, featureTypeVO, vectorFAVOs, vectorMetadataVOs, locale),
			FEATURE_TYPE_DUPLICATES);
	}

	public void aceptModifFeatureType(final MetadataVO metadataVO, final MetadataVO metadataVO_ini,
		final FeatureTypeVO featureTypeVO, final FeatureTypeVO featureTypeVO_ini, final Vector vectorFAVOs,
		final Vector vectorNombreFAVOs_ini, final Vector vectorMetadataVOs, final Vector vectorIDMetadataVOs_ini)
		throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateFeatureTypeInstanceException,
		DuplicateFeatureAttributeInstanceException {
		// The eight arguments are passed through in the order received, with the locale appended.
		// The action runs in a transaction if it is a TransactionalPlainAction.
		process(new AceptModifFeatureTypeAction(metadataVO, metadataVO_ini, featureTypeVO, featureTypeVO_ini,
			vectorFAVOs, vectorNombreFAVOs_ini, vectorMetadataVOs, vectorIDMetadataVOs_ini, locale),
			FEATURE_TYPE_DUPLICATES);
	}

	public void aceptStyle(final MetadataVO metadataVO, final UserStyleVO userStyleVO, final Vector vectorFTSVOs,
		final Vector vectorMetadataVOs) throws DuplicateMetadataInstanceException, DuplicateStyleInstanceException,
		DuplicateFeatureTypeStyleInstanceException, InternalErrorException {
		// The user and named overloads differ only in the static type of the style. Java overload
		// resolution therefore picks the matching AceptStyleAction constructor at compile time.
		process(new AceptStyleAction(metadataVO, userStyleVO, vectorFTSVOs, vectorMetadataVOs, locale),
			STYLE_DUPLICATES);
	}

	public void aceptStyle(final MetadataVO metadataVO, final NamedStyleVO namedStyleVO, final Vector vectorFTSVOs,
		final Vector vectorMetadataVOs) throws DuplicateMetadataInstanceException, DuplicateStyleInstanceException,
		DuplicateFeatureTypeStyleInstanceException, InternalErrorException {
		process(new AceptStyleAction(metadataVO, namedStyleVO, vectorFTSVOs, vectorMetadataVOs, locale),
			STYLE_DUPLICATES);
	}

	public void aceptModifStyle(final MetadataVO metadataVO, final MetadataVO metadataVO_ini, final UserStyleVO styleVO,
		final UserStyleVO styleVO_ini, final Vector vectorFTSVOs,
		final Vector vectorNombreFTSVOs_ini, final Vector vectorMetadataVOs, final Vector vectorIDMetadataVOs_ini)
		throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateStyleInstanceException,
		DuplicateFeatureTypeStyleInstanceException {
		// Four aceptModifStyle overloads cover each pairing of UserStyleVO and NamedStyleVO for
		// the edited and the initial style. Overload resolution selects the AceptModifStyleAction
		// constructor for that pair.
		process(new AceptModifStyleAction(metadataVO, metadataVO_ini, styleVO, styleVO_ini, vectorFTSVOs,
			vectorNombreFTSVOs_ini, vectorMetadataVOs, vectorIDMetadataVOs_ini, locale),
			STYLE_DUPLICATES);
	}

	public void aceptModifStyle(final MetadataVO metadataVO, final MetadataVO metadataVO_ini, final NamedStyleVO styleVO,
		final UserStyleVO styleVO_ini, final Vector vectorFTSVOs,
		final Vector vectorNombreFTSVOs_ini, final Vector vectorMetadataVOs, final Vector vectorIDMetadataVOs_ini)
		throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateStyleInstanceException,
		DuplicateFeatureTypeStyleInstanceException {
		process(new AceptModifStyleAction(metadataVO, metadataVO_ini, styleVO, styleVO_ini, vectorFTSVOs,
			vectorNombreFTSVOs_ini, vectorMetadataVOs, vectorIDMetadataVOs_ini, locale),
			STYLE_DUPLICATES);
	}

	public void aceptModifStyle(final MetadataVO metadataVO, final MetadataVO metadataVO_ini, final NamedStyleVO styleVO,
		final NamedStyleVO styleVO_ini, final Vector vectorFTSVOs,
		final Vector vectorNombreFTSVOs_ini, final Vector vectorMetadataVOs, final Vector vectorIDMetadataVOs_ini)
		throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateStyleInstanceException,
		DuplicateFeatureTypeStyleInstanceException {
		process(new AceptModifStyleAction(metadataVO, metadataVO_ini, styleVO, styleVO_ini, vectorFTSVOs,
			vectorNombreFTSVOs_ini, vectorMetadataVOs, vectorIDMetadataVOs_ini, locale),
			STYLE_DUPLICATES);
	}

	public void aceptModifStyle(final MetadataVO metadataVO, final MetadataVO metadataVO_ini, final UserStyleVO styleVO,
		final NamedStyleVO styleVO_ini, final Vector vectorFTSVOs,
		final Vector vectorNombreFTSVOs_ini, final Vector vectorMetadataVOs, final Vector vectorIDMetadataVOs_ini)
		throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateStyleInstanceException,
		DuplicateFeatureTypeStyleInstanceException {
		process(new AceptModifStyleAction(metadataVO, metadataVO_ini, styleVO, styleVO_ini, vectorFTSVOs,
			vectorNombreFTSVOs_ini, vectorMetadataVOs, vectorIDMetadataVOs_ini, locale),
			STYLE_DUPLICATES);
	}

	public void aceptMap(final MetadataVO metadataVO, final MapVO mapVO, final Vector vectorLiamVOs)
		throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateMapInstanceException,
		DuplicateLiamInstanceException {
		// A map is accepted with its metadata and its vectorLiamVOs; MAP_DUPLICATES lets the
		// metadata, map and Liam duplicates through.
		process(new AceptMapAction(metadataVO, mapVO, vectorLiamVOs, locale), MAP_DUPLICATES);
	}

	public void aceptModifMap(final MetadataVO metadataVO, final MetadataVO metadataVO_ini, final MapVO mapVO,
		final MapVO mapVO_ini, final Vector vectorLiamVOs, final Vector vectorIdLiamVOs_ini)
		throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateMapInstanceException,
		DuplicateLiamInstanceException {
		// Has a single signature, since MapVO has no subtypes here that need separate overloads.
		// The _ini map and ids are passed after the edited values.
		process(new AceptModifMapAction(metadataVO, metadataVO_ini, mapVO, mapVO_ini, vectorLiamVOs,
			vectorIdLiamVOs_ini, locale), MAP_DUPLICATES);
	}

	public void aceptLayer(final MetadataVO metadataVO, final UserLayerVO userLayerVO, final Vector vectorLayerStyleVOs,
		final Vector vectorFTCVOs, final Vector vectorLFCVOs)
		throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException,
		DuplicateLayerStyleInstanceException, DuplicateFeatureTypeConstraintInstanceException,
		DuplicateLayerFeatureConstraintInstanceException, InternalErrorException {
		// As with styles, the UserLayerVO and NamedLayerVO overloads exist so the compiler picks
		// the matching AceptLayerAction constructor.
		process(new AceptLayerAction(metadataVO, userLayerVO, vectorLayerStyleVOs, vectorFTCVOs, vectorLFCVOs, locale),
			LAYER_DUPLICATES);
	}

	public void aceptLayer(final MetadataVO metadataVO, final NamedLayerVO namedLayerVO, final Vector vectorLayerStyleVOs,
		final Vector vectorFTCVOs, final Vector vectorLFCVOs)
		throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException,
		DuplicateLayerStyleInstanceException, DuplicateFeatureTypeConstraintInstanceException,
		DuplicateLayerFeatureConstraintInstanceException, InternalErrorException {
		process(new AceptLayerAction(metadataVO, namedLayerVO, vectorLayerStyleVOs, vectorFTCVOs, vectorLFCVOs, locale),
			LAYER_DUPLICATES);
	}

	public void aceptModifLayer(final MetadataVO metadataVO, final MetadataVO metadataVO_ini, final UserLayerVO layerVO,
		final UserLayerVO layerVO_ini, final Vector vectorLayerStyleVOs,
		final Vector vectorFTCVOs, final Vector vectorLFCVOs, final Vector vectorNombreLFCVOs_ini)
		throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException,
		DuplicateLayerStyleInstanceException, DuplicateFeatureTypeConstraintInstanceException,
		DuplicateLayerFeatureConstraintInstanceException, InternalErrorException {
		// Four aceptModifLayer overloads cover each pairing of user and named layer for the edited
		// and initial layer. All of them pass the same seven other arguments plus the locale, and
		// all list LAYER_DUPLICATES.
		process(new AceptModifLayerAction(metadataVO, metadataVO_ini, layerVO, layerVO_ini, vectorLayerStyleVOs,
			vectorFTCVOs, vectorLFCVOs, vectorNombreLFCVOs_ini, locale),
			LAYER_DUPLICATES);
	}

	public void aceptModifLayer(final MetadataVO metadataVO, final MetadataVO metadataVO_ini, final UserLayerVO layerVO,
		final NamedLayerVO layerVO_ini, final Vector vectorLayerStyleVOs,
		final Vector vectorFTCVOs, final Vector vectorLFCVOs, final Vector vectorNombreLFCVOs_ini)
		throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException,
		DuplicateLayerStyleInstanceException, DuplicateFeatureTypeConstraintInstanceException,
		DuplicateLayerFeatureConstraintInstanceException, InternalErrorException {
		process(new AceptModifLayerAction(metadataVO, metadataVO_ini, layerVO, layerVO_ini, vectorLayerStyleVOs,
			vectorFTCVOs, vectorLFCVOs, vectorNombreLFCVOs_ini, locale),
			LAYER_DUPLICATES);
	}

	public void aceptModifLayer(final MetadataVO metadataVO, final MetadataVO metadataVO_ini, final NamedLayerVO layerVO,
		final UserLayerVO layerVO_ini, final Vector vectorLayerStyleVOs,
		final Vector vectorFTCVOs, final Vector vectorLFCVOs, final Vector vectorNombreLFCVOs_ini)
		throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException,
		DuplicateLayerStyleInstanceException, DuplicateFeatureTypeConstraintInstanceException,
		DuplicateLayerFeatureConstraintInstanceException, InternalErrorException {
		process(new AceptModifLayerAction(metadataVO, metadataVO_ini, layerVO, layerVO_ini, vectorLayerStyleVOs,
			vectorFTCVOs, vectorLFCVOs, vectorNombreLFCVOs_ini, locale),
			LAYER_DUPLICATES);
	}

	public void aceptModifLayer(final MetadataVO metadataVO, final MetadataVO metadataVO_ini, final NamedLayerVO layerVO,
		final NamedLayerVO layerVO_ini, final Vector vectorLayerStyleVOs,
		final Vector vectorFTCVOs, final Vector vectorLFCVOs, final Vector vectorNombreLFCVOs_ini)
		throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException,
		DuplicateLayerStyleInstanceException, DuplicateFeatureTypeConstraintInstanceException,
		DuplicateLayerFeatureConstraintInstanceException, InternalErrorException {
		// The named-to-named case is the last of the four pairings; it is built like the other
		// three.
		process(new AceptModifLayerAction(metadataVO, metadataVO_ini, layerVO, layerVO_ini, vectorLayerStyleVOs,
			vectorFTCVOs, vectorLFCVOs, vectorNombreLFCVOs_ini, locale),
			LAYER_DUPLICATES);
	}
}
