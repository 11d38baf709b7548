/*
 * Creates a feature type style by converting the stored window value object to a
 * FeatureTypeStyleVO and handing it to the facade's createFeatureTypeStyle.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.FeatureTypeStyleWVO;
import catalogo.model.core.VO.FeatureTypeStyleVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class CreateFeatureTypeStyleAction {

	FeatureTypeStyleWVO featureTypeStyleWVO;
       	
	public		CreateFeatureTypeStyleAction(FeatureTypeStyleWVO createFeatureTypeStyleWVO)   {

		this.featureTypeStyleWVO= createFeatureTypeStyleWVO;

	}

public Object execute(FacadeDelegate facade) throws InternalErrorException,
					    		DuplicateInstanceException {

		// Conversion is deferred to execute, so the VO carries the window object's state at the
		// moment of execution.
		FeatureTypeStyleVO featureTypeStyleVO=AdapterManager.adaptFeatureTypeStyle(featureTypeStyleWVO);

		//Llamamos al facade delegate
		facade.createFeatureTypeStyle(featureTypeStyleVO);
	
		// Always null; facade or adapter exceptions are not caught here and reach the caller.
		return(null);
	}

}
