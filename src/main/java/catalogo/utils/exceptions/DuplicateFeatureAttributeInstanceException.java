/*
 * Signals a duplicate FeatureAttribute: the constructor fixes the message and forwards the key and
 * class name to InstanceException.
 */
package catalogo.utils.exceptions;

import es.udc.fbellas.j2ee.util.exceptions.InstanceException;

public class DuplicateFeatureAttributeInstanceException extends InstanceException {

    public DuplicateFeatureAttributeInstanceException(Object key, String className) {
        super("Duplicate FeatureAttribute instance", key, className);
    }

}
