package unnamed;

/** Runs work on the disk thread or posts it to the main thread. */
public interface IoExecutor {
    void executeOnDiskIO(Runnable runnable);

    void postToMainThread(Runnable runnable);
}
