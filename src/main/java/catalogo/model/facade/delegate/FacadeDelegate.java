/*
 * Declares the catalogue facade that callers use for feature types, styles, layers, maps and their
 * metadata. Simple entities have create, find, exists, update and remove operations keyed by name,
 * by a composite of names, or by a Long id. The "acept" operations each take a metadata object,
 * one main value object and vectors of its child objects in a single call. The "aceptModif"
 * variants take both the old and the new version of every piece. FacadeDelegateFactory.getDelegate
 * builds an implementation from a configured class name and calls setLocale on it before handing
 * it out. Because the interface extends Serializable, implementations must themselves be
 * serializable.
 */
package catalogo.model.facade.delegate;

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

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Vector;

/**
* Interface delegate.
* 
 */
public interface FacadeDelegate extends Serializable {

    /**
     * The locale string reaches the delegate only through this call.
     * FacadeDelegateFactory.getDelegate makes it on each fresh instance before returning it, so
     * any locale-dependent behaviour of an implementation must not be needed during construction.
     */
    @SuppressWarnings("rawtypes")
	public void setLocale (final String locale);

    /**
     * Each create method reports a clash only through the generic DuplicateInstanceException. The
     * acept methods further down declare entity-specific duplicate exceptions instead, so a caller
     * catching duplicates has to handle the two families separately.
     */
    public void createFeatureAttribute (final FeatureAttributeVO featureAttribute)
        throws InternalErrorException, DuplicateInstanceException;

    public void createFeatureTypeConstraint (final FeatureTypeConstraintVO featureTypeConstraint)
        throws InternalErrorException, DuplicateInstanceException;

    public void createFeatureTypeStyle (final FeatureTypeStyleVO featureTypeStyle)
        throws InternalErrorException, DuplicateInstanceException;

    public void createFeatureType (final FeatureTypeVO featureType)
        throws InternalErrorException, DuplicateInstanceException;

    public void createLayerFeatureConstraint (final LayerFeatureConstraintVO layerFeatureConstraint)
        throws InternalErrorException, DuplicateInstanceException;

    /**
     * A layer in a map is one of the two entities removed by a Long id (removeLayerInAMap).
     * obtainNewLayerInAMapID is the interface's source of such ids.
     */
    public void createLayerInAMap (final LayerInAMapVO layerInAMap)
        throws InternalErrorException, DuplicateInstanceException;

    public void createMap (final MapVO map)
        throws InternalErrorException, DuplicateInstanceException;

    /**
     * Metadata is addressed elsewhere in this interface only by a Long id: findMetadataById,
     * removeMetadata and updateMetadata all use one, and obtainNewMetadataID returns a Long of
     * that kind.
     */
    public void createMetadata (final MetadataVO metadata)
        throws InternalErrorException, DuplicateInstanceException;

    public void createNamedLayer (final NamedLayerVO namedLayer)
        throws InternalErrorException, DuplicateInstanceException;

    public void createNamedStyle (final NamedStyleVO namedStyle)
        throws InternalErrorException, DuplicateInstanceException;

    public void createUserLayer (final UserLayerVO userLayer)
        throws InternalErrorException, DuplicateInstanceException;

    public void createUserStyle (final UserStyleVO userStyle)
        throws InternalErrorException, DuplicateInstanceException;
    
    /**
     * Layer styles have a create operation here and a removal by layer name
     * (removeLayerStyleByLayerName), but no finder or update of their own in this interface.
     */
    public void createLayerStyle (final LayerStyleVO layerStyle)
    throws InternalErrorException, DuplicateInstanceException;

    /**
     * Every finder returning a collection uses a raw Vector, so the element type is not fixed by
     * the signature. Callers must cast each element, as FacadeDelegateFactory.main does with the
     * vectors it receives.
     */
    public java.util.Vector findAllFeatureTypeStyles()
        throws InternalErrorException;

    public java.util.Vector findAllFeatureAttributes()
        throws InternalErrorException;

    public java.util.Vector findAllFeatureTypes()
        throws InternalErrorException;

    public java.util.Vector findAllLayerFeatureConstraints()
        throws InternalErrorException;

    public java.util.Vector findAllNamedStyles()
        throws InternalErrorException;

    public java.util.Vector findAllUserStyles()
        throws InternalErrorException;

