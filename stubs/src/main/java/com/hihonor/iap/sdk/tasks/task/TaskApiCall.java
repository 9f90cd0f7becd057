// Stand-in for the IAP SDK call: a message for the IAP core and the task its answer completes.
// A reply with error code 0 is a success; the body carries the result under "message_body_data".
package com.hihonor.iap.sdk.tasks.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.tasks.Task;

public abstract class TaskApiCall {
    protected final Context context;
    protected final String eventType;
    private final Parcelable request;
    private final Task task = new Task();

    /** request is the tree's IapMessage; its parcel starts with the message type. */
    protected TaskApiCall(Context context, Parcelable request) {
        this.context = context;
        this.request = request;
        Parcel p = Parcel.obtain();
        request.writeToParcel(p, 0);
        p.setDataPosition(0);
        eventType = p.readString();
        p.recycle();
    }

    @SuppressWarnings("unchecked")
    public <M extends Parcelable> M getRequestBody() {
        return (M) request;
    }

    public Task getTask() {
        return task;
    }

    public void onResponse(Context context, ApiException e, Bundle body) {
        if (e != null && e.errorCode != 0) {
            task.setException(e);
            return;
        }
        try {
            task.setResult(parse(body == null ? new Bundle() : body));
        } catch (RuntimeException ex) {
            task.setException(new ApiException(80012, "bad response: " + ex.getMessage()));
        }
    }

    protected abstract Object parse(Bundle body);
}
