/*
 * Value object for one attribute of a feature type. It holds a name, title, abstract text, the
 * owning feature-type name, a type string and a metadata id. Values come from the constructor or
 * setters with no validation. Unlike FTShowFAVO, this class does not implement Serializable.
 */
package catalogo.model.core.VO;

public class FeatureAttributeVO {
    private String name;
    private String title;
    private String abstractText;
    private String nameFeatureType;
    private String type;
    private Long idMetadata;


    public Long getIdMetadata() {
        return idMetadata;
    }

    public void setIdMetadata(Long id) {
        this.idMetadata = id;
    }

    public String getTitle() {
        return title;
    }

    public void setNameFeatureType(String name) {
        this.nameFeatureType = name;
    }

    /**
     * Returns an empty string whatever the fields hold, so printing this object or showing it in a
     * list displays nothing for it.
     */
    public String toString() {
        return "";
    }

    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNameFeatureType() {
        return nameFeatureType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Argument order is name, title, abstract, feature-type name, type, metadata id. Any of the
     * five Strings can be swapped without a compile error.
     */
    public FeatureAttributeVO(String name, String title,String abstractText, String nameFeatureType,String type, Long idMetadata){
        this.name = name;
        this.title = title;
        this.abstractText = abstractText;
        this.nameFeatureType = nameFeatureType;
        this.idMetadata = idMetadata;
        this.type = type;
    }


}
