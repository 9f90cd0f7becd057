/*
 * Wraps one shared Gson instance to turn objects into JSON and JSON strings into beans, lists,
 * maps or any given Type. Every converter except StringGson catches any exception, logs a warning
 * naming itself and falls back instead of throwing. GsonToListByType falls back to an empty or
 * partly filled list, and the others fall back to null. StringGson has no catch, so bad input
 * reaches the caller as an exception.
 */
package com.hihonor.hncloud.vippay.util;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ShareCloudTools;

/**
 * GsonUtil
 *
 */
@Keep
public class GsonUtil {
    private static final String TAG = "GsonUtil";

    /**
     * Built with default GsonBuilder settings, so null fields are left out when serializing and
     * HTML characters are escaped.
     */
    private static Gson gson = new GsonBuilder().create();

    /**
     * GsonString
     *
     * @param object
     * @return str
     */
    @Nullable
    public static String GsonString(Object object) {
        String gsonString = null;
        if (gson != null) {
            try {
                // Gson writes a null object as the text "null" rather than returning null, so null
                // here only means serialization threw.
                gsonString = gson.toJson(object);
            } catch (Exception e) {
                ShareCloudTools.logWarning(TAG, " GsonString failed");
            }
        }
        return gsonString;
    }

    /**
     * GsonToBean
     *
     * @param gsonString
     * @param cls
     * @return T
     */
    @Nullable
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            try {
                // A null gsonString gives null without an exception, so a null result covers both
                // absent input and a failed parse.
                t = gson.fromJson(gsonString, cls);
            } catch (Exception e) {
                ShareCloudTools.logWarning(TAG, " GsonToBean failed");
            }
        }
        return t;
    }

    /**
     * GsonToListByType
     *
     * @param gsonString
     * @param cls
     */
    @NonNull
    public static <T> List<T> GsonToListByType(String gsonString, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (gson != null) {
            try {
                // Null or empty input skips parsing and returns the empty list.
                if (!TextUtils.isEmpty(gsonString)) {
                    JsonElement objElement = new JsonParser().parse(gsonString);
                    // A root that is not an array, for example "{}", throws IllegalStateException
                    // here; the catch turns that into an empty list.
                    JsonArray array = objElement.getAsJsonArray();
                    for (JsonElement p : array) {
                        // Elements are converted one at a time, so if the third element fails, the
                        // first two are already in the list and are returned.
                        T t = gson.fromJson(p, cls);
                        list.add(t);
                    }
                }
            } catch (Exception e) {
                ShareCloudTools.logWarning(TAG, " GsonToListByType failed");
            }
        }
        return list;
    }

    /**
     * GsonToListMaps
     *
     * @param gsonString
     */
    @Nullable
    public static <T> List<Map<String, T>> GsonToListMaps(String gsonString) {
        List<Map<String, T>> list = null;
        if (gson != null) {
            try {
                // T is erased, so Gson fills the maps with its default types: "[{\"a\":1}]" gives
                // a map whose value for "a" is the Double 1.0, and nested objects become maps.
                list = gson.fromJson(gsonString,
                    new TypeToken<List<Map<String, T>>>() {
                    }.getType());
            } catch (Exception e) {
                ShareCloudTools.logWarning(TAG, " GsonToListMaps failed");
            }
        }
        return list;
    }

    /**
     * GsonToMaps
     *
     * @param gsonString
     */
    @Nullable
    public static <T> Map<String, T> GsonToMaps(String gsonString) {
        Map<String, T> map = null;
        if (gson != null) {
            try {
                // Same erasure as the list version: "{\"n\":2}" maps "n" to the Double 2.0, not to
                // an Integer.
                map = gson.fromJson(gsonString,
                    new TypeToken<Map<String, T>>() {
                    }.getType());
            } catch (Exception e) {
                ShareCloudTools.logWarning(TAG, " GsonToMaps failed");
            }
        }
        return map;
    }

    /**
     * The caller supplies the full Type, for example from a TypeToken, so generic arguments
     * survive. The result is an unchecked cast, so a mismatch with T surfaces at the caller's use,
     * not here.
     */
    @Nullable
    public static <T> T GsonToTypeBean(String gsonString, Type type) {
        T t = null;
        if (gson != null) {
            try {
                t = gson.fromJson(gsonString, type);
            } catch (Exception e) {
                ShareCloudTools.logWarning(TAG, " GsonToTypeBean failed");
            }
        }
        return t;
    }

    @NonNull
    public static JsonObject StringGson(String gsonString) {
        // Despite @NonNull, malformed JSON throws JsonSyntaxException and a root that is not an
        // object throws IllegalStateException, and both propagate.
        return new JsonParser().parse(gsonString).getAsJsonObject();
    }
}
