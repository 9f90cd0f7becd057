// Stand-in for the Honor hm HttpDNS report EventType (served by no registry).
package com.hihonor.hm.httpdns.sa;

public enum EventType {
    ANALYSIS, DNS_SERVICE_FAILURE, DNS_SERVICE_SUCCESS, LOCAL, LOCAL_FAILURE, REQUEST, REQUEST_FAILURE
}
