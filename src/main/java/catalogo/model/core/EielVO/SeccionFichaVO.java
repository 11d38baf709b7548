/*
 * Serializable value object for a section node. It holds an id, title, parent id, the esurl flag,
 * three boolean flags, a geometry type, and two raw Vectors, one of filters and one of children.
 * The parent id and the child vector let callers arrange sections in a tree, but nothing here
 * makes the two agree. All values come from the ten-argument constructor and can be replaced
 * through setters without validation.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;
import java.util.Vector;

public class SeccionFichaVO implements Serializable{
    
    private Long id;
    private String title;
    /**
     * Boxed Long, so it can be null, for example for a section with no parent set.
     */
    private Long idParent;
    private boolean esurl;
    private boolean mapavisiblecontodos;
    private boolean infovisiblecontodos;
    private boolean mapavisibleconalguno;
    private String tipoGeometria;
    /**
     * Raw Vector: any object can be stored in it, and the instance passed in is kept by reference,
     * not copied.
     */
    private Vector vectorFiltros;
    private Vector vectorHijos;

    /**
     * Boolean getters in this class use the get prefix rather than is.
     */
    public boolean getEsurl() {
        return esurl;
    }

    public void setEsurl(boolean esurl) {
        this.esurl = esurl;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Vector getVectorFiltros() {
        return vectorFiltros;
    }

    public void setVectorFiltros(Vector vectorFiltros) {
        this.vectorFiltros = vectorFiltros;
    }

    public Vector getVectorHijos() {
        return vectorHijos;
    }

    public void setVectorHijos(Vector vectorHijos) {
        this.vectorHijos = vectorHijos;
    }

    public boolean getInfovisiblecontodos() {
        return infovisiblecontodos;
    }

    public void setInfovisiblecontodos(boolean infovisiblecontodos) {
        this.infovisiblecontodos = infovisiblecontodos;
    }

    public boolean getMapavisibleconalguno() {
        return mapavisibleconalguno;
    }

    public void setMapavisibleconalguno(boolean mapavisibleconalguno) {
        this.mapavisibleconalguno = mapavisibleconalguno;
    }

    public boolean getMapavisiblecontodos() {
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



    /**
     * vectorFiltros comes before vectorHijos. Both are raw Vector, so swapping them compiles and
     * nothing detects it.
     */
    public SeccionFichaVO(Long id, String title, Long idParent, boolean esurl, boolean mapavisiblecontodos, boolean infovisiblecontodos, boolean mapavisibleconalguno, String tipoGeometria, Vector vectorFiltros, Vector vectorHijos) {
        this.id = id;
        this.title = title;
        this.idParent = idParent;
        this.esurl = esurl;
        this.mapavisiblecontodos = mapavisiblecontodos;
        this.infovisiblecontodos = infovisiblecontodos;
        this.mapavisibleconalguno = mapavisibleconalguno;
        this.tipoGeometria = tipoGeometria;
        this.vectorFiltros = vectorFiltros;
        this.vectorHijos = vectorHijos;
    }

}
