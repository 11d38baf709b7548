/*
 * Holds no members, and the private constructor keeps other classes from creating instances.
 */
package catalogo.model.util;

public final class GlobalNames {
    
        private GlobalNames(){

        }

}
