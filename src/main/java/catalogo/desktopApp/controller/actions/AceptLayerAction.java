/*
 * Converts a layer, its metadata and three vectors of view objects (layer styles, FTC and LFC
 * entries) into model value objects and registers them through the facade's aceptLayer. The
 * layer's type string decides whether it becomes a NamedLayerVO or a UserLayerVO, and each branch
 * makes exactly one facade call. Fields are set in the constructor and read once by execute.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.LayerWVO;
import catalogo.desktopApp.view.wVO.MetadataWVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.core.VO.NamedLayerVO;
import catalogo.model.core.VO.UserLayerVO;
import catalogo.model.facade.delegate.FacadeDelegate;
import catalogo.utils.exceptions.DuplicateFeatureTypeConstraintInstanceException;
import catalogo.utils.exceptions.DuplicateLayerFeatureConstraintInstanceException;
import catalogo.utils.exceptions.DuplicateLayerInstanceException;
import catalogo.utils.exceptions.DuplicateLayerStyleInstanceException;
import catalogo.utils.exceptions.DuplicateMetadataInstanceException;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

public class AceptLayerAction {

	MetadataWVO metadataWVO;
	LayerWVO layerWVO;
	Vector vectorLayerStyleWVOs;
	Vector vectorFTCWVOs;
	Vector vectorLFCWVOs;
	
	public AceptLayerAction(MetadataWVO metadataWVO, LayerWVO layerWVO, Vector vectorLayerStyleWVOs, Vector vectorFTCWVOs, Vector vectorLFCWVOs) {		this.metadataWVO = metadataWVO;
		this.layerWVO = layerWVO;
		this.vectorLayerStyleWVOs = vectorLayerStyleWVOs;
		this.vectorFTCWVOs = vectorFTCWVOs;
		this.vectorLFCWVOs = vectorLFCWVOs;
	}
	public Object execute(FacadeDelegate facade) 
	throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException, DuplicateLayerStyleInstanceException, DuplicateFeatureTypeConstraintInstanceException, DuplicateLayerFeatureConstraintInstanceException, InternalErrorException {
		// The vectors are adapted before any branching, so every facade call below receives the
		// same converted lists.
		Vector vectorFTCVOs = AdapterManager.adaptVectorFTCWVOsToVectorFTCVOs(vectorFTCWVOs);
		Vector vectorLFCVOs = AdapterManager.adaptVectorLFCWVOsToVectorLFCVOs(vectorLFCWVOs);
		Vector vectorLayerStyleVOs = AdapterManager.adaptVectorLayerStyleWVOsToVectorLayerStyleVOs(vectorLayerStyleWVOs);
		MetadataVO metadataVO = null;
		if (metadataWVO != null)
			metadataVO = AdapterManager.adaptMetadata(metadataWVO);
		if (layerWVO != null){
			// Only the exact string "named" selects a named layer; any other type value falls to
			// the user-layer adapter.
			if (layerWVO.getType().equals("named")){
				NamedLayerVO layerVO = AdapterManager.adaptNamedLayer(layerWVO);
				facade.aceptLayer(metadataVO, layerVO, vectorLayerStyleVOs, vectorFTCVOs, vectorLFCVOs);
			}
			else{
				UserLayerVO layerVO = AdapterManager.adaptUserLayer(layerWVO);
				facade.aceptLayer(metadataVO, layerVO, vectorLayerStyleVOs, vectorFTCVOs, vectorLFCVOs);
			}
				
		}
		else{
			// The null is declared as NamedLayerVO so the call binds to the named-layer signature
			// of aceptLayer at compile time.
			NamedLayerVO layerVO = null;
			facade.aceptLayer(metadataVO, layerVO, vectorLayerStyleVOs, vectorFTCVOs, vectorLFCVOs);
		}
		return null;
	}
}
