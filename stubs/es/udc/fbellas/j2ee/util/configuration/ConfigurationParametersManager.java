/* Stand-in for the es.udc.fbellas.j2ee.util library, which no registry serves: only the members this project calls. */
package es.udc.fbellas.j2ee.util.configuration;

import java.io.InputStream;
import java.util.Properties;

/** Reads ConfigurationParameters.properties from the root of the classpath, once. */
public final class ConfigurationParametersManager {

    private static final String CONFIGURATION_FILE = "ConfigurationParameters.properties";

    private static final Properties parameters = new Properties();

    static {
        try (InputStream in = ConfigurationParametersManager.class.getClassLoader()
                .getResourceAsStream(CONFIGURATION_FILE)) {
            if (in != null) {
                parameters.load(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ConfigurationParametersManager() {
    }

    public static String getParameter(String name) throws MissingConfigurationParameterException {
        String value = parameters.getProperty(name);
        if (value == null) {
            throw new MissingConfigurationParameterException(name);
        }
        return value;
    }
}
