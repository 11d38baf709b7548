/* Stand-in for the es.udc.fbellas.j2ee.util library, which no registry serves: only the members this project calls. */
package es.udc.fbellas.j2ee.util.exceptions;

public class InstanceNotFoundException extends InstanceException {

    public InstanceNotFoundException(Object key, String className) {
        super("Instance not found", key, className);
    }
}
