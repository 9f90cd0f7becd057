// Stand-in for the object-storage SDK's log sink.
package com.tencent.qcloud.core.logger;

public interface LogAdapter {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message, Throwable t);
}
