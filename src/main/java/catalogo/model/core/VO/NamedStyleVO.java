/*
 * StyleVO created with its type set to "named".
 */
package catalogo.model.core.VO;

public class NamedStyleVO extends StyleVO {
    public NamedStyleVO(String name, Long idMetadata) {
        super(name, idMetadata, "named");
    }

}
