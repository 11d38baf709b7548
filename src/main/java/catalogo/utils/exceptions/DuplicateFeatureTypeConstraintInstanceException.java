/*
 * Signals a duplicate FeatureTypeConstraint: the constructor fixes the message and forwards the
 * key and class name to InstanceException.
 */
package catalogo.utils.exceptions;

import es.udc.fbellas.j2ee.util.exceptions.InstanceException;

public class DuplicateFeatureTypeConstraintInstanceException extends InstanceException {

    public DuplicateFeatureTypeConstraintInstanceException(Object key, String className) {
        super("Duplicate FeatureTypeConstraint instance", key, className);
    }

}
