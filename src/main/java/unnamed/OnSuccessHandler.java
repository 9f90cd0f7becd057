package unnamed;

import kotlin.coroutines.Continuation;

/** Resumes a waiting fetch with the config items it got (the version is not passed on). */
public final class OnSuccessHandler implements TwoArgFunction {
    public final Continuation continuation;
    public final int kind;

    public OnSuccessHandler(Continuation continuation, int kind) {
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object items, Object version) {
        continuation.resumeWith(items);
        return null;
    }
}
