/*
 * Serializable value object that holds one section's data and a single filter's data in one flat
 * object. The section part is the id, title, parent id, the esurl flag, three boolean flags, a
 * geometry type and a Vector of children. These match the fields of SeccionFichaVO. The filter
 * part is a filter id plus a feature-type name, filtered attribute and filtered value, as
 * SeccionFichaFiltroVO holds, but there is no vector of filters. Every value comes from the
 * thirteen-argument constructor and may be replaced through the setters. No method checks or
 * derives anything, so nulls and empty strings pass through unchanged.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;
import java.util.Vector;

public class SeccionFichaAuxiliarConFiltroVO implements Serializable {

    
    /**
     * Identifiers are boxed Long, so an unset id or parent id is null rather than zero.
     */
    private Long id;
    private String title;
    private Long idParent;
    private boolean esurl;

    /**
     * Filter identifier, kept next to the feature-type name, attribute and value held in the three
     * fields that follow.
     */
    private Long idseccionfichafiltro;
    private String featuretypename;
    private String atributofiltrado;
    private String valorfiltrado;
    private boolean mapavisiblecontodos;
    private boolean infovisiblecontodos;
    private boolean mapavisibleconalguno;
    private String tipoGeometria;
    /**
     * Raw Vector, so the element type of the children is never checked. The constructor and setter
     * store the caller's instance by reference, so later changes the caller makes to that Vector
     * show through this object.
     */
    private Vector vectorHijos;

    public String getAtributofiltrado() {
        return atributofiltrado;
    }

    public void setAtributofiltrado(String atributofiltrado) {
        this.atributofiltrado = atributofiltrado;
    }

    /**
     * Boolean accessors here use the is prefix, while SeccionFichaVO exposes the same flags
     * through get methods.
     */
    public boolean isEsurl() {
        return esurl;
    }

    public void setEsurl(boolean esurl) {
        this.esurl = esurl;
    }

    public String getFeaturetypename() {
        return featuretypename;
    }

    public void setFeaturetypename(String featuretypename) {
        this.featuretypename = featuretypename;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdParent() {
        return idParent;
    }

    public void setIdParent(Long idParent) {
       this.idParent = idParent;
    }

    public Long getIdseccionfichafiltro() {
        return idseccionfichafiltro;
    }

    public void setIdseccionfichafiltro(Long idseccionfichafiltro) {
        this.idseccionfichafiltro = idseccionfichafiltro;
    }

    public boolean isInfovisiblecontodos() {
        return infovisiblecontodos;
    }

    public void setInfovisiblecontodos(boolean infovisiblecontodos) {
        this.infovisiblecontodos = infovisiblecontodos;
    }

    public boolean isMapavisibleconalguno() {
        return mapavisibleconalguno;
    }

    public void setMapavisibleconalguno(boolean mapavisibleconalguno) {
        this.mapavisibleconalguno = mapavisibleconalguno;
    }

    public boolean isMapavisiblecontodos() {
        return mapavisiblecontodos;
    }

    public void setMapavisiblecontodos(boolean mapavisiblecontodos) {
        this.mapavisiblecontodos = mapavisiblecontodos;
    }

    public String getTipoGeometria() {
        return tipoGeometria;
    }

    public void setTipoGeometria(String tipoGeometria) {
        this.tipoGeometria = tipoGeometria;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValorfiltrado() {
        return valorfiltrado;
    }

    public void setValorfiltrado(String valorfiltrado) {
        this.valorfiltrado = valorfiltrado;
    }

    public Vector getVectorHijos() {
        return vectorHijos;
    }

    public void setVectorHijos(Vector vectorHijos) {
        this.vectorHijos = vectorHijos;
    }

    
            
    /**
     * There is no no-argument constructor, so each instance needs all thirteen values in this
     * fixed order. The booleans after valorfiltrado are mapavisiblecontodos, infovisiblecontodos
     * and mapavisibleconalguno, in that order. Swapping any two of them still compiles, because
     * they share a type.
     */
    public SeccionFichaAuxiliarConFiltroVO(Long id, String title,Long idParent,boolean esurl,Long idseccionfichafiltro,String featuretypename, String atributofiltrado,
                                        String valorfiltrado, boolean mapavisiblecontodos, boolean infovisiblecontodos, boolean mapavisibleconalguno, String tipoGeometria, Vector vectorHijos) {
            
            this.id = id;
            this.title = title;
            this.idParent =idParent;
            this.esurl = esurl;

            this.idseccionfichafiltro = idseccionfichafiltro;
            this.featuretypename = featuretypename;
            this.atributofiltrado = atributofiltrado;
            this.valorfiltrado = valorfiltrado;
            this.mapavisiblecontodos = mapavisiblecontodos;
            this.infovisiblecontodos = infovisiblecontodos;
            this.mapavisibleconalguno = mapavisibleconalguno;
            this.tipoGeometria = tipoGeometria;
            this.vectorHijos = vectorHijos;

    }
}
