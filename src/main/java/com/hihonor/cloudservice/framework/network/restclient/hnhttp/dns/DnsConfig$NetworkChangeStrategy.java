package com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns;

/**
 * The strategy that DNS executes when the network state changes
 */
public @interface DnsConfig$NetworkChangeStrategy {
    /**
     * 清空缓存
     */
    int CLEAR_CACHE = 0;

    /**
     * 只更新WiFi网络连接
     */
    int ONLY_WIFI_UPDATE = 1;

    /**
     * 更新所有网络类型连接
     */
    int ALL_UPDATE = 2;
}
