/*
 * Holds one shared ActivityConstants instance, created once at class initialization.
 */
package unnamed;

public abstract class BusyGuard {
    public static final ActivityConstants helper = new ActivityConstants();
}
