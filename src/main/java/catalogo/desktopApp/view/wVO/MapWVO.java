/*
 * Holds the name, title, abstract, keyword and metadata id of one map for the windows to show.
 * Only the metadata id can be replaced after construction, through setIdMetadata; the other four
 * values stay fixed.
 */
package catalogo.desktopApp.view.wVO;

/**
 * Vista objeto de un mapa
 * 
 * 
 */
public class MapWVO {

	private String name;
	private String title;
	private String abstractText;
	/**
	 * A Long rather than a long, so it can hold null.
	 */
	private Long idMetadata;
	private String keyword;

	public MapWVO(String name, String title, String abstractText,
			Long idMetadata, String keyword) {
		this.name = name;
		this.title = title;
		this.abstractText = abstractText;
		this.idMetadata = idMetadata;
		this.keyword = keyword;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getAbstractText() {
		return abstractText;
	}

	public Long getIdMetadata() {
		return idMetadata;
	}

	public void setIdMetadata(Long idMetadata) {
		this.idMetadata = idMetadata;
	}

	public String getKeyword() {
		return keyword;
	}
}
