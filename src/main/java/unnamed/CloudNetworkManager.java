/*
 * Keeps one system network callback shared by many listeners. The observers map decides the
 * registration: none means no callback, only non-Wi-Fi-only observers means the default-network
 * callback, and any Wi-Fi-only observer means a Wi-Fi network request whose network is bound to
 * the whole process. Register and unregister compare that state before and after a change and swap
 * the system registration only when it moves. Capability changes and losses are debounced through
 * a main-looper handler, and dispatchNetworkState posts each listener's update to the main thread.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Looper;
import android.util.ArrayMap;

import java.util.Collection;

public final class CloudNetworkManager extends ConnectivityManager.NetworkCallback {
    public static final CloudNetworkManager INSTANCE;

    // Registered observers, each mapped to whether it only wants Wi-Fi
    public final ArrayMap<NetworkStateListener, Boolean> observers;
    /**
     * Message 1 carries the latest capabilities after 1000 ms and message 0 marks a loss after 500
     * ms; each callback removes both kinds first, so only the newest event is handled.
     */
    public final NetworkChangeHandler handler = new NetworkChangeHandler(this, Looper.getMainLooper());
    public final ConnectivityManager connectivityManager;

    public CloudNetworkManager() {
        observers = new ArrayMap<>();
        // The service name is the value of Context.CONNECTIVITY_SERVICE.
        connectivityManager = (ConnectivityManager) CommonUtils4.context.getSystemService("connectivity");
    }

    // 0: no observers, 1: no observer needs Wi-Fi only, 2: at least one observer needs Wi-Fi only
    public final int getCallbackState() {
        if (observers.isEmpty()) {
            return 0;
        }
        Collection<Boolean> values = observers.values();
        // Example: {A=false, B=true} gives 2, {A=false} gives 1.
        return !values.contains(Boolean.TRUE) ? 1 : 2;
    }

    public final synchronized void dispatchNetworkState(boolean networkState, boolean wifiAvailable, boolean cellularAvailable) {
        for (NetworkStateListener observer : observers.keySet()) {
            // Each listener is called later on the main thread, outside this lock, through its own
            // posted runnable.
            MainHandler.post(new NetworkStateRunnable(observer, networkState, wifiAvailable, cellularAvailable, 2));
        }
    }

    public final synchronized void registerObserver(NetworkStateListener observer, boolean isOnlyWifi) {
        if (observer == null) {
            ShareCloudTools.logInfo("CloudNetworkManager", "registerObserver observer is Null");
            return;
        }
        // Read before the put, so it describes the system registration that already exists.
        int callbackState = getCallbackState();
        ShareCloudTools.logInfo("CloudNetworkManager", "registerObserver, observer: " + observer + ", isOnlyWifi: " + isOnlyWifi + ", currentCallbackState: " + callbackState);
        // Putting an observer already present only replaces its flag.
        observers.put(observer, isOnlyWifi);
        if (callbackState == 0) {
            if (isOnlyWifi) {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                // Transport type 1 is NetworkCapabilities.TRANSPORT_WIFI.
                builder.addTransportType(1);
                connectivityManager.requestNetwork(builder.build(), this);
                ShareCloudTools.logInfo("CloudNetworkManager", "SystemCallBackRequest: TRANSPORT_WIFI");
            } else {
                connectivityManager.registerDefaultNetworkCallback(this);
                ShareCloudTools.logInfo("CloudNetworkManager", "SystemCallBackRequest: Default");
            }
        } else if (callbackState == 1 && isOnlyWifi) {
            ConnectivityManager connectivityManager = this.connectivityManager;
            connectivityManager.unregisterNetworkCallback(this);
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(1);
            connectivityManager.requestNetwork(builder.build(), this);
            ShareCloudTools.logInfo("CloudNetworkManager", "SystemCallBackRequest: TRANSPORT_WIFI");
        }
    }

    public final synchronized void unregisterObserver(NetworkStateListener observer) {
        if (observer == null) {
            ShareCloudTools.logInfo("CloudNetworkManager", "unregisterObserver observer is Null");
            return;
        }
        int lastCallbackState = getCallbackState();
        observers.remove(observer);
        int currentCallbackState = getCallbackState();
        ShareCloudTools.logInfo("CloudNetworkManager", "unregisterObserver, observer: " + observer + ", lastCallbackState: " + lastCallbackState + ", currentCallbackState: " + currentCallbackState);
        // Example: removing the only Wi-Fi-only observer while a default one remains goes 2 to 1
        // and swaps back to the default callback; removing the last observer goes to 0; removing
        // an unknown observer changes nothing.
        if (lastCallbackState != currentCallbackState && lastCallbackState != 0) {
            if (currentCallbackState == 0) {
                connectivityManager.unregisterNetworkCallback(this);
                // Clears a binding left by onAvailable so process sockets use the default network
                // once nobody listens.
                if (connectivityManager.getBoundNetworkForProcess() != null) {
                    connectivityManager.bindProcessToNetwork(null);
                    ShareCloudTools.logInfo("CloudNetworkManager", "unBindProcessToNetwork");
                }
            } else if (currentCallbackState == 1) {
                ConnectivityManager connectivityManager = this.connectivityManager;
                connectivityManager.unregisterNetworkCallback(this);
                connectivityManager.registerDefaultNetworkCallback(this);
                ShareCloudTools.logInfo("CloudNetworkManager", "SystemCallBackRequest: Default");
            }
        }
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        ShareCloudTools.logInfo("CloudNetworkManager", "Network onAvailable");
        int callbackState;
        synchronized (this) {
            // Read under the same lock as register and unregister; the binding below runs after it
            // is released.
            callbackState = getCallbackState();
        }
        // State 2 means the Wi-Fi request delivered this network, so the process is bound to it;
        // in other states any earlier binding is cleared.
        if (callbackState == 2) {
            connectivityManager.bindProcessToNetwork(network);
            ShareCloudTools.logInfo("CloudNetworkManager", "bindProcessToNetwork");
        } else if (connectivityManager.getBoundNetworkForProcess() != null) {
            connectivityManager.bindProcessToNetwork(null);
            ShareCloudTools.logInfo("CloudNetworkManager", "unBindProcessToNetwork");
        }
    }

    @Override
    public final void onBlockedStatusChanged(Network network, boolean isBlocked) {
        super.onBlockedStatusChanged(network, isBlocked);
        ShareCloudTools.logInfo("CloudNetworkManager", "Network onBlockedStatusChanged");
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.sendMessageDelayed(handler.obtainMessage(1, networkCapabilities), 1000L);
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
        ShareCloudTools.logInfo("CloudNetworkManager", "Network onLinkPropertiesChanged");
    }

    @Override
    public final void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
        ShareCloudTools.logInfo("CloudNetworkManager", "Network onLosing");
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public final void onUnavailable() {
        super.onUnavailable();
        ShareCloudTools.logInfo("CloudNetworkManager", "Network onUnavailable");
    }

    static {
        // Built at class load. AbstractWorkTask and the rest of the app must have set
        // CommonUtils4.context before this class is first touched.
        INSTANCE = new CloudNetworkManager();
    }
}
