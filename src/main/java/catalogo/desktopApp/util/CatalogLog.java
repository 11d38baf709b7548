package catalogo.desktopApp.util;

/**
 * All log output goes to standard output; there is no level or destination.
 */
public class CatalogLog{

	/**
	 * No instances are created; use the static putLog.
	 */
	private CatalogLog(){}

	public static void putLog(String cadena){
		System.out.println(cadena);
	}//Fin putLog
	
}//Fin CatalogLog
