/*
 * Serializable pair of a feature-type name and a feature-attribute name. The accessors add a Name
 * suffix that the fields do not have.
 */
package catalogo.model.core.VO;

import java.io.Serializable;

public class FTShowFAVO implements Serializable {
    String featureType;
    String featureAttribute;

    public String getFeatureAttributeName() {
        return featureAttribute;
    }

    public void setFeatureAttributeName(String featureAttribute) {
        this.featureAttribute = featureAttribute;
    }

    public String getFeatureTypeName() {
        return featureType;
    }

    public void setFeatureTypeName(String featureType) {
        this.featureType = featureType;
    }

    /**
     * Takes the attribute before the feature type, the reverse of the field order. Both are
     * Strings, so swapped arguments compile.
     */
    public FTShowFAVO(String featureAttribute, String featureType) {
        this.featureAttribute = featureAttribute;
        this.featureType = featureType;
    }
}
