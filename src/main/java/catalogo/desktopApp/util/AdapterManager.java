/*
 * Converts between the desktop view's WVO objects and the model's VO objects, in both directions,
 * with one static method per type and Vector-wide versions built on them. Each single converter
 * reads the source's getters and passes the values, in constructor order, to a new object of the
 * other kind. Nothing is cached or shared, so calls can come in any order. The Vector converters
 * build a new Vector of the same length and order by running the matching single converter on each
 * element. Styles and layers differ: the model has separate named and user kinds, while the view
 * uses one StyleWVO or LayerWVO tagged "named" or "user". Going to the view, the converter is
 * chosen by the element's runtime class; going to the model, the caller picks the named or user
 * method.
 */
package catalogo.desktopApp.util;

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
import catalogo.model.core.VO.FeatureAttributeVO;
import catalogo.model.core.VO.FeatureTypeConstraintVO;
import catalogo.model.core.VO.FeatureTypeStyleVO;
import catalogo.model.core.VO.FeatureTypeVO;
import catalogo.model.core.VO.LayerFeatureConstraintVO;
import catalogo.model.core.VO.LayerInAMapVO;
import catalogo.model.core.VO.LayerStyleVO;
import catalogo.model.core.VO.MapVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.core.VO.NamedLayerVO;
import catalogo.model.core.VO.NamedStyleVO;
import catalogo.model.core.VO.UserLayerVO;
import catalogo.model.core.VO.UserStyleVO;

import java.util.Vector;

public final class AdapterManager {

	/**
	 * Blocks instantiation; every member is static, so the class is used only through its name.
	 */
	private AdapterManager(){}
	
	//***************** Adpters de Objetos Simples

	public static FeatureAttributeVO adaptFeatureAttribute(FeatureAttributeWVO featureAttributeWVO){
		// Passes the six getter values straight into the constructor; a null argument throws
		// NullPointerException at the first getter, as in every single-object adapter here.
		return(new FeatureAttributeVO(featureAttributeWVO.getName(),
									  featureAttributeWVO.getTitle(),
									  featureAttributeWVO.getAbstractText(),
									  featureAttributeWVO.getNameFeatureType(),
									  featureAttributeWVO.getType(),
									  featureAttributeWVO.getIdMetadata()));		
	}//Fin adaptFeatureAttribute	

	public static FeatureAttributeWVO adaptFeatureAttributeToWVO(FeatureAttributeVO featureAttributeVO){
		// Reads the same six getters in the same order as adaptFeatureAttribute, so the two stay
		// in step when a field is added to one side.
		return(new FeatureAttributeWVO(featureAttributeVO.getName(),
									   featureAttributeVO.getTitle(),
									   featureAttributeVO.getAbstractText(),
									   featureAttributeVO.getNameFeatureType(),
									   featureAttributeVO.getType(),
									   featureAttributeVO.getIdMetadata()));		
	}//Fin adaptFeatureAttributeToWVO	
	
	public static FeatureTypeVO adaptFeatureType(FeatureTypeWVO featureTypeWVO){
		// The table name and primary geometry are passed through unchanged alongside the
		// descriptive fields and the metadata id.
		return(new FeatureTypeVO(featureTypeWVO.getName(),
							  	 featureTypeWVO.getTitle(),
								 featureTypeWVO.getAbstractText(),
								 featureTypeWVO.getPrimaryGeometry(),
								 featureTypeWVO.getTableName(),
								 featureTypeWVO.getIdMetadata()));	
	}//Fin adaptFeatureType	

	public static FeatureTypeWVO adaptFeatureTypeToWVO(FeatureTypeVO featureTypeVO){
		return(new FeatureTypeWVO(featureTypeVO.getName(),
							      featureTypeVO.getTitle(),
								  featureTypeVO.getAbstractText(),
								  featureTypeVO.getPrimaryGeometry(),
								  featureTypeVO.getTableName(),
								  featureTypeVO.getIdMetadata()));	
	}//Fin adaptFeatureTypeToWVO	
	
	/**
	 * Besides its own name, title and abstract, the constraint carries the names of its layer
	 * feature constraint, layer and feature type as plain values, plus a minimum and a maximum.
	 */
	public static FeatureTypeConstraintVO adaptFeatureTypeConstraint(FeatureTypeConstraintWVO ftcWVO){
		return(new FeatureTypeConstraintVO(ftcWVO.getName(),
										   ftcWVO.getTitle(),
										   ftcWVO.getAbstractText(),
										   ftcWVO.getNameLayerFeatureConstraint(),
										   ftcWVO.getNameLayer(),
										   ftcWVO.getNameFeatureType(),
										   ftcWVO.getMinimo(),
										   ftcWVO.getMaximo()));	
		}//Fin adaptFeatureTypeConstraint	

