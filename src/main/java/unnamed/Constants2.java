/*
 * Holds one shared NetworkClient built with argument 14, created when the class is first loaded.
 */
package unnamed;

public final class Constants2 {
    public static final NetworkClient defaultConfig = new NetworkClient(14);
}
