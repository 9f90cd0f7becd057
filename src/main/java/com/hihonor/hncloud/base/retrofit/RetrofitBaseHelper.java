/*
 * Builds the app's RetrofitClient from a caller's OkHttpClient.Builder, using the application
 * context held in CommonUtils4. It carries the builder's event listener factory over, sets the
 * base URL from GrsUtil, and adds an AlternateIpRetryInterceptor when a host-to-IP map can be
 * loaded. Errors while setting the URL or the IPs are logged, and the client is still built. The
 * map is cached in a static field and loaded under the class lock.
 */
package com.hihonor.hncloud.base.retrofit;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.hncloud.base.grs.GrsUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;

import unnamed.CommonUtils4;
import unnamed.CollectionUtils;
import unnamed.Logger;
import unnamed.NetworkClient;
import unnamed.NetworkClientBuilder;
import unnamed.RetrofitClient;
import unnamed.AlternateIpRetryInterceptor;
import unnamed.SyncOptions;

public abstract class RetrofitBaseHelper {
    private static final String TAG = "RetrofitBaseHelper";

    /**
     * Throws IllegalArgumentException for a null builder and IllegalStateException when no context
     * has been stored.
     */
    public static RetrofitClient buildClient(OkHttpClient.Builder clientBuilder) {
        if (clientBuilder == null) {
            throw new IllegalArgumentException("OkHttpClient.Builder cannot be null");
        }
        //获取context
        Context context = CommonUtils4.context;
        if (context == null) {
            throw new IllegalStateException("Context is not available");
        }
        NetworkClientBuilder retrofitClientBuilder = new NetworkClientBuilder(context);
        retrofitClientBuilder.okHttpBuilder = clientBuilder;

        // 链路监测 设置Http-EventListener.Factory()
        EventListener.Factory eventListenerFactory = clientBuilder.getEventListenerFactory$okhttp();
        if (eventListenerFactory != null) {
            if (retrofitClientBuilder.eventListenerFactories == null) {
                retrofitClientBuilder.eventListenerFactories = new ArrayList<>();
            }
            retrofitClientBuilder.eventListenerFactories.add(eventListenerFactory);
        }

        //域名
        try {
            // If this throws, baseUrl stays unset and the interceptor is skipped, but build still
            // runs.
            String baseUrl = GrsUtil.getBaseUrl();
            retrofitClientBuilder.baseUrl = baseUrl;

            // 加载备容灾ip
            loadAlternateHostIps();

            // host多ip
            if (CollectionUtils.isNotEmpty(alternateHostIps)) {
                // HTTP DNS is enabled only together with a non-empty IP map.
                SyncOptions config = new SyncOptions();
                config.httpDnsEnabled = true;
                config.alternateHostIps = alternateHostIps;
                AlternateIpRetryInterceptor syncInterceptor = new AlternateIpRetryInterceptor(context, config);
                retrofitClientBuilder.interceptors.add(syncInterceptor);
            } else {
                Logger.logWarning(TAG, "No alternate host IPs available");
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable(TAG, "Failed to configure DNS strategy", e);
        }
        // build client
        return retrofitClientBuilder.build();
    }

    // 备容灾ip
    public static Map<String, List<String>> alternateHostIps;

    /**
     * Parses only while the map is null or empty, so a loaded map is never refetched. A parse
     * failure leaves it unset, and the next call tries again.
     */
    public static synchronized void loadAlternateHostIps() {
        if (CollectionUtils.isEmpty(alternateHostIps)) {
            String jsonString = GrsUtil.getAlternateHostIps();
            if (CollectionUtils.isNotEmpty(jsonString)) {
                Gson gson = new Gson();
                // 定义目标类型
                Type type = new TypeToken<Map<String, List<String>>>() {
                }.getType();
                try {
                    alternateHostIps = gson.fromJson(jsonString, type);
                } catch (Exception e) {
                    Logger.logErrorWithThrowable(TAG, "Failed to parse host IPs JSON", e);
                }
            }
        }
    }
}
