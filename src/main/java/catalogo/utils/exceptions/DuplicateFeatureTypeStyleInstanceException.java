/*
 * Signals a duplicate FeatureTypeStyle: the constructor fixes the message and forwards the key and
 * class name to InstanceException.
 */
package catalogo.utils.exceptions;

import es.udc.fbellas.j2ee.util.exceptions.InstanceException;

public class DuplicateFeatureTypeStyleInstanceException extends InstanceException {

    public DuplicateFeatureTypeStyleInstanceException(Object key, String className) {
        super("Duplicate FeatureTypeStyle instance", key, className);
    }

}
