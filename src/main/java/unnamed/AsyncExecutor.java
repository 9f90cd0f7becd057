/*
 * Runs backup callables on two fixed thread pools that are created on first use: one of 4 threads
 * for BACKUP_DB and one of 8 threads for BACKUP_ASYNC, picked by the callable's getEnum(). submit
 * first registers the callable in the static runningCallables list. When asked to, it refuses the
 * callable if one of the exact same class is already listed. It then hands the callable to a pool
 * and stores the returned Future on it. Every access to runningCallables in this class holds LOCK,
 * while pool creation holds the instance's own monitor.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.base.AbstractCallable;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public final class AsyncExecutor {

    /**
     * Shared instance; the pools live in instance fields, so a second instance would build its own
     * pools.
     */
    public static final AsyncExecutor INSTANCE = new AsyncExecutor();

    public static final Object LOCK = new Object();

    /**
     * Callables registered and not yet removed, scanned by runtime class when duplicate filtering
     * is requested.
     */
    public static volatile ArrayList<AbstractCallable> runningCallables;

    /**
     * Built on the first BACKUP_ASYNC submission in submitTo, and rebuilt whenever it is found
     * shut down.
     */
    public ExecutorService asyncExecutor = null;

    /**
     * Built on the first BACKUP_DB submission in submitTo, and rebuilt whenever it is found shut
     * down.
     */
    public ExecutorService dbExecutor = null;

    static {
        runningCallables = new ArrayList<>();
    }

    /**
     * 注册任务
     *
     * @param callable 任务
     * @param isRejected 是否过滤同类任务
     * @return 是否过滤
     */
    public static boolean registerCallable(AbstractCallable callable, boolean isRejected) {
        // Returns true only when the callable is refused; if syncLock() returns false, nothing is
        // registered and false comes back, so submit still runs the callable.
        if (!callable.syncLock()) {
            return false;
        } else {
            synchronized (LOCK) {
                if (!isRejected) {
                    synchronized (LOCK) {
                        runningCallables.add(callable);
                    }
                    return false;
                } else {
                    // 过滤同类任务
                    ArrayList<AbstractCallable> callables = runningCallables;
                    int size = callables.size();
                    // Compares exact runtime classes, so a subclass of a listed callable's class
                    // does not count as the same kind.
                    for (int i = 0; i < size; i++) {
                        AbstractCallable temp = callables.get(i);
                        if (temp.getClass().equals(callable.getClass())) {
                            return true;
                        }
                    }
                }
            }
            // Reached only on the filtering path when no same-class callable was found; this add
            // happens after the scan's lock has been released.
            synchronized (LOCK) {
                runningCallables.add(callable);
            }
            return false;
        }
    }

    /**
     * Removes the first element equal to the callable; does nothing if it was never registered.
     */
    public static void removeCallable(AbstractCallable callable) {
        synchronized (LOCK) {
            runningCallables.remove(callable);
        }
    }

    public final void submit(AbstractCallable callable, boolean isRejected) {
        Future<?> future;
        try {
            boolean reject = registerCallable(callable, isRejected);
            if (reject) {
                ShareCloudTools.logWarning("AsyncExecutor", "rejected execute");
            } else {
                // A null Future means getEnum() named neither pool, so the registration made above
                // is undone in the else branch.
                future = submitTo(callable, callable.getEnum());
                if (future != null) {
                    callable.setFuture((Future<Object>) future);
                } else {
                    removeCallable(callable);
                    ShareCloudTools.logWarning("AsyncExecutor", "submit command error." + callable.getClass().getName());
                }
            }
        } catch (RejectedExecutionException e) {
            // Thrown by a pool's submit; the callable registered above is not removed on this
            // path.
            ShareCloudTools.logWarning("AsyncExecutor", "rejected execute error. " + e.toString());
        }
    }

    public final Future<?> submitTo(AbstractCallable callable, AbstractCallable.CallableEnum type) {
        switch (type) {
            case BACKUP_DB:
                // Checking and creating under this monitor stops two concurrent callers from each
                // building a pool.
                synchronized (this) {
                    if (dbExecutor == null || dbExecutor.isShutdown()) {
                        dbExecutor = Executors.newFixedThreadPool(4);
                    }
                    return dbExecutor.submit(callable);
                }
            case BACKUP_ASYNC:
                synchronized (this) {
                    if (asyncExecutor == null || asyncExecutor.isShutdown()) {
                        asyncExecutor = Executors.newFixedThreadPool(8);
                    }
                    return asyncExecutor.submit(callable);
                }
            // Any other enum value falls through to null, which submit treats as a failed
            // submission.
            default:
                break;
        }
        return null;
    }
}
