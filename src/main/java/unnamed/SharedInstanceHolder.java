/*
 * Singleton ActivityLauncher subclass whose INSTANCE is created eagerly.
 */
package unnamed;

public final class SharedInstanceHolder
extends ActivityLauncher {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
