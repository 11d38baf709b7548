/*
 * Value object for a layer. It holds a name, metadata id, parent layer name, type string, keyword
 * and integer priority. It is the base of NamedLayerVO, whose constructor passes "named" as the
 * type. The name field is protected, so subclasses read it directly.
 */
package catalogo.model.core.VO;

public class LayerVO {
    protected String name;
    private Long idMetadata;
    private String parentName;
    private String type;
    private String keyword;
    /**
     * Plain int, so an unset priority is 0.
     */
    private int priority;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the same field as setParentName, so either setter replaces the parent name.
     */
    public void setParent(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Returns the name field as it is, which is null if no name was given.
     */
    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }

    public Long getIdMetadata() {
        return idMetadata;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getParentName() {
        return parentName;
    }

    public String getType() {
        return type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setIdMetadata(Long id) {
        this.idMetadata = id;
    }

    public LayerVO(String name, Long idMetadata, String parentName, String type, String keyword, int priority){
        this.name = name;
        this.idMetadata = idMetadata;
        this.parentName = parentName;
        this.type = type;
        this.keyword = keyword;
        this.priority = priority;
    }

}
