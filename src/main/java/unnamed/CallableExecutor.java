/*
 * Routes each AbstractCallable to one of four executors chosen by its CallableEnum, and creates or
 * re-creates an executor when it is missing or shut down. Callables whose syncLock() is true are
 * also recorded in the static pendingCallables list under LOCK. They are taken off that list when
 * submission yields no Future or the executor rejects them. Otherwise the Future is handed back to
 * the callable through setFuture. stopTasks shuts down the local, cloud and tar executors and
 * cancels the Futures that were still queued; the BACKUP executor is left running.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.base.AbstractCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.Consumer;

public final class CallableExecutor {
    /**
     * A single static monitor that guards pendingCallables and serialises stopTasks.
     */
    public static final Object LOCK = new Object();
    /**
     * Holds the callables added by submitTask when their syncLock() is true. It is only changed
     * while LOCK is held.
     */
    public static volatile ArrayList pendingCallables = new ArrayList();
    public static final CallableExecutor INSTANCE = new CallableExecutor();
    public ExecutorService singleThreadExecutor = null;
    public ExecutorService localExecutor = null;
    public ExecutorService cloudExecutor = null;
    public ExecutorService tarExecutor = null;

    /**
     * ArrayList.remove(Object) returns false when the callable is absent, so calling this for a
     * callable that was never listed does nothing.
     */
    public static void removeCallable(AbstractCallable callable) {
        synchronized (LOCK) {
            pendingCallables.remove(callable);
        }
    }

    public final void submitTask(AbstractCallable callable) {
        try {
            // Only callables that ask for it via syncLock() are tracked; all others go straight to
            // submission. The nested synchronized on the same LOCK is reentrant, so it cannot
            // deadlock.
            if (callable.syncLock()) {
                synchronized (LOCK) {
                    ShareCloudTools.logInfo("CallableExecutor", "addTask start :" + callable);
                    synchronized (LOCK) {
                        pendingCallables.add(callable);
                    }
                }
            }
            // The result is null only when the enum value matches none of the four cases. In that
            // case the callable is dropped from the pending list and a warning is logged.
            Future future = selectExecutorAndSubmit(callable, callable.getEnum());
            if (future == null) {
                removeCallable(callable);
                ShareCloudTools.logWarning("CallableExecutor", "submit command error." + callable.getClass().getName());
            } else {
                callable.setFuture(future);
            }
        } catch (RejectedExecutionException e) {
            removeCallable(callable);
            ShareCloudTools.logWarning("CallableExecutor", "rejected execute error. " + e.toString());
        }
    }

    /**
     * This method is synchronized on the instance, so checking, creating and submitting are atomic
     * with respect to other calls of this method. That monitor is not LOCK, which is the one
     * stopTasks holds.
     */
    public final synchronized Future selectExecutorAndSubmit(AbstractCallable callable, AbstractCallable.CallableEnum e) {
        switch (e) {
            case BACKUP:
                // BACKUP and BACKUP_LOCAL each get a single-thread executor, so their tasks run
                // one at a time in submit order. BACKUP_CLOUD and BACKUP_TAR each get a fixed pool
                // of two threads.
                if (this.singleThreadExecutor == null || this.singleThreadExecutor.isShutdown()) {
                    this.singleThreadExecutor = Executors.newSingleThreadExecutor();
                }
                return this.singleThreadExecutor.submit(callable);
            case BACKUP_LOCAL:
                if (this.localExecutor == null || this.localExecutor.isShutdown()) {
                    this.localExecutor = Executors.newSingleThreadExecutor();
                }
                return this.localExecutor.submit(callable);
            case BACKUP_CLOUD:
                if (this.cloudExecutor == null || this.cloudExecutor.isShutdown()) {
                    this.cloudExecutor = Executors.newFixedThreadPool(2);
                }
                return this.cloudExecutor.submit(callable);
            case BACKUP_TAR:
                if (this.tarExecutor == null || this.tarExecutor.isShutdown()) {
                    this.tarExecutor = Executors.newFixedThreadPool(2);
                }
                return this.tarExecutor.submit(callable);
            default:
                return null;
        }
    }

    /**
     * shutdownNow interrupts running tasks and returns the tasks that were queued but never
     * started. singleThreadExecutor is not touched here.
     */
    public final void stopTasks() {
        synchronized (LOCK) {
            ShareCloudTools.logInfo("CallableExecutor", "stopTasks");
            boolean filesLock = false;
            boolean modulesLock = false;
            boolean tarLock = false;
            List<Runnable> tasksLocal = new ArrayList<>();
            List<Runnable> tasksCloud = new ArrayList<>();
            List<Runnable> tasksTar = new ArrayList<>();
            // Each flag ensures shutdownNow is called only on an executor that exists and is still
            // running. An executor that is skipped contributes the empty list it started with.
            if (this.localExecutor != null && !this.localExecutor.isShutdown()) {
                filesLock = true;
            }
            if (filesLock) {
                tasksLocal = this.localExecutor.shutdownNow();
            }
            if (this.cloudExecutor != null && !this.cloudExecutor.isShutdown()) {
                modulesLock = true;
            }
            if (modulesLock) {
                tasksCloud = this.cloudExecutor.shutdownNow();
            }
            if (this.tarExecutor != null && !this.tarExecutor.isShutdown()) {
                tarLock = true;
            }
            if (tarLock) {
                tasksTar = this.tarExecutor.shutdownNow();
            }
            // The capacity is sized to the combined count of queued tasks, so the three addAll
            // calls do not need to grow the list.
            List<Runnable> tasks = new ArrayList<>(
                    tasksLocal.size() +
                            tasksCloud.size() +
                            tasksTar.size());
            tasks.addAll(tasksLocal);
            tasks.addAll(tasksCloud);
            tasks.addAll(tasksTar);
            // The list holds queued tasks that never started. Each one that is a Future is
            // cancelled.
            ShareCloudTools.logWarning("CallableExecutor", "Shutting down, but executor reports running jobs: " + tasks);
            // ExecutorService.submit wraps each callable in a FutureTask, so tasks queued through
            // submitTask pass this instanceof check.
            Consumer<? super Runnable> taskDeveloper = runnable -> {
                if (runnable instanceof java.util.concurrent.Future) {
                    ((java.util.concurrent.Future) runnable).cancel(true);
                }
            };
            tasks.forEach(taskDeveloper);
        }
    }
}
