/*
 * A StyleVO carrying a title, an abstract and a default flag, which is read through getIsDefault.
 * The constructor takes idMetadata last but hands it to StyleVO second, between the name and the
 * type.
 */
package catalogo.model.core.VO;

public class UserStyleVO extends StyleVO {
    private String title;
    private String abstractText;
    private boolean isDefault;

    public String getTitle() {
        return title;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    /**
     * Always passes "user" as the type.
     */
    public UserStyleVO(String name, String title, String abstractText, boolean isDefault, Long idMetadata) {
        super(name, idMetadata, "user");
        this.title = title;
        this.abstractText = abstractText;
        this.isDefault = isDefault;
    }

}
