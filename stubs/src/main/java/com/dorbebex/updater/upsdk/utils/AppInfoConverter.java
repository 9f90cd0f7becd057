// Stand-in for the updater SDK: the app info record as JSON.
package com.dorbebex.updater.upsdk.utils;

import com.google.gson.Gson;

public final class AppInfoConverter {
    public static String convert(Object appInfo) {
        return appInfo == null ? null : new Gson().toJson(appInfo);
    }
}
