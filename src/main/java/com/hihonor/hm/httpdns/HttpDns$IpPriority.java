/*
 * Maps integer codes to an IP version preference; getByValue scans every constant and returns
 * DEFAULT when none matches, so an unknown code such as 7 yields DEFAULT.
 */
package com.hihonor.hm.httpdns;

import androidx.annotation.NonNull;

/** ip优先级 */
public enum HttpDns$IpPriority {
    /** 默认ip优先级 */
    DEFAULT(0),
    /** ipv4优先 */
    IP_V4(1),
    /** ipv6优先 */
    IP_V6(2);

    final int value;

    HttpDns$IpPriority(int value) {
        this.value = value;
    }

    /** 根据value值获取 */
    @NonNull
    public static HttpDns$IpPriority getByValue(int value) {
        for (HttpDns$IpPriority cacheFlag : values()) {
            if (cacheFlag.value == value) {
                return cacheFlag;
            }
        }
        return DEFAULT;
    }
}
