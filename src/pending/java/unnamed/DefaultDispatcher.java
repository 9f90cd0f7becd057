package unnamed;

/**
 * A single shared dispatcher backed by a TaskScheduler whose pool sizes, keep-alive and name come
 * from SchedulerDefaults.
 */
public final class DefaultDispatcher extends SchedulerBackedDispatcher {
    public static final DefaultDispatcher INSTANCE;

    static {
        int corePoolSize = SchedulerDefaults.corePoolSize;
        int maxPoolSize = SchedulerDefaults.maxPoolSize;
        long idleKeepAlive = SchedulerDefaults.idleKeepAlive;
        String schedulerName = SchedulerDefaults.schedulerName;
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        defaultDispatcher.scheduler = new TaskScheduler(schedulerName, corePoolSize, maxPoolSize, idleKeepAlive);
        INSTANCE = defaultDispatcher;
    }

    @Override
    public final void close() {
        // INSTANCE is the only instance and is shared, so close always throws instead of shutting
        // it down.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final CoroutineDispatcherWrapper limitedParallelism(int parallelism, String name) {
        FileUtilsCore.validateParallelism(parallelism);
        // A limit at or above the core pool size would restrict nothing. In that case this
        // dispatcher is returned, or wrapped only to carry the name.
        if (parallelism >= SchedulerDefaults.corePoolSize) {
            return name != null ? new LabeledDispatcher(this, name) : this;
        }
        return super.limitedParallelism(parallelism, name);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
