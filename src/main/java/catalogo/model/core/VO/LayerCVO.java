/*
 * Adds a title and an abstract to a LayerVO. title and abstractText sit in the middle of the
 * constructor's list; the other six arguments go to LayerVO in their own order, including the
 * caller's type.
 */
package catalogo.model.core.VO;

/**
 * A layer of any type with its title and abstract.
 */
public class LayerCVO extends LayerVO {
    private String title;
    private String abstractText;

    public String getTitle() {
        return title;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public LayerCVO(String name, Long idMetadata, String title, String abstractText, String parentName, String type, String keyword, int priority){
        super(name, idMetadata, parentName, type, keyword, priority);
        this.title = title;
        this.abstractText = abstractText;
    }
}
