/*
 * A shared handle that does nothing: disposing is empty, it has no parent, and it refuses
 * exceptional completion by returning false.
 */
package unnamed;

public final class NonDisposableHandle implements DisposableHandle, CoroutineJob {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final boolean completeExceptionally(Throwable th) {
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final BaseCallback getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
