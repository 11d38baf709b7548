package catalogo.desktopApp.view.wVO;

/**
 * Vista objeto de un estilo, con nombre ("named") o de usuario ("user")
 * 
 * 
 */
public class StyleWVO {

	private String name;
	private String title;
	private String abstractText;
	private boolean isDefault;
	private Long idMetadata;
	private String type;

	public StyleWVO(String name, String title, String abstractText,
			boolean isDefault, Long idMetadata, String type) {
		this.name = name;
		this.title = title;
		this.abstractText = abstractText;
		this.isDefault = isDefault;
		this.idMetadata = idMetadata;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	/**
	 * A style of type "user" gives its title, any other its name, as toString.
	 */
	public String getTitle() {
		if (this.type.equals("user")) {
			return this.title;
		}
		return this.name;
	}

	public String getAbstractText() {
		return abstractText;
	}

	public boolean getIsDefault() {
		return isDefault;
	}

	public Long getIdMetadata() {
		return idMetadata;
	}

	public void setIdMetadata(Long idMetadata) {
		this.idMetadata = idMetadata;
	}

	public String getType() {
		return type;
	}

	public String toString() {
		return getTitle();
	}
}
