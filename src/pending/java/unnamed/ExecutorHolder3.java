/*
 * Holds one shared thread pool, built once when the class is first initialised.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHolder3 {
    public static final ThreadPoolExecutor executor;

    static {
        // With five core threads and five maximum threads plus an effectively unbounded queue,
        // extra tasks wait rather than add threads. Idle threads end after five seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(5, 5, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue(Integer.MAX_VALUE), new PoolThreadFactory());
        executor = threadPoolExecutor;
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }
}
