/*
 * Wraps a ThreadLocal as a coroutine context key whose identity follows the wrapped ThreadLocal,
 * so two keys around the same instance are equal and hash alike.
 */
package unnamed;

public final class ThreadLocalKey implements CoroutineContextKey {
    public final ThreadLocal threadLocal;

    public ThreadLocalKey(ThreadLocal corotuineThreadLocal) {
        this.threadLocal = corotuineThreadLocal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof ThreadLocalKey) && Preconditions2.areEqual(this.threadLocal, ((ThreadLocalKey) obj).threadLocal)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Dereferences threadLocal, so a key built with null fails here.
        return this.threadLocal.hashCode();
    }

    @Override
    public final String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ")";
    }
}
