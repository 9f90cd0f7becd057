package unnamed;

/**
 * Told when the network changes: connected at all, by Wi-Fi, by mobile data.
 */
public interface NetworkListener {
    void onNetwork(boolean isConnect, boolean isWifiAvailable, boolean isMobileAvailable);
}
