/*
 * Value object for a constraint known by name. It holds a title, abstract text and the name of the
 * layer it belongs to. It has plain accessors only, and its toString returns an empty string.
 */
package catalogo.model.core.VO;

public class LayerFeatureConstraintVO {
    private String name;
    private String title;
    private String abstractText;
    private String  nameLayer;

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String toString() {
        return "";
    }

    public String getName() {
        return name;
    }



    public String getAbstractText() {
        return abstractText;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public void setNameLayer(String name) {
        this.nameLayer = name;
    }

    public String getNameLayer() {
        return nameLayer;
    }

    /**
     * Four Strings in the order name, title, abstract, layer name; none is checked for null.
     */
    public LayerFeatureConstraintVO(String name, String title, String abstractText,String nameLayer){
        this.name = name;
        this.title = title;
        this.abstractText = abstractText;
        this.nameLayer = nameLayer;
    }


}
