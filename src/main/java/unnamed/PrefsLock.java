package unnamed;

/** Guards writes of the app version preference at start-up. */
public final class PrefsLock {
    public static final Object lock = new Object();
}
