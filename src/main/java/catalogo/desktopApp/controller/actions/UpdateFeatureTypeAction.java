/*
 * Converts the wrapped FeatureTypeWVO into a FeatureTypeVO via AdapterManager and submits it to
 * the facade's updateFeatureType.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.FeatureTypeWVO;
import catalogo.model.core.VO.FeatureTypeVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class UpdateFeatureTypeAction {
	FeatureTypeWVO featureTypeWVO;
	
	public UpdateFeatureTypeAction(FeatureTypeWVO featureTypeWVO) {
		super();
		this.featureTypeWVO = featureTypeWVO;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		
		// Adaptation happens at execute time rather than in the constructor, so edits made to the
		// WVO after construction are included.
		FeatureTypeVO featureTypeVO = AdapterManager.adaptFeatureType(featureTypeWVO);		
		facade.updateFeatureType(featureTypeVO);
		return null;
		
	}

}
