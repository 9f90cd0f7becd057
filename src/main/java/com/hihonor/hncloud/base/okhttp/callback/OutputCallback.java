/*
 * Attaches the body from create to the builder for POST or PUT callbacks; for any other method the
 * body is built but not attached.
 */
package com.hihonor.hncloud.base.okhttp.callback;

import androidx.annotation.Keep;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;

@Keep
public abstract class OutputCallback<T> extends Callback<T> {
    public void doOutput(Request.Builder builder) throws IOException {
        RequestBody body = create();
        switch (method) {
            case POST:
                builder.post(body);
                break;
            case PUT:
                builder.put(body);
                break;
        }
    }

    public abstract RequestBody create() throws IOException;
}
