/*
 * Adapts a map, its metadata and a vector of Liam view objects into model value objects and passes
 * them to the facade's aceptMap in a single call from execute. The constructor stores the three
 * inputs unchanged. Execute always returns null, so success shows only as the absence of a thrown
 * exception.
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

public class AceptMapAction {

	MetadataWVO metadataWVO;
	MapWVO mapWVO;
	Vector vectorLiamWVOs;
	public AceptMapAction(
			MetadataWVO metadataWVO,
			MapWVO mapWVO,
			Vector vectorLiamWVOs){
		this.metadataWVO = metadataWVO;
		this.mapWVO = mapWVO;
		this.vectorLiamWVOs = vectorLiamWVOs;
	}
	public Object execute(FacadeDelegate facade) 
	throws InternalErrorException, DuplicateMetadataInstanceException, DuplicateMapInstanceException,  DuplicateLiamInstanceException {
		MetadataVO metadataVO = null;
		MapVO mapVO = null;
		// A null metadata or map reaches the facade as null, while the Liam vector is adapted
		// regardless.
		if (metadataWVO != null)
			metadataVO = AdapterManager.adaptMetadata(metadataWVO);
		if (mapWVO != null)
			mapVO = AdapterManager.adaptMap(mapWVO);
		Vector vectorLiamVOs = AdapterManager.adaptVectorLayerInAMapWVOsToVectorLayerInAMapVOs(vectorLiamWVOs);
		facade.aceptMap(metadataVO, mapVO, vectorLiamVOs);
		return null;
	}
}
