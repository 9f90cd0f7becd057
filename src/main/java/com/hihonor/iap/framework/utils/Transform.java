/*
 * Converts objects into maps. beanToMap reads either a JSON string or an object's own fields,
 * getMapFromBundle copies a Bundle's non-null entries, and objectMapToString turns map values into
 * strings.
 */
package com.hihonor.iap.framework.utils;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class Transform {
    private static final String TAG = "Transform";

    public static HashMap<String, Object> beanToMap(@Nullable Object obj) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (obj != null) {
            // A non-empty string is parsed as JSON and that map is returned as is; an empty string
            // gives an empty map.
            if (obj instanceof String) {
                String str = (String) obj;
                if (!TextUtils.isEmpty(str)) {
                    return JsonUtil.parse(str, HashMap.class);
                }
            } else {
                // Covers every field declared on the runtime class, static ones included, but not
                // fields inherited from superclasses.
                for (Field field : obj.getClass().getDeclaredFields()) {
                    try {
                        boolean isAccessible = field.isAccessible();
                        field.setAccessible(true);
                        Object obj2 = field.get(obj);
                        // Null field values become empty strings, so every readable field appears
                        // as a key.
                        if (obj2 == null) {
                            hashMap.put(field.getName(), "");
                        } else {
                            hashMap.put(field.getName(), obj2);
                        }
                        field.setAccessible(isAccessible);
                    } catch (Exception e) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("convertBeanToMap Error");
                        sb.append(e);
                        IapLogUtils.printlnError(TAG, sb.toString());
                    }
                }
            }
        }
        return hashMap;
    }

    public static Map<String, Object> getMapFromBundle(@Nullable Bundle bundle) {
        HashMap hashMap = new HashMap();
        if (bundle != null) {
            for (String str : bundle.keySet()) {
                Object obj = bundle.get(str);
                // Keys with null values are dropped here, unlike in objectMapToString, which keeps
                // them.
                if (obj != null) {
                    hashMap.put(str, obj);
                }
            }
        }
        return hashMap;
    }

    public static Map<String, String> objectMapToString(Map<String, Object> map) {
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : map.entrySet()) {
            String str = null;
            // Values are converted with toString; for example, the integer 5 becomes "5". A null
            // value stays null under its key.
            if (entry.getValue() != null) {
                str = entry.getValue().toString();
            }
            hashMap.put(entry.getKey(), str);
        }
        return hashMap;
    }
}