	public static FeatureTypeConstraintWVO adaptFeatureTypeConstraintToWVO(FeatureTypeConstraintVO ftcVO){
		return(new FeatureTypeConstraintWVO(ftcVO.getName(),
							  			    ftcVO.getTitle(),
										    ftcVO.getAbstractText(),
										    ftcVO.getNameLayerFeatureConstraint(),
										    ftcVO.getNameLayer(),
										    ftcVO.getNameFeatureType(),
										    ftcVO.getMaximo(),
										    ftcVO.getMinimo()));	
	}//Fin adaptFeatureTypeConstraintToWVO	
	
	/**
	 * Reads getNameStyle from the view object, while the reverse adapter reads getNameUserStyle
	 * from the VO; both fill the same fourth constructor slot.
	 */
	public static FeatureTypeStyleVO adaptFeatureTypeStyle(FeatureTypeStyleWVO featureTypeStyleWVO){
		return(new FeatureTypeStyleVO(featureTypeStyleWVO.getName(),
						  		      featureTypeStyleWVO.getTitle(),
						  		      featureTypeStyleWVO.getAbstractText(),
						  		      featureTypeStyleWVO.getNameStyle(),
							  	      featureTypeStyleWVO.getNameFeatureType(),
							  	      featureTypeStyleWVO.getIdMetadata()));		
	}// Fin adaptFeatureTypeStyle	

	public static FeatureTypeStyleWVO adaptFeatureTypeStyleToWVO(FeatureTypeStyleVO featureTypeStyleVO){
		return(new FeatureTypeStyleWVO(featureTypeStyleVO.getName(),
			      					   featureTypeStyleVO.getTitle(),
	  			      					featureTypeStyleVO.getAbstractText(),
				  			      		featureTypeStyleVO.getNameUserStyle(),
				  			      		featureTypeStyleVO.getNameFeatureType(),
				  			      		featureTypeStyleVO.getIdMetadata()));		
	}// Fin adaptFeatureTypeStyleToWVO

	/**
	 * Four values only; the constraint refers to its layer by name.
	 */
	public static LayerFeatureConstraintVO adaptLayerFeatureConstraint(LayerFeatureConstraintWVO lfcWVO){
		return(new LayerFeatureConstraintVO(lfcWVO.getName(),
								  		    lfcWVO.getTitle(),
								  		    lfcWVO.getAbstractText(),
								  		    lfcWVO.getNameLayer()));		
	}//Fin adaptLayerFeatureConstraint	

	public static LayerFeatureConstraintWVO adaptLayerFeatureConstraintToWVO(LayerFeatureConstraintVO lfcVO){
		return(new LayerFeatureConstraintWVO(lfcVO.getName(),
									  		 lfcVO.getTitle(),
									  		 lfcVO.getAbstractText(),
									  		 lfcVO.getNameLayer()));		
	}//Fin adaptLayerFeatureConstraintToWVO

	public static LayerInAMapVO adaptLayerInAMap(LayerInAMapWVO layerInAMapWVO){
		// Unlike the name-keyed adapters, this one starts from getIdLayerInAMap; the map, layer
		// and style names, then the position and active flag, follow in constructor order.
		return(new LayerInAMapVO(layerInAMapWVO.getIdLayerInAMap(),
			      				 layerInAMapWVO.getTitle(),
	  			      			 layerInAMapWVO.getAbstractText(),
				  			     layerInAMapWVO.getNameMap(),
				  			     layerInAMapWVO.getNameLayer(),
				  			     layerInAMapWVO.getNameStyle(),
			  			      	 layerInAMapWVO.getPositionLayer(),
			  			      	 layerInAMapWVO.getActive()));		
	}//Fin adaptLayerInAMap	

	public static LayerInAMapWVO adaptLayerInAMapToWVO(LayerInAMapVO layerInAMapVO){
		return(new LayerInAMapWVO(layerInAMapVO.getIdLayerInAMap(),
			      					layerInAMapVO.getTitle(),
	  			      				layerInAMapVO.getAbstractText(),
				  			     	layerInAMapVO.getNameMap(),
				  			      	layerInAMapVO.getNameLayer(),
				  			      	layerInAMapVO.getNameStyle(),
				  			      	layerInAMapVO.getPositionLayer(),
				  			      	layerInAMapVO.getActive()));		
	}//Fin adaptLayerInAMapToWVO	
	
