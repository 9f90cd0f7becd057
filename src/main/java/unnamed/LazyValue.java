/*
 * Exposes a value and whether it has been initialized yet.
 */
package unnamed;

public interface LazyValue {
    Object getValue();

    boolean isInitialized();
}
