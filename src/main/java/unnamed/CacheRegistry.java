/*
 * Builds one shared FileDownloadMonitor when the class initializes, giving it empty concurrent
 * maps for batch beans, file beans and file parameters before publishing it.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheRegistry {
    public static final FileDownloadMonitor registry;
    static {
        FileDownloadMonitor fileDownloadMonitor = new FileDownloadMonitor();
        fileDownloadMonitor.batchBeans = new ConcurrentHashMap<>();
        fileDownloadMonitor.fileBeans = new ConcurrentHashMap<>();
        fileDownloadMonitor.fileParams = new ConcurrentHashMap<>();
        registry = fileDownloadMonitor;
    }
}
