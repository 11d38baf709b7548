/*
 * Creates a feature type constraint by adapting its window value object to a model VO and passing
 * it to the facade's createFeatureTypeConstraint; the constructor only stores the object.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.FeatureTypeConstraintWVO;
import catalogo.model.core.VO.FeatureTypeConstraintVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class CreateFeatureTypeConstraintAction {

	FeatureTypeConstraintWVO featureTypeConstraintWVO;
       	
	public		CreateFeatureTypeConstraintAction(FeatureTypeConstraintWVO createFeatureTypeConstraintWVO)   {

		this.featureTypeConstraintWVO= createFeatureTypeConstraintWVO;

	}

public Object execute(FacadeDelegate facade) throws InternalErrorException,
					    		DuplicateInstanceException {

		// Adapting here rather than in the constructor means later edits to the window object are
		// included.
		FeatureTypeConstraintVO featureTypeConstraintVO=AdapterManager.adaptFeatureTypeConstraint(featureTypeConstraintWVO);

		//Llamamos al facade delegate
		facade.createFeatureTypeConstraint(featureTypeConstraintVO);
	
		// Returns null on every path; InternalErrorException and DuplicateInstanceException
		// propagate unchanged.
		return(null);
	}

}
