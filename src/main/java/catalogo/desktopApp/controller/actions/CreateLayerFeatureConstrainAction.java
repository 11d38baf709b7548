/*
 * Creates a layer feature constraint by converting its window value object to a
 * LayerFeatureConstraintVO and passing it to the facade's createLayerFeatureConstraint. The
 * constructor only stores the reference.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.LayerFeatureConstraintWVO;
import catalogo.model.core.VO.LayerFeatureConstraintVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class CreateLayerFeatureConstrainAction {

	LayerFeatureConstraintWVO layerFeatureConstraintWVO;
       	
	public		CreateLayerFeatureConstrainAction(LayerFeatureConstraintWVO createLayerFeatureConstraintWVO)   {

		this.layerFeatureConstraintWVO= createLayerFeatureConstraintWVO;

	}

public Object execute(FacadeDelegate facade) throws InternalErrorException,
					    		DuplicateInstanceException {

		// Conversion happens at execute time, so changes made to the window object after
		// construction are included.
		LayerFeatureConstraintVO layerFeatureConstraintVO=AdapterManager.adaptLayerFeatureConstraint(layerFeatureConstraintWVO);

		//Llamamos al facade delegate
		facade.createLayerFeatureConstraint(layerFeatureConstraintVO);
	
		// Always null; InternalErrorException and DuplicateInstanceException pass through to the
		// caller.
		return(null);
	}

}
