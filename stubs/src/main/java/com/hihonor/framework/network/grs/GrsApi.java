// Stand-in for the Honor GRS static API: routes answer the base URL of the cloud server (see GrsClient).
package com.hihonor.framework.network.grs;

import android.content.Context;

public final class GrsApi {
    private static GrsClient client;

    public static synchronized int grsSdkInit(Context context, GrsBaseInfo info) {
        client = new GrsClient(context, info);
        return 0;
    }

    public static synchronized String synGetGrsUrl(String serviceName, String key) {
        return client == null ? "" : client.synGetGrsUrl(serviceName, key);
    }

    public static void forceExpire() {
    }

    public static void clearSp() {
    }
}
