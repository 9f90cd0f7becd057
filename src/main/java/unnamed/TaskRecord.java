/*
 * Value object for one task submission whose only behaviour is rendering itself as a single log
 * line.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

/** What CfsManager.innerAddTask logs for one added task: delay, pool type, source, queue sizes, task and executor. */
public final class TaskRecord {
    public final long delayMillis;
    public final String typeName;
    public final String source;
    /**
     * The array is stored as given, not copied, so later changes by the caller show up in
     * toString.
     */
    public final long[] queueSizes;
    public final RunnableTask task;
    public final ThreadPoolExecutor executor;

    public TaskRecord(long delayMillis, String typeName, String source, long[] queueSizes, RunnableTask task, ThreadPoolExecutor executor) {
        this.delayMillis = delayMillis;
        this.typeName = typeName;
        this.source = source;
        this.queueSizes = queueSizes;
        this.task = task;
        this.executor = executor;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the sizes as e.g. [3, 0], or null for a null array; task and
        // executor print through their own toString.
        return "innerAddTask typeName=" + typeName + ",source=" + source + ",delay=" + delayMillis
                + ",queueSize=" + Arrays.toString(queueSizes) + ",task=" + task + ",executor=" + executor;
    }
}
