/*
 * Turns a base URL into a Retrofit service proxy. The static get call goes through a lazily
 * created single instance, which looks up or builds one Retrofit per base URL and caches it in a
 * concurrent map. Every cached Retrofit shares one OkHttpClient, made on first need by
 * OkHttpClientBuilder.build(), so all services get its default timeouts, common-header interceptor
 * and token retry. Bodies are converted with Gson, and callbacks are posted to the main thread.
 */
package com.hihonor.android.support.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The type Retrofit 2 helper.
 *
 */
public class RetrofitHelper {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built helper to other
     * threads.
     */
    private static volatile RetrofitHelper instance = null;

    private ConcurrentHashMap<String, Retrofit> mRetrofits = null;
    private OkHttpClient mClient = null;

    private RetrofitHelper() {
        mRetrofits = new ConcurrentHashMap<>();
    }

    /**
     * Gets the singleton instance.
     *
     * @return the retrofit helper
     */
    private static RetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Get api service.
     *
     * @param <T>     the type parameter
     * @param baseUrl the base url
     * @param service the service
     * @return the api service
     */
    public static <T> T get(String baseUrl, Class<T> service) {
        Retrofit retrofit = getInstance().getRetrofit(baseUrl);
        return retrofit.create(service);
    }

    /**
     * Gets retrofit.
     *
     * @param baseUrl the base url
     * @return the retrofit
     */
    public Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = null;
        if (baseUrl == null) {
            return null;
        }
        retrofit = mRetrofits.get(baseUrl);
        // A miss builds a Retrofit and stores it under the exact URL string, so later calls with
        // the same string reuse it, while differing strings for the same host get separate
        // entries.
        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            if (!baseUrl.isEmpty()) {
                retrofitBuilder.baseUrl(baseUrl);
            }
            OkHttpClient httpClient = getHttpClient();
            Objects.requireNonNull(httpClient, "client == null");
            retrofitBuilder.client(httpClient);
            Gson gson = new Gson();
            GsonConverterFactory factory = GsonConverterFactory.create(gson);
            // Callbacks of enqueued calls run through a main-looper Handler, so they may touch the
            // UI but must not block it.
            retrofitBuilder.addConverterFactory(factory).callbackExecutor(new Handler(Looper.getMainLooper())::post);
            retrofit = retrofitBuilder.build();
            mRetrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * Built once with the default 20-second connect and 30-second read/write timeouts, then reused
     * by every Retrofit this helper creates.
     */
    private OkHttpClient getHttpClient() {
        if (mClient == null) {
            mClient = OkHttpClientBuilder.build();
        }
        return mClient;
    }
}
