/*
 * Singleton dispatcher that sends every task to DefaultDispatcher's shared scheduler with the
 * second enqueue flag set; dispatchYield differs only in also setting the third flag.
 */
package unnamed;

public final class IoDispatcher extends CoroutineDispatcherWrapper {

    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public void dispatch(ElementContext context, Runnable runnable) {
        DefaultDispatcher.INSTANCE.dispatcher.enqueue(runnable, true, false);
    }

    @Override
    public void dispatchYield(ElementContext context, Runnable runnable) {
        DefaultDispatcher.INSTANCE.dispatcher.enqueue(runnable, true, true);
    }

    @Override
    public CoroutineDispatcherWrapper limitedParallelism(int parallelism, String name) {
        FileUtilsCore.checkParallelism(parallelism);
        // A request at or above Limits.maxParallelism needs no limit, so this dispatcher is
        // returned, wrapped only when a name must be carried.
        if (parallelism >= Limits.maxParallelism) {
            return name != null ? new NamedDispatcher(this, name) : this;
        }
        return super.limitedParallelism(parallelism, name);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
