/*
 * Mutable holder for a feature type's name, title, abstract text, primary geometry, table name and
 * metadata id. Fields are set together by the constructor or one by one by setters and are
 * returned unchanged by getters.
 */
package catalogo.desktopApp.view.wVO;

/**
 * Vista que representa a vista objeto da tabela FeatureType
 * 
 * 
 */

public class FeatureTypeWVO {
	private String name;
	private String title;
	private String abstractText;
	/**
	 * Kept as a plain String; nothing here parses or checks it.
	 */
	private String primaryGeometry;
	private String tableName;
	private Long idMetadata;

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns an empty string for every instance, whatever the field values.
	 */
	public String toString() {
		return "";
	}

	public String getName() {
		return name;
	}

	public String getAbstractText() {
		return abstractText;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAbstractText(String abstractText) {
		this.abstractText = abstractText;
	}

	public void setIdMetadata(Long id) {
		this.idMetadata = id;
	}

	public Long getIdMetadata() {
		return idMetadata;
	}

	public String getPrimaryGeometry() {
		return primaryGeometry;
	}

	public void setPrimaryGeometry(String geometry) {
		this.primaryGeometry = geometry;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * Arguments follow the field order exactly, with idMetadata last; being a boxed Long it
	 * accepts null, while all the String parameters can be swapped with one another without a
	 * compile error.
	 */
	public FeatureTypeWVO(String name, String title, String abstractText,
			String primaryGeometry, String tableName, Long idMetadata) {
		this.name = name;
		this.title = title;
		this.abstractText = abstractText;
		this.primaryGeometry = primaryGeometry;
		this.tableName = tableName;
		this.idMetadata = idMetadata;
	}
}
