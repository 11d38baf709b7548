/*
 * Signals a duplicate, with the fixed message naming LayerInAMap; key and class name go to
 * InstanceException.
 */
package catalogo.utils.exceptions;

import es.udc.fbellas.j2ee.util.exceptions.InstanceException;

public class DuplicateLiamInstanceException extends InstanceException {

    public DuplicateLiamInstanceException(Object key, String className) {
        super("Duplicate LayerInAMap instance", key, className);
    }

}
