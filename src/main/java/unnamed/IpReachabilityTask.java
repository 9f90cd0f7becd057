/*
 * Probes one address and returns a SortableEntry whose label is that address and whose sort key is
 * the probe time in milliseconds, or 1000 when the host is unreachable or the probe throws.
 * Entries from several tasks can thus be ranked by response time, with failures tying at the
 * timeout value. call, the Callable entry point, brackets checkReachability with the
 * instrumentation's pre and post hooks.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.Callable;

public class IpReachabilityTask implements Callable {
    private static final int REACH_TIMEOUT = 1000;
    private static final String TASK_TAG = "IPRaceTask";
    private final String ip;
    public transient NBSRunnableInspect nbsHandler;

    public IpReachabilityTask(String str) {
        this.nbsHandler = new NBSRunnableInspect();
        this.ip = str;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        SortableEntry sortableEntry = checkReachability();
        NBSRunnableInstrumentation.sufRunMethod(this);
        return sortableEntry;
    }

    public SortableEntry checkReachability() {
        NBSRunnableInstrumentation.preRunMethod(this);
        SortableEntry sortableEntry = new SortableEntry();
        sortableEntry.label = this.ip;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // The measured time covers name resolution by getByName as well as the probe, which
            // itself waits at most REACH_TIMEOUT ms.
            boolean isReachable = InetAddress.getByName(this.ip).isReachable(REACH_TIMEOUT);
            long currentTimeMillis2 = System.currentTimeMillis();
            if (isReachable) {
                // Example: a start of 5000 and an end of 5042 give a key of 42.
                sortableEntry.sortKey = currentTimeMillis2 - currentTimeMillis;
            } else {
                sortableEntry.sortKey = REACH_TIMEOUT;
            }
        } catch (IOException e) {
            e.toString();
            sortableEntry.sortKey = REACH_TIMEOUT;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return sortableEntry;
    }
}
