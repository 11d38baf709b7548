/*
 * Adapts a feature attribute from its window form to a model VO and asks the facade to create it;
 * the constructor only keeps the window object until execute runs.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.FeatureAttributeWVO;
import catalogo.model.core.VO.FeatureAttributeVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class CreateFeatureAttributeAction {

	FeatureAttributeWVO featureAttributeWVO;
       	
	public		CreateFeatureAttributeAction(FeatureAttributeWVO createFeatureAttributeWVO)   {

		this.featureAttributeWVO= createFeatureAttributeWVO;

	}

public Object execute(FacadeDelegate facade) throws InternalErrorException,
					    		DuplicateInstanceException {

		// Conversion happens at execute time, so changes made to the stored window object after
		// construction are included.
		FeatureAttributeVO featureAttributeVO=AdapterManager.adaptFeatureAttribute(featureAttributeWVO);

		//Llamamos al facade delegate
		facade.createFeatureAttribute(featureAttributeVO);
	
		// Always null; the declared InternalErrorException or DuplicateInstanceException reaches
		// the caller unchanged.
		return(null);
	}

}
