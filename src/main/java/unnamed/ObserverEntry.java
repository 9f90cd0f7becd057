package unnamed;

/** An auto backup registered for thermal reports: the condition watcher whose observer gets the pause codes. */
public final class ObserverEntry {
    public final AutoRetryManager entry;

    public ObserverEntry(AutoRetryManager entry) {
        this.entry = entry;
    }
}
