package unnamed;

/**
 * Holds the shared DefaultDispatcher.INSTANCE as a static constant.
 */
public abstract class DispatcherHolder
{
    public final static DefaultDispatcher dispatcher = DefaultDispatcher.INSTANCE;

    static
    {
        // Reading the field makes SchedulerConfig initialize together with this class.
        int ignored = kotlinx.coroutines.scheduling.TasksKt.CORE_POOL_SIZE;
    }
}
