/*
 * Captures the generic type List<Map<String, Object>> at runtime so Gson can turn a JSON array of
 * objects into it.
 */
package com.hihonor.hncloud.spm.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Gson list map type
 */
class SpmGsonListMapType extends TypeToken<List<Map<String, Object>>> {
    public SpmGsonListMapType() {}
}
