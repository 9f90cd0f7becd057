/*
 * Annotation type holding three int constants, with cache 1, server 0 and other -1.
 */
package com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns;

public @interface DnsConfig$DnsCache {
    int DNS_CACHE = 1;
    int DNS_SERVER = 0;
    int DNS_OTHER = -1;
}
