/*
 * Lets a suspending call be resumed either before or after its caller checks for a result, using a
 * single atomically updated result field. The field starts as UNDECIDED. If resumeWith runs first,
 * it parks the result there for getOrThrow to return. If getOrThrow runs first, it swaps in
 * COROUTINE_SUSPENDED, and a later resumeWith then marks RESUMED and forwards the result to the
 * delegate. A second resume throws IllegalStateException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.Nullable;

public final class SafeContinuation implements Continuation2, CallerFrame {
    /**
     * The updater gives compare-and-set on the volatile result field without wrapping it in an
     * AtomicReference.
     */
    public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    public final Continuation2 delegate;

    @Nullable
    private volatile Object result;

    public SafeContinuation(Continuation2 continuation2) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
        this.delegate = continuation2;
        this.result = coroutineSingletons;
    }

    public final Object getOrThrow() {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        Object obj = this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
        if (obj == coroutineSingletons) {
            atomicReferenceFieldUpdater = RESULT_UPDATER;
            CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
            do {
                // Winning this compare-and-set means no result has arrived yet, so the caller
                // suspends and the result will later go straight to the delegate.
                if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, coroutineSingletons2)) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            } while (atomicReferenceFieldUpdater.get(this) == coroutineSingletons);
            // Reached when resumeWith stored a value first; that value is read here.
            obj = this.result;
        }
        CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.RESUMED;
        // RESUMED means the result was already passed to the delegate, so this caller still
        // reports suspension.
        if (obj == coroutineSingletons3) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        // A Result.Failure is rethrown as its exception; any other object, null included, is
        // returned as the value.
        if (!(obj instanceof Result.Failure)) {
            return obj;
        }

        throw sneakyThrow(((Result.Failure) obj).exception);
    }

    /**
     * Returns the delegate as the caller frame when it is one, and null otherwise.
     */
    @Override
    public final CallerFrame getCallerFrame() {
        Continuation2 continuation2 = this.delegate;
        if (continuation2 instanceof CallerFrame) {
            return (CallerFrame) continuation2;
        }
        return null;
    }

    @Override
    public final ElementContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final void resumeWith(Object obj) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        while (true) {
            Object obj2 = this.result;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
            // A resume arriving before getOrThrow only parks the result, and the delegate is not
            // called.
            if (obj2 == coroutineSingletons) {
                atomicReferenceFieldUpdater = RESULT_UPDATER;
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, obj)) {
                        return;
                    }
                } while (atomicReferenceFieldUpdater.get(this) == coroutineSingletons);
                // Another thread changed the state first, so the outer loop reads it again.
                continue;
            }
            CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Any state other than UNDECIDED or COROUTINE_SUSPENDED means a result was already
            // delivered.
            if (obj2 != coroutineSingletons2) {
                throw new IllegalStateException("Already resumed");
            }
            atomicReferenceFieldUpdater = RESULT_UPDATER;
            CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.RESUMED;
            do {
                // Marking RESUMED before calling the delegate makes any later resume fail here, so
                // the result is never delivered twice.
                if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons2, coroutineSingletons3)) {
                    this.delegate.resumeWith(obj);
                    return;
                }
            } while (atomicReferenceFieldUpdater.get(this) == coroutineSingletons2);
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }

    // rethrows the stored failure without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