    /**
     * Declared separately from findAllNamedStyles and findAllUserStyles, with the same signature.
     * The signature alone does not state how its contents relate to those two.
     */
    public java.util.Vector findAllStyles()
        throws InternalErrorException;
    
    public java.util.Vector findAllNamedLayers()
        throws InternalErrorException;

    public java.util.Vector findAllUserLayers()
        throws InternalErrorException;

    /**
     * Same pattern for layers: findAllNamedLayers, findAllUserLayers and this general finder are
     * separate declarations that all return a raw Vector.
     */
    public java.util.Vector findAllLayers()
        throws InternalErrorException;
    
    public java.util.Vector findAllLayersC()
    throws InternalErrorException;

    public java.util.Vector findAllMaps()
        throws InternalErrorException;

    public java.util.Vector findAllFeatureTypeConstraints()
        throws InternalErrorException;

    /**
     * Unlike almost every other finder, this one and findFeatureTypeByFeatureAttributeName declare
     * no throws clause. A caller therefore has no declared exception to catch when nothing
     * matches, and implementations cannot throw the checked exceptions the neighbouring finders
     * use.
     */
    public FeatureTypeVO findFeatureTypeByFeatureTypeStylesName (String featureTypeStylesName);

    public java.util.Vector findFeatureTypeStylesByFeatureTypeName (final String featureTypeName)
        throws InstanceNotFoundException, InternalErrorException;

    /**
     * A layer feature constraint is identified by the pair (layerName, name). The same pair
     * appears in removeLayerFeatureConstraint and findLayerByLayerFeatureConstraintName.
     */
    public LayerFeatureConstraintVO findLayerFeatureConstraintByName (final String layerName, final String name)
        throws InstanceNotFoundException, InternalErrorException;

    public FeatureTypeVO findFeatureTypeByFeatureAttributeName (String featureAttributeName);

    public java.util.Vector findFeatureAttributesByFeatureTypeName (final String featureTypeName)
        throws InstanceNotFoundException, InternalErrorException;

    public java.util.Vector findFeatureTypeStylesByUserStyleName (final String userStyleName)
        throws InstanceNotFoundException, InternalErrorException;

    public java.util.Vector findLayersByUserStyleName (final String userStyleName)
        throws InstanceNotFoundException, InternalErrorException;

    public java.util.Vector findNamedStylesByNamedLayerName (final String namedLayerName)
        throws InstanceNotFoundException, InternalErrorException;

    public java.util.Vector findUserStylesByNamedLayerName (final String namedLayerName)
        throws InstanceNotFoundException, InternalErrorException;

    public java.util.Vector findUserStylesByUserLayerName (final String userLayerName)
        throws InstanceNotFoundException, InternalErrorException;

    public java.util.Vector findFeatureTypeConstraintsByFeatureTypeName (final String featureTypeName)
        throws InstanceNotFoundException, InternalErrorException;

    /**
     * Three names are needed to pin down the feature type constraint whose feature type is
     * returned, mirroring the three-part key of findFeatureTypeConstraintByName.
     */
    public FeatureTypeVO findFeatureTypeByFeatureTypeConstraintName (final String featureTypeName, final String featureTypeConstraintName, final String layerFeatureConstraintName)
        throws InstanceNotFoundException, InternalErrorException;

    /**
     * The argument order here is layerName, featureTypeName, featureTypeConstraintName. This
     * differs from findFeatureTypeConstraintByName, which takes featureTypeName, name, layerName,
     * so positional strings must be matched carefully.
     */
    public LayerFeatureConstraintVO findLayerFeatureConstraintByFeatureTypeConstraintName (final String layerName, final String featureTypeName, final String featureTypeConstraintName)
        throws InstanceNotFoundException, InternalErrorException;

    public java.util.Vector findMapsByLayerName (final String layerName)
        throws InstanceNotFoundException, InternalErrorException;
    
    /**
     * The single string parameter is named layerName, although the method's name says it searches
     * by keyword.
     */
    public java.util.Vector findMapsByKeyword (final String layerName)
    throws InstanceNotFoundException, InternalErrorException;

    public java.util.Vector findFeatureTypeConstraintsByLayerFeatureConstraintName (final String layerName, final String layerFeatureConstraintName)
        throws InstanceNotFoundException, InternalErrorException;

