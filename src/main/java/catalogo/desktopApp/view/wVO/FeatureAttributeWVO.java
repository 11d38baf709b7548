/*
 * Mutable holder of an attribute's name, title, abstract text, feature type name, type and
 * metadata id. Values are set together by the constructor or one by one by setters, and come back
 * unchanged from the getters, with no checks on any value.
 */
package catalogo.desktopApp.view.wVO;

/**
 * Vista que representa a vista objeto da tabela FeatureAttribue
 * 
 * 
 */

public class FeatureAttributeWVO {
	private String name;
	private String title;
	private String abstractText;
	private String nameFeatureType;
	private String type;
	/**
	 * Boxed Long, so it can hold null as well as an id.
	 */
	private Long idMetadata;
	

	public Long getIdMetadata() {
		return idMetadata;
	}
	
	public void setIdMetadata(Long id) {
		this.idMetadata = id;
	}
	public String getTitle() {
		return title;
	}

	public void setNameFeatureType(String name) {
		this.nameFeatureType = name;
	}

	/**
	 * Returns an empty string for every instance, whatever the field values, so any text rendering
	 * of this object shows nothing.
	 */
	public String toString() {
		return "";
	}

	public String getName() {
		return name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNameFeatureType() {
		return nameFeatureType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAbstractText() {
		return abstractText;
	}

	public void setAbstractText(String abstractText) {
		this.abstractText = abstractText;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
	public String getType() {
		return type;
	}

	/**
	 * Arguments run name, title, abstractText, nameFeatureType, type, then idMetadata last; the
	 * first five are all Strings, so swapping two of them compiles without warning.
	 */
	public FeatureAttributeWVO(String name, String title,
			String abstractText, String nameFeatureType,String type,
			Long idMetadata) {
		this.name = name;
		this.title = title;
		this.abstractText = abstractText;
		this.nameFeatureType = nameFeatureType;
		this.idMetadata = idMetadata;
		this.type = type;
	}

}
