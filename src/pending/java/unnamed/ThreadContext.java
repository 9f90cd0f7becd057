/*
 * Keeps one ScopeContext per thread: the first call on a thread creates a ThreadScopeImpl for it
 * and stores it, later calls return that same object.
 */
package unnamed;

public abstract class ThreadContext {
    public static final ThreadLocal<ScopeContext> currentContext = new ThreadLocal<>();

    public static ScopeContext getCurrent() {
        ScopeContext scopeContext;
        ThreadLocal<ScopeContext> threadLocal = currentContext;
        ScopeContext scopeContext2 = threadLocal.get();
        if (scopeContext2 == null) {
            scopeContext = new ThreadScopeImpl(Thread.currentThread());
            threadLocal.set(scopeContext);
        } else {
            scopeContext = scopeContext2;
        }
        return scopeContext;
    }

}