    /**
     * Returns layers for a map, while findLayerInAMapsByMapName returns the layer-in-a-map entries
     * for the same map name. These are two different result vectors.
     */
    public java.util.Vector findLayersByMapName (final String mapName)
        throws InstanceNotFoundException, InternalErrorException;
    
    /**
     * Parent-based lookups exist for all layers and, in the next two declarations, separately for
     * named and user layers. All three take the same single parentName string.
     */
    public java.util.Vector findLayersByParentName (final String parentName)
    throws InstanceNotFoundException, InternalErrorException;

    public java.util.Vector findNamedLayersByParentName (final String parentName)
    throws InstanceNotFoundException, InternalErrorException;
    
    public java.util.Vector findUserLayersByParentName (final String parentName)
    throws InstanceNotFoundException, InternalErrorException;
    
    public FeatureTypeStyleVO findFeatureTypeStyleByName (final String featureTypeName, final String name)
        throws InstanceNotFoundException, InternalErrorException;

    /**
     * A feature type constraint's key is (featureTypeName, name, layerName).
     * removeFeatureTypeConstraint takes the same three strings in the same order.
     */
    public FeatureTypeConstraintVO findFeatureTypeConstraintByName (final String featureTypeName, final String name, final String layerName)
        throws InstanceNotFoundException, InternalErrorException;

    /**
     * Feature attributes and feature type styles are both keyed by (featureTypeName, name). Their
     * remove methods take the pair in that same order.
     */
    public FeatureAttributeVO findFeatureAttributeByName (final String featureTypeName, final String name)
        throws InstanceNotFoundException, InternalErrorException;

    public FeatureTypeVO findFeatureTypeByName (final String name)
        throws InstanceNotFoundException, InternalErrorException;

    public NamedStyleVO findNamedStyleByName (final String name)
        throws InstanceNotFoundException, InternalErrorException;

    public UserStyleVO findUserStyleByName (final String name)
        throws InstanceNotFoundException, InternalErrorException;

    public LayerVO findLayerByLayerFeatureConstraintName (final String layerName, final String layerFeatureConstraintName)
        throws InstanceNotFoundException, InternalErrorException; 
    
    public java.util.Vector findLayerInAMapsByMapName (final String mapName)
        throws InstanceNotFoundException, InternalErrorException;
    
    public LayerVO findLayerByName (final String name)
        throws InstanceNotFoundException, InternalErrorException;

    public UserLayerVO findUserLayerByName (final String name)
        throws InstanceNotFoundException, InternalErrorException;

    public NamedLayerVO findNamedLayerByName (final String name)
        throws InstanceNotFoundException, InternalErrorException;

    public java.util.Vector findLayerFeatureConstraintsByLayerName (final String layerName)
        throws InstanceNotFoundException, InternalErrorException;

    public MapVO findMapByName (final String name)
        throws InstanceNotFoundException, InternalErrorException;

	/**
	 * Declared with no parameters and only InternalErrorException. FacadeDelegateFactory.main
	 * registers a SimpleDataSource with DataSourceLocator by hand instead of calling this method.
	 */
	public void initializeSimpleDataSource() throws InternalErrorException;
	
	/**
	 * Each exists method returns a boxed Boolean. A caller that unboxes the result into a boolean
	 * gets a NullPointerException if an implementation ever returns null.
	 */
	public Boolean existsFeatureType (final String featureTypeName) throws InternalErrorException;

	public Boolean existsLayer (final String layerName) throws InternalErrorException;

	public Boolean existsMap (final String mapName) throws InternalErrorException;

	public Boolean existsStyle (final String styleName) throws InternalErrorException;

	/**
	 * Unlike the name-based finders, this one lists InternalErrorException before
	 * InstanceNotFoundException. The order has no effect in Java, but both must still be handled.
	 */
	public MetadataVO findMetadataById(final Long metadataId) throws InternalErrorException, InstanceNotFoundException;

	/**
	 * Returns a Long id of the kind taken by findMetadataById, removeMetadata and updateMetadata.
	 */
	public Long obtainNewMetadataID() throws InternalErrorException;
	
	/**
	 * Returns a Long id of the kind taken by removeLayerInAMap.
	 */
	public Long obtainNewLayerInAMapID() throws InternalErrorException;

	public void removeLayerFeatureConstraint (final String layerName, final String layerFeatureConstraintName)
	throws InternalErrorException, InstanceNotFoundException;
	
