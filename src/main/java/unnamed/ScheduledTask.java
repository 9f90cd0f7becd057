/*
 * Base Runnable carrying a submission time and a boolean flag; the no-argument constructor starts
 * them at zero and false.
 */
package unnamed;

import kotlin.jvm.JvmField;

public abstract class ScheduledTask implements Runnable {

    @JvmField
    public long submissionTime;

    @JvmField
    public boolean taskContext;

    public ScheduledTask(long submissionTime, boolean taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }

    public ScheduledTask() {
        this(0L, false);
    }
}
