/*
 * Static helpers that turn objects into JSON text and JSON text into objects, lists and maps
 * through Gson. Most helpers catch any exception, log a warning and return null, so callers must
 * check the result. GsonToListByType returns an empty list in that case instead. StringGson is the
 * one helper that lets parse errors reach the caller. toJson, fromJson and parseJson are thin
 * wrappers over GsonString, GsonToBean and GsonToTypeBean.
 */
package com.hihonor.hncloud.base.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ShareCloudTools;
import unnamed.StringUtils2;

/**
 * @description: gson工具类
 */
@Keep
public class GsonUtil {
    private static final String TAG = "GsonUtil";

    /**
     * Public and not final, so each helper that uses it checks it for null first and returns null,
     * or an empty list, when it is unset.
     */
    public static Gson gson = new GsonBuilder().create();

    private static Gson disableHtmlGson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * 将对象转成json字符串
     *
     * @param object
     * @return String
     */
    public static String GsonString(Object object) {
        String gsonString = null;
        // Gson writes a null object as the text null, so GsonString(null) returns "null", while
        // GsonStringByDisableHtml(null) returns Java null.
        if (gson != null) {
            try {
                gsonString = gson.toJson(object);
            } catch (Exception e) {
                ShareCloudTools.logWarning(TAG, " GsonString failed");
            }
        }
        return gsonString;
    }


    public static String GsonStringByDisableHtml(Object object) {
        String gsonString = null;
        if (object != null && disableHtmlGson != null) {
            try {
                gsonString = disableHtmlGson.toJson(object);
            } catch (Exception e) {
                ShareCloudTools.logWarning(TAG, " GsonStringByDisableHtml failed");
            }
        }
        return gsonString;
    }

    /**
     * 将gsonString转成泛型bean
     *
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            try {
                // Gson returns null for null or empty input; malformed JSON or a type mismatch
                // throws, and this method turns that into a null result.
                t = gson.fromJson(gsonString, cls);
            } catch (Exception e) {
                ShareCloudTools.logWarning(TAG, " GsonToBean failed");
            }
        }
        return t;
    }

    /**
     * 转成list
     * 泛型在编译期类型被擦除导致报错
     * 可用new TypeToken<List<T>>() {}.getType()
     *
     * @param gsonString
     * @return
     */
    public static <T> List<T> GsonToListByType(String gsonString, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // 处理list
        if (gson != null && !TextUtils.isEmpty(gsonString)) {
            try {
                // Each element is bound with the concrete cls, which avoids the erased List<T>
                // type; input that is not a JSON array throws here and leaves the list empty.
                JsonArray jsonArray = JsonParser.parseString(gsonString).getAsJsonArray();
                for (JsonElement jsonElementValue : jsonArray) {
                    T t = gson.fromJson(jsonElementValue, cls);
                    // If one element fails to convert, the loop stops and the elements already
                    // added are returned.
                    list.add(t);
                }
            } catch (Exception e) {
                // The log line carries the full input JSON and the exception message.
                ShareCloudTools.logWarning(TAG, StringUtils2.concatToBuilder(" GsonToListByType failed json:", gsonString, " message:").append(e.getMessage()).toString());
            }
        }
        return list;
    }

    /**
     * 将gsonString转成泛型list<map<string,T>>
     *
     * @param gsonString
     * @return
     */
    public static <T> List<Map<String, T>> GsonToListMaps(String gsonString) {
        List<Map<String, T>> list = null;
        if (gson != null) {
            try {
                // T is erased at runtime, so the type the caller names for T is not checked
                // against the parsed values.
                list = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
                }.getType());
            } catch (Exception e) {
                ShareCloudTools.logWarning(TAG, " GsonToListMaps failed");
            }
        }
        return list;
    }

    /**
     * 将gsonString转成泛型map<string,T>>
     *
     * @param gsonString
     * @return
     */
    public static <T> Map<String, T> GsonToMaps(String gsonString) {
        Map<String, T> map = null;
        if (gson != null) {
            try {
                // The same erasure applies: the map values are whatever Gson builds for an unknown
                // type, with no check against T.
                map = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
                }.getType());
            } catch (Exception e) {
                ShareCloudTools.logWarning(TAG, " GsonToMaps failed");
            }
        }
        return map;
    }

    /**
     * 将gsonString转成泛型bean
     *
     * @param gsonString
     * @param type
     * @return
     */
    public static <T> T GsonToTypeBean(String gsonString, Type type) {
        T t = null;
        if (gson != null) {
            try {
                // A Type taken from a TypeToken of a concrete type, like the one parseJson passes,
                // keeps its full generic arguments, so nested elements are bound to them.
                t = gson.fromJson(gsonString, type);
            } catch (Exception e) {
                ShareCloudTools.logWarning(TAG, " GsonToTypeBean failed");
            }
        }
        return t;
    }

    /**
     * 转成json
     *
     * @param gsonString
     * @return
     */
    public static JsonObject StringGson(String gsonString) {
        // There is no try/catch here: null or malformed text throws, and valid JSON that is not an
        // object throws IllegalStateException from getAsJsonObject().
        return new JsonParser().parse(gsonString).getAsJsonObject();
    }

    /**
     * 将gsonString转成泛型bean
     *
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> T gsonToBeanWithStrategy(String gsonString, Class<T> cls) {
        T t = null;
        try {
            // A new Gson is built on every call, apart from the shared gson. With
            // LAZILY_PARSED_NUMBER, numbers bound to Object-typed fields keep their text, so 1
            // stays 1 instead of becoming the Double 1.0.
            Gson newGson = new GsonBuilder()
                    .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
                    .create();
            t = newGson.fromJson(gsonString, cls);
        } catch (Exception e) {
            ShareCloudTools.logWarning(TAG, " GsonToBean failed");
        }
        return t;
    }

    public static String toJson(Object object) {
        return GsonString(object);
    }

    public static <T> T fromJson(String gsonString, Class<T> cls) {
        return GsonToBean(gsonString, cls);
    }

    /** A JSON array of objects as a list. */
    public static List<JsonObject> parseJson(String gsonString) {
        // An element that is not an object makes the whole parse fail and return null, not a
        // shorter list.
        return GsonToTypeBean(gsonString, new TypeToken<List<JsonObject>>() {
        }.getType());
    }
}
