/*
 * Packages a feature type, its metadata and two vectors of view objects from the desktop view. On
 * execute, it converts them through AdapterManager into model value objects and hands all four to
 * the facade's aceptFeatureType in one call. The constructor only stores references and no
 * conversion happens until execute runs, so changes made to the passed objects before then are
 * seen by the conversion.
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

public class AceptFeatureTypeAction {

	MetadataWVO metadataWVO;
	FeatureTypeWVO featureTypeWVO;
	Vector vectorFAWVOs;
	Vector vectorMetadataWVOs;
	
	public AceptFeatureTypeAction(
			MetadataWVO metadataWVO,
			FeatureTypeWVO featureTypeWVO,
			Vector vectorFAWVOs,
			Vector vectorMetadataWVOs){
		this.metadataWVO = metadataWVO;
		this.featureTypeWVO = featureTypeWVO;
		this.vectorFAWVOs = vectorFAWVOs;
		this.vectorMetadataWVOs = vectorMetadataWVOs;
	}
	
	public Object execute(FacadeDelegate facade) 
	throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateFeatureTypeInstanceException, DuplicateFeatureAttributeInstanceException {
		MetadataVO metadataVO = null;
		FeatureTypeVO featureTypeVO = null;
		// A null metadata or feature type is not adapted and reaches the facade as null, whereas
		// the two vectors always go through their adapters.
		if (metadataWVO != null)
			metadataVO = AdapterManager.adaptMetadata(metadataWVO);
		if (featureTypeWVO != null)
			featureTypeVO = AdapterManager.adaptFeatureType(featureTypeWVO);
		Vector vectorFAVOs = AdapterManager.adaptVectorFAWVOsToVectorFAVOs(vectorFAWVOs);
		Vector vectorMetadataVOs = AdapterManager.adaptVectorMetadataWVOsToVectorMetadataVOs(vectorMetadataWVOs);
		facade.aceptFeatureType(metadataVO, featureTypeVO, vectorFAVOs, vectorMetadataVOs);
		// Always null; the outcome shows only as the duplicate or internal-error exceptions
		// propagated from the facade.
		return null;
	}
	
}
