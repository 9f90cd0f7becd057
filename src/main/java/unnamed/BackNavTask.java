package unnamed;

/** Reports how the gallery screen was left when it was opened from outside the app. */
public final class BackNavTask implements Runnable {
    private final String source;

    public BackNavTask(String source) {
        this.source = source;
    }

    @Override
    public void run() {
        PageTracker.trackClick("SyncSwitchGalleryActivity", source);
    }
}
