package unnamed;

/**
* 网络发生变化listener
*/
public interface NetworkChangeListener {
    /**
     * 网络信息变化
     *
     * @param isFormerWifi 是否wifi
     * @param netType  网络类型
     */
    void onTaskNetworkInfoChanged(boolean isFormerWifi, int netType);
}