	/**
	 * Removal is by layer name only, matching the absence of any per-style key for layer styles
	 * elsewhere in this interface.
	 */
	public void removeLayerStyleByLayerName (final String layerName)
	throws InternalErrorException, InstanceNotFoundException;

	public void removeMetadata (final Long metadataId)
	throws InternalErrorException, InstanceNotFoundException;
	
	
	public void removeFeatureAttribute (final String featureTypeName, final String name)
	        throws InternalErrorException, InstanceNotFoundException;
	
	public void removeFeatureType (final String featureTypeName)
	        throws InternalErrorException, InstanceNotFoundException;
	
	/**
	 * Declared next to removeFeatureType with an identical parameter list and exceptions. Removals
	 * come in such pairs for layers, maps and styles as well, so callers must choose the
	 * "Complete" variant explicitly.
	 */
	public void removeFeatureTypeComplete (final String featureTypeName)
    throws InternalErrorException, InstanceNotFoundException;
	
	public void removeFeatureTypeConstraint (final String featureTypeName, final String name, final String layerName)
	        throws InternalErrorException, InstanceNotFoundException;

	/**
	 * Takes the (layerName, layerFeatureConstraintName) pair that
	 * findFeatureTypeConstraintsByLayerFeatureConstraintName uses to list the same constraints.
	 */
	public void removeFeatureTypeConstraintsByLFCName (final String layerName, final String layerFeatureConstraintName)
	        throws InternalErrorException, InstanceNotFoundException;
	
	public void removeFeatureTypeStyle (final String featureTypeName, final String name)
	        throws InternalErrorException, InstanceNotFoundException;
	
	/**
	 * Keyed by a Long id rather than by a map or layer name, so removing one entry needs its id,
	 * for example from a value returned by findLayerInAMapsByMapName.
	 */
	public void removeLayerInAMap (final Long layerInAMapId)
	        throws InternalErrorException, InstanceNotFoundException;
	
	public void removeLayerComplete (final String name)
    throws InternalErrorException, InstanceNotFoundException;
	
	public void removeMap (final String mapName)
	        throws InternalErrorException, InstanceNotFoundException;
	
	public void removeMapComplete (final String mapName)
	        throws InternalErrorException, InstanceNotFoundException;
	
	public void removeNamedLayer (final String name)
	        throws InternalErrorException, InstanceNotFoundException;

	public void removeUserLayer (final String name)
	        throws InternalErrorException, InstanceNotFoundException;

	public void removeNamedStyle (final String name)
	        throws InternalErrorException, InstanceNotFoundException;

	public void removeUserStyle (final String name)
	        throws InternalErrorException, InstanceNotFoundException;
	
	public void removeStyleComplete (final String name)
    throws InternalErrorException, InstanceNotFoundException;
	
	/**
	 * The update methods take a whole value object and declare InstanceNotFoundException but no
	 * duplicate exception. The record to change is therefore identified from inside the passed
	 * object.
	 */
	public void updateMetadata(final MetadataVO metadataVO) 
    throws InternalErrorException, InstanceNotFoundException;
	
	public void updateFeatureType(final FeatureTypeVO featureTypeVO)
    throws InternalErrorException, InstanceNotFoundException;
	
	public void updateMap(final MapVO mapVO)
    throws InternalErrorException, InstanceNotFoundException;
	
	public void updateNamedStyle(final NamedStyleVO namedStyleVO)
    throws InternalErrorException, InstanceNotFoundException;
	
	public void updateUserStyle(final UserStyleVO userStyleVO)
    throws InternalErrorException, InstanceNotFoundException;
	
	public void updateNamedLayer(final NamedLayerVO namedLayerVO)
    throws InternalErrorException, InstanceNotFoundException;
	
	public void updateUserLayer(final UserLayerVO userLayerVO)
    throws InternalErrorException, InstanceNotFoundException;

	/**
	 * Declares only InternalErrorException, unlike findMapsByKeyword, which also declares
	 * InstanceNotFoundException.
	 */
	public Vector searchMapsByTitle(final String title) throws InternalErrorException;
	
	public void findMGN (final String mgn) throws InternalErrorException;
	
	public void doPrueba () throws InternalErrorException;
	
