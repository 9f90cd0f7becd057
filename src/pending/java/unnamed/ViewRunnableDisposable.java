/*
 * Disposable handle that cancels the posted action by removing its pending posts from the view's
 * handler; if none are queued, dispose does nothing.
 */
package unnamed;

public final class ViewRunnableDisposable implements DisposableHandle {
    public final HandlerContext view;
    public final Runnable action;

    public ViewRunnableDisposable(HandlerContext view, Runnable action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public final void dispose() {
        Runnable runnable = this.action;
        view.handler.removeCallbacks(runnable);
    }

}
