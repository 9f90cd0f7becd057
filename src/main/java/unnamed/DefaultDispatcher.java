/*
 * Process-wide coroutine dispatcher on the shared scheduler, created once in the static
 * initializer with the pool sizes, keep-alive time and scheduler name from TasksKt. It refuses to
 * be closed and reports itself as Dispatchers.Default. It creates a restricted view only when the
 * requested parallelism is below the core pool size.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.internal.NamedDispatcher;
import kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher;
import kotlinx.coroutines.scheduling.TasksKt;

public final class DefaultDispatcher extends SchedulerCoroutineDispatcher {
    public static final DefaultDispatcher INSTANCE;

    static {
        int corePoolSize = TasksKt.CORE_POOL_SIZE;
        int maxPoolSize = TasksKt.MAX_POOL_SIZE;
        long idleKeepAlive = TasksKt.IDLE_WORKER_KEEP_ALIVE_NS;
        String schedulerName = TasksKt.DEFAULT_SCHEDULER_NAME;
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher(corePoolSize, maxPoolSize, idleKeepAlive, schedulerName);
        INSTANCE = defaultDispatcher;
    }

    private DefaultDispatcher(int core, int max, long keepAlive, String name) {
        super(core, max, keepAlive, name);
    }

    @Override
    public final void close() {
        // The instance is a shared static singleton, so any attempt to close it throws instead of
        // shutting down the scheduler.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        // checkParallelism runs before the comparison, so a value below 1 is rejected and never
        // reaches either branch.
        LimitedDispatcherKt.checkParallelism(parallelism);
        // A limit at or above the core pool size is treated as no limit. For example, with a core
        // size of 8, limitedParallelism(8, null) returns this and limitedParallelism(8, "io")
        // returns a NamedDispatcher over this.
        if (parallelism >= TasksKt.CORE_POOL_SIZE) {
            return name != null ? new NamedDispatcher(this, name) : this;
        }
        // Only limits below the core pool size reach the superclass, which builds a restricted
        // dispatcher.
        return super.limitedParallelism(parallelism, name);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