	public static LayerStyleVO adaptLayerStyle(LayerStyleWVO layerStyleWVO){
		// Three values: the link's id plus a layer name and a style name.
		return(new LayerStyleVO(layerStyleWVO.getIdLayerStyle(),
				  				layerStyleWVO.getNameLayer(),
				  				layerStyleWVO.getNameStyle()));		
	}//Fin adaptLayerStyle	

	public static LayerStyleWVO adaptLayerStyleToWVO(LayerStyleVO layerStyleVO){
		return(new LayerStyleWVO(layerStyleVO.getIdLayerStyle(),						  
			  					 layerStyleVO.getNameLayer(),
			  					 layerStyleVO.getNameStyle()));		
	}//Fin adaptLayerStyleToWVO	

	public static MapVO adaptMap(MapWVO mapWVO){
		return(new MapVO(mapWVO.getName(),
	      				 mapWVO.getTitle(),
			      		 mapWVO.getAbstractText(),
			      		 mapWVO.getIdMetadata(),
			      		 mapWVO.getKeyword()));		
	}//Fin adaptMap	

	public static MapWVO adaptMapToWVO(MapVO mapVO){
		return(new MapWVO(mapVO.getName(),
	      				  mapVO.getTitle(),
			      		  mapVO.getAbstractText(),
			      		  mapVO.getIdMetadata(),
			      		  mapVO.getKeyword()));		
	}//Fin adaptMapToWVO	
	
	public static MetadataVO adaptMetadata(MetadataWVO metadataWVO){
		// Passes the metadata id and its XML text as they are; the XML is neither parsed nor
		// checked here.
		return(new MetadataVO(metadataWVO.getIdMetadata(),
							  metadataWVO.getXML()));		
	}//Fin adaptMetadata	

	public static MetadataWVO adaptMetadataToWVO(MetadataVO metadataVO){
		return(new MetadataWVO(metadataVO.getIdMetadata(),
			      			   metadataVO.getXML()));		
	}//Fin adaptMetadataToWVO

	/**
	 * Reads only name and metadata id, so the title, abstract and default flag of the StyleWVO are
	 * dropped; the caller must choose this or adaptUserStyle by the style's kind.
	 */
	public static NamedStyleVO adaptNamedStyle(StyleWVO styleWVO){
		return(new NamedStyleVO(styleWVO.getName(),
		      		   styleWVO.getIdMetadata()));		
	}//Fin adaptNamedStyle	

	/**
	 * Keeps all five style values, including the default flag.
	 */
	public static UserStyleVO adaptUserStyle(StyleWVO styleWVO){
		return(new UserStyleVO(styleWVO.getName(),
		  		 			   styleWVO.getTitle(),
		  		 			   styleWVO.getAbstractText(),
					           styleWVO.getIsDefault(),
		  		 			   styleWVO.getIdMetadata()));		
	}//Fin adaptUserStyle	

	/**
	 * Keeps name, metadata id, parent name, keyword and priority; the view's title and abstract
	 * are not passed on.
	 */
	public static NamedLayerVO adaptNamedLayer(LayerWVO layerWVO){
		return(new NamedLayerVO(layerWVO.getName(),
							  		 layerWVO.getIdMetadata(),
							  		 layerWVO.getParentName(),
							  		 layerWVO.getKeyword(),
							  		 layerWVO.getPriority()));		
	}//Fin adaptNamedLayer	

	/**
	 * Carries all seven layer values, title and abstract included.
	 */
	public static UserLayerVO adaptUserLayer(LayerWVO layerWVO){
		return(new UserLayerVO(layerWVO.getName(),
			  		 layerWVO.getIdMetadata(),
			  		 layerWVO.getTitle(),
			  		 layerWVO.getAbstractText(),
			  		 layerWVO.getParentName(),
			  		 layerWVO.getKeyword(),
			  		 layerWVO.getPriority()));		
	}//Fin adaptUserLayer	

	/**
	 * Fills what a named style lacks with fixed values: empty title and abstract, default flag
	 * false, kind tag "named". Example: a NamedStyleVO named "roads" becomes a StyleWVO with
	 * "roads", "", "", false, its metadata id and "named".
	 */
	public static StyleWVO adaptNamedStyleToWVO(NamedStyleVO styleVO){
		return(new StyleWVO(styleVO.getName(),
		      		   		"",
			  		   		"",
	    		   		   	false,
	    		   		   	styleVO.getIdMetadata(),
	    		   		   	"named"));
	}//Fin adaptNamedStyleToWVO	

