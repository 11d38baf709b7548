package catalogo.model.util;

public class CatalogLog {
    
    /** Crea unha nova intancia de CatalogLog 
     */
    private CatalogLog() {
    }

    /**
     * Escribe a cadena na saída estándar
     * @param cadena texto a rexistrar
     */
    public static void putLog(String cadena){
            // Every call prints exactly one line to standard output, with no filtering.
            System.out.println(cadena);
    }
   
}
