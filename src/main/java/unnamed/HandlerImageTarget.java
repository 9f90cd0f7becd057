/*
 * A Glide target that ignores the loaded resource itself. Once its request reports complete, it
 * posts a message with what = 1, carrying this target, to a handler on the main looper; clearing
 * the target does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class HandlerImageTarget<Z> extends CustomTarget<Z> {
    /**
     * One handler is shared by all instances, and its callback object receives the posted messages
     * on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper(), new MessageHandlerCallback(0));
    public final RequestManager target;

    public HandlerImageTarget(RequestManager requestManager) {
        this.target = requestManager;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Z resource, Transition<? super Z> transition) {
        Request request4 = getRequest();
        // A missing or unfinished request sends nothing.
        if (request4 == null || !request4.isComplete()) {
            return;
        }
        mainHandler.obtainMessage(1, this).sendToTarget();
    }
}
