/*
 * Serializable value object for one filter tied to a section. It holds its own id, the id of the
 * section it belongs to, a feature-type name, an attribute name and the filtered value. All five
 * fields come from the constructor and are exposed through plain accessors with no checks.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;

public class SeccionFichaFiltroVO implements Serializable {
    
    private Long id;
    /**
     * Id of the owning section; nothing here checks that a section with this id exists.
     */
    private Long idSeccionFicha;
    private String featureTypeName; 
    private String atributoFiltrado; 
    private String valorFiltrado;


    public Long getIdSeccionFicha() {
        return idSeccionFicha;
    }

    public void setIdSeccionFicha(Long idSeccionFicha) {
        this.idSeccionFicha = idSeccionFicha;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAtributoFiltrado() {
        return atributoFiltrado;
    }

    public void setAtributoFiltrado(String atributoFiltrado) {
        this.atributoFiltrado = atributoFiltrado;
    }

    public String getFeatureTypeName() {
        return featureTypeName;
    }

    public void setFeatureTypeName(String featureTypeName) {
        this.featureTypeName = featureTypeName;
    }


    public String getValorFiltrado() {
        return valorFiltrado;
    }

    public void setValorFiltrado(String valorFiltrado) {
        this.valorFiltrado = valorFiltrado;
    }

    /**
     * The three strings follow the two ids in the order feature type, attribute, value. All are
     * Strings, so a swapped argument still compiles.
     */
    public SeccionFichaFiltroVO(Long id, Long idSeccionFicha, String featureTypeName, String atributoFiltrado, String valorFiltrado) {
        this.id = id;
        this.idSeccionFicha = idSeccionFicha;
        this.featureTypeName = featureTypeName;
        this.atributoFiltrado = atributoFiltrado;
        this.valorFiltrado = valorFiltrado;
    }

}
