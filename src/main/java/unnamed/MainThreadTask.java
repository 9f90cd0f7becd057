package unnamed;

import android.os.Bundle;

/** Posted to the thread manager's main handler: hands the bundle to the listener on the main thread. */
public final class MainThreadTask implements Runnable {
    public final ThreadManager threadManager;
    public final BundleListener listener;
    public final Bundle bundle;

    public MainThreadTask(ThreadManager threadManager, BundleListener listener, Bundle bundle) {
        this.threadManager = threadManager;
        this.listener = listener;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        listener.onBundleReady(bundle);
    }
}
