/*
 * Creates a feature type by adapting its window value object to a FeatureTypeVO at execute time
 * and passing it to the facade.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.FeatureTypeWVO;
import catalogo.model.core.VO.FeatureTypeVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class CreateFeatureTypeAction {

	FeatureTypeWVO featureTypeWVO;
       	
	public		CreateFeatureTypeAction(FeatureTypeWVO createFeatureTypeWVO)   {

		this.featureTypeWVO= createFeatureTypeWVO;

	}

public Object execute(FacadeDelegate facade) throws InternalErrorException,
					    		DuplicateInstanceException {

		// Adapted only now, so the VO reflects the window object's state when execute runs, not
		// when it was built.
		FeatureTypeVO featureTypeVO=AdapterManager.adaptFeatureType(featureTypeWVO);

		//Llamamos al facade delegate
		facade.createFeatureType(featureTypeVO);
	
		// Always null; a duplicate reported through DuplicateInstanceException propagates to the
		// caller.
		return(null);
	}

}
