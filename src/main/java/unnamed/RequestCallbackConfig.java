package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;

/** What ResponseHandler answers to: the context for error texts and the caller's callback. */
public final class RequestCallbackConfig {
    public final Context context;
    public final int kind;
    public LoginCallback callback;

    public RequestCallbackConfig(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public void onSuccess(Bundle bundle) {
        callback.onSuccess(bundle);
    }

    public void onError(Bundle bundle) {
        callback.onFailure((ErrorStatus) bundle.getParcelable("requestError"));
    }
}
