/*
 * Sits between the desktop views and the model facade: each instance method other than
 * getFacadeDelegate wraps its arguments in a dedicated action object, runs it against one shared
 * FacadeDelegate, and returns the action's result cast to the expected type. The delegate is
 * created lazily by getFacadeDelegate, using the locale read from configuration in the private
 * constructor, and its simple data source is initialized before the delegate is cached. Callers
 * reach the class through getControllerManager, which hands out one shared instance. Static clone
 * helpers build new view objects, and new HashMaps of row objects, from the getters of existing
 * ones, rekeying each copied map by the copied object's name or id.
 */
package catalogo.desktopApp.controller;

import catalogo.desktopApp.controller.actions.AceptFeatureTypeAction;
import catalogo.desktopApp.controller.actions.AceptLayerAction;
import catalogo.desktopApp.controller.actions.AceptMapAction;
import catalogo.desktopApp.controller.actions.AceptModifFeatureTypeAction;
import catalogo.desktopApp.controller.actions.AceptModifLayerAction;
import catalogo.desktopApp.controller.actions.AceptModifMapAction;
import catalogo.desktopApp.controller.actions.AceptModifStyleAction;
import catalogo.desktopApp.controller.actions.AceptStyleAction;
import catalogo.desktopApp.controller.actions.CreateFeatureAttributeAction;
import catalogo.desktopApp.controller.actions.CreateFeatureTypeAction;
import catalogo.desktopApp.controller.actions.CreateFeatureTypeConstraintAction;
import catalogo.desktopApp.controller.actions.CreateFeatureTypeStyleAction;
import catalogo.desktopApp.controller.actions.CreateLayerAction;
import catalogo.desktopApp.controller.actions.CreateLayerFeatureConstrainAction;
import catalogo.desktopApp.controller.actions.CreateLayerInAMapAction;
import catalogo.desktopApp.controller.actions.CreateLayerStyleAction;
import catalogo.desktopApp.controller.actions.CreateMapAction;
import catalogo.desktopApp.controller.actions.CreateMetadataAction;
import catalogo.desktopApp.controller.actions.CreateStyleAction;
import catalogo.desktopApp.controller.actions.ExistsFeatureTypeAction;
import catalogo.desktopApp.controller.actions.ExistsLayerAction;
import catalogo.desktopApp.controller.actions.ExistsMapAction;
import catalogo.desktopApp.controller.actions.ExistsStyleAction;
import catalogo.desktopApp.controller.actions.FindAllFeatureTypesAction;
import catalogo.desktopApp.controller.actions.FindAllLayersAction;
import catalogo.desktopApp.controller.actions.FindAllMapsAction;
import catalogo.desktopApp.controller.actions.FindAllStylesAction;
import catalogo.desktopApp.controller.actions.FindFeatureAttributesByFeatureTypeNameAction;
import catalogo.desktopApp.controller.actions.FindFeatureTypeConstraintsByLFCNameAction;
import catalogo.desktopApp.controller.actions.FindFeatureTypeStylesByStyleNameAction;
import catalogo.desktopApp.controller.actions.FindFeatureTypeWVOByNameAction;
import catalogo.desktopApp.controller.actions.FindLayerFeatureConstraintsByLayerNameAction;
import catalogo.desktopApp.controller.actions.FindLayerInAMapsByMapNameAction;
import catalogo.desktopApp.controller.actions.FindLayerWVOByNameAction;
import catalogo.desktopApp.controller.actions.FindMGNAction;
import catalogo.desktopApp.controller.actions.FindMapWVOByNameAction;
import catalogo.desktopApp.controller.actions.FindMetadataByIdAction;
import catalogo.desktopApp.controller.actions.FindStyleWVOByNameAction;
import catalogo.desktopApp.controller.actions.FindStylesByLayerNameAction;
import catalogo.desktopApp.controller.actions.ObtainNewLayerInAMapIDAction;
import catalogo.desktopApp.controller.actions.ObtainNewMetadataIDAction;
import catalogo.desktopApp.controller.actions.PruebaAction;
import catalogo.desktopApp.controller.actions.RemoveFeatureAttributeAction;
import catalogo.desktopApp.controller.actions.RemoveFeatureTypeAction;
import catalogo.desktopApp.controller.actions.RemoveFeatureTypeCompleteAction;
import catalogo.desktopApp.controller.actions.RemoveFeatureTypeConstraintAction;
import catalogo.desktopApp.controller.actions.RemoveFeatureTypeConstraintsByLFCNameAction;
import catalogo.desktopApp.controller.actions.RemoveFeatureTypeStyleAction;
import catalogo.desktopApp.controller.actions.RemoveLayerAction;
import catalogo.desktopApp.controller.actions.RemoveLayerCompleteAction;
import catalogo.desktopApp.controller.actions.RemoveLayerFeatureConstraintAction;
import catalogo.desktopApp.controller.actions.RemoveLayerInAMapAction;
import catalogo.desktopApp.controller.actions.RemoveLayerStyleByLayerNameAction;
import catalogo.desktopApp.controller.actions.RemoveMapAction;
import catalogo.desktopApp.controller.actions.RemoveMapCompleteAction;
import catalogo.desktopApp.controller.actions.RemoveMetadataAction;
import catalogo.desktopApp.controller.actions.RemoveStyleAction;
import catalogo.desktopApp.controller.actions.RemoveStyleCompleteAction;
import catalogo.desktopApp.controller.actions.UpdateFeatureTypeAction;
import catalogo.desktopApp.controller.actions.UpdateLayerAction;
import catalogo.desktopApp.controller.actions.UpdateMapAction;
import catalogo.desktopApp.controller.actions.UpdateMetadataAction;
import catalogo.desktopApp.controller.actions.UpdateStyleAction;
import catalogo.desktopApp.util.LineaFAWVOMetadata;
import catalogo.desktopApp.util.LineaFTCWVO;
import catalogo.desktopApp.util.LineaFTSWVOMetadata;
import catalogo.desktopApp.util.LineaLFCWVOListaLineaFTCWVO;
import catalogo.desktopApp.view.wVO.FeatureAttributeWVO;
import catalogo.desktopApp.view.wVO.FeatureTypeConstraintWVO;
import catalogo.desktopApp.view.wVO.FeatureTypeStyleWVO;
import catalogo.desktopApp.view.wVO.FeatureTypeWVO;
import catalogo.desktopApp.view.wVO.LayerFeatureConstraintWVO;
import catalogo.desktopApp.view.wVO.LayerInAMapWVO;
import catalogo.desktopApp.view.wVO.LayerStyleWVO;
import catalogo.desktopApp.view.wVO.LayerWVO;
import catalogo.desktopApp.view.wVO.MapWVO;
import catalogo.desktopApp.view.wVO.MetadataWVO;
import catalogo.desktopApp.view.wVO.StyleWVO;
import catalogo.model.facade.delegate.FacadeDelegate;
import catalogo.model.facade.delegate.FacadeDelegateFactory;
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
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Obtain it through getControllerManager, because the constructor is private. All action methods
 * share the cached delegate, so the locale read at construction applies to every facade call made
 * through this instance.
 */
