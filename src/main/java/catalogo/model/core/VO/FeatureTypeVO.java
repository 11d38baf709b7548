/*
 * Value object for a feature type. It holds a name, title, abstract text, backing table name,
 * primary geometry and metadata id. Its toString yields the title, so wherever the object is
 * printed or listed it appears under its title.
 */
package catalogo.model.core.VO;

public class FeatureTypeVO {
    private String name;
    private String title;
    private String abstractText;
    private String tableName;
    private String primaryGeometry;
    private Long idMetadata;

    public void setName(String name) {
        this.name = name;
    }



    public String getTitle() {
        return title;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Returns the title field as it is, so the result is null when no title was given.
     */
    public String toString() {
        return title;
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

    public void setIdMetadata(Long id) {
        this.idMetadata = id;
    }

    public Long getIdMetadata() {
        return idMetadata;
    }

    public String getPrimaryGeometry() {
        return primaryGeometry;
    }

    public void setPrimaryGeometry(String geometry) {
        this.primaryGeometry = geometry;
    }

    /**
     * primaryGeometry comes before tableName in the arguments, the opposite of the field order.
     * Both are Strings, so swapping them compiles.
     */
    public FeatureTypeVO(String name, String title, String abstractText, String primaryGeometry, String tableName, Long idMetadata){
        this.name = name;
        this.title = title;
        this.abstractText = abstractText;
        this.primaryGeometry = primaryGeometry;
        this.tableName = tableName;
        this.idMetadata = idMetadata;
    }

}