	/**
	 * Same layout as the named case but with the VO's own title, abstract and default flag; the
	 * last argument, "user", records which VO kind the StyleWVO was built from.
	 */
	public static StyleWVO adaptUserStyleToWVO(UserStyleVO styleVO){
		return(new StyleWVO(styleVO.getName(),
		  		 			styleVO.getTitle(),
		  		 			styleVO.getAbstractText(),
			                 styleVO.getIsDefault(),
		  		 			styleVO.getIdMetadata(),
		  		 			"user"));		
	}//Fin adaptUserStyleToWVO	

	/**
	 * Empty strings fill the title and abstract a NamedLayerVO does not have; the kind tag goes in
	 * the fifth slot, between metadata id and parent name.
	 */
	public static LayerWVO adaptNamedLayerToWVO(NamedLayerVO layerVO){
		return(new LayerWVO(layerVO.getName(),
							"",
							"",
							layerVO.getIdMetadata(),
							"named",
							layerVO.getParentName(),
							layerVO.getKeyword(),
							layerVO.getPriority()));		
	}//Fin adaptNamedLayerToWVO	
	
	public static LayerWVO adaptUserLayerToWVO(UserLayerVO layerVO){
		// Passes the real title and abstract and tags the result "user"; otherwise the argument
		// layout matches adaptNamedLayerToWVO.
		return(new LayerWVO(layerVO.getName(),
				layerVO.getTitle(),
				layerVO.getAbstractText(),
				layerVO.getIdMetadata(),
				"user",
				layerVO.getParentName(),
				layerVO.getKeyword(),
				layerVO.getPriority()));		
	}//Fin adaptUserLayerToWVO	

	//************************* Adapter de Vectores	
	
	public static Vector adaptVectorFAVOsToVectorFAWVOs(Vector vectorFAVOs){
		// A fresh Vector is built, so the input is left unchanged; size and order match it and an
		// empty input gives an empty result. A null input throws NullPointerException at size(),
		// as in every Vector converter here.
		Vector vectorFAWVOs = new Vector();
		for(int i=0;i<vectorFAVOs.size();i++){
			// Each element must be a FeatureAttributeVO or the cast throws ClassCastException
			// partway through, and the partly filled result is lost.
			vectorFAWVOs.addElement(adaptFeatureAttributeToWVO((FeatureAttributeVO)vectorFAVOs.elementAt(i)));
		}
		return(vectorFAWVOs);		
	}//Fin adaptVectorFAVOsToVectorFAWVOs	
	
	public static Vector adaptVectorFAWVOsToVectorFAVOs(Vector vectorFAWVOs){
		Vector vectorFAVOs = new Vector();
		for(int i=0;i<vectorFAWVOs.size();i++){
			// Reverse of the loop above, each element cast to FeatureAttributeWVO.
			vectorFAVOs.addElement(adaptFeatureAttribute((FeatureAttributeWVO)vectorFAWVOs.elementAt(i)));
		}
		return(vectorFAVOs);		
	}//Fin adaptVectorFAWVOsToVectorFAVOs	
	
	public static Vector adaptVectorMetadataWVOsToVectorMetadataVOs(Vector vectorMetadataWVOs){
		Vector vectorMetadataVOs = new Vector();
		for(int i=0;i<vectorMetadataWVOs.size();i++){
			// Each MetadataWVO becomes a MetadataVO holding the same id and XML.
			vectorMetadataVOs.addElement(adaptMetadata((MetadataWVO)vectorMetadataWVOs.elementAt(i)));
		}
		return(vectorMetadataVOs);		
	}//Fin adaptVectorMetadataWVOsToVectorMetadataVOs	

