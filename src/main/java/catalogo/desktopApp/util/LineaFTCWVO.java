/*
 * Pairs a FeatureTypeConstraintWVO with the string padre, storing both exactly as given without
 * copying or checking them.
 */
package catalogo.desktopApp.util;

import catalogo.desktopApp.view.wVO.FeatureTypeConstraintWVO;

public class LineaFTCWVO {
    
    String padre;
    FeatureTypeConstraintWVO featureTypeConstraintWVO;
        
    public LineaFTCWVO(FeatureTypeConstraintWVO featureTypeConstraintWVO, String padre){
        this.featureTypeConstraintWVO = featureTypeConstraintWVO;
        this.padre = padre;
    }
   
    public FeatureTypeConstraintWVO getFeatureTypeConstraintWVO(){
        return this.featureTypeConstraintWVO;
    }
    
    public String getPadre(){
        return this.padre;
    }
        
    
    /**
     * Performs the same assignment as setFeatureTypeConstraintWVO. padre is left as it was, and
     * only setPadre changes it.
     */
    public void setLineaFTSWVOMetadata(FeatureTypeConstraintWVO featureTypeConstraintWVO){
        this.featureTypeConstraintWVO = featureTypeConstraintWVO;
    }
    
    public void setFeatureTypeConstraintWVO(FeatureTypeConstraintWVO featureTypeConstraintWVO){
        this.featureTypeConstraintWVO = featureTypeConstraintWVO;
    }
    
    public void setPadre(String padre){
        this.padre = padre;
    }
}
