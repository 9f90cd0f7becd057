/*
 * Lazily created singleton holding a main-thread Handler and a thread pool. The pool sizes are
 * fixed once per process from the CPU count, and every instance uses the one static work queue.
 * Idle threads above the core count end after 30 seconds.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public final class ThreadManager implements ThreadPoolProvider {

    /**
     * mainHandler
     */
    public final Handler mainHandler;

    /**
     * 待执行任务池
     */
    public static final LinkedBlockingQueue workQueue = new LinkedBlockingQueue();

    /**
     * 线程池初始核心线程数大小
     */
    public static final int corePoolSize;

    /**
     * 线程池最大线程数大小
     */
    public static final int maxPoolSize;

    /**
     * 单例对象
     */
    public static ThreadManager instance;

    /**
     * executor
     */
    public final ThreadPoolExecutor executor;

    /**
     * 备注信息
     */
    public final String marker;

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // The core size is the CPU count minus one, limited to the range 2 to 4: 8 CPUs give 4 and
        // 2 CPUs give 2.
        corePoolSize = Math.max(2, Math.min(availableProcessors - 1, 4));
        // Twice the CPU count plus one, so 8 CPUs give 17.
        maxPoolSize = availableProcessors * 2 + 1;
    }

    /**
     * 构造函数
     */
    public ThreadManager() {
        Looper mainLooper = Looper.getMainLooper();
        // Bound to the main looper, so anything posted to it runs on the UI thread.
        this.mainHandler = new Handler(mainLooper);
        this.marker = "for findbugs should be delete";

        TimeUnit timeUnit = TimeUnit.SECONDS;
        LinkedBlockingQueue linkedBlockingQueue = workQueue;

        this.executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 30, timeUnit, linkedBlockingQueue);
    }

    /**
     * getInstance
     * @return 懒加载单例
     */
    public static ThreadManager getInstance() {
        // Locking the class makes the null check and the creation one step, so concurrent first
        // calls build only one instance.
        synchronized (ThreadManager.class) {
            if (instance == null) {
                instance = new ThreadManager();
            }
            return instance;
        }
    }
}
