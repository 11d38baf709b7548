/*
 * Passes an edited map with its initial state to the facade's aceptModifMap. Execute adapts the
 * current and initial metadata and map, plus the current Liam vector, into model value objects and
 * makes one call. The initial Liam ID vector goes to the facade unconverted. Constructor arguments
 * alternate current and initial values of the same type, so callers have to keep their order.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.MapWVO;
import catalogo.desktopApp.view.wVO.MetadataWVO;
import catalogo.model.core.VO.MapVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.facade.delegate.FacadeDelegate;
import catalogo.utils.exceptions.DuplicateLiamInstanceException;
import catalogo.utils.exceptions.DuplicateMapInstanceException;
import catalogo.utils.exceptions.DuplicateMetadataInstanceException;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

public class AceptModifMapAction {

	MetadataWVO metadataWVO;
	MapWVO mapWVO;
	Vector vectorLiamWVOs;
	Vector vectorMetadataWVOs;
	
	MetadataWVO metadataWVO_ini;
	MapWVO mapWVO_ini;
	Vector vectorIdLiamWVOs_ini;
	
	public AceptModifMapAction(
			MetadataWVO metadataWVO,
			MetadataWVO metadataWVO_ini,
			MapWVO mapWVO,
			MapWVO mapWVO_ini,
			Vector vectorLiamWVOs,
			Vector vectorIdLiamWVOs_ini){
		this.metadataWVO = metadataWVO;
		this.metadataWVO_ini = metadataWVO_ini;
		this.mapWVO = mapWVO;
		this.mapWVO_ini = mapWVO_ini;
		this.vectorLiamWVOs = vectorLiamWVOs;
		this.vectorIdLiamWVOs_ini = vectorIdLiamWVOs_ini;
	}
	public Object execute(FacadeDelegate facade) 
	throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateMapInstanceException,  DuplicateLiamInstanceException {
		MetadataVO metadataVO = null;
		MapVO mapVO = null;
		MetadataVO metadataVO_ini = null;
		MapVO mapVO_ini = null;
		// Each metadata or map object is adapted only when non-null; a null one reaches the facade
		// as null.
		if (metadataWVO != null)
			metadataVO = AdapterManager.adaptMetadata(metadataWVO);
		if (mapWVO != null)
			mapVO = AdapterManager.adaptMap(mapWVO);
		Vector vectorLiamVOs = AdapterManager.adaptVectorLayerInAMapWVOsToVectorLayerInAMapVOs(vectorLiamWVOs);
		if (metadataWVO_ini != null)
			metadataVO_ini = AdapterManager.adaptMetadata(metadataWVO_ini);
		if (mapWVO_ini != null)
			mapVO_ini = AdapterManager.adaptMap(mapWVO_ini);
		facade.aceptModifMap(metadataVO, metadataVO_ini, mapVO, mapVO_ini, vectorLiamVOs, vectorIdLiamWVOs_ini);
		// Always null after the facade call; failures arrive only as the declared exceptions.
		return null;
	}
}
