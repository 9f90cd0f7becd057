/*
 * Makes Glide worker threads. Each runnable is wrapped together with this factory and run on a
 * PriorityThread built from the configured policy, with a numbered name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlideThreadFactory implements ThreadFactory {

    public final NetworkClient priority;
    public final boolean daemon;
    public final AtomicInteger threadCount = new AtomicInteger();
    public final ThreadConfig policy;
    public final String name;

    public GlideThreadFactory(ThreadConfig policy, String name, boolean daemon) {
        this.policy = policy;
        this.name = name;
        // Always TYPE_TWO; the constructor takes no priority argument.
        this.priority = NetworkClient.TYPE_TWO;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        ThreadRunnableWrapper wrapper = new ThreadRunnableWrapper(this, runnable);
        ThreadConfig config = this.policy;
        config.getClass();
        Thread priorityThread = new PriorityThread(config, wrapper);
        // The counter starts at 0 and is shared across calls, so the name "disk" gives
        // glide-disk-thread-0, then glide-disk-thread-1.
        priorityThread.setName("glide-" + this.name + "-thread-" + this.threadCount.getAndIncrement());
        return priorityThread;
    }
}
