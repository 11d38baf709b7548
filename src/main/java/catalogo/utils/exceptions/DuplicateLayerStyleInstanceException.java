/*
 * Signals a duplicate LayerStyle: the constructor fixes the message and forwards the key and class
 * name to InstanceException.
 */
package catalogo.utils.exceptions;

import es.udc.fbellas.j2ee.util.exceptions.InstanceException;

public class DuplicateLayerStyleInstanceException extends InstanceException {

    public DuplicateLayerStyleInstanceException(Object key, String className) {
        super("Duplicate LayerStyle instance", key, className);
    }

}
