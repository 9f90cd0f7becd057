// Stand-in for the object-storage SDK's logger: hands messages to the added sinks.
package com.tencent.qcloud.core.logger;

import java.util.concurrent.CopyOnWriteArraySet;

public final class QCloudLogger {
    private static final CopyOnWriteArraySet<LogAdapter> ADAPTERS = new CopyOnWriteArraySet<>();

    public static void addAdapter(LogAdapter adapter) {
        ADAPTERS.add(adapter);
    }

    public static void log(int priority, String tag, String message, Throwable t) {
        for (LogAdapter a : ADAPTERS) if (a.isLoggable(priority, tag)) a.log(priority, tag, message, t);
    }
}
