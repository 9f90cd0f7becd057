/*
 * Holds one shared ActivityResultCallback2, built with argument 13 at class load.
 */
package unnamed;

public abstract class EmptyValueHolder {

    public static final ActivityResultCallback2 emptyValue = new ActivityResultCallback2(13);
}
