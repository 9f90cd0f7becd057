/*
 * Log entry holding a level, a tag, a source, an optional throwable and its creation time.
 * toString labels the entry by getMaxLevel, the highest level among this record and the records in
 * the shared static children list. Equality and hashing use only level and tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class LogRecord implements LogEvent {

    public final int level;

    public final String tag;

    public final Object source;

    public final Throwable throwable;

    public final long timestamp;

    /**
     * One list shared by every instance, created empty. getMaxLevel walks it.
     */
    public static final ArrayList children = new ArrayList(0);

    public LogRecord(int level, Object context, String tag) {
        // Remaps the incoming level: 1 becomes 0, 2 becomes 1, and any other value becomes 2. The
        // context is stored as the source, and there is no throwable.
        this(level == 1 ? 0 : level == 2 ? 1 : 2, tag, context, null);
    }

    public LogRecord(int level, String tag, Object source, Throwable throwable) {
        this.level = level;
        this.tag = tag;
        this.source = source;
        this.throwable = throwable;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Starts from this record's own level and raises it to any higher value returned by a record
     * in children. While children is empty, the result is the record's own level.
     */
    public final int getMaxLevel() {
        synchronized (this) {
            int level = this.level;

            Iterable childList;
            synchronized (this) {
                childList = LogRecord.children;
            }
            Iterator iterator = childList.iterator();

            while (iterator.hasNext()) {
                int childLevel = ((LogRecord) iterator.next()).getMaxLevel();
                if (childLevel > level) {
                    level = childLevel;
                }
            }
            return level;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null && this.getClass() == o.getClass()) {
                LogRecord logRecord = (LogRecord) o;
                String otherTag = logRecord.tag;
                if (this.level != logRecord.level) {
                    return false;
                }
                String thisTag = this.tag;

                return thisTag == null ? otherTag == null : thisTag.equals(otherTag);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Computes 31 * (level + 31) plus the tag's hash. For level 0 and a null tag the result is
        // 961.
        int result = 31 * (this.level + 31);
        String tag = this.tag;
        return result + (tag == null ? 0 : tag.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Levels outside 0 to 2 append no label, so the text begins with the source part or the
        // tag instead.
        switch (this.getMaxLevel()) {
            case 0:
                sb.append("INFO");
                break;
            case 1:
                sb.append("WARN");
                break;
            case 2:
                sb.append("ERROR");
        }

        if (this.source != null) {
            sb.append(" in ").append(this.source).append(" -");
        }

        sb.append(" ").append(this.tag);
        if (this.throwable != null) {
            sb.append(" ").append(this.throwable);
        }

        return sb.toString();
    }

    /** The message of an account-SDK log line. */
    public String message;

    /**
     * The int source is boxed and stored as the source. The level is passed through unchanged, and
     * there is no throwable.
     */
    public LogRecord(int level, String tag, int source) {
        this(level, tag, source, null);
    }
}
