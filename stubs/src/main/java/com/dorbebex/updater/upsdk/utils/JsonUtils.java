// Stand-in for the updater SDK JSON helpers: missing keys give "", 0 or null.
package com.dorbebex.updater.upsdk.utils;

import org.json.JSONObject;

public final class JsonUtils {
    public static String optString(JSONObject o, String key) { return o == null ? "" : o.optString(key, ""); }

    public static long optLong(JSONObject o, String key) { return o == null ? 0 : o.optLong(key, 0); }

    public static JSONObject optJSONObject(JSONObject o, String key) { return o == null ? null : o.optJSONObject(key); }
}
