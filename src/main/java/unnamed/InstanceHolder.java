/*
 * Keeps a single static reference to its own type; volatile makes writes visible to other threads.
 */
package unnamed;

public final class InstanceHolder {
    public static volatile InstanceHolder instance;
}
