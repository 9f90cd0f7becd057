/*
 * Captures Map<String, Object> at runtime so Gson can parse a JSON object into it.
 */
package com.hihonor.hncloud.spm.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * spm gson map type
 */
class SpmGsonMapType extends TypeToken<Map<String, Object>> {
    public SpmGsonMapType() {}
}
