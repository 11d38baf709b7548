/*
 * Serializable holder for a table, made of a column count, a Vector of headers and a Vector of
 * elements. The column count is stored on its own and is never compared with the size of either
 * vector, so callers must keep the three consistent.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;
import java.util.Vector;

public class TablaElementoFichaVO implements Serializable {



    private int numColumnas;
    private Vector cabeceras;
    private Vector vectorElementos;


    public Vector getCabeceras() {
        return cabeceras;
    }

    public void setCabeceras(Vector cabeceras) {
        this.cabeceras = cabeceras;
    }

    public int getNumColumnas() {
        return numColumnas;
    }

    public void setNumColumnas(int numColumnas) {
        this.numColumnas = numColumnas;
    }

    public Vector getVectorElementos() {
        return vectorElementos;
    }

    public void setVectorElementos(Vector vectorElementos) {
        this.vectorElementos = vectorElementos;
    }

    /**
     * Both vectors end up holding the arguments by reference. A null argument leaves the field
     * null, and later changes to the caller's Vector show here.
     */
    public TablaElementoFichaVO(int numColumnas, Vector cabeceras, Vector vectorElementos) {
        this.cabeceras = new Vector();
        this.vectorElementos = new Vector();
        this.numColumnas = numColumnas;
        this.cabeceras = cabeceras;
        this.vectorElementos = vectorElementos;
    }

   

    
}