	public static Vector adaptVectorStyleVOsToVectorStyleWVOs(Vector vectorStVOs){
		Vector vectorStylesWVOs = new Vector();
		for(int i=0;i<vectorStVOs.size();i++){
			// Dispatch compares the exact runtime class name, so a subclass of NamedStyleVO does
			// not match and falls to the else branch; a null element throws NullPointerException
			// at getClass(). Example: a Vector holding NamedStyleVO a then UserStyleVO b gives
			// StyleWVO a tagged "named" then StyleWVO b tagged "user".
			if(vectorStVOs.elementAt(i).getClass().getName().equals("catalogo.model.core.VO.NamedStyleVO")){
				vectorStylesWVOs.addElement(adaptNamedStyleToWVO((NamedStyleVO)vectorStVOs.elementAt(i)));	
			}//Fin if
			else{
				// Every other element is cast to UserStyleVO; an object of any third class throws
				// ClassCastException here.
				vectorStylesWVOs.addElement(adaptUserStyleToWVO((UserStyleVO)vectorStVOs.elementAt(i)));
			}//Fin else
		}//Fin for i
		return(vectorStylesWVOs);		
	}//Fin adaptVectorStyleVOsToVectorStyleWVOs	

	public static Vector adaptVectorFTSVOsToVectorFTSWVOs(Vector vectorFTSVOs){
		Vector vectorFTSWVOs = new Vector();
		for(int i=0;i<vectorFTSVOs.size();i++){
			// Goes through adaptFeatureTypeStyleToWVO, so each element's user-style name becomes
			// the WVO's style name.
			vectorFTSWVOs.addElement(adaptFeatureTypeStyleToWVO((FeatureTypeStyleVO)vectorFTSVOs.elementAt(i)));
		}
		return(vectorFTSWVOs);		
	}//Fin adaptVectorFTSVOsToVectorFTSWVOs	

	public static Vector adaptVectorFTSWVOsToVectorFTSVOs(Vector vectorFTSWVOs){
		Vector vectorFTSVOs = new Vector();
		for(int i=0;i<vectorFTSWVOs.size();i++){
			vectorFTSVOs.addElement(adaptFeatureTypeStyle((FeatureTypeStyleWVO)vectorFTSWVOs.elementAt(i)));
		}
		return(vectorFTSVOs);		
	}//Fin adaptVectorFTSWVOsToVectorFTSVOs	
	
	public static Vector adaptVectorFTVOsToVectorFTWVOs(Vector vectorFTVOs){
		Vector vectorFTWVOs = new Vector();
		for(int i=0;i<vectorFTVOs.size();i++){
			// Output index i holds the conversion of input index i.
			vectorFTWVOs.addElement(adaptFeatureTypeToWVO((FeatureTypeVO)vectorFTVOs.elementAt(i)));
		}
		return(vectorFTWVOs);		
	}//Fin adaptVectorFTVOsToVectorFTWVOs	
	
	public static Vector adaptVectorLayerVOsToVectorLayerWVOs(Vector vectorLyVOs){
		Vector vectorLayersWVOs = new Vector();
		for(int i=0;i<vectorLyVOs.size();i++){
			// Same exact-class-name test as for styles, here against NamedLayerVO.
			if(vectorLyVOs.elementAt(i).getClass().getName().equals("catalogo.model.core.VO.NamedLayerVO")){
				vectorLayersWVOs.addElement(adaptNamedLayerToWVO((NamedLayerVO)vectorLyVOs.elementAt(i)));
			}//Fin si
			else{
				// Anything not exactly a NamedLayerVO must be a UserLayerVO, or the cast fails.
				vectorLayersWVOs.addElement(adaptUserLayerToWVO((UserLayerVO)vectorLyVOs.elementAt(i)));
			}//Fin sino
		}//Fin for i
		return(vectorLayersWVOs);		
	}//Fin adaptVectorLayerVOsToVectorLayerWVOs	
	
	public static Vector adaptVectorLayerInAMapVOsToVectorLayerInAMapWVOs(Vector vectorLayerInAMapVOs){
		Vector vectorLayerInAMapWVOs = new Vector();
		for(int i=0;i<vectorLayerInAMapVOs.size();i++){
			// Position and active flag are copied per element; the Vector order itself is kept as
			// given, not sorted by position.
			vectorLayerInAMapWVOs.addElement(adaptLayerInAMapToWVO((LayerInAMapVO)vectorLayerInAMapVOs.elementAt(i)));
		}
		return(vectorLayerInAMapWVOs);		
	}//Fin adaptVectorLayerInAMapVOsToVectorLayerInAMapWVOs	

	public static Vector adaptVectorLayerInAMapWVOsToVectorLayerInAMapVOs(Vector vectorLayerInAMapWVOs){
		Vector vectorLayerInAMapVOs = new Vector();
		for(int i=0;i<vectorLayerInAMapWVOs.size();i++){
			// Each LayerInAMapWVO is cast and passed to adaptLayerInAMap; the id comes first in
			// the resulting VO's constructor.
			vectorLayerInAMapVOs.addElement(adaptLayerInAMap((LayerInAMapWVO)vectorLayerInAMapWVOs.elementAt(i)));
		}
		return(vectorLayerInAMapVOs);		
	}//Fin adaptVectorLayerInAMapWVOsToVectorLayerInAMapVOs
		
