package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The file upload monitor: per-file report maps in target, block info in holder, by file unique key. */
public abstract class UploadMonitor {
    public static final ConfigMonitor monitor = new ConfigMonitor(13, new ConcurrentHashMap(), new ConcurrentHashMap());
}
