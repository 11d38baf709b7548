/*
 * Fetches a single feature type by name and returns it as a FeatureTypeWVO produced by
 * AdapterManager.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.FeatureTypeWVO;
import catalogo.model.core.VO.FeatureTypeVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class FindFeatureTypeWVOByNameAction {

	/**
	 * Name of the feature type to look up, fixed at construction.
	 */
	String nameFT ;
	
	public FindFeatureTypeWVOByNameAction(String nameFT){
		this.nameFT = nameFT;
	}
	
	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		FeatureTypeVO featureTypeVO;
		FeatureTypeWVO featureTypeWVO;
		
		// There is no fallback: if the name matches nothing, the facade's
		// InstanceNotFoundException propagates and no WVO is built.
		featureTypeVO = facade.findFeatureTypeByName(nameFT);
		featureTypeWVO = AdapterManager.adaptFeatureTypeToWVO(featureTypeVO);
		return featureTypeWVO;
	}

	
}
