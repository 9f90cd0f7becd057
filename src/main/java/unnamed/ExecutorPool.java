package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Shared pool that takes over commands nested too deep to run inline (see TaskExecutor). */
public final class ExecutorPool {
    public static final ExecutorPool shared = new ExecutorPool();
    public final Executor executor = Executors.newCachedThreadPool();
}
