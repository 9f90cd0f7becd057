// Stand-in for the Honor GRS route client. Every route answers the base URL of the cloud server,
// taken from the system property hncloud.server.url (default http://127.0.0.1:18080/, this machine).
package com.hihonor.framework.network.grs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GrsClient {
    public static final String SERVER_URL_PROPERTY = "hncloud.server.url";
    public GrsClient(Context context, GrsBaseInfo info) {
    }

    static String baseUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, "http://127.0.0.1:18080/");
    }

    public String synGetGrsUrl(String serviceName, String key) {
        return serviceName == null || key == null ? "" : baseUrl();
    }

    /** The stand-in keeps no route table, so there is no list of keys to hand out. */
    public Map<String, String> synGetGrsUrls(String serviceName) {
        return new HashMap<>();
    }

    public void ayncGetGrsUrl(String serviceName, String key, IQueryUrlCallBack callBack) {
        String url = synGetGrsUrl(serviceName, key);
        if (url.isEmpty()) callBack.onCallBackFail(-6);
        else callBack.onCallBackSuccess(url);
    }

    public void ayncGetGrsUrls(String serviceName, IQueryUrlsCallBack callBack) {
        callBack.onCallBackFail(serviceName == null ? -6 : -1);
    }
}