public class ControllerManager {
    /**
     * The single shared instance, null until the first getControllerManager call creates it.
     */
    private static ControllerManager controllerManager = null;
    /**
     * The cached facade delegate. It is null until getFacadeDelegate succeeds and is assigned only
     * there.
     */
    private FacadeDelegate facadeModel = null;
    /**
     * The locale passed to FacadeDelegateFactory. The literal "es" remains only when the
     * configuration lookup in the constructor throws MissingConfigurationParameterException.
     */
    private String locale = "es";

    /**
     * Reads the localePorDefecto parameter once. The instance is shared and built a single time,
     * so later changes to that parameter are not picked up.
     */
    private ControllerManager(){
        try{
            locale = ConfigurationParametersManager.getParameter("localePorDefecto");
        }catch (MissingConfigurationParameterException mcpe){
            // A missing parameter is reported on standard output and not rethrown, so construction
            // still completes with the default locale.
            System.out.println("ERROR obteniendo la configuracion del locale.");
        }
    }

    /**
     * The first call builds the instance, and with it reads the locale. Later calls return that
     * same object.
     */
    public static ControllerManager getControllerManager() {
        if (controllerManager == null){
            controllerManager = new ControllerManager();
        }

        return controllerManager;
    }

    /**
     * Returns a new FeatureTypeWVO built from the six getters, or null for null input. Setting
     * fields on the copy does not touch the original. The String and Long values are shared
     * between the two objects, which is harmless because both types are immutable.
     */
    public static FeatureTypeWVO cloneFeatureTypeWVO(FeatureTypeWVO inicial){
        FeatureTypeWVO ftWVONuevo = null;

        if (inicial != null){
            ftWVONuevo = new FeatureTypeWVO (inicial.getName(), inicial.getTitle(), inicial.getAbstractText(), inicial.getPrimaryGeometry(), inicial.getTableName(), inicial.getIdMetadata());
        }

        return ftWVONuevo;
    }

    /**
     * Copies name, title, abstract and layer name into a new constraint object. Null input gives
     * null.
     */
    public static LayerFeatureConstraintWVO cloneLayerFeatureConstraintWVO(LayerFeatureConstraintWVO inicial){
        LayerFeatureConstraintWVO lfcWVONuevo = null;

        if (inicial != null){
            lfcWVONuevo = new LayerFeatureConstraintWVO (inicial.getName(), inicial.getTitle(), inicial.getAbstractText(), inicial.getNameLayer());
        }

        return lfcWVONuevo;
    }

    /**
     * Copies all eight LayerWVO values, including type, parent name, keyword and priority, in
     * constructor order. Null input gives null.
     */
    public static LayerWVO cloneLayerWVO(LayerWVO inicial){
        LayerWVO layerWVONuevo = null;

        if (inicial != null){
            layerWVONuevo = new LayerWVO (inicial.getName(), inicial.getTitle(), inicial.getAbstractText(), inicial.getIdMetadata(), inicial.getType(), inicial.getParentName(), inicial.getKeyword(), inicial.getPriority());
        }

        return layerWVONuevo;
    }

    /**
     * Builds a new map of LineaFAWVOMetadata rows, copying each attribute and its optional
     * metadata. The result is keyed by attribute name whatever keys the input used, so two rows
     * with the same attribute name collapse into whichever one the HashMap iteration reaches last.
     * Null input returns null, and an empty map returns an empty map. Every row must hold a
     * non-null FeatureAttributeWVO, or getName below throws NullPointerException.
     */
    public static HashMap cloneLineaFAWVOMetadata(HashMap inicial){
        if (inicial == null){
            return null;
        }

        // Only the values are read, and the original keys are discarded.
        Iterator lineasFAIt = inicial.values().iterator();
        HashMap lineaFAs = new HashMap();

        while (lineasFAIt.hasNext()){
            LineaFAWVOMetadata lineaFAWVOMetadata = (LineaFAWVOMetadata) lineasFAIt.next();
            FeatureAttributeWVO faWVO = lineaFAWVOMetadata.getFeatureAttributeWVO();
            MetadataWVO metadataFAWVO = lineaFAWVOMetadata.getMetadataWVO();

            String name = faWVO.getName();
            String title = faWVO.getTitle();
            String abstractText = faWVO.getAbstractText();
            String nameFeatureType = faWVO.getNameFeatureType();
            String type = faWVO.getType();
            // Starts from the attribute's own metadata id. It is overwritten below when the row
            // carries a metadata object.
            Long metadataID = faWVO.getIdMetadata();

            MetadataWVO metadataFAWVONuevo;
            if (metadataFAWVO != null){
                // When metadata is present, its id wins, so the copied attribute and the copied
                // metadata agree. For example, an attribute holding id 5 paired with metadata id 7
                // comes out with 7 on both.
                metadataID = metadataFAWVO.getIdMetadata();
                String metadataXML = metadataFAWVO.getXML();
                metadataFAWVONuevo = new MetadataWVO (metadataID, metadataXML);
            }else{
                // Without metadata, the copied row holds null metadata and the attribute keeps its
                // own id, which may itself be null.
                metadataFAWVONuevo = null;
            }

            // Arguments follow the FeatureAttributeWVO constructor order: name, title, abstract,
            // feature type name, type, metadata id.
            FeatureAttributeWVO faWVONuevo = new FeatureAttributeWVO(name, title, abstractText, nameFeatureType, type, metadataID);

            LineaFAWVOMetadata lineaFAWVOMetadataNuevo = new LineaFAWVOMetadata(faWVONuevo, metadataFAWVONuevo);
            // Keyed by the attribute name, so a lookup with the name shown in the view finds the
            // copied row.
            lineaFAs.put(name, lineaFAWVOMetadataNuevo);
        }

        return lineaFAs;
    }

