/*
 * Mutable holder for one layer placed in a map: an id, title and abstract text, the map, layer and
 * style names, a position and an active flag. The constructor sets all eight fields and each has a
 * getter and a setter. Only toString derives a value, joining the layer and style names.
 */
package catalogo.desktopApp.view.wVO;

/**
 * 
 * Representa a vista objeto do objeto LayerInAMap
 */
public class LayerInAMapWVO {
	private Long idLayerInAMap;
	private String title;
	private String abstractText;
	/**
	 * Primitive int, so it defaults to zero and cannot be null; no range check is made on it.
	 */
	private int positionLayer;
	private String nameMap;
	private String nameLayer;
	private String nameStyle;
	/**
	 * Read back through getActive rather than an isActive method.
	 */
	private boolean active;

	public String getNameMap() {
		return nameMap;
	}

	public void setNameMap(String name) {
		this.nameMap = name;
	}

	public String getNameLayer() {
		return nameLayer;
	}

	public void setNameLayer(String name) {
		this.nameLayer = name;
	}

	public Long getIdLayerInAMap() {
		return idLayerInAMap;
	}

	public void setAbstractText(String abstractText) {
		this.abstractText = abstractText;		
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getPositionLayer() {
		return positionLayer;
	}

	public void setPositionLayer(int pos) {
		this.positionLayer = pos;
	}

	public String getAbstractText() {
		return abstractText;
	}

	public void setIdLayerInAMap(Long idLayerInAMap) {
		this.idLayerInAMap = idLayerInAMap;
	}

	/**
	 * Joins the layer and style names with a hyphen, so nameLayer "roads" and nameStyle "default"
	 * give "roads-default"; a null name appears as the text "null" through string concatenation.
	 */
	public String toString() {
		return this.nameLayer + "-" + this.nameStyle;
	}

	public String getNameStyle() {
		return nameStyle;
	}

	public void setNameStyle(String name) {
		this.nameStyle = name;
	}

	public String getTitle() {
		return title;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean getActive() {
		return active;
	}

	/**
	 * Parameter order differs from field order: nameMap, nameLayer and nameStyle come before
	 * positionLayer and active.
	 */
	public LayerInAMapWVO(Long idLayerInAMap, String title, String abstractText,
			String nameMap, String nameLayer, String nameStyle,
			int positionLayer, boolean active) {
		this.idLayerInAMap = idLayerInAMap;
		this.title = title;
		this.abstractText = abstractText;
		this.nameMap = nameMap;
		this.nameLayer = nameLayer;
		this.nameStyle = nameStyle;
		this.positionLayer = positionLayer;
		this.active = active;
	}
}
