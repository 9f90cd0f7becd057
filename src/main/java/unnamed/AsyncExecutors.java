/*
 * Builds a small background thread pool and a handler bound to the main looper, both once when the
 * class loads. runOnMainThread runs work inline when already on the main thread and posts it to
 * the handler otherwise.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncExecutors {
    public static final ExecutorService BACKGROUND_EXECUTOR;
    public static final Handler MAIN_HANDLER;

    static {
        Runtime runtime = Runtime.getRuntime();
        // Takes a quarter of the core count, rounded down. For example, 8 cores give 2 threads,
        // and 3 cores give 0, which the next check raises to 1.
        int availableProcessors = (runtime != null ? runtime.availableProcessors() : 0) / 4;
        if (availableProcessors <= 0) {
            availableProcessors = 1;
        }
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory();
        priorityThreadFactory.priority = 1;
        BACKGROUND_EXECUTOR = Executors.newFixedThreadPool(availableProcessors, priorityThreadFactory);
        MAIN_HANDLER = new Handler(Looper.getMainLooper());
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
