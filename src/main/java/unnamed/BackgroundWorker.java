package unnamed;

import android.os.HandlerThread;

/** Thread whose looper runs one request's ResponseHandler; the handler quits it after the reply. */
public final class BackgroundWorker extends HandlerThread {
    private final RequestCallbackConfig config;

    public BackgroundWorker(String name, RequestCallbackConfig config) {
        super(name);
        this.config = config;
    }

    public ResponseHandler getHandler() {
        return new ResponseHandler(getLooper(), config);
    }
}
