/*
 * Signals a duplicate LayerFeatureConstraint: the constructor fixes the message and forwards the
 * key and class name to InstanceException.
 */
package catalogo.utils.exceptions;

import es.udc.fbellas.j2ee.util.exceptions.InstanceException;

public class DuplicateLayerFeatureConstraintInstanceException extends InstanceException {

    public DuplicateLayerFeatureConstraintInstanceException(Object key, String className) {
        super("Duplicate LayerFeatureConstraint instance", key, className);
    }

}
