package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A deferred step on a target, picked by kind (a lazy initializer). No step of the kinds its
 * callers pass is known, so running one fails with the kind named.
 */
public final class HolderRunnable implements Function0 {
    public final Object target;
    public final int kind;

    public HolderRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        throw new IllegalStateException("HolderRunnable kind " + kind + " for " + target);
    }
}