    /**
     * Copies a two-level structure. Each outer row holds a LayerFeatureConstraintWVO plus its own
     * inner map of LineaFTCWVO rows. Outer entries are rekeyed by constraint name and inner
     * entries by feature type constraint name. Null input returns null. A row whose inner map is
     * null comes back with an empty inner map, not null, so callers of the copy can iterate it
     * without a check.
     */
    public static HashMap cloneLineaLFCWVOListaLineaFTCWVO(HashMap inicial){
        if (inicial == null){
            return null;
        }

        Iterator lineasLFCIt = inicial.values().iterator();

        HashMap lineasLFC = new HashMap();
        HashMap lineasFTCWVO = new HashMap();
        HashMap lineasFCT = new HashMap();

        while (lineasLFCIt.hasNext()) {
            LineaLFCWVOListaLineaFTCWVO lineaLFCWVOListaLineaFTCWVO = (LineaLFCWVOListaLineaFTCWVO) lineasLFCIt.next();

            LayerFeatureConstraintWVO lfcWVO = lineaLFCWVOListaLineaFTCWVO.getLayerFeatureConstraintWVO();
            // Reads this row's inner map. It may be null, which is handled below.
            lineasFTCWVO = lineaLFCWVOListaLineaFTCWVO.getLineasFTCWVO();

            String name = lfcWVO.getName();
            String title = lfcWVO.getTitle();
            String abstractText = lfcWVO.getAbstractText();
            String nameLayer = lfcWVO.getNameLayer();

            LayerFeatureConstraintWVO lfcWVONuevo = new LayerFeatureConstraintWVO(name, title, abstractText, nameLayer);

            // A fresh inner map for each outer row is required. Reusing one map would make every
            // copied constraint share, and keep adding to, the same set of feature type
            // constraints.
            lineasFCT = new HashMap();

            if (lineasFTCWVO != null) {
                Iterator lineasFTCIt = lineasFTCWVO.values().iterator();

                while (lineasFTCIt.hasNext()) {
                    LineaFTCWVO lineaFTCWVO = (LineaFTCWVO) lineasFTCIt.next();

                    FeatureTypeConstraintWVO ftcWVO = lineaFTCWVO.getFeatureTypeConstraintWVO();
                    // The parent name is a String and is reused as it is.
                    String padreNuevo = lineaFTCWVO.getPadre();

                    String nameFTC = ftcWVO.getName();
                    String titleFTC = ftcWVO.getTitle();
                    String abstractTextFTC = ftcWVO.getAbstractText();

                    String nameFTC_FT = ftcWVO.getNameFeatureType();
                    String nameFTC_Layer = ftcWVO.getNameLayer();
                    String nameFTC_LFC = ftcWVO.getNameLayerFeatureConstraint();

                    // maximo and minimo are primitives, so they copy by value.
                    int maximo = ftcWVO.getMaximo();
                    int minimo = ftcWVO.getMinimo();

                    // Values are passed in constructor order (constraint name, layer name, feature
                    // type name), not in the order they were read above.
                    FeatureTypeConstraintWVO ftcWVONuevo = new FeatureTypeConstraintWVO(nameFTC, titleFTC, abstractTextFTC, nameFTC_LFC, nameFTC_Layer, nameFTC_FT, maximo, minimo);

                    LineaFTCWVO lineaFTCWVONueva = new LineaFTCWVO(ftcWVONuevo, padreNuevo);
                    // Inner rows with the same name overwrite each other, leaving one per name.
                    lineasFCT.put(nameFTC, lineaFTCWVONueva);
                }
            }

            LineaLFCWVOListaLineaFTCWVO lineaLFCWVOListaLineaFTCWVONueva = new LineaLFCWVOListaLineaFTCWVO(lfcWVONuevo, lineasFCT);
            // Outer rows are keyed by the constraint name alone. Two rows with equal names but
            // different layers collapse into one entry.
            lineasLFC.put(name, lineaLFCWVOListaLineaFTCWVONueva);
        }

        return lineasLFC;
    }

    /**
     * Copies a flat map of LineaFTCWVO rows, keyed in the result by constraint name, using the
     * same per-row copy as the inner maps of cloneLineaLFCWVOListaLineaFTCWVO. Null input returns
     * null. Each row must hold a non-null FeatureTypeConstraintWVO, or getName throws
     * NullPointerException.
     */
    public static HashMap cloneLineaFTCs (HashMap inicial){
        if (inicial == null){
            return null;
        }

        Iterator lineasFTCWVOIt = inicial.values().iterator();
        HashMap lineaFTCs = new HashMap();

        while (lineasFTCWVOIt.hasNext()){
            LineaFTCWVO lineaFTCWVO = (LineaFTCWVO) lineasFTCWVOIt.next();

            FeatureTypeConstraintWVO ftcWVO = lineaFTCWVO.getFeatureTypeConstraintWVO();
            String namePadre = lineaFTCWVO.getPadre();

            String name = ftcWVO.getName();
            String title = ftcWVO.getTitle();
            String abstractText = ftcWVO.getAbstractText();
            String nameLayerFeatureConstraint = ftcWVO.getNameLayerFeatureConstraint();
            String nameLayer = ftcWVO.getNameLayer();
            String nameFeatureType = ftcWVO.getNameFeatureType();
            int maximo = ftcWVO.getMaximo();
            int minimo = ftcWVO.getMinimo();

            // Same constructor order as in the nested copy: constraint name, layer name, feature
            // type name, then maximo and minimo.
            FeatureTypeConstraintWVO ftcWVONuevo = new FeatureTypeConstraintWVO (name, title, abstractText, nameLayerFeatureConstraint, nameLayer, nameFeatureType, maximo, minimo);
            LineaFTCWVO lineaFTCWVONuevo = new LineaFTCWVO (ftcWVONuevo, namePadre);
            lineaFTCs.put(name, lineaFTCWVONuevo);
        }

        return lineaFTCs;
    }

