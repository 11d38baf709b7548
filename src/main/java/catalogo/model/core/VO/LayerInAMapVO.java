/*
 * Value object that places a named layer, drawn with a named style, at an integer position inside
 * a named map. It also has its own id, title, abstract text and an active flag. Its toString joins
 * only the layer and style names, so two entries with the same pair print alike even when their
 * map or position differ.
 */
package catalogo.model.core.VO;

public class LayerInAMapVO {
    private Long idLayerInAMap;
    private String title;
    private String abstractText;
    /**
     * Plain int, so an unset position reads as 0, not null.
     */
    private int positionLayer;    
    private String  nameMap;
    private String nameLayer;
    private String nameStyle;
    private boolean active;


    public String getNameMap() {
        return nameMap;
    }

    public void setNameMap(String name) {
        this.nameMap = name;
    }

    public String getNameLayer() {
        return nameLayer;
    }

    public void setNameLayer(String name) {
        this.nameLayer = name;
    }



    public Long getIdLayerInAMap() {
        return idLayerInAMap;
    }


    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

   
    public void setTitle(String title) {
        this.title = title;
    }

    public int getPositionLayer() {
        return positionLayer;
    }

    public void setPostionLayer(int pos) {
        this.positionLayer = pos;
    }

    public String getAbstractText() {
        return this.abstractText;
    }

    public void setIdLayerInAMap(Long idLayerInAMap) {
        this.idLayerInAMap = idLayerInAMap;
    }

    /**
     * Joins nameLayer, a hyphen and nameStyle. A null field appears as the text null: layer
     * "roads" with no style prints "roads-null".
     */
    public String toString() {
        return this.nameLayer + "-" + this.nameStyle;
    }

    public String getNameStyle() {
        return nameStyle;
    }

    public void setNameStyle(String name) {
        this.nameStyle = name;
    }


    public String getTitle() {
        return this.title;
    }

    public void setActive(boolean active){

        this.active = active;
    }

    public boolean getActive(){
        return this.active;
    }


    /**
     * The three name Strings come in the order map, layer, style, followed by positionLayer and
     * active.
     */
    public LayerInAMapVO(Long idLayerInAMap,String title,String abstractText, String nameMap,String nameLayer, String  nameStyle,int positionLayer, boolean active) {
        this.idLayerInAMap = idLayerInAMap;
        this.title = title;
        this.abstractText = abstractText;
        this.nameMap = nameMap;
        this.nameLayer = nameLayer;
        this.nameStyle = nameStyle;
        this.positionLayer = positionLayer;
        this.active = active;
    }


}
