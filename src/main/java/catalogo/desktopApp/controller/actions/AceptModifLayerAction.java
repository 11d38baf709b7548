/*
 * Sends an edited layer with its initial state to the facade's aceptModifLayer, after converting
 * the metadata, the layers and the style, FTC and LFC vectors from view objects into model value
 * objects. Both the current and the initial layer can be null, named or user, so execute branches
 * over the nine combinations and makes exactly one facade call in each. The initial LFC name
 * vector is passed through unadapted. Fields are set once by the constructor and only read by
 * execute.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.LayerWVO;
import catalogo.desktopApp.view.wVO.MetadataWVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.core.VO.NamedLayerVO;
import catalogo.model.core.VO.UserLayerVO;
import catalogo.model.facade.delegate.FacadeDelegate;
import catalogo.utils.exceptions.DuplicateFeatureTypeConstraintInstanceException;
import catalogo.utils.exceptions.DuplicateLayerFeatureConstraintInstanceException;
import catalogo.utils.exceptions.DuplicateLayerInstanceException;
import catalogo.utils.exceptions.DuplicateLayerStyleInstanceException;
import catalogo.utils.exceptions.DuplicateMetadataInstanceException;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Vector;

public class AceptModifLayerAction {

	MetadataWVO metadataWVO;
	LayerWVO layerWVO;
	Vector vectorFTCWVOs;
	Vector vectorLFCWVOs;
	MetadataWVO metadataWVO_ini;
	Vector vectorLayerStyleWVOs;
	LayerWVO layerWVO_ini;
	Vector vectorNombreLFCWVOs_ini;

	
	/**
	 * The parameter order differs from the field order: current and initial metadata, current and
	 * initial layer, then styles, FTC, LFC and the initial LFC names. Callers must keep this
	 * order, because the compiler does not check pairs of the same type.
	 */
	public AceptModifLayerAction(MetadataWVO metadataWVO, MetadataWVO metadata_ini, LayerWVO layerWVO, LayerWVO layerWVO_ini, Vector vectorLayerStyleWVOs,  Vector vectorFTCWVOs, Vector vectorLFCWVOs, Vector vectorNombreLFCWVOs_ini) {
		super();
		this.metadataWVO = metadataWVO;
		this.metadataWVO_ini = metadata_ini;
		this.layerWVO = layerWVO;
		this.layerWVO_ini = layerWVO_ini;
		this.vectorFTCWVOs = vectorFTCWVOs;
		this.vectorNombreLFCWVOs_ini = vectorNombreLFCWVOs_ini;
		this.vectorLFCWVOs = vectorLFCWVOs;
		this.vectorLayerStyleWVOs = vectorLayerStyleWVOs;
	}
	public Object execute(FacadeDelegate facade) 
	throws DuplicateMetadataInstanceException, DuplicateLayerInstanceException, DuplicateLayerStyleInstanceException, DuplicateFeatureTypeConstraintInstanceException, DuplicateLayerFeatureConstraintInstanceException, InternalErrorException {
		MetadataVO metadataVO = null;
		MetadataVO metadataVO_ini = null;
		// All three vectors and both metadata objects are converted once up front, so every branch
		// below passes identical values and differs only in the two layer arguments.
		Vector vectorFTCVOs = AdapterManager.adaptVectorFTCWVOsToVectorFTCVOs(vectorFTCWVOs);
		Vector vectorLFCVOs = AdapterManager.adaptVectorLFCWVOsToVectorLFCVOs(vectorLFCWVOs);
		Vector vectorLayerStyleVOs = AdapterManager.adaptVectorLayerStyleWVOsToVectorLayerStyleVOs(vectorLayerStyleWVOs);
		if (metadataWVO != null)
			metadataVO = AdapterManager.adaptMetadata(metadataWVO);
		if (metadataWVO_ini != null)
			metadataVO_ini = AdapterManager.adaptMetadata(metadataWVO_ini);
		// The outer test picks the type of the initial layer and the inner test the type of the
		// current one. For example, an initial "named" layer edited into another type reaches the
		// call with a NamedLayerVO layerVO_ini and a UserLayerVO layerVO.
		if (layerWVO_ini!=null){
			if (layerWVO_ini.getType().equals("named")){
				NamedLayerVO layerVO_ini = AdapterManager.adaptNamedLayer(layerWVO_ini);
				if (layerWVO != null){
					if (layerWVO.getType().equals("named")){
						NamedLayerVO layerVO = AdapterManager.adaptNamedLayer(layerWVO);
						facade.aceptModifLayer(metadataVO, metadataVO_ini, layerVO, layerVO_ini, vectorLayerStyleVOs, vectorFTCVOs, vectorLFCVOs, vectorNombreLFCWVOs_ini);
					}
					else{
						UserLayerVO layerVO = AdapterManager.adaptUserLayer(layerWVO);
						facade.aceptModifLayer(metadataVO, metadataVO_ini, layerVO, layerVO_ini, vectorLayerStyleVOs, vectorFTCVOs, vectorLFCVOs, vectorNombreLFCWVOs_ini);
					}						
				}	
				else{
					// A null current layer is typed as NamedLayerVO so the call binds to one fixed
					// aceptModifLayer signature at compile time; the null initial layer below is
					// typed the same way.
					NamedLayerVO layerVO = null;
					facade.aceptModifLayer(metadataVO, metadataVO_ini, layerVO, layerVO_ini, vectorLayerStyleVOs, vectorFTCVOs, vectorLFCVOs, vectorNombreLFCWVOs_ini);
				}
					
			}
				
			else{
				// Any initial type other than "named" is adapted as a user layer.
				UserLayerVO layerVO_ini = AdapterManager.adaptUserLayer(layerWVO_ini);
				if (layerWVO != null){
					if (layerWVO.getType().equals("named")){
						NamedLayerVO layerVO = AdapterManager.adaptNamedLayer(layerWVO);
						facade.aceptModifLayer(metadataVO, metadataVO_ini, layerVO, layerVO_ini, vectorLayerStyleVOs, vectorFTCVOs, vectorLFCVOs, vectorNombreLFCWVOs_ini);
					}
					else{
						UserLayerVO layerVO = AdapterManager.adaptUserLayer(layerWVO);
						facade.aceptModifLayer(metadataVO, metadataVO_ini, layerVO, layerVO_ini, vectorLayerStyleVOs, vectorFTCVOs, vectorLFCVOs, vectorNombreLFCWVOs_ini);
					}						
				}	
				else{
					NamedLayerVO layerVO = null;
					facade.aceptModifLayer(metadataVO, metadataVO_ini, layerVO, layerVO_ini, vectorLayerStyleVOs, vectorFTCVOs, vectorLFCVOs, vectorNombreLFCWVOs_ini);
				}
			}					

		}
		else{
			NamedLayerVO layerVO_ini = null;
			if (layerWVO != null){
				if (layerWVO.getType().equals("named")){
					NamedLayerVO layerVO = AdapterManager.adaptNamedLayer(layerWVO);
					facade.aceptModifLayer(metadataVO, metadataVO_ini, layerVO, layerVO_ini, vectorLayerStyleVOs, vectorFTCVOs, vectorLFCVOs, vectorNombreLFCWVOs_ini);
				}
				else{
					UserLayerVO layerVO = AdapterManager.adaptUserLayer(layerWVO);
					facade.aceptModifLayer(metadataVO, metadataVO_ini, layerVO, layerVO_ini, vectorLayerStyleVOs, vectorFTCVOs, vectorLFCVOs, vectorNombreLFCWVOs_ini);
				}						
			}	
			else{
				NamedLayerVO layerVO = null;
				facade.aceptModifLayer(metadataVO, metadataVO_ini, layerVO, layerVO_ini, vectorLayerStyleVOs, vectorFTCVOs, vectorLFCVOs, vectorNombreLFCWVOs_ini);
			}				
		}
		return null;
	}
}
