/*
 * Executor whose kind chooses its behavior. Kind 0 posts each command to the main thread's
 * Handler. Kind 1 runs commands on the calling thread and counts nesting depth in a ThreadLocal,
 * sending deeper calls to the shared pool. exitDepth undoes the count that execute adds. The
 * static helpers send tasks straight to the shared pool.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {

    /**
     * 0 posts to the main thread; 1 runs inline with the depth guard.
     */
    public final int kind;

    /**
     * A main-thread Handler for kind 0. For kind 1 the constructor leaves this unset, and execute
     * expects it to hold a ThreadLocal<Integer>.
     */
    public Object target;

    public TaskExecutor(int kind) {
        this.kind = kind;
        int i = this.kind;
        switch (i) {
            case 1:
                break;
            default:
                this.target = new Handler(Looper.getMainLooper());
                break;
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0:
                ((Handler) this.target).post(command);
                return;
            default:
                // Runs inline while the per-thread nesting depth stays at 15 or below, then hands off to the pool.
                ThreadLocal<Integer> threadLocal = (ThreadLocal) this.target;
                Integer value = threadLocal.get();
                if (value == null) {
                    value = 0;
                }
                // For example, the sixteenth nested execute on one thread sees depth 16 and goes
                // to the pool, where it runs on another thread with that thread's own count.
                int depth = value.intValue() + 1;
                threadLocal.set(Integer.valueOf(depth));
                try {
                    if (depth > 15) {
                        ExecutorPool.shared.executor.execute(command);
                    } else {
                        command.run();
                    }
                    return;
                } finally {
                    // The finally block lowers the depth even when the command throws, so a
                    // failure cannot leave this thread's count raised.
                    exitDepth();
                }
        }
    }

    /**
     * Called once for each execute to undo its increment. At zero the ThreadLocal entry is removed
     * rather than left on the thread holding 0.
     */
    public final void exitDepth() {
        ThreadLocal<Integer> threadLocal = (ThreadLocal) this.target;
        Integer value = threadLocal.get();
        if (value == null) {
            value = 0;
        }
        int depth = value.intValue() - 1;
        if (depth == 0) {
            threadLocal.remove();
        } else {
            threadLocal.set(Integer.valueOf(depth));
        }
    }

    /** Runs an analytics task (and a report task) on the shared pool. */
    public static void submit(Runnable task) { ExecutorPool.shared.executor.execute(task); }
    public static void submitReport(Runnable task) { ExecutorPool.shared.executor.execute(task); }

    /** The backup screens' shared task runner. */
    public static final TaskDispatcher INSTANCE = TaskDispatcher.INSTANCE;
}
