/*
 * Abstract dispatcher wrapper that can be closed and exposes an Executor, which subclasses provide
 * through getExecutor.
 */
package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class KeyedExecutorBase extends CoroutineDispatcherWrapper implements Closeable, AutoCloseable {
    static {
        Preconditions2.checkNotNullParameter(CoroutineDispatcherWrapper.Key, "baseKey");
    }

    public abstract Executor getExecutor();
}
