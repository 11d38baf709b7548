/*
 * Signals a duplicate Style: the constructor fixes the message and forwards the key and class name
 * to InstanceException.
 */
package catalogo.utils.exceptions;

import es.udc.fbellas.j2ee.util.exceptions.InstanceException;

public class DuplicateStyleInstanceException extends InstanceException {

    public DuplicateStyleInstanceException(Object key, String className) {
        super("Duplicate Style instance", key, className);
    }

}
