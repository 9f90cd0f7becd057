/*
 * Ties a connectivity listener to lifecycle events. onStart adds it to the monitor returned by
 * OptionsUpdateCallback.get and calls register. onStop removes it and unregisters the system
 * network callback once no listeners remain. Every change to the listener set happens while
 * holding the monitor's lock. onDestroy does nothing.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashSet;

public final class NetworkLifecycleObserver implements LifecycleListener2 {
    public final Context appContext;
    public final ConnectivityListener listener;

    public NetworkLifecycleObserver(Context context, ConnectivityListener listener) {
        // Keeps the application context rather than the one passed in, so an Activity is not held
        // by this observer.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public void onStart() {
        OptionsUpdateCallback connectivityMonitor = OptionsUpdateCallback.get(appContext);
        ConnectivityListener connectivityListener = this.listener;
        synchronized (connectivityMonitor) {
            ((HashSet) connectivityMonitor.listeners).add(connectivityListener);
            // Adding to a HashSet ignores duplicates, so starting twice keeps a single entry for
            // this listener.
            connectivityMonitor.register();
        }
    }

    @Override
    public void onStop() {
        OptionsUpdateCallback connectivityMonitor = OptionsUpdateCallback.get(appContext);
        ConnectivityListener connectivityListener = this.listener;
        synchronized (connectivityMonitor) {
            ((HashSet) connectivityMonitor.listeners).remove(connectivityListener);
            // Unregister the system callback once the last listener is gone.
            if (connectivityMonitor.isRegistered && ((HashSet) connectivityMonitor.listeners).isEmpty()) {
                BlockCipherMode connectivityMonitor1 = (BlockCipherMode) connectivityMonitor.networkMonitor;
                ((ConnectivityManager) ((LazyCacheHolder) connectivityMonitor1.connectivityManager).get()).unregisterNetworkCallback((NetworkCallbackImpl) connectivityMonitor1.networkCallback);
                // Cleared after unregistering so the check above cannot unregister the same
                // callback a second time.
                connectivityMonitor.isRegistered = false;
            }
        }
    }

    @Override
    public void onDestroy() {
    }
}
