/*
 * Singleton continuation whose context is the empty element context and whose resumeWith ignores
 * any outcome.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation
    implements Continuation2 {
    public static final EmptyContinuation INSTANCE;
    public static final EmptyElementContext context;

    static {
        EmptyContinuation emptyContinuation;
        INSTANCE = emptyContinuation = new EmptyContinuation();
        context = EmptyElementContext.INSTANCE;
    }

    @Override
    public final ElementContext getContext() {
        return context;
    }

    /**
     * Drops whatever result or exception is passed in.
     */
    @Override
    public final void resumeWith(Object object) {
    }
}
