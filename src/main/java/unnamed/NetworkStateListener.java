/*
 * Listener told whether the network is connected, and whether it is Wi-Fi or mobile data.
 */
package unnamed;

/**
 * <p>
 * 网络状态监听对外接口
 * </p>
 */
public interface NetworkStateListener {
    void onNetworkState(boolean connected, boolean wifiType, boolean dataType);
}
