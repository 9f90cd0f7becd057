/*
 * Bridges an asynchronous OkHttp call to a waiting thread: each completion path counts the shared
 * latch down once, after which the caller reads result, getError or getException. A non-2xx status
 * becomes a CException carrying 9000, the status and the body text; otherwise the wrapped callback
 * converts the response.
 */
package com.hihonor.hncloud.base.okhttp.callback;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.exception.CException;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Response;

@Keep
public class QueueCallback<T> implements okhttp3.Callback {

    Callback<T> callback;

    T result;

    CountDownLatch downLatch;

    CException error = null;
    IOException exception = null;

    public QueueCallback(Callback<T> callback, CountDownLatch downLatch) {
        this.callback = callback;
        this.downLatch = downLatch;
    }

    public CException getError() {
        return error;
    }

    public IOException getException() {
        return exception;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        exception = e;
        downLatch.countDown();
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // Integer division keeps the status class: 204 / 100 is 2 and passes, while 404 / 100
            // is 4 and is recorded as an error.
            if (response.code() / 100 != 2) {
                throw new CException(9000, response.code(),
                    response.body() == null ? "" : response.body().string());
            }
            result = callback.onResponse(response);
        } catch (CException e) {
            error = e;
        } catch (IOException e) {
            exception = e;
        } finally {
            if (response != null) {
                response.close();
            }
            downLatch.countDown();
        }
    }


    /**
     * Stays null after a failure or error; read it only once the latch reaches zero.
     */
    public T result() {
        return result;
    }
}
