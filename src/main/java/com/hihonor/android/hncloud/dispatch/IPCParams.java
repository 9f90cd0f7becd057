package com.hihonor.android.hncloud.dispatch;

import android.util.Log;

import androidx.annotation.Keep;

import java.util.HashMap;

/**
 * 消息内容封装类
 *
 */
@Keep
public class IPCParams {
    /**
     * Created lazily by the first putParam; getParam returns null until then.
     */
    private HashMap<String, Object> params;

    /**
     * 获取内容
     *
     * @param key key
     * @param <T> 参数类型
     * @return 参数类型
     */
    public <T> T getParam(String key) {
        try {
            // The cast is unchecked, so a wrong type fails at the caller's assignment, outside
            // this catch.
            return params != null ? (T) params.get(key) : null;
        } catch (Exception e) {
            Log.e("IPCParams", "getGenericParameter exception", e);
            return null;
        }
    }

    /**
     * store
     *
     * @param key key
     * @param value value
     * @return IPCParams
     */
    public IPCParams putParam(String key, Object value) {
        // Initial capacity 10 before the map grows.
        if (params == null) params = new HashMap<>(10);
        params.put(key, value);
        return this;
    }
}
