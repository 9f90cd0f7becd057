/*
 * Captures one log record: at construction it stamps the time, process id, thread id and, when the
 * stack is deep enough, the caller's file and line. Callers then append message text to the public
 * buffer, and toString renders a bracketed header followed by that text.
 */
package unnamed;

import android.os.Process;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LogEntry {
    public final StringBuilder buffer;
    public String fileName;
    public int lineNumber;
    public final int level;
    public final int pid;
    public long threadId;
    public long timeMillis;
    public final String tag;

    public LogEntry(int level) {
        StackTraceElement[] stackTrace;
        StackTraceElement stackTraceElement;
        this.buffer = new StringBuilder();
        this.timeMillis = 0L;
        this.threadId = 0L;
        this.level = level;
        this.tag = "BridgeActivity";
        this.timeMillis = System.currentTimeMillis();
        Thread currentThread = Thread.currentThread();
        this.threadId = currentThread.getId();
        this.pid = Process.myPid();
        // Index 8 depends on a fixed number of frames between the logged code and this
        // constructor, so adding or removing a wrapper layer shifts which frame is reported. A
        // stack of eight or fewer frames leaves fileName null and lineNumber 0.
        stackTrace = currentThread.getStackTrace();
        if (stackTrace.length > 8) {
            stackTraceElement = stackTrace[8];
            this.fileName = stackTraceElement.getFileName();
            this.lineNumber = stackTraceElement.getLineNumber();
        }
    }

    public final void appendHeader(StringBuilder builder) {
        // A fresh formatter is built on each call, so no SimpleDateFormat instance is shared
        // between threads; the pattern gives millisecond precision in the device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        builder.append('[');
        builder.append(simpleDateFormat.format(Long.valueOf(this.timeMillis)));
        builder.append(' ');
        int level = this.level;
        String levelName;
        // Maps the android.util.Log priorities 3 to 6 onto D, I, W and E; any other level, for
        // example 2, is printed as its number, "2".
        if (level != 3) {
            if (level == 4) {
                levelName = "I";
            } else if (level == 5) {
                levelName = "W";
            } else if (level != 6) {
                levelName = String.valueOf(level);
            } else {
                levelName = "E";
            }
        } else {
            levelName = "D";
        }
        builder.append(levelName);
        builder.append('/');
        builder.append(this.tag);
        builder.append('/');
        builder.append((String) null);
        builder.append(' ');
        builder.append(this.pid);
        builder.append(':');
        builder.append(this.threadId);
        builder.append(' ');
        builder.append(this.fileName);
        builder.append(':');
        builder.append(this.lineNumber);
        builder.append(']');
    }

    /**
     * The result is the header, one space, then whatever has been appended to buffer so far;
     * calling it again after more appends includes the new text.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        appendHeader(sb);
        sb.append(' ');
        sb.append(this.buffer.toString());
        return sb.toString();
    }
}
