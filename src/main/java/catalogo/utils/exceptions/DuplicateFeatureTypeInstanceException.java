/*
 * Signals a duplicate FeatureType: the constructor fixes the message and forwards the key and
 * class name to InstanceException.
 */
package catalogo.utils.exceptions;

import es.udc.fbellas.j2ee.util.exceptions.InstanceException;

public class DuplicateFeatureTypeInstanceException extends InstanceException {

    public DuplicateFeatureTypeInstanceException(Object key, String className) {
        super("Duplicate FeatureType instance", key, className);
    }

}
