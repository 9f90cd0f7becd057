package unnamed;

import java.util.HashMap;

/** Report settings per event tag, and the progress state of the report with all. */
public final class ConfigCache {
    public final HashMap configMap = new HashMap();
    public ProgressState progressState;
    public boolean loaded;

    public synchronized void load() {
        loaded = true;
    }

    public synchronized ProgressState getProgressState() {
        return progressState;
    }
}
