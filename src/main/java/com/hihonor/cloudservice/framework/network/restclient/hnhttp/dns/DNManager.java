/*
 * Keeps one process-wide instance that holds a thread-safe cache of DomainResult entries keyed by
 * host, a single-thread executor and a resolver reference. getInstance creates that instance
 * lazily. The two nested annotations define the code values shared with callers. ResolverSource
 * uses integers for where an address and its last fetch time came from, and ResolveTriggerType
 * uses strings for what started a resolution.
 */
package com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns;

import com.hihonor.framework.common.ExecutorsUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import unnamed.DnsResolver;
import unnamed.DomainResult;

public final class DNManager {
    /**
     * Declared volatile so the double-checked locking in getInstance is correct: a thread that
     * reads a non-null value also sees the fully built object.
     */
    public static volatile DNManager instance;

    /**
     * Safe for concurrent reads and writes without outside locking.
     */
    public final ConcurrentHashMap<String, DomainResult> hostCache = new ConcurrentHashMap<>();

    /**
     * Has one worker thread, so submitted tasks run one at a time in submission order.
     */
    public final ExecutorService executor;

    /**
     * The constructor leaves this null.
     */
    public DnsResolver resolver;

    public @interface ResolverSource {
        /**
         * 获取地址/末次获取时间 -> 内存中获取
         */
        int MEMORY = 1;

        /**
         * 获取地址/末次获取时间 -> 静态配置
         */
        int STATIC_CONFIG = 2;

        /**
         * 获取地址/末次获取时间 -> 动态配置
         */
        int DYNAMIC_CONFIG = 3;

        /**
         * 获取地址/末次获取时间 -> 终端缺省DNS
         */
        int LOCAL_DNS = 4;

        /**
         * 获取地址/末次获取时间 -> dnKeeper
         */
        int DNKEEPER = 5;

        /**
         * 获取地址/末次获取时间 -> 缓存文件
         */
        int FILE_CACHE = 6;

        /**
         * 获取地址/末次获取时间 -> HTTP DNS
         */
        int HTTP_DNS = 7;

        /**
         * 获取地址/末次获取时间 -> 紧急处置
         */
        int EMERGENCY = 8;
    }

    public DNManager() {
        new ConcurrentHashMap<>();
        executor = ExecutorsUtils.newSingleThreadExecutor("DNS_DNManager");
        new ConcurrentHashMap<>();
    }

    /**
     * The first check skips the lock once the instance exists. The second check, made under the
     * class lock, stops two threads that both saw null from each building an instance.
     */
    public static DNManager getInstance() {
        if (instance == null) {
            synchronized (DNManager.class) {
                if (instance == null) {
                    instance = new DNManager();
                }
            }
        }
        return instance;
    }

public @interface ResolveTriggerType{

    /**
     * 触发方式-初始解析
     */
    String DNS_INIT = "dns_init";


    /**
     * 触发方式-延迟更新
     */
    String DNS_LAZY_UPDATE = "dns_lazy_update";

    /**
     * 触发方式-网络切换
     */
    String DNS_NETWORK_CHANGE = "dns_network_change";

    /**
     * 触发方式-文件加载
     */
    String DNS_FILE_LOAD = "dns_file_load";

    /**
     * 触发方式-主动同步查询
     */
    String DNS_SYNC_QUERY = "dns_synchronous_query";

    /**
     * 触发方式-域名预加载
     */
    String DNS_PREFETCH = "dns_prefecth";

}
}
