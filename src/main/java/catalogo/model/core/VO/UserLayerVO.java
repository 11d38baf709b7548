/*
 * A LayerVO with a title and an abstract whose constructor takes no type argument. title and
 * abstractText are kept here, and the remaining arguments go to LayerVO in the order it expects.
 */
package catalogo.model.core.VO;

public class UserLayerVO extends LayerVO {
    private String title;
    private String abstractText;

    public String getTitle() {
        return title;
    }

    public String getAbstractText() {
        return abstractText;
    }

    /**
     * Always passes "user" as the type.
     */
    public UserLayerVO(String name, Long idMetadata, String title, String abstractText, String parentName, String keyword, int priority){
        super(name, idMetadata, parentName, "user", keyword, priority);
        this.title = title;
        this.abstractText = abstractText;
    }
}
