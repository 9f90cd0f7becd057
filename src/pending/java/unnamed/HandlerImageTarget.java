package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public final class HandlerImageTarget extends ResourceTarget {
    /**
     * One main-thread handler is shared by all instances.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper(), new MessageHandlerCallback(0));
    public final od2 target;

    public HandlerImageTarget(od2 requestManager) {
        super(0);
        this.target = requestManager;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object resource) {
        Request4 request4 = this.request;
        // A result is forwarded only while a request is attached and complete. Message 1 carries
        // this target to the main thread.
        if (request4 == null || !request4.isComplete()) {
            return;
        }
        mainHandler.obtainMessage(1, this).sendToTarget();
    }
}
