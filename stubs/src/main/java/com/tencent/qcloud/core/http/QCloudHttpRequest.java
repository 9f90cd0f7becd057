// Stand-in for the object-storage SDK's request as the signer sees it: method, URL and headers.
package com.tencent.qcloud.core.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QCloudHttpRequest {
    private final String method;
    private final String url;
    private final Map<String, List<String>> headers = new LinkedHashMap<>();

    public QCloudHttpRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public String method() { return method; }

    public String url() { return url; }

    public Map<String, List<String>> headers() { return headers; }

    public void addHeader(String name, String value) {
        headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    public void removeHeader(String name) {
        headers.remove(name);
    }
}
