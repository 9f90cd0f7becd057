// Stand-in for the IAP SDK task: completes once with a result or an ApiException and tells the
// listeners, also those added later.
package com.hihonor.iap.sdk.tasks;

import com.hihonor.iap.framework.data.ApiException;

import java.util.ArrayList;
import java.util.List;

public class Task {
    private final List<OnSuccessListener> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private ApiException exception;

    public Task addOnSuccessListener(OnSuccessListener l) {
        synchronized (this) {
            if (!complete) {
                successListeners.add(l);
                return this;
            }
        }
        if (exception == null) l.onSuccess(result);
        return this;
    }

    public Task addOnFailureListener(OnFailureListener l) {
        synchronized (this) {
            if (!complete) {
                failureListeners.add(l);
                return this;
            }
        }
        if (exception != null) l.onFailure(exception);
        return this;
    }

    public void setResult(Object r) {
        List<OnSuccessListener> ls;
        synchronized (this) {
            if (complete) return;
            complete = true;
            result = r;
            ls = new ArrayList<>(successListeners);
        }
        for (OnSuccessListener l : ls) l.onSuccess(r);
    }

    public void setException(ApiException e) {
        List<OnFailureListener> ls;
        synchronized (this) {
            if (complete) return;
            complete = true;
            exception = e;
            ls = new ArrayList<>(failureListeners);
        }
        for (OnFailureListener l : ls) l.onFailure(e);
    }
}
