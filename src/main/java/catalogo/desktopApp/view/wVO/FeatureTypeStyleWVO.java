/*
 * Mutable holder pairing a feature type name with a style name, plus the pairing's own name,
 * title, abstract text and metadata id. Values go in through the constructor or setters and come
 * back unchanged from the getters, with no validation.
 */
package catalogo.desktopApp.view.wVO;

/**
 * Vista objeto que representa o objeto featureTypeStyle
 * 
 * 
 */
public class FeatureTypeStyleWVO {

	private String name;
	private String title;
	private String abstractText;
	/**
	 * Boxed Long, so it can hold null.
	 */
	private Long idMetadata;
	private String nameFeatureType;
	private String nameStyle;

	public String getAbstractText() {
		return abstractText;
	}

	public Long getIdMetadata() {
		return idMetadata;
	}

	public String getName() {
		return name;
	}

	public String getNameFeatureType() {
		return nameFeatureType;
	}

	public String getNameStyle() {
		return nameStyle;
	}

	public String getTitle() {
		return title;
	}

	public void setAbstractText(String abstractText) {
		this.abstractText = abstractText;
	}

	public void setIdMetadata(Long idMetadata) {
		this.idMetadata = idMetadata;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNameFeatureType(String nameFeatureType) {
		this.nameFeatureType = nameFeatureType;
	}

	public void setNameStyle(String nameStyle) {
		this.nameStyle = nameStyle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Parameters take nameStyle before nameFeatureType, the reverse of the field order, and both
	 * are Strings, so passing them the other way round silently swaps the two names; for example
	 * new FeatureTypeStyleWVO(n, t, a, "s", "ft", 1L) gives getNameStyle() "s" and
	 * getNameFeatureType() "ft".
	 */
	public FeatureTypeStyleWVO(String name, String title, String abstractText,
			String nameStyle, String nameFeatureType, Long idMetadata) {
		this.name = name;
		this.title = title;
		this.abstractText = abstractText;
		this.nameFeatureType = nameFeatureType;
		this.nameStyle = nameStyle;
		this.idMetadata = idMetadata;
	}

}
