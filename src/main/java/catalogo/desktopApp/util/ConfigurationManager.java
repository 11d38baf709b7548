package catalogo.desktopApp.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads the window texts from the "Mensajes" bundle, the same one the windows read directly. A
 * missing key gives !key! instead of throwing.
 */
public class ConfigurationManager {

	private static final String BUNDLE_NAME = "Mensajes";

	private ConfigurationManager() {
	}

	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}//Fin getString

}//Fin ConfigurationManager
