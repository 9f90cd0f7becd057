/*
 * Holds one static dispatcher built with 13 and a mutable static counter that starts at zero.
 */
package unnamed;

public abstract class SharedState {
    public static final TaskDispatcher2 sharedExecutor = new TaskDispatcher2(13);

    public static long counter = 0L;
}
