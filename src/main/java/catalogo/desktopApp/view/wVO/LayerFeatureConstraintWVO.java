/*
 * Mutable holder of a constraint's name, title and abstract text together with a layer name kept
 * as a String rather than a reference, with no validation on any field.
 */
package catalogo.desktopApp.view.wVO;

/**
 * Representa a vista objeto do objeto LayerFeatureConstraint
 * 
 * 
 */
public class LayerFeatureConstraintWVO {

	private String name;
	private String title;
	private String abstractText;
	private String nameLayer;

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns an empty string for any instance.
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

	public void setNameLayer(String name) {
		this.nameLayer = name;
	}

	public String getNameLayer() {
		return nameLayer;
	}

	/**
	 * All four parameters are Strings in the order name, title, abstractText, nameLayer, so the
	 * compiler cannot catch a swap.
	 */
	public LayerFeatureConstraintWVO(String name, String title,
			String abstractText, String nameLayer) {
		this.name = name;
		this.title = title;
		this.abstractText = abstractText;
		this.nameLayer = nameLayer;
	}
}