    /**
     * Copies rows that pair a feature type style with optional metadata, keyed in the result by
     * the style row's name. The metadata id rule matches cloneLineaFAWVOMetadata: a metadata
     * object, when present, supplies the id used by both copies. Null input returns null.
     */
    public static HashMap cloneLineaFTSWVOMetadata (HashMap inicial){
        if (inicial == null){
            return null;
        }

        Iterator lineasFTSIt = inicial.values().iterator();
        HashMap lineaFTSs = new HashMap();

        while (lineasFTSIt.hasNext()){
            LineaFTSWVOMetadata lineaFTSWVOMetadata = (LineaFTSWVOMetadata) lineasFTSIt.next();
            FeatureTypeStyleWVO ftsWVO = lineaFTSWVOMetadata.getFeatureTypeStyleWVO();
            MetadataWVO metadataFTSWVO = lineaFTSWVOMetadata.getMetadataWVO();

            String name = ftsWVO.getName();
            String title = ftsWVO.getTitle();
            String abstractText = ftsWVO.getAbstractText();
            String nameFeatureType = ftsWVO.getNameFeatureType();
            String nameStyle = ftsWVO.getNameStyle();
            Long metadataID = ftsWVO.getIdMetadata();

            MetadataWVO metadataFTSWVONuevo;
            if (metadataFTSWVO != null){
                // For example, a style row holding id 3 with metadata id 9 is copied with 9 on
                // both objects.
                metadataID = metadataFTSWVO.getIdMetadata();
                String metadataXML = metadataFTSWVO.getXML();
                metadataFTSWVONuevo = new MetadataWVO (metadataID, metadataXML);
            }else{
                // With no metadata object, the copied style keeps the id it already held.
                metadataFTSWVONuevo = null;
            }

            // The constructor takes the style name before the feature type name, the reverse of
            // the order they were read above.
            FeatureTypeStyleWVO ftsWVONuevo = new FeatureTypeStyleWVO(name, title, abstractText, nameStyle, nameFeatureType, metadataID);
            // The new row also receives the feature type name as its third value, taken from the
            // style object.
            LineaFTSWVOMetadata lineaFTSWVOMetadataNuevo = new LineaFTSWVOMetadata(ftsWVONuevo, metadataFTSWVONuevo, nameFeatureType);
            lineaFTSs.put(name, lineaFTSWVOMetadataNuevo);
        }

        return lineaFTSs;
    }

    /**
     * Copies name, title, abstract, metadata id and keyword into a new MapWVO. Null input gives
     * null.
     */
    public static MapWVO cloneMapWVO(MapWVO inicial){
        MapWVO mapWVONuevo = null;

        if (inicial != null){
            mapWVONuevo = new MapWVO (inicial.getName(), inicial.getTitle(), inicial.getAbstractText(), inicial.getIdMetadata(), inicial.getKeyword());
        }

        return mapWVONuevo;
    }

    /**
     * Copies the id and XML text into a new MetadataWVO. Null input gives null.
     */
    public static MetadataWVO cloneMetadataWVO(MetadataWVO inicial){
        MetadataWVO metadataWVONuevo = null;

        if (inicial != null){
            metadataWVONuevo = new MetadataWVO (inicial.getIdMetadata(), inicial.getXML());
        }

        return metadataWVONuevo;
    }

    /**
     * Copies a map whose values are LayerInAMapWVO objects directly, with no row wrapper, and
     * rekeys them by their Long id. The argument must not be null, because values() is called on
     * it directly. Position and the active flag are primitives and copy by value.
     */
    public static HashMap cloneLineaLSWVO (HashMap lineaLSs_carga){
        Iterator lineasLSIt = lineaLSs_carga.values().iterator();
        HashMap lineasLS = new HashMap();

        while (lineasLSIt.hasNext()) {
            LayerInAMapWVO liamWVO = (LayerInAMapWVO) lineasLSIt.next();

            Long id = liamWVO.getIdLayerInAMap();
            String title = liamWVO.getTitle();
            String abstractText = liamWVO.getAbstractText();
            String nameMap = liamWVO.getNameMap();
            String nameLayer = liamWVO.getNameLayer();
            String nameStyle = liamWVO.getNameStyle();
            int positionLayer = liamWVO.getPositionLayer();
            boolean active = liamWVO.getActive();

            LayerInAMapWVO liamWVONuevo = new LayerInAMapWVO(id, title, abstractText, nameMap, nameLayer, nameStyle, positionLayer, active);
            // Keys are Long ids, not names. A lookup must pass an equal Long, and a primitive long
            // autoboxes to one.
            lineasLS.put(id, liamWVONuevo);
        }

        return lineasLS;
    }

    /**
     * Copies a map of StyleWVO values and rekeys them by style name. The argument must not be
     * null, because values() is called on it directly.
     */
    public static HashMap cloneLineaStyleWVO (HashMap lineaStyles_carga){
        Iterator lineasStyleIt = lineaStyles_carga.values().iterator();
        HashMap lineasStyle = new HashMap();

        while (lineasStyleIt.hasNext()){
            StyleWVO styleWVO = (StyleWVO) lineasStyleIt.next();

            String name = styleWVO.getName();
            String title = styleWVO.getTitle();
            String abstractText = styleWVO.getAbstractText();
            boolean isDefault = styleWVO.getIsDefault();
            String type = styleWVO.getType();
            Long idMetadata = styleWVO.getIdMetadata();

            // StyleWVO takes idMetadata before type, unlike the order the getters were called in.
            // cloneStyleWVO uses the same constructor order.
            StyleWVO styleWVONuevo = new StyleWVO(name, title, abstractText, isDefault, idMetadata, type);
            lineasStyle.put(name, styleWVONuevo);
        }

        return lineasStyle;
    }

