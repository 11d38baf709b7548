/* Stand-in for the es.udc.fbellas.j2ee.util library, which no registry serves: only the members this project calls. */
package es.udc.fbellas.j2ee.util.exceptions;

public class DuplicateInstanceException extends InstanceException {

    public DuplicateInstanceException(Object key, String className) {
        super("Duplicate instance", key, className);
    }
}
