/*
 * Base for typed HTTP callbacks that build a request in prepare, parse the reply in onResponse,
 * and keep the OkHttp Call so it can be cancelled. cancel checks for a stored call, and enqueue
 * and execute check the cancel flag. So cancelling before or after the call is attached stops it
 * either way.
 */
package com.hihonor.hncloud.base.okhttp.callback;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.exception.CException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@Keep
public abstract class Callback<T> {
    public static final String GET = "GET";

    public static final String POST = "POST";

    public static final String PUT = "PUT";

    protected String method = GET;

    private volatile Call call;
    /**
     * Volatile so that a cancel made on another thread is seen by enqueue or execute.
     */
    private volatile boolean isCanceled = false;

    public void cancel() {
        isCanceled = true;
        if (call != null) {
            call.cancel();
        }
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public abstract T onResponse(Response response) throws IOException, CException;

    public abstract void prepare(Request.Builder builder) throws IOException, CException;

    public String method() {
        return method;
    }

    public void enqueue(Call call, okhttp3.Callback callback) {
        this.call = call;
        if (isCanceled) {
            call.cancel();
        }
        call.enqueue(callback);
    }

    public Response execute(Call call) throws IOException {
        this.call = call;
        if (isCanceled) {
            call.cancel();
        }
        return call.execute();
    }
}
