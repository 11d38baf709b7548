/*
 * Immutable holder that the windows read to show one feature type constraint: its name, title and
 * abstract, the names of the layer feature constraint, layer and feature type it belongs to, and
 * its maximo and minimo counts. Every value is set once in the constructor and afterwards only
 * read through getters.
 */
package catalogo.desktopApp.view.wVO;

/**
 * Vista objeto de una FeatureTypeConstraint de una LayerFeatureConstraint
 * 
 * 
 */
public class FeatureTypeConstraintWVO {

	private String name;
	private String title;
	private String abstractText;
	private String nameLayerFeatureConstraint;
	private String nameLayer;
	private String nameFeatureType;
	/**
	 * maximo and minimo are stored as given; nothing here compares them or limits their range.
	 */
	private int maximo;
	private int minimo;

	/**
	 * maximo comes before minimo, the other way round from FeatureTypeConstraintVO.
	 */
	public FeatureTypeConstraintWVO(String name, String title,
			String abstractText, String nameLayerFeatureConstraint,
			String nameLayer, String nameFeatureType, int maximo, int minimo) {
		this.name = name;
		this.title = title;
		this.abstractText = abstractText;
		this.nameLayerFeatureConstraint = nameLayerFeatureConstraint;
		this.nameLayer = nameLayer;
		this.nameFeatureType = nameFeatureType;
		this.maximo = maximo;
		this.minimo = minimo;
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

	public String getNameLayerFeatureConstraint() {
		return nameLayerFeatureConstraint;
	}

	public String getNameLayer() {
		return nameLayer;
	}

	public String getNameFeatureType() {
		return nameFeatureType;
	}

	public int getMaximo() {
		return maximo;
	}

	public int getMinimo() {
		return minimo;
	}
}
