// Stand-in for the log-service producer: posts each batch as JSON to {endpoint}/structuredlog with
// the topic as a query parameter, in the background (okhttp), and tells the callback the outcome.
package com.tencentcloudapi.cls.android.producer;

import com.google.gson.Gson;
import com.tencentcloudapi.cls.android.producer.common.LogItem;
import com.tencentcloudapi.cls.android.producer.errors.ProducerException;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AsyncProducerClient {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final AsyncProducerConfig config;

    public AsyncProducerClient(AsyncProducerConfig config) {
        this.config = config;
    }

    public AsyncProducerConfig getProducerConfig() {
        return config;
    }

    public void putLogs(String topic, List<LogItem> logs, Callback callback) throws InterruptedException, ProducerException {
        if (config.endpoint == null || config.endpoint.isEmpty()) throw new ProducerException("no endpoint");
        String base = config.endpoint.contains("://") ? config.endpoint : "https://" + config.endpoint;
        // Sends each call at once as unsigned JSON and never uses secretKey or token, unlike the
        // real producer, which batches logs in the background and signs each request with those
        // credentials.
        Request req = new Request.Builder().url(base + "/structuredlog?topic_id=" + topic)
                .header("X-Cls-SecretId", String.valueOf(config.secretId))
                .post(RequestBody.create(new Gson().toJson(logs), MediaType.get("application/json"))).build();
        HTTP.newCall(req).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) callback.onCompletion(false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response r) {
                r.close();
                if (callback != null) callback.onCompletion(r.isSuccessful(), r.message());
            }
        });
    }
}
