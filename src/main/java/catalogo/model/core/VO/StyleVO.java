/*
 * Value object for a style, holding a name, metadata id and type string. NamedStyleVO passes
 * "named" as the type. Its toString returns an empty string regardless of the fields.
 */
package catalogo.model.core.VO;

public class StyleVO {
    private String name;
    private Long idMetadata;
    private String type;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return "";
    }

    public void setIdMetadata(Long id) {
        this.idMetadata = id;
    }

    public Long getIdMetadata() {
        return idMetadata;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The type is free text; nothing limits it to "named" or any other value.
     */
    public StyleVO(String name, Long idMetadata, String type){
        this.name = name;
        this.idMetadata = idMetadata;
        this.type = type;
    }
}
