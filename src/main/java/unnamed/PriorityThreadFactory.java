package unnamed;

import java.util.concurrent.ThreadFactory;

/** Makes the pool threads with the given priority. */
public final class PriorityThreadFactory implements ThreadFactory {
    public int priority = Thread.NORM_PRIORITY;

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setPriority(priority);
        return thread;
    }
}
