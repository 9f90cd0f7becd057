// Stand-in for the updater SDK's background threads (second copy): parallel and one-by-one.
package com.dorbebex.updater.upsdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "upsdk-serial");
        t.setDaemon(true);
        return t;
    });

    public static void execute(Runnable r) {
        com.dorbebex.updater.upsdk.util.TaskRunner.execute(r);
    }

    public static void executeSerially(Runnable r) {
        SERIAL.execute(r);
    }
}