	public static Vector adaptVectorLFCVOsToVectorLFCWVOs(Vector vectorLFCVOs){
		Vector vectorLFCWVOs = new Vector();
		for(int i=0;i<vectorLFCVOs.size();i++){
			// Each constraint keeps only its name, title, abstract and layer name.
			vectorLFCWVOs.addElement(adaptLayerFeatureConstraintToWVO((LayerFeatureConstraintVO)vectorLFCVOs.elementAt(i)));
		}
		return(vectorLFCWVOs);		
	}//Fin adaptVectorLFCVOsToVectorLFCWVOs	

	public static Vector adaptVectorLFCWVOsToVectorLFCVOs(Vector vectorLFCWVOs){
		Vector vectorLFCVOs = new Vector();
		for(int i=0;i<vectorLFCWVOs.size();i++){
			vectorLFCVOs.addElement(adaptLayerFeatureConstraint((LayerFeatureConstraintWVO)vectorLFCWVOs.elementAt(i)));
		}
		return(vectorLFCVOs);		
	}//Fin adaptVectorLFCWVOsToVectorLFCVOs	

	public static Vector adaptVectorFTCVOsToVectorFTCWVOs(Vector vectorFTCVOs){
		Vector vectorFTCWVOs = new Vector();
		for(int i=0;i<vectorFTCVOs.size();i++){
			// Each element goes through adaptFeatureTypeConstraintToWVO, which reads the same
			// eight getters as the reverse adapter.
			vectorFTCWVOs.addElement(adaptFeatureTypeConstraintToWVO((FeatureTypeConstraintVO)vectorFTCVOs.elementAt(i)));
		}
		return(vectorFTCWVOs);		
	}//Fin adaptVectorFTCVOsToVectorFTCWVOs	

	public static Vector adaptVectorFTCWVOsToVectorFTCVOs(Vector vectorFTCWVOs){
		Vector vectorFTCVOs = new Vector();
		for(int i=0;i<vectorFTCWVOs.size();i++){
			vectorFTCVOs.addElement(adaptFeatureTypeConstraint((FeatureTypeConstraintWVO)vectorFTCWVOs.elementAt(i)));
		}
		return(vectorFTCVOs);		
	}//Fin adaptVectorFTCWVOsToVectorFTCVOs	
	
	public static Vector adaptVectorMapVOsToVectorMapWVOs(Vector vectorMapVOs){
		Vector vectorMapWVOs = new Vector();
		for(int i=0;i<vectorMapVOs.size();i++){
			// Each MapVO keeps its name, title, abstract, metadata id and keyword.
			vectorMapWVOs.addElement(adaptMapToWVO((MapVO)vectorMapVOs.elementAt(i)));
		}
		return(vectorMapWVOs);		
	}//Fin adaptVectorMapVOsToVectorMapWVOs

	public static Vector adaptVectorLayerStyleWVOsToVectorLayerStyleVOs(Vector vectorLayerStyleWVOs){
		Vector vectorLayerStyleVOs = new Vector();
		for(int i=0;i<vectorLayerStyleWVOs.size();i++){
			// Each LayerStyleWVO becomes a LayerStyleVO with the same id, layer name and style
			// name.
			vectorLayerStyleVOs.addElement(adaptLayerStyle((LayerStyleWVO)vectorLayerStyleWVOs.elementAt(i)));
		}
		return(vectorLayerStyleVOs);		
	}// Fin adaptVectorLayerStyleWVOsToVectorLayerStyleVOs	

	public static Vector adaptVectorLayerStyleVOsToVectorLayerStyleWVOs(Vector vectorLayerStyleVOs){
		Vector vectorLayerStyleWVOs = new Vector();
		for(int i=0;i<vectorLayerStyleVOs.size();i++){
			// Mirror of the loop above, building LayerStyleWVOs from LayerStyleVOs.
			vectorLayerStyleWVOs.addElement(adaptLayerStyleToWVO((LayerStyleVO)vectorLayerStyleVOs.elementAt(i)));
		}
		return(vectorLayerStyleWVOs);		
	}// Fin adaptVectorLayerStyleVOsToVectorLayerStyleWVOs	
	

}//Fin AdapterManager
