/*
 * Annotation type whose two int constants, 0 and 1, pick how the DNS file cache is loaded.
 */
package com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns;

public @interface DnsConfig$FileCacheStrategy {
    /**
     * 只在初始化时加载文件缓存
     */
    int OLNY_INIT_LOAD = 0;

    /**
     * 在DNS检索无结果时，拉取文件缓存用以容灾
     */
    int DISASTER_RECOVERY = 1;
}
