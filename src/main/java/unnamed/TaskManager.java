package unnamed;

import com.hihonor.framework.common.ExecutorsUtils;

import java.util.concurrent.ExecutorService;

/** Runs the network kit's DNS tasks one at a time. */
public final class TaskManager {
    public final ExecutorService executor = ExecutorsUtils.newSingleThreadExecutor("DNS_TaskManager");
}
