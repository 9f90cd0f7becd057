/*
 * Coroutine context element that binds one ThreadLocal to a fixed value. Its key is built from the
 * ThreadLocal itself. The expected order is updateThreadContext on entry, which installs value and
 * returns what was there before, and then set() with that returned value to restore it.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public final class ThreadLocalElement implements ContextElement {
    public final ThreadLocalKey key;
    public final ThreadLocal threadLocal;
    public final Object value;

    public ThreadLocalElement(ThreadLocal threadLocal, Object value) {
        this.value = value;
        this.threadLocal = threadLocal;
        this.key = new ThreadLocalKey(threadLocal);
    }

    public final void set(Object t) {
        this.threadLocal.set(t);
    }

    /**
     * Returns the previous thread value, which may be null. If it is not passed back to set()
     * afterwards, value stays installed on the thread.
     */
    public final Object updateThreadContext(ExecutionContext context) {
        ThreadLocal threadLocal = this.threadLocal;
        Object t = threadLocal.get();
        threadLocal.set(this.value);
        return t;
    }

    @Override
    public final Object fold(Object r, BinaryFunction operation) {
        return ContextElements.foldElement(this, r, operation);
    }

    @Override
    public final ContextElement get(ContextKey contextKey) {
        // Lookup matches only this element's own key and returns null for every other key.
        if (this.key.equals(contextKey)) {
            return this;
        }
        return null;
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public final ExecutionContext minusKey(ContextKey contextKey) {
        // This element is a whole context on its own, so removing its key leaves the empty
        // context; any other key leaves it unchanged.
        return this.key.equals(contextKey) ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return ContextElements.plusContext(context, this);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
    }
}
