/* Stand-in for the es.udc.fbellas.j2ee.util library, which no registry serves: only the members this project calls. */
package es.udc.fbellas.j2ee.util.exceptions;

public class InstanceException extends Exception {

    private Object key;
    private String className;

    public InstanceException(String message, Object key, String className) {
        super(message + " (key = '" + key + "' - className = '" + className + "')");
        this.key = key;
        this.className = className;
    }

    public Object getKey() {
        return key;
    }

    public String getClassName() {
        return className;
    }
}
