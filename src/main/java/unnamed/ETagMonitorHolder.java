package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The process-wide monitor of etag batch downloads.
 */
public final class ETagMonitorHolder {
    public static final ETagDownloadInBatchMonitor monitor =
        new ETagDownloadInBatchMonitor(0, new ConcurrentHashMap(), new ConcurrentHashMap());

    private ETagMonitorHolder() {
    }
}
