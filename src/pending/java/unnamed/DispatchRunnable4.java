/*
 * Defers one resume call to whatever thread runs this Runnable: run passes the stored ItemSelector
 * and kotlin Unit to the stored continuation's resume.
 */
package unnamed;

public final class DispatchRunnable4 implements Runnable {
    final ResumableContinuation $select$inlined;
    final ItemSelector this$0;

    public DispatchRunnable4(ResumableContinuation continuation, ItemSelector itemSelector) {
        $select$inlined = continuation;
        this$0 = itemSelector;
    }

    @Override
    public final void run() {
        ResumableContinuation continuation = $select$inlined;
        ItemSelector itemSelector = this$0;
        continuation.resume(itemSelector, kotlin.Unit.INSTANCE);
    }
}
