/*
 * Signals a duplicate Layer: the constructor fixes the message and forwards the key and class name
 * to InstanceException.
 */
package catalogo.utils.exceptions;

import es.udc.fbellas.j2ee.util.exceptions.InstanceException;

public class DuplicateLayerInstanceException extends InstanceException {

    public DuplicateLayerInstanceException(Object key, String className) {
        super("Duplicate Layer instance", key, className);
    }

}