    /**
     * Copies the six style values into a new StyleWVO. Null input gives null.
     */
    public static StyleWVO cloneStyleWVO(StyleWVO inicial){
        StyleWVO styleWVONuevo = null;

        if (inicial != null){
            styleWVONuevo = new StyleWVO (inicial.getName(), inicial.getTitle(), inicial.getAbstractText(), inicial.getIsDefault(), inicial.getIdMetadata(), inicial.getType());
        }

        return styleWVONuevo;
    }


    /**
     * Each create method builds the matching action around the given view object and executes it
     * on the shared delegate, which is created on the first call that needs it.
     * DuplicateInstanceException and InternalErrorException raised by the action pass straight
     * through to the caller.
     */
    public void createFeatureAttribute (FeatureAttributeWVO featureAttributeWVO) throws InternalErrorException, DuplicateInstanceException {
        CreateFeatureAttributeAction action = new CreateFeatureAttributeAction(featureAttributeWVO);
        action.execute(this.getFacadeDelegate());
    }

    public void createFeatureType (FeatureTypeWVO featureTypeWVO) throws InternalErrorException, DuplicateInstanceException {
        CreateFeatureTypeAction action = new CreateFeatureTypeAction(featureTypeWVO);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * The metadata id travels inside the MetadataWVO. obtainNewMetadataID is the method here that
     * yields a new Long from the facade.
     */
    public void createMetadata (MetadataWVO metadataWVO) throws InternalErrorException, DuplicateInstanceException {
        CreateMetadataAction action = new CreateMetadataAction(metadataWVO);
        action.execute(this.getFacadeDelegate());
    }

    public void createFeatureTypeConstraint (FeatureTypeConstraintWVO ftcWVO) throws InternalErrorException, DuplicateInstanceException {
        CreateFeatureTypeConstraintAction action = new CreateFeatureTypeConstraintAction(ftcWVO);
        action.execute(this.getFacadeDelegate());
    }

    public void createFeatureTypeStyle (FeatureTypeStyleWVO featureTypeStyleWVO) throws InternalErrorException, DuplicateInstanceException {
        CreateFeatureTypeStyleAction action = new CreateFeatureTypeStyleAction(featureTypeStyleWVO);
        action.execute(this.getFacadeDelegate());
    }

    public void createLayer (LayerWVO layerWVO) throws InternalErrorException, DuplicateInstanceException {
        CreateLayerAction action = new CreateLayerAction(layerWVO);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * Note the action class name here is CreateLayerFeatureConstrainAction, without the final t.
     */
    public void createLayerFeatureConstraint (LayerFeatureConstraintWVO layerFeatureConstraintWVO) throws InternalErrorException, DuplicateInstanceException {
        CreateLayerFeatureConstrainAction action = new CreateLayerFeatureConstrainAction(layerFeatureConstraintWVO);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * The LayerInAMapWVO carries its own Long id. obtainNewLayerInAMapID is the method here that
     * yields a new one from the facade.
     */
    public void createLayerInAMap (LayerInAMapWVO liamWVO) throws InternalErrorException, DuplicateInstanceException {
        CreateLayerInAMapAction action = new CreateLayerInAMapAction(liamWVO);
        action.execute(this.getFacadeDelegate());
    }

    public void createLayerStyle (LayerStyleWVO layerStyleWVO) throws InternalErrorException, DuplicateInstanceException {
        CreateLayerStyleAction action = new CreateLayerStyleAction(layerStyleWVO);
        action.execute(this.getFacadeDelegate());
    }

    public void createMap (MapWVO mapWVO) throws InternalErrorException, DuplicateInstanceException {
        CreateMapAction action = new CreateMapAction(mapWVO);
        action.execute(this.getFacadeDelegate());
    }

    public void createStyle (StyleWVO styleWVO) throws InternalErrorException, DuplicateInstanceException {
        CreateStyleAction action = new CreateStyleAction(styleWVO);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * The action's result is cast to Boolean and unboxed. A null result would throw
     * NullPointerException, and a non-Boolean one ClassCastException, rather than returning false.
     */
    public boolean existsFT (String name) throws InternalErrorException {
        ExistsFeatureTypeAction action = new ExistsFeatureTypeAction(name);
        return ((Boolean) action.execute(this.getFacadeDelegate())).booleanValue();
    }

    /**
     * Same pattern as existsFT: the Boolean result from the action is unboxed for the caller.
     */
    public boolean existsLayer (String name) throws InternalErrorException {
        ExistsLayerAction action = new ExistsLayerAction(name);
        return ((Boolean) action.execute(this.getFacadeDelegate())).booleanValue();
    }

    public boolean existsMap (String name) throws InternalErrorException {
        ExistsMapAction action = new ExistsMapAction(name);
        return ((Boolean) action.execute(this.getFacadeDelegate())).booleanValue();
    }

    public boolean existsStyle (String name) throws InternalErrorException {
        ExistsStyleAction action = new ExistsStyleAction(name);
        return ((Boolean) action.execute(this.getFacadeDelegate())).booleanValue();
    }


    /**
     * Creates the delegate on the first call, using the configured locale, and initializes its
     * simple data source before storing it, so a cached delegate has passed initialization. If
     * getDelegate or initializeSimpleDataSource throws, nothing is stored and the next call starts
     * over. The action methods in this class all call here, so the first of them triggers this
     * setup.
     */
    public FacadeDelegate getFacadeDelegate() throws InternalErrorException {
        if (this.facadeModel == null){
            FacadeDelegate delegate = FacadeDelegateFactory.getDelegate(this.locale);
            delegate.initializeSimpleDataSource();
            this.facadeModel = delegate;
        }

        return this.facadeModel;
    }


    /**
     * The action result is cast to Vector. What the Vector holds is decided by the action.
     * InstanceNotFoundException is declared for the find methods and passes through unchanged.
     */
    public Vector findAllFeatureTypes () throws InternalErrorException, InstanceNotFoundException {
        FindAllFeatureTypesAction action = new FindAllFeatureTypesAction();
        return (Vector) action.execute(this.getFacadeDelegate());
    }

    public Vector findAllLayers () throws InternalErrorException, InstanceNotFoundException {
        FindAllLayersAction action = new FindAllLayersAction();
        return (Vector) action.execute(this.getFacadeDelegate());
    }

    public Vector findAllMaps () throws InternalErrorException, InstanceNotFoundException {
        FindAllMapsAction action = new FindAllMapsAction();
        return (Vector) action.execute(this.getFacadeDelegate());
    }

    public Vector findAllStyles () throws InternalErrorException, InstanceNotFoundException {
        FindAllStylesAction action = new FindAllStylesAction();
        return (Vector) action.execute(this.getFacadeDelegate());
    }

    /**
     * Single-object lookups cast the action result to the matching view type. A result of another
     * type throws ClassCastException here.
     */
    public FeatureTypeWVO findFeatureType (String nombreFT) throws InternalErrorException, InstanceNotFoundException {
        FindFeatureTypeWVOByNameAction action = new FindFeatureTypeWVOByNameAction(nombreFT);
        return (FeatureTypeWVO) action.execute(this.getFacadeDelegate());
    }

    public Vector findFeatureAttributesByFeatureTypeName (String nombreFT) throws InternalErrorException, InstanceNotFoundException {
        FindFeatureAttributesByFeatureTypeNameAction action = new FindFeatureAttributesByFeatureTypeNameAction(nombreFT);
        return (Vector) action.execute(this.getFacadeDelegate());
    }

    /**
     * Feature type constraints are looked up by the pair of constraint name and layer name, the
     * same pair the remove methods for these constraints take.
     */
    public Vector findFeatureTypeConstraintsByLFCName (String nombreLFC, String nombreLayer) throws InternalErrorException, InstanceNotFoundException {
        FindFeatureTypeConstraintsByLFCNameAction action = new FindFeatureTypeConstraintsByLFCNameAction(nombreLFC, nombreLayer);
        return (Vector) action.execute(this.getFacadeDelegate());
    }

    public Vector findFeatureTypeStylesByStyleName (String nombreStyle) throws InternalErrorException, InstanceNotFoundException {
        FindFeatureTypeStylesByStyleNameAction action = new FindFeatureTypeStylesByStyleNameAction(nombreStyle);
        return (Vector) action.execute(this.getFacadeDelegate());
    }

    public Vector findLayerFeatureConstraintsByLayerName(String nombreLayer) throws InternalErrorException, InstanceNotFoundException{
        FindLayerFeatureConstraintsByLayerNameAction action = new FindLayerFeatureConstraintsByLayerNameAction(nombreLayer);
        return (Vector) action.execute(this.getFacadeDelegate());
    }

    public LayerWVO findLayer (String nameLayer) throws InternalErrorException, InstanceNotFoundException {
        FindLayerWVOByNameAction action = new FindLayerWVOByNameAction(nameLayer);
        return (LayerWVO) action.execute(this.getFacadeDelegate());
    }

    /**
     * Returns the map's layer entries as a Vector, with element types decided by the action.
     */
    public Vector findLayerInAMapByMapName (String nombreMap) throws InternalErrorException, InstanceNotFoundException {
        FindLayerInAMapsByMapNameAction action = new FindLayerInAMapsByMapNameAction(nombreMap);
        return (Vector) action.execute(this.getFacadeDelegate());
    }

    public MapWVO findMap (String nombreMap) throws InternalErrorException, InstanceNotFoundException {
        FindMapWVOByNameAction action = new FindMapWVOByNameAction(nombreMap);
        return (MapWVO) action.execute(this.getFacadeDelegate());
    }

    /**
     * Metadata is looked up by its Long id, not by name.
     */
    public MetadataWVO findMetadata (Long metadataID) throws InternalErrorException, InstanceNotFoundException {
        FindMetadataByIdAction action = new FindMetadataByIdAction(metadataID);
        return (MetadataWVO) action.execute(this.getFacadeDelegate());
    }

    public StyleWVO findStyle (String nombreStyle) throws InternalErrorException, InstanceNotFoundException {
        FindStyleWVOByNameAction action = new FindStyleWVOByNameAction(nombreStyle);
        return (StyleWVO) action.execute(this.getFacadeDelegate());
    }

    public Vector findStylesByLayerName (String nombreLayer) throws InternalErrorException, InstanceNotFoundException {
        FindStylesByLayerNameAction action = new FindStylesByLayerNameAction(nombreLayer);
        return (Vector) action.execute(this.getFacadeDelegate());
    }

    /**
     * Returns the Long produced by the facade action. This class neither caches nor checks it, so
     * each call goes back to the delegate.
     */
    public Long obtainNewMetadataID() throws InternalErrorException{
        ObtainNewMetadataIDAction action = new ObtainNewMetadataIDAction();
        return (Long) action.execute(this.getFacadeDelegate());
    }

    /**
     * Same pattern as obtainNewMetadataID, for layer-in-map ids.
     */
    public Long obtainNewLayerInAMapID() throws InternalErrorException{
        ObtainNewLayerInAMapIDAction action = new ObtainNewLayerInAMapIDAction();
        return (Long) action.execute(this.getFacadeDelegate());
    }


    /**
     * Takes the whole LayerWVO, while removeLayerComplete takes only a name. The two calls run
     * different action classes.
     */
    public void removeLayer (LayerWVO layer) throws InternalErrorException, InstanceNotFoundException {
        RemoveLayerAction action = new RemoveLayerAction(layer);
        action.execute(this.getFacadeDelegate());
    }

    public void removeMetadata (Long idMetadataFT) throws InternalErrorException, InstanceNotFoundException {
        RemoveMetadataAction action = new RemoveMetadataAction(idMetadataFT);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * Layer-in-map entries are removed by their Long id, the same key cloneLineaLSWVO uses.
     */
    public void removeLayerInAMap (Long id) throws InternalErrorException, InstanceNotFoundException {
        RemoveLayerInAMapAction action = new RemoveLayerInAMapAction(id);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * The attribute is identified by its own name together with its feature type's name.
     */
    public void removeFeatureAttribute (String nameFA, String nameFT) throws InternalErrorException, InstanceNotFoundException {
        RemoveFeatureAttributeAction action = new RemoveFeatureAttributeAction(nameFA, nameFT);
        action.execute(this.getFacadeDelegate());
    }

    public void removeFeatureType (String nameFT) throws InternalErrorException, InstanceNotFoundException {
        RemoveFeatureTypeAction action = new RemoveFeatureTypeAction(nameFT);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * A separate action from removeFeatureType, and the difference between them lies in the action
     * classes.
     */
    public void removeFeatureTypeComplete (String nameFT) throws InternalErrorException, InstanceNotFoundException {
        RemoveFeatureTypeCompleteAction action = new RemoveFeatureTypeCompleteAction(nameFT);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * The constraint is identified by three names: its own, its layer feature constraint's and its
     * layer's.
     */
    public void removeFeatureTypeConstraint (String name, String nameLFC, String nameLayer) throws InternalErrorException, InstanceNotFoundException {
        RemoveFeatureTypeConstraintAction action = new RemoveFeatureTypeConstraintAction(name, nameLFC, nameLayer);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * Removes by the pair of constraint name and layer name, matching the arguments of
     * findFeatureTypeConstraintsByLFCName.
     */
    public void removeFeatureTypeConstraintsByLFCName (String name, String nameLayer) throws InternalErrorException, InstanceNotFoundException {
        RemoveFeatureTypeConstraintsByLFCNameAction action = new RemoveFeatureTypeConstraintsByLFCNameAction(name, nameLayer);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * Identified by the feature type style name together with its style's name.
     */
    public void removeFeatureTypeStyle (String name, String nameStyle) throws InternalErrorException, InstanceNotFoundException {
        RemoveFeatureTypeStyleAction action = new RemoveFeatureTypeStyleAction(name, nameStyle);
        action.execute(this.getFacadeDelegate());
    }

    public void removeLayerFeatureConstraint (String name, String nameLayer) throws InternalErrorException, InstanceNotFoundException {
        RemoveLayerFeatureConstraintAction action = new RemoveLayerFeatureConstraintAction(name, nameLayer);
        action.execute(this.getFacadeDelegate());
    }

    public void removeLayerComplete (String nameLayer) throws InternalErrorException, InstanceNotFoundException {
        RemoveLayerCompleteAction action = new RemoveLayerCompleteAction(nameLayer);
        action.execute(this.getFacadeDelegate());
    }

    public void removeLayerStyleByLayerName (String nameLayer) throws InternalErrorException, InstanceNotFoundException {
        RemoveLayerStyleByLayerNameAction action = new RemoveLayerStyleByLayerNameAction(nameLayer);
        action.execute(this.getFacadeDelegate());
    }

    public void removeMap (String nameMap) throws InternalErrorException, InstanceNotFoundException {
        RemoveMapAction action = new RemoveMapAction(nameMap);
        action.execute(this.getFacadeDelegate());
    }

    public void removeMapComplete (String nameMap) throws InternalErrorException, InstanceNotFoundException {
        RemoveMapCompleteAction action = new RemoveMapCompleteAction(nameMap);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * Takes the StyleWVO itself, whereas removeStyleComplete below takes only the style name.
     */
    public void removeStyle (StyleWVO styleWVO) throws InternalErrorException, InstanceNotFoundException {
        RemoveStyleAction action = new RemoveStyleAction(styleWVO);
        action.execute(this.getFacadeDelegate());
    }

    public void removeStyleComplete (String nameSt) throws InternalErrorException, InstanceNotFoundException {
        RemoveStyleCompleteAction action = new RemoveStyleCompleteAction(nameSt);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * Each update method hands the edited view object to its action. InstanceNotFoundException is
     * declared here and passes through from the action.
     */
    public void updateFeatureType (FeatureTypeWVO featureTypeWVO) throws InternalErrorException, InstanceNotFoundException {
        UpdateFeatureTypeAction action = new UpdateFeatureTypeAction(featureTypeWVO);
        action.execute(this.getFacadeDelegate());
    }

    public void updateLayer (LayerWVO layerWVO) throws InternalErrorException, InstanceNotFoundException {
        UpdateLayerAction action = new UpdateLayerAction(layerWVO);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * The MetadataWVO carries the id that identifies the record, together with its new XML.
     */
    public void updateMetadata (MetadataWVO metadataWVO) throws InternalErrorException, InstanceNotFoundException {
        UpdateMetadataAction action = new UpdateMetadataAction(metadataWVO);
        action.execute(this.getFacadeDelegate());
    }

    public void updateMap (MapWVO mapWVO) throws InternalErrorException, InstanceNotFoundException {
        UpdateMapAction action = new UpdateMapAction(mapWVO);
        action.execute(this.getFacadeDelegate());
    }

    public void updateStyle (StyleWVO styleWVO) throws InternalErrorException, InstanceNotFoundException {
        UpdateStyleAction action = new UpdateStyleAction(styleWVO);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * Runs the action only for its effects. Whatever execute returns is dropped.
     */
    public void findMGN (String name) throws InternalErrorException {
        FindMGNAction action = new FindMGNAction(name);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * Like findMGN, this executes the action and ignores any return value.
     */
    public void pruebaAction() throws InternalErrorException {
        PruebaAction action = new PruebaAction();
        action.execute(this.getFacadeDelegate());
    }

    /**
     * Hands the whole edited feature type to one action in a single call: its metadata, the type,
     * its attribute objects and their metadata. The declared exceptions name which kind of object
     * was the duplicate.
     */
    public void AceptFeatureType(MetadataWVO metadataWVO, FeatureTypeWVO featureTypeWVO, Vector vectorFAWVOs, Vector vectorMetadataWVOs) throws DuplicateMetadataInstanceException, DuplicateFeatureTypeInstanceException, DuplicateFeatureAttributeInstanceException, InternalErrorException {
        AceptFeatureTypeAction action = new AceptFeatureTypeAction(metadataWVO, featureTypeWVO, vectorFAWVOs, vectorMetadataWVOs);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * Besides the edited values, passes the initially loaded metadata and feature type plus the
     * initial attribute names and metadata ids (the _ini arguments), so the action receives both
     * the loaded and the edited state.
     */
    public void AceptModifFeatureType(MetadataWVO metadataWVO, MetadataWVO metadata_ini, FeatureTypeWVO featureTypeWVO, FeatureTypeWVO featureTypeWVO_ini, Vector vectorFAWVOs, Vector vectorNombreFAWVOs_ini, Vector vectorMetadataWVOs, Vector vectorIDMetadataWVOs_ini) throws DuplicateMetadataInstanceException, DuplicateFeatureTypeInstanceException, DuplicateFeatureAttributeInstanceException, InternalErrorException {
        AceptModifFeatureTypeAction action = new AceptModifFeatureTypeAction(metadataWVO, metadata_ini, featureTypeWVO, featureTypeWVO_ini, vectorFAWVOs, vectorNombreFAWVOs_ini, vectorMetadataWVOs, vectorIDMetadataWVOs_ini);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * Submits a new style with its metadata, its feature type styles and their metadata as one
     * action call.
     */
    public void AceptStyle (MetadataWVO metadataWVO, StyleWVO styleWVO, Vector vectorFTSWVOs, Vector vectorMetadataWVOs) throws DuplicateMetadataInstanceException, DuplicateStyleInstanceException, DuplicateFeatureTypeStyleInstanceException, InternalErrorException {
        AceptStyleAction action = new AceptStyleAction (metadataWVO, styleWVO, vectorFTSWVOs, vectorMetadataWVOs);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * The style counterpart of AceptModifFeatureType. It passes the loaded style, its metadata,
     * its feature type style names and its metadata ids next to the edited values.
     */
    public void AceptModifStyle (MetadataWVO metadataWVO, MetadataWVO metadata_ini, StyleWVO styleWVO, StyleWVO styleWVO_ini, Vector vectorFTSWVOs, Vector vectorNombreFTSWVOs_ini, Vector vectorMetadataWVOs, Vector vectorIDMetadataWVOs_ini) throws DuplicateMetadataInstanceException, DuplicateStyleInstanceException, DuplicateFeatureTypeStyleInstanceException, InternalErrorException {
        AceptModifStyleAction action = new AceptModifStyleAction (metadataWVO, metadata_ini, styleWVO, styleWVO_ini, vectorFTSWVOs, vectorNombreFTSWVOs_ini, vectorMetadataWVOs, vectorIDMetadataWVOs_ini);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * Submits a new map with its metadata and its layer-in-map entries. A duplicate entry surfaces
     * as DuplicateLiamInstanceException.
     */
    public void AceptMap (MetadataWVO metadataWVO, MapWVO mapWVO, Vector vectorLiamWVOs) throws DuplicateMetadataInstanceException, DuplicateMapInstanceException, DuplicateLiamInstanceException, InternalErrorException {
        AceptMapAction action = new AceptMapAction (metadataWVO, mapWVO, vectorLiamWVOs);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * Passes the edited map and its entries together with the loaded map, its metadata and the
     * initial layer-in-map ids.
     */
    public void AceptModifMap (MetadataWVO metadataWVO, MetadataWVO metadata_ini, MapWVO mapWVO, MapWVO mapWVO_ini, Vector vectorLiamWVOs, Vector vectorIdLiamWVOs_ini) throws DuplicateMetadataInstanceException, DuplicateMapInstanceException, DuplicateLiamInstanceException, InternalErrorException {
        AceptModifMapAction action = new AceptModifMapAction (metadataWVO, metadata_ini, mapWVO, mapWVO_ini, vectorLiamWVOs, vectorIdLiamWVOs_ini);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * Submits a new layer with its metadata, its layer styles and both levels of constraints as
     * one action call.
     */
    public void AceptLayer(MetadataWVO metadataWVO, LayerWVO layerWVO, Vector vectorLayerStyleWVOs, Vector vectorFTCWVOs, Vector vectorLFCWVOs) throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException, DuplicateLayerStyleInstanceException, DuplicateFeatureTypeConstraintInstanceException, DuplicateLayerFeatureConstraintInstanceException, InternalErrorException {
        AceptLayerAction action = new AceptLayerAction (metadataWVO, layerWVO, vectorLayerStyleWVOs, vectorFTCWVOs, vectorLFCWVOs);
        action.execute(this.getFacadeDelegate());
    }

    /**
     * Passes the edited layer data together with the loaded metadata, the loaded layer and the
     * initial layer feature constraint names.
     */
    public void AceptModifLayer (MetadataWVO metadataWVO, MetadataWVO metadata_ini, LayerWVO layerWVO, LayerWVO layerWVO_ini, Vector vectorLayerStyleWVOs, Vector vectorFTCWVOs, Vector vectorLFCWVOs, Vector vectorNombreLFCWVOs_ini) throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException, DuplicateLayerStyleInstanceException, DuplicateFeatureTypeConstraintInstanceException, DuplicateLayerFeatureConstraintInstanceException, InternalErrorException {
        AceptModifLayerAction action = new AceptModifLayerAction (metadataWVO, metadata_ini, layerWVO, layerWVO_ini, vectorLayerStyleWVOs, vectorFTCWVOs, vectorLFCWVOs, vectorNombreLFCWVOs_ini);
        action.execute(this.getFacadeDelegate());
    }

}
