// Stand-in for the IAP SDK JSON helper, handing on to Gson. Unparsable text gives null.
package com.hihonor.iap.framework.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T parse(String json, Class<T> type) {
        try {
            return json == null ? null : GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
