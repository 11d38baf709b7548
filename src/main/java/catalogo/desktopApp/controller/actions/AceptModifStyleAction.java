/*
 * Turns an edit of a style, captured as window value objects, into one call to the facade's
 * aceptModifStyle, which receives both the new and the initial metadata and style together with
 * the feature type style and metadata vectors. The constructor only stores references, and execute
 * does all the work. execute adapts the window objects to model VOs and then takes one of nine
 * paths: three cases for the initial style (type "named", any other type, absent) times the same
 * three for the new style. Every path ends in exactly one facade call, with each style typed as
 * NamedStyleVO or UserStyleVO to match its case.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.MetadataWVO;
import catalogo.desktopApp.view.wVO.StyleWVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.core.VO.NamedStyleVO;
import catalogo.model.core.VO.UserStyleVO;
import catalogo.model.facade.delegate.FacadeDelegate;
import catalogo.utils.exceptions.DuplicateFeatureTypeStyleInstanceException;
import catalogo.utils.exceptions.DuplicateMetadataInstanceException;
import catalogo.utils.exceptions.DuplicateStyleInstanceException;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

public class AceptModifStyleAction {

	/**
	 * New values chosen in the window; execute treats a null metadataWVO or styleWVO as no
	 * metadata or no style chosen and passes null for it.
	 */
	MetadataWVO metadataWVO;
	StyleWVO styleWVO;
	Vector vectorFTSWVOs;
	Vector vectorMetadataWVOs;
	/**
	 * Values as they were before the edit; the two _ini vectors are handed to the facade as they
	 * are, while vectorFTSWVOs and vectorMetadataWVOs are adapted first.
	 */
	MetadataWVO metadataWVO_ini;
	StyleWVO styleWVO_ini;
	Vector vectorNombreFTSWVOs_ini;
	Vector vectorIDMetadataWVOs_ini;

	/**
	 * Parameter order alternates new and initial values (metadata, metadata_ini, style, style_ini,
	 * then the vectors), so callers must follow it; only references are kept, so execute sees any
	 * change made to the passed objects before it runs.
	 */
	public 		AceptModifStyleAction(MetadataWVO acceptMetadataWVO,MetadataWVO metadataWVO_ini,StyleWVO acceptStyleWVO,StyleWVO styleWVO_ini,
										Vector acceptVectorFTSWVOs,Vector vectorNombreFTSWVOs_ini,Vector vectorMetadataWVOs,Vector vectorIDMetadataWVOs_ini) {

		this.metadataWVO=  acceptMetadataWVO; 
		this.metadataWVO_ini=  metadataWVO_ini; 
		this.styleWVO=  acceptStyleWVO;
		this.styleWVO_ini=  styleWVO_ini;
		this.vectorFTSWVOs=  acceptVectorFTSWVOs;
		this.vectorNombreFTSWVOs_ini=  vectorNombreFTSWVOs_ini;
		this.vectorMetadataWVOs=  vectorMetadataWVOs;
		this.vectorIDMetadataWVOs_ini=  vectorIDMetadataWVOs_ini;

	}

/**
 * Returns null on every path; the declared exceptions from the adapters or the facade reach the
 * caller unchanged, and nothing here undoes partial work.
 */
