/*
 * Pairs a LayerFeatureConstraintWVO with a HashMap held in lineasFTCWVO. The map is raw, so its
 * keys and values are not type-checked and callers must cast what they read from it. The map is
 * stored and returned by reference, so changes made through getLineasFTCWVO affect the same object
 * the constructor received.
 */
package catalogo.desktopApp.util;

import catalogo.desktopApp.view.wVO.LayerFeatureConstraintWVO;

import java.util.HashMap;

public class LineaLFCWVOListaLineaFTCWVO {
    
    LayerFeatureConstraintWVO layerFeatureConstraintWVO;
    HashMap lineasFTCWVO;
        
    public LineaLFCWVOListaLineaFTCWVO(LayerFeatureConstraintWVO layerFeatureConstraintWVO, HashMap lineasFTCWVO){
        this.layerFeatureConstraintWVO = layerFeatureConstraintWVO;
        this.lineasFTCWVO = lineasFTCWVO;
    }
   
    public LayerFeatureConstraintWVO getLayerFeatureConstraintWVO(){
        return this.layerFeatureConstraintWVO;
    }
    
    public HashMap getLineasFTCWVO(){
        return this.lineasFTCWVO;
    }
        
    
    /**
     * Performs the same assignment as setLayerFeatureConstraintWVO. The map is left untouched.
     */
    public void setLineaFTSWVOMetadata(LayerFeatureConstraintWVO layerFeatureConstraintWVO){
        this.layerFeatureConstraintWVO = layerFeatureConstraintWVO;
    }
    
    public void setLayerFeatureConstraintWVO(LayerFeatureConstraintWVO layerFeatureConstraintWVO){
        this.layerFeatureConstraintWVO = layerFeatureConstraintWVO;
    }
    
    public void setLineasFTCWVO(HashMap lineasFTCWVO){
        this.lineasFTCWVO = lineasFTCWVO;
    }
}
