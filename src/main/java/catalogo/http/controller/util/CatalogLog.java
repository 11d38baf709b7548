/*
 * Static helper that prints each log message to standard output.
 */
package catalogo.http.controller.util;

public class CatalogLog {
	
	private CatalogLog(){
	
	}
	
	public static void putLog(String cadena){
		System.out.println(cadena);
	}
}
