/*
 * Serializable value object for a map. It holds a name, title, abstract text, metadata id and
 * keyword. Its toString yields the title, so a printed or listed map shows its title, not its
 * name.
 */
package catalogo.model.core.VO;

import java.io.Serializable;

public class MapVO implements Serializable {
    private String name;
    private String title;
    private String abstractText;
    private Long idMetadata;
    private String keyword;

    /**
     * Argument order is name, title, abstract, metadata id, keyword. The three leading Strings can
     * be swapped without a compile error.
     */
    public MapVO(String name, String title, String abstractText, Long idMetadata, String keyword) {
        this.name = name;
        this.title = title;
        this.abstractText = abstractText;
        this.idMetadata = idMetadata;
        this.keyword = keyword;
    }

    public String getName() {
        return name;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public String getTitle() {
        return title;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String toString() {
        return title;
    }

    public Long getIdMetadata() {
        return idMetadata;
    }

    public void setIdMetadata(Long id) {
        this.idMetadata = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
