/*
 * Bridges the IAP service's AIDL callback into the task layer. Each result, with its exception and
 * bundle, is wrapped with this instance in a DispatchRunnable tagged 21 and run through
 * TaskExecutors.immediate().
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.iap.framework.aidl.IapCallback;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.tasks.TaskExecutors;
import com.hihonor.iap.sdk.tasks.task.TaskApiCall;

public final class IapResultCallbackImpl extends IapCallback.Stub {
    public final Context context;
    /**
     * Task call that the result belongs to; it reaches the DispatchRunnable through the instance
     * passed as its first argument.
     */
    public final TaskApiCall taskCall;

    public IapResultCallbackImpl(Context context, TaskApiCall taskApiCall) {
        this.context = context;
        this.taskCall = taskApiCall;
    }

    @Override // com.hihonor.iap.framework.aidl.IapCallback
    public void onResult(ApiException apiException, Bundle bundle) {
        TaskExecutors.immediate().execute(new DispatchRunnable(this, bundle, 21, apiException));
    }
}
