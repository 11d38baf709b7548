/*
 * Value object that ties a style entry to a feature type and a user style by name. It also holds a
 * title, abstract text and a metadata id, all read and written through plain accessors without
 * checks.
 */
package catalogo.model.core.VO;

public class FeatureTypeStyleVO {
    private String name;
    private String title;
    private String abstractText;
    private String nameFeatureType;
    private Long idMetadata;
    private String nameUserStyle;

    public Long getIdMetadata() {
        return idMetadata;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public String getNameFeatureType() {
        return nameFeatureType;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns an empty string regardless of the fields, so printed or listed instances show no
     * text.
     */
    public String toString() {
        return "";
    }

    public String getTitle() {
        return title;
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNameFeatureType(String name) {
        this.nameFeatureType = name;
    }

    public void setIdMetadata(Long id) {
        this.idMetadata = id;
    }
    public String getNameUserStyle() {
        return nameUserStyle;
    }

    public void setNameUserStyle(String name) {
        this.nameUserStyle = name;
    }


    /**
     * nameUserStyle comes before nameFeatureType in the arguments, although the fields declare
     * them the other way round. All five Strings share a type, so a mix-up compiles.
     */
    public FeatureTypeStyleVO(String name, String title, String abstractText, String nameUserStyle, String nameFeatureType, Long idMetadata){
        this.name = name;
        this.title = title;
        this.abstractText = abstractText;
        this.nameFeatureType = nameFeatureType;
        this.nameUserStyle = nameUserStyle;
        this.idMetadata = idMetadata;
    }


}
