/*
 * Carries both the edited and the initial state of a feature type and its metadata, so the
 * facade's aceptModifFeatureType receives both versions. Execute adapts the current and initial
 * metadata and feature type, plus the current attribute and metadata vectors, into model value
 * objects. It then makes one facade call with eight arguments. The two _ini vectors are not
 * adapted and go to the facade as the view supplied them.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.FeatureTypeWVO;
import catalogo.desktopApp.view.wVO.MetadataWVO;
import catalogo.model.core.VO.FeatureTypeVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.facade.delegate.FacadeDelegate;
import catalogo.utils.exceptions.DuplicateFeatureAttributeInstanceException;
import catalogo.utils.exceptions.DuplicateFeatureTypeInstanceException;
import catalogo.utils.exceptions.DuplicateMetadataInstanceException;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

public class AceptModifFeatureTypeAction {

	MetadataWVO metadataWVO;
	FeatureTypeWVO featureTypeWVO;
	Vector vectorFAWVOs;
	Vector vectorMetadataWVOs;

	MetadataWVO metadataWVO_ini;
	FeatureTypeWVO featureTypeWVO_ini;
	Vector vectorNombreFAWVOs_ini;
	Vector vectorIDMetadataWVOs_ini;

	
	/**
	 * Arguments come in pairs of a current value followed by its initial counterpart. The compiler
	 * cannot catch a swapped pair of the same type, which would send the new state as the old one.
	 */
	public AceptModifFeatureTypeAction(
			MetadataWVO metadataWVO,
			MetadataWVO metadataWVO_ini,
			FeatureTypeWVO featureTypeWVO,
			FeatureTypeWVO featureTypeWVO_ini,
			Vector vectorFAWVOs,
			Vector vectorNombreFAWVOs_ini,
			Vector vectorMetadataWVOs,
			Vector vectorIDMetadataWVOs_ini){
		this.metadataWVO = metadataWVO;
		this.metadataWVO_ini = metadataWVO_ini;
		this.featureTypeWVO = featureTypeWVO;
		this.featureTypeWVO_ini = featureTypeWVO_ini;
		this.vectorFAWVOs = vectorFAWVOs;
		this.vectorNombreFAWVOs_ini = vectorNombreFAWVOs_ini;
		this.vectorMetadataWVOs = vectorMetadataWVOs;
		this.vectorIDMetadataWVOs_ini = vectorIDMetadataWVOs_ini;
	}
	
	public Object execute(FacadeDelegate facade) 
	throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateFeatureTypeInstanceException, DuplicateFeatureAttributeInstanceException {
		MetadataVO metadataVO = null;
		FeatureTypeVO featureTypeVO = null;
		MetadataVO metadataVO_ini = null;
		FeatureTypeVO featureTypeVO_ini = null;
		if (metadataWVO != null)
			metadataVO = AdapterManager.adaptMetadata(metadataWVO);
		if (featureTypeWVO != null)
			featureTypeVO = AdapterManager.adaptFeatureType(featureTypeWVO);
		// Only the current-state vectors pass through AdapterManager; nothing converts the initial
		// name and ID vectors.
		Vector vectorFAVOs = AdapterManager.adaptVectorFAWVOsToVectorFAVOs(vectorFAWVOs);
		Vector vectorMetadataVOs = AdapterManager.adaptVectorMetadataWVOsToVectorMetadataVOs(vectorMetadataWVOs);
		// Initial objects follow the same rule as the current ones: null stays null instead of
		// being adapted.
		if (metadataWVO_ini != null)
			metadataVO_ini = AdapterManager.adaptMetadata(metadataWVO_ini);
		if (featureTypeWVO_ini != null)
			featureTypeVO_ini = AdapterManager.adaptFeatureType(featureTypeWVO_ini);	
		facade.aceptModifFeatureType(metadataVO, metadataVO_ini, featureTypeVO, featureTypeVO_ini, vectorFAVOs, vectorNombreFAWVOs_ini, vectorMetadataVOs, vectorIDMetadataWVOs_ini);
		return null;
	}
}