public Object execute(FacadeDelegate facade) throws
InternalErrorException,
DuplicateMetadataInstanceException,
DuplicateStyleInstanceException,
DuplicateFeatureTypeStyleInstanceException {
	// Both vectors are adapted before any branch, so an adapter failure stops execute before the
	// facade is called.
	Vector vectorFTSVOs=AdapterManager.adaptVectorFTSWVOsToVectorFTSVOs(vectorFTSWVOs);
	Vector vectorMetadataVOs=AdapterManager.adaptVectorMetadataWVOsToVectorMetadataVOs(vectorMetadataWVOs);

		// These stay null when the matching window value is null and are passed to the facade as
		// null.
		MetadataVO metadataVO=null;
		MetadataVO metadataVO_ini=null;

		if(metadataWVO!=null) {
			metadataVO = AdapterManager.adaptMetadata(metadataWVO);
		}

		if(metadataWVO_ini!=null) {
			metadataVO_ini = AdapterManager.adaptMetadata(metadataWVO_ini);
		}

		// Picks among the three initial-style cases; an initial style whose getType() returns null
		// would throw a NullPointerException at the equals call below, before any facade call.
		if(styleWVO_ini!=null) {

		// Obtenemos el styleIni
		if (styleWVO_ini.getType().equals("named")){
			// Only the exact, case-sensitive string "named" selects the named-style adapter; any
			// other value, "Named" included, goes to the user-style branch.
			NamedStyleVO styleVO_ini = AdapterManager.adaptNamedStyle(styleWVO_ini);

			// Obtenemos el style nuevo
			if(styleWVO!=null) {

				// Same named-versus-other test as for the initial style, applied to the newly
				// chosen one.
				if (styleWVO.getType().equals("named")){
					NamedStyleVO styleVO =AdapterManager.adaptNamedStyle(styleWVO);
					//Llamamos al facade delegate
					facade.aceptModifStyle(metadataVO,metadataVO_ini,styleVO,styleVO_ini, vectorFTSVOs, vectorNombreFTSWVOs_ini,vectorMetadataVOs,vectorIDMetadataWVOs_ini);
				} else {
					UserStyleVO styleVO =AdapterManager.adaptUserStyle(styleWVO);
					//Llamamos al facade delegate
					facade.aceptModifStyle(metadataVO,metadataVO_ini,styleVO,styleVO_ini, vectorFTSVOs, vectorNombreFTSWVOs_ini,vectorMetadataVOs,vectorIDMetadataWVOs_ini);
				} 

			} else {
				//Si no ha elegido hoja de estilo
				NamedStyleVO styleVO = null;
				//Llamamos al facade delegate
				facade.aceptModifStyle(metadataVO,metadataVO_ini,styleVO,styleVO_ini, vectorFTSVOs, vectorNombreFTSWVOs_ini,vectorMetadataVOs,vectorIDMetadataWVOs_ini);
			}
		}// cierre if named 
		// sino es named
		else {
		// WVO --> VO
			UserStyleVO styleVO_ini = AdapterManager.adaptUserStyle(styleWVO_ini);

			// Obtenemos el style nuevo
                        if(styleWVO!=null) {
			//Si ha elegido hoja de estilo
		        if (styleWVO.getType().equals("named")){
			        NamedStyleVO styleVO =AdapterManager.adaptNamedStyle(styleWVO);
				//Llamamos al facade delegate
				facade.aceptModifStyle(metadataVO,metadataVO_ini,styleVO,styleVO_ini, vectorFTSVOs, vectorNombreFTSWVOs_ini,vectorMetadataVOs,vectorIDMetadataWVOs_ini);
                        } else {
			        UserStyleVO styleVO =AdapterManager.adaptUserStyle(styleWVO);
				//Llamamos al facade delegate
				facade.aceptModifStyle(metadataVO,metadataVO_ini,styleVO,styleVO_ini, vectorFTSVOs, vectorNombreFTSWVOs_ini,vectorMetadataVOs,vectorIDMetadataWVOs_ini);
                        } 

                        }else {
                                //Si no ha elegido hoja de estilo
 				NamedStyleVO styleVO = null;
			        //Llamamos al facade delegate
			        facade.aceptModifStyle(metadataVO,metadataVO_ini,styleVO,styleVO_ini, vectorFTSVOs, vectorNombreFTSWVOs_ini,vectorMetadataVOs,vectorIDMetadataWVOs_ini);
                        }

		}// cierre else 

		} else { //Si NO EXISTE hoja de estilo inicial
				// Declared as NamedStyleVO even though it is null, which fixes the static type the
				// facade call is compiled against. The null new style in each no-selection branch
				// works the same way. For example, with no initial style and a user-type new
				// style, the facade gets a UserStyleVO as the new style and a null NamedStyleVO as
				// the initial one.
				NamedStyleVO styleVO_ini = null;
			                        // Obtenemos el style nuevo
                        if(styleWVO!=null) {
			//Si ha elegido hoja de estilo
		        if (styleWVO.getType().equals("named")){
			        NamedStyleVO styleVO =AdapterManager.adaptNamedStyle(styleWVO);
				//Llamamos al facade delegate
				facade.aceptModifStyle(metadataVO,metadataVO_ini,styleVO,styleVO_ini, vectorFTSVOs, vectorNombreFTSWVOs_ini,vectorMetadataVOs,vectorIDMetadataWVOs_ini);
                        } else {
			        UserStyleVO styleVO =AdapterManager.adaptUserStyle(styleWVO);
				//Llamamos al facade delegate
				facade.aceptModifStyle(metadataVO,metadataVO_ini,styleVO,styleVO_ini, vectorFTSVOs, vectorNombreFTSWVOs_ini,vectorMetadataVOs,vectorIDMetadataWVOs_ini);
                        } 

                        }else {
                                //Si no ha elegido hoja de estilo
 				NamedStyleVO styleVO = null;
			        //Llamamos al facade delegate
			        facade.aceptModifStyle(metadataVO,metadataVO_ini,styleVO,styleVO_ini, vectorFTSVOs, vectorNombreFTSWVOs_ini,vectorMetadataVOs,vectorIDMetadataWVOs_ini);
                        }

		}

		// The action has no result for the caller; its only effect is the facade call.
		return null;	
	}
}
