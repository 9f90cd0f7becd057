/*
 * Holds a shared thread pool and a set of pending tasks behind a volatile static instance.
 */
package unnamed;

import java.util.HashSet;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutorHolder {
    public static volatile BackgroundExecutorHolder instance;
    /**
     * The SynchronousQueue stores no tasks: each one goes to an idle thread or to a new thread.
     * Threads beyond the first five end after five idle minutes.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, Integer.MAX_VALUE, 5, TimeUnit.MINUTES, new SynchronousQueue());
    public final HashSet pendingTasks = new HashSet();
}
