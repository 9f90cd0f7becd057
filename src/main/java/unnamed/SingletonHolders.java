/*
 * Holds two distinct PageTracker-derived instances, created once when the class loads.
 */
package unnamed;

public final class SingletonHolders extends PageTracker {

    public static final SingletonHolders firstInstance = new SingletonHolders();

    public static final SingletonHolders secondInstance = new SingletonHolders();
}
