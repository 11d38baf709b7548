/*
 * Pairs a FeatureAttributeWVO with a MetadataWVO so that both can be passed around as one value.
 * The constructor stores both references exactly as given, without copying them and without
 * checking for null.
 */
package catalogo.desktopApp.util;

import catalogo.desktopApp.view.wVO.FeatureAttributeWVO;
import catalogo.desktopApp.view.wVO.MetadataWVO;

public class LineaFAWVOMetadata {
    
    MetadataWVO metadataWVO;
    FeatureAttributeWVO featureAttributeWVO;
        
    public LineaFAWVOMetadata(FeatureAttributeWVO featureAttributeWVO,MetadataWVO metadataWVO){
        this.metadataWVO = metadataWVO;
        this.featureAttributeWVO = featureAttributeWVO;
     
    }
    
    public MetadataWVO getMetadataWVO(){
        return metadataWVO;
    }
   
    public FeatureAttributeWVO getFeatureAttributeWVO(){
        return this.featureAttributeWVO;
    }
        
    
    /**
     * Replaces both references in one call. The result is the same as calling
     * setFeatureAttributeWVO and then setMetadataWVO.
     */
    public void setLineaFAWVOMetadata(FeatureAttributeWVO featureAttributeWVO, MetadataWVO metadataWVO){
        this.featureAttributeWVO = featureAttributeWVO;
        this.metadataWVO = metadataWVO;
    }
    
    public void setMetadataWVO(MetadataWVO metadataWVO){
        this.metadataWVO = metadataWVO;
    }
    
    public void setFeatureAttributeWVO(FeatureAttributeWVO featureAttributeWVO){
        this.featureAttributeWVO = featureAttributeWVO;
    }
}
