/*
 * Saves a chosen style together with its metadata and feature type styles by adapting window value
 * objects to model VOs and making one facade aceptStyle call. The style decides the path. A type
 * of exactly "named" uses the named-style adapter, any other type uses the user-style adapter, and
 * a null style is sent as a null NamedStyleVO. The facade call runs in all three cases.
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

public class AceptStyleAction {

	MetadataWVO metadataWVO;
	StyleWVO styleWVO;
	Vector vectorFTSWVOs;
	Vector vectorMetadataWVOs;

	/**
	 * Only references are stored, and execute reads them later, so changes made to these objects
	 * in between are included.
	 */
	public 		AceptStyleAction(MetadataWVO acceptMetadataWVO,StyleWVO acceptStyleWVO,Vector acceptVectorFTSWVOs,Vector acceptMetadataWVOs) {

		this.metadataWVO=  acceptMetadataWVO; 
		this.styleWVO=  acceptStyleWVO;
		this.vectorFTSWVOs=  acceptVectorFTSWVOs;
		this.vectorMetadataWVOs=  acceptMetadataWVOs;

	}

public Object execute(FacadeDelegate facade) throws
InternalErrorException,
DuplicateMetadataInstanceException,
DuplicateStyleInstanceException,
DuplicateFeatureTypeStyleInstanceException {

	// Both vectors are adapted first, so adapter errors surface before the facade call.
	Vector  vectorFTSVOs=AdapterManager.adaptVectorFTSWVOsToVectorFTSVOs(vectorFTSWVOs);
	Vector  vectorMetadataVOs=AdapterManager.adaptVectorMetadataWVOsToVectorMetadataVOs(vectorMetadataWVOs);

		MetadataVO metadataVO=null;
		// A null metadataWVO reaches the facade as a null MetadataVO.
		if(metadataWVO!=null) {
			metadataVO =AdapterManager.adaptMetadata(metadataWVO);  
		} 


		// When a style is present, its getType() must not return null, because equals is called on
		// it.
		if(styleWVO!=null) {
				//Si ha elegido hoja de estilo
		                if (styleWVO.getType().equals("named")){
	        		        NamedStyleVO styleVO =AdapterManager.adaptNamedStyle(styleWVO);
					//Llamamos al facade delegate
					facade.aceptStyle(metadataVO,styleVO, vectorFTSVOs, vectorMetadataVOs);
                        	} else {
	        		        UserStyleVO styleVO =AdapterManager.adaptUserStyle(styleWVO);
					//Llamamos al facade delegate
					facade.aceptStyle(metadataVO,styleVO, vectorFTSVOs, vectorMetadataVOs);

                        } 

                        }else {
                                //Si no ha elegido hoja de estilo
				NamedStyleVO styleVO = null;
				//Llamamos al facade delegate
		        	facade.aceptStyle(metadataVO,styleVO, vectorFTSVOs, vectorMetadataVOs);

                        }

       // Returns null on every path; exceptions from the adapters or the facade propagate.
       return null;
 }

}
