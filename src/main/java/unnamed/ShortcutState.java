package unnamed;

/** Whether the shortcut guide screen is open (set from its create to its destroy). */
public final class ShortcutState {
    public static volatile boolean isShowing;
}
