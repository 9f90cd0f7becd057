// Stand-in for the updater SDK's background threads.
package com.dorbebex.updater.upsdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "upsdk");
        t.setDaemon(true);
        return t;
    });

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }
}
