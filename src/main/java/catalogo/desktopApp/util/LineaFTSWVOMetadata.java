/*
 * Bundles a FeatureTypeStyleWVO, a MetadataWVO and the string padre into one value. All three are
 * stored exactly as passed. None of the setters checks for null or copies its argument.
 */
package catalogo.desktopApp.util;

import catalogo.desktopApp.view.wVO.FeatureTypeStyleWVO;
import catalogo.desktopApp.view.wVO.MetadataWVO;

public class LineaFTSWVOMetadata {
    
    MetadataWVO metadataWVO;
    String padre;
    FeatureTypeStyleWVO featureTypeStyleWVO;
        
    public LineaFTSWVOMetadata(FeatureTypeStyleWVO featureTypeStyleWVO,MetadataWVO metadataWVO, String padre){
        this.metadataWVO = metadataWVO;
        this.featureTypeStyleWVO = featureTypeStyleWVO;
        this.padre = padre;
    }
    
    public MetadataWVO getMetadataWVO(){
        return metadataWVO;
    }
   
    public FeatureTypeStyleWVO getFeatureTypeStyleWVO(){
        return this.featureTypeStyleWVO;
    }
    
    public String getPadre(){
        return this.padre;
    }
        
    
    /**
     * Replaces the style and the metadata together but leaves padre unchanged, so a caller that
     * needs a new padre must also call setPadre.
     */
    public void setLineaFTSWVOMetadata(FeatureTypeStyleWVO featureTypeStyleWVO, MetadataWVO metadataWVO){
        this.featureTypeStyleWVO = featureTypeStyleWVO;
        this.metadataWVO = metadataWVO;
    }
    
    public void setMetadataWVO(MetadataWVO metadataWVO){
        this.metadataWVO = metadataWVO;
    }
    
    public void setFeatureTypeStyleWVO(FeatureTypeStyleWVO featureTypeStyleWVO){
        this.featureTypeStyleWVO = featureTypeStyleWVO;
    }
    
    public void setPadre(String padre){
        this.padre = padre;
    }
}
