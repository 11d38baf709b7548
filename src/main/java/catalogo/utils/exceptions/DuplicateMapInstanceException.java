/*
 * Signals a duplicate Map: the constructor fixes the message and forwards the key and class name
 * to InstanceException.
 */
package catalogo.utils.exceptions;

import es.udc.fbellas.j2ee.util.exceptions.InstanceException;

public class DuplicateMapInstanceException extends InstanceException {

    public DuplicateMapInstanceException(Object key, String className) {
        super("Duplicate Map instance", key, className);
    }

}
