/*
 * Builds one shared FileDownloadMonitor when the class loads.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheRegistry3 {

	public static final FileDownloadMonitor caches;

	static {
		// Each of the three maps is a ConcurrentHashMap, so code on several threads can read and
		// update the shared monitor's maps at the same time.
		FileDownloadMonitor monitor = new FileDownloadMonitor();
		monitor.batchBeans = new ConcurrentHashMap<>();
		monitor.fileBeans = new ConcurrentHashMap<>();
		monitor.fileParams = new ConcurrentHashMap<>();
		caches = monitor;
	}
}
