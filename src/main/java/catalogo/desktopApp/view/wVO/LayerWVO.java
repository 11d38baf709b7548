/*
 * Mutable holder for a layer's name, title, abstract text, metadata id, type, parent name, keyword
 * and integer priority, all set by the constructor and changeable through setters. Getters return
 * fields unchanged. toString picks the display text from the type, giving the title for type
 * "user" and the name otherwise.
 */
package catalogo.desktopApp.view.wVO;

/**
 * Vista objeto da camada de informacao que representa qualquer tipo de camada
 * de informacao
 * 
 * 
 */
public class LayerWVO {

	private String name;
	private String title;
	private String abstractText;
	private Long idMetadata;
	private String type;
	/**
	 * Written by the setter setParenNamet and read by getParentName.
	 */
	private String parentName;
	private String keyword;
	/**
	 * Primitive int, so it defaults to zero and has no range check.
	 */
	private int priority;

	public LayerWVO(String name, String title, String abstractText,
			Long idMetadata, String type, String parentName, String keyword,
			int priority) {
		super();
		this.name = name;
		this.title = title;
		this.abstractText = abstractText;
		this.idMetadata = idMetadata;
		this.type = type;
		this.parentName = parentName;
		this.keyword = keyword;
		this.priority = priority;
	}

	public String getAbstractText() {
		return abstractText;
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

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setAbstractText(String abstractText) {
		this.abstractText = abstractText;
	}

	public void setIdMetadata(Long idMetadata) {
		this.idMetadata = idMetadata;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParenNamet(String parentName) {
		this.parentName = parentName;
	}

	public void setTitle(String title) {
		this.title = title;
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
	
	/**
	 * type must be non-null because equals is called on it, and the match is exact and case
	 * sensitive, so "User" falls through to the name; for example type "user", title "Roads", name
	 * "rd" returns "Roads", while type "other" returns "rd".
	 */
	public String toString() {
		if (this.type.equals("user")) {
			return this.title;
		}
		return this.name;
	}
}
