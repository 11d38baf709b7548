/*
 * Value object that pairs a layer name with a style name under an id. Its toString joins the two
 * names with a hyphen, as LayerInAMapVO does.
 */
package catalogo.model.core.VO;

public class LayerStyleVO {
    private Long idLayerStyle;
    private String  nameLayer;
    private String nameStyle;


    public void setNameLayer(String nameLayer) {
        this.nameLayer = nameLayer;
    }

    public void setNameStyle(String nameStyle) {
        this.nameStyle = nameStyle;
    }

    public String getNameLayer() {
        return nameLayer;
    }

    public String getNameStyle() {
        return nameStyle;
    }

    public void setIdLayerStyle(Long id) {
        this.idLayerStyle = id;
    }

    public Long getIdLayerStyle() {
        return idLayerStyle;
    }

    /**
     * A null name prints as null, so id-only instances show "null-null".
     */
    public String toString() {
        return this.nameLayer + "-" + this.nameStyle;
    }


    /**
     * The id is the first argument. The order of the assignments below has no effect.
     */
    public LayerStyleVO(Long idLayerStyle,String nameLayer, String nameStyle){
        this.nameLayer = nameLayer;
        this.nameStyle = nameStyle;
        this.idLayerStyle = idLayerStyle;
    }
}
