// Stand-in for androidx.arch.core.executor.DefaultCustomExecutor, which no androidx artifact holds: the served
// DefaultTaskExecutor does the work.
package androidx.arch.core.executor;

public class DefaultCustomExecutor extends DefaultTaskExecutor {
}
