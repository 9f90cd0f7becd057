/*
 * Holds one shared GrsManager, created when this class initializes.
 */
package unnamed;

public final class GrsHolder {
    public static final GrsManager instance = new GrsManager();
}
