// Stand-in for the Honor network framework SDK: named single-thread executors.
package com.hihonor.framework.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorsUtils {
    public static ExecutorService newSingleThreadExecutor(String name) {
        return Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }
}
