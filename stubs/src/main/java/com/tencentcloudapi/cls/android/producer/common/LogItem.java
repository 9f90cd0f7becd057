// Stand-in for the log-service log record: ordered key/value pairs.
package com.tencentcloudapi.cls.android.producer.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogItem {
    public final long time = System.currentTimeMillis();
    public final Map<String, String> contents = new LinkedHashMap<>();

    public void PushBack(String key, String value) {
        contents.put(key, value);
    }
}
