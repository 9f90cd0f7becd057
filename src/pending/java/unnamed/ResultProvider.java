/*
 * Extends ResultBase with a single getValue accessor that returns an untyped Object.
 */
package unnamed;

public interface ResultProvider extends ResultBase {
    public Object getValue();
}