	//aceptar nuevos featuretype
	public void aceptFeatureType (final MetadataVO metadataVO, final FeatureTypeVO featureTypeVO, final Vector featureAttributes, 
			final Vector featureTypeConstraints) throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateFeatureTypeInstanceException, DuplicateFeatureAttributeInstanceException ;

	//modificar featuretype aceptado
	public void aceptModifFeatureType(final MetadataVO oldMetadataVO, final MetadataVO newMetadataVO, final FeatureTypeVO oldFeatureTypeVO, final FeatureTypeVO newFeatureTypeVO, 
			final Vector oldFeatureAttributes, final Vector newFeatureAttributes, final Vector oldFeatureTypeConstraints, final Vector newFeatureTypeConstraints)
		throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateFeatureTypeInstanceException, DuplicateFeatureAttributeInstanceException;
	
	//aceptar estilo
	public void aceptStyle (final MetadataVO metadataVO, final UserStyleVO userStyleVO, final Vector featureTypeStyles, final Vector featureTypeConstraints) 
		throws DuplicateMetadataInstanceException, DuplicateStyleInstanceException, DuplicateFeatureTypeStyleInstanceException, InternalErrorException;
	
	/**
	 * This overload differs from the UserStyleVO version above only in the second parameter's
	 * type. A call that passes a literal null there is ambiguous and will not compile without a
	 * cast.
	 */
	public void aceptStyle (final MetadataVO metadataVO, final NamedStyleVO namedStyleVO, final Vector featureTypeStyles, final Vector featureTypeConstraints)
		throws DuplicateMetadataInstanceException, DuplicateStyleInstanceException, DuplicateFeatureTypeStyleInstanceException, InternalErrorException;
	
	//modificar estilo aceptado
	 public void aceptModifStyle(final MetadataVO oldMetadataVO, final MetadataVO newMetadataVO, final UserStyleVO oldUserStyleVO, 
			 final UserStyleVO newUserStyleVO, final Vector oldFeatureTypeStyles, final Vector newFeatureTypeStyles, 
			 final Vector oldFeatureTypeConstraints, final Vector newFeatureTypeConstraints)
	    throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateStyleInstanceException, DuplicateFeatureTypeStyleInstanceException;
	
	 /**
	  * The four aceptModifStyle overloads cover every old/new pairing of NamedStyleVO and
	  * UserStyleVO; this one takes a named old style and a user new style. The static types of the
	  * arguments select the overload at compile time.
	  */
	 public void aceptModifStyle(final MetadataVO oldMetadataVO, final MetadataVO newMetadataVO, final NamedStyleVO oldNamedStyleVO, 
			 final UserStyleVO newUserStyleVO, final Vector oldFeatureTypeStyles, final Vector newFeatureTypeStyles, 
			 final Vector oldFeatureTypeConstraints, final Vector newFeatureTypeConstraints)
	    throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateStyleInstanceException, DuplicateFeatureTypeStyleInstanceException;
	
	 /**
	  * Pairing of a named old style with a named new style. Each overload takes the old and new
	  * vectors of feature type styles and feature type constraints.
	  */
	 public void aceptModifStyle(final MetadataVO oldMetadataVO, final MetadataVO newMetadataVO, final NamedStyleVO oldNamedStyleVO, 
			 final NamedStyleVO newNamedStyleVO, final Vector oldFeatureTypeStyles, final Vector newFeatureTypeStyles, 
			 final Vector oldFeatureTypeConstraints, final Vector newFeatureTypeConstraints)
	    throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateStyleInstanceException, DuplicateFeatureTypeStyleInstanceException;

	 /**
	  * Pairing of a user old style with a named new style, the last of the four style
	  * combinations.
	  */
	 public void aceptModifStyle(final MetadataVO oldMetadataVO, final MetadataVO newMetadataVO, final UserStyleVO oldUserStyleVO, 
			 final NamedStyleVO newNamedStyleVO, final Vector oldFeatureTypeStyles, final Vector newFeatureTypeStyles, 
			 final Vector oldFeatureTypeConstraints, final Vector newFeatureTypeConstraints)
	    throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateStyleInstanceException, DuplicateFeatureTypeStyleInstanceException;

	 
	 //aceptar nuevo mapa
	 public void aceptMap (final MetadataVO metadataVO, final MapVO mapVO, final Vector layersInAMap)
	    throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateMapInstanceException, DuplicateLiamInstanceException;

