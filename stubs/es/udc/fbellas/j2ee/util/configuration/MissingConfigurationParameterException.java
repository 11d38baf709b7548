/* Stand-in for the es.udc.fbellas.j2ee.util library, which no registry serves: only the members this project calls. */
package es.udc.fbellas.j2ee.util.configuration;

public class MissingConfigurationParameterException extends Exception {

    public MissingConfigurationParameterException(String parameterName) {
        super("Missing configuration parameter: '" + parameterName + "'");
    }
}
