/*
 * Base for load tasks that carry a fixed delay in milliseconds, set once in the constructor and
 * read back unchanged.
 */
package unnamed;

import com.hihonor.hncloud.config.task.base.AbstractLoadTask;

public abstract class DelayedLoadTask extends AbstractLoadTask {
    private final long delayTimeInMillis;

    public DelayedLoadTask(long delayTimeInMillis) {
        super();
        this.delayTimeInMillis = delayTimeInMillis;
    }

    public final long getDelayTimeInMillis() {
        return this.delayTimeInMillis;
    }
}