	//modificar mapa aceptado
	 public void aceptModifMap (final MetadataVO oldMetadataVO,  final MetadataVO newMetadataVO, final MapVO oldMapVO, 
			 final MapVO newMapVO, final Vector oldLayersInAMap, final Vector newLayersInAMap)
	    throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateMapInstanceException, DuplicateLiamInstanceException;
		
	//aceptar capa
	 public void aceptLayer (final MetadataVO metadataVO, final UserLayerVO userLayerVO, final Vector layerStyles, final Vector featureTypeConstraints, 
			 final Vector layerFeatureConstraints)
	    throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException, DuplicateLayerStyleInstanceException, 
	    DuplicateFeatureTypeConstraintInstanceException, DuplicateLayerFeatureConstraintInstanceException, InternalErrorException;
	
	 /**
	  * Named-layer counterpart of the user-layer aceptLayer above, with the same vectors of layer
	  * styles, feature type constraints and layer feature constraints. A null literal for the
	  * layer argument is ambiguous between the two.
	  */
	 public void aceptLayer (final MetadataVO metadataVO, final NamedLayerVO namedLayerVO, final Vector layerStyles, final Vector featureTypeConstraints, 
			 final Vector layerFeatureConstraints)
	    throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException, DuplicateLayerStyleInstanceException, 
	    DuplicateFeatureTypeConstraintInstanceException, DuplicateLayerFeatureConstraintInstanceException, InternalErrorException;
	
	//modificar capa aceptada
	 public void aceptModifLayer (final MetadataVO oldMetadataVO, final MetadataVO newMetadataVO, final UserLayerVO oldUserLayerVO, 
			 final UserLayerVO newUserLayerVO, final Vector oldLayerStyles, final Vector newLayerStyles, 
			 final Vector oldLayerFeatureConstraints, final Vector newLayerFeatureConstraints)
	    throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException, DuplicateLayerStyleInstanceException, 
	    DuplicateFeatureTypeConstraintInstanceException, DuplicateLayerFeatureConstraintInstanceException, InternalErrorException;

	 /**
	  * Layer modification overloads take old and new layer styles and layer feature constraints,
	  * but no feature type constraint vectors, although they still declare
	  * DuplicateFeatureTypeConstraintInstanceException. This one pairs a user old layer with a
	  * named new layer.
	  */
	 public void aceptModifLayer (final MetadataVO oldMetadataVO, final MetadataVO newMetadataVO, final UserLayerVO oldUserLayerVO, 
			 final NamedLayerVO newNamedLayerVO, final Vector oldLayerStyles, final Vector newLayerStyles, 
			 final Vector oldLayerFeatureConstraints, final Vector newLayerFeatureConstraints)
	    throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException, DuplicateLayerStyleInstanceException, 
	    DuplicateFeatureTypeConstraintInstanceException, DuplicateLayerFeatureConstraintInstanceException, InternalErrorException;

	 /**
	  * Pairing of a named old layer with a user new layer.
	  */
	 public void aceptModifLayer (final MetadataVO oldMetadataVO, final MetadataVO newMetadataVO, final NamedLayerVO oldNamedLayerVO, 
			 final UserLayerVO newUserLayerVO, final Vector oldLayerStyles, final Vector newLayerStyles, 
			 final Vector oldLayerFeatureConstraints, final Vector newLayerFeatureConstraints)
	    throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException, DuplicateLayerStyleInstanceException, 
	    DuplicateFeatureTypeConstraintInstanceException, DuplicateLayerFeatureConstraintInstanceException, InternalErrorException;

	 /**
	  * Pairing of a named old layer with a named new layer, completing the four combinations of
	  * layer kinds.
	  */
	 public void aceptModifLayer (final MetadataVO oldMetadataVO, final MetadataVO newMetadataVO, final NamedLayerVO oldNamedLayerVO, 
			 final NamedLayerVO newNamedLayerVO, final Vector oldLayerStyles, final Vector newLayerStyles, 
			 final Vector oldLayerFeatureConstraints, final Vector newLayerFeatureConstraints)
	    throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException, DuplicateLayerStyleInstanceException, 
	    DuplicateFeatureTypeConstraintInstanceException, DuplicateLayerFeatureConstraintInstanceException, InternalErrorException;

}
