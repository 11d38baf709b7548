/*
 * Holds one feature type constraint: its own name, title and abstract, the names of the layer
 * feature constraint, layer and feature type it belongs to, and a minimum and a maximum. Only the
 * constructor sets the fields; the getters read them and there are no setters.
 */
package catalogo.model.core.VO;

/**
 * A constraint on a feature type within a layer feature constraint, with a minimum and maximum.
 */
public class FeatureTypeConstraintVO {
    private String name;
    private String title;
    private String abstractText;
    private String nameLayerFeatureConstraint;
    private String nameLayer;
    private String nameFeatureType;
    private int minimo;
    private int maximo;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String toString() {
        return "";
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

    public int getMinimo() {
        return minimo;
    }

    public int getMaximo() {
        return maximo;
    }

    /**
     * Arguments follow the field order. name, nameLayerFeatureConstraint and nameLayer together
     * are the keys PlainFacadeDelegate uses to find or remove a constraint. minimo and maximo are
     * stored with no check that one is below the other.
     */
    public FeatureTypeConstraintVO(String name, String title, String abstractText, String nameLayerFeatureConstraint, String nameLayer, String nameFeatureType, int minimo, int maximo){
        this.name = name;
        this.title = title;
        this.abstractText = abstractText;
        this.nameLayerFeatureConstraint = nameLayerFeatureConstraint;
        this.nameLayer = nameLayer;
        this.nameFeatureType = nameFeatureType;
        this.minimo = minimo;
        this.maximo = maximo;
    }

}
