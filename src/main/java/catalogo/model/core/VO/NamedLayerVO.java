/*
 * LayerVO whose constructor passes the string "named" as the type. Its toString returns the name,
 * just as LayerVO does.
 */
package catalogo.model.core.VO;

public class NamedLayerVO extends LayerVO {

    public String toString() {
        return name;
    }


    public NamedLayerVO(String name, Long idMetadata, String nameParent, String keyword, int priority){
        super(name, idMetadata, nameParent, "named", keyword, priority);
    }
}
