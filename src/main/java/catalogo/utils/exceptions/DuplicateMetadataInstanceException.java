/*
 * Signals a duplicate Metadata entry: the constructor fixes the message and forwards the key and
 * class name to InstanceException.
 */
package catalogo.utils.exceptions;

import es.udc.fbellas.j2ee.util.exceptions.InstanceException;

public class DuplicateMetadataInstanceException extends InstanceException {

    public DuplicateMetadataInstanceException(Object key, String className) {
        super("Duplicate Metadata instance", key, className);
    }

}
