package unnamed;

import android.util.Log;

/**
 * Formats log lines as header, a space, then the message, and maps the priority to an
 * android.util.Log level.
 */
public final class LogHelper {
    public boolean enabled;
    public int minLevel;

    public void log(int priority, String tag, String message) {
        if (isLoggable(priority)) {
            LogEntry entry = new LogEntry(priority, tag);
            StringBuilder messageBuilder = entry.body.append(message);
            StringBuilder headerBuilder = new StringBuilder();
            entry.appendHeader(headerBuilder);
            // For example, header "X" and message "m" give "X m".
            String content = headerBuilder.toString() + (new StringBuilder(" ")).append(messageBuilder).toString();
            if (content == null) {
                return;
            }

            String logTag = entry.tag;
            // 3 logs as debug, 6 as error, 5 as warn; every other priority, including 2 and 4,
            // logs as info.
            switch (priority) {
                case 3:
                    Log.d(logTag, content);
                    return;
                case 6:
                    Log.e(logTag, content);
                    return;
                default:
                    if (priority == 5) {
                        Log.w(logTag, content);
                        return;
                    }

                    Log.i(logTag, content);
                    return;
            }
        }
    }

    /**
     * Same output as log(), but skips the enabled and minLevel checks.
     */
    public void forceLog(int priority, String tag, String message) {
        LogEntry entry = new LogEntry(priority, tag);
        StringBuilder messageBuilder = entry.body.append(message);
        StringBuilder headerBuilder = new StringBuilder();
        entry.appendHeader(headerBuilder);
        String content = headerBuilder.toString() + (new StringBuilder(" ")).append(messageBuilder).toString();
        if (content == null) {
            return;

        }

        String logTag = entry.tag;
        switch (priority) {
            case 3:
                Log.d(logTag, content);
                return;
            case 6:
                Log.e(logTag, content);
                return;
            default:
                if (priority == 5) {
                    Log.w(logTag, content);
                    return;
                }

                Log.i(logTag, content);
                return;
        }
    }

    public boolean isLoggable(int priority) {
        // When disabled, nothing passes regardless of priority; otherwise only priorities at or
        // above minLevel pass.
        return this.enabled && priority >= this.minLevel;
    }
}
