package unnamed;

/**
 * Settings of the analytics log: off until enabled; lines below priority are dropped.
 */
public final class LogConfig {
    public static boolean enabled;
    public int priority = 4;
}
