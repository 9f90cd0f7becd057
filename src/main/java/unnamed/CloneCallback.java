/*
 * Receives callbacks from the remote backup service over Binder and forwards each one to the
 * CloneManager callback handler as a Message carrying what, arg1, arg2 and a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.hihonor.android.backup.backupremoteservice.IRemoteClientCallback;
import com.hihonor.android.backup.backupremoteservice.IRemoteServiceCallback;
import com.hihonor.hncloud.backup.system.clone.CloneManager;

public final class CloneCallback extends IRemoteServiceCallback.Stub {
    public final CloneManager cloneManager;

    public CloneCallback(final CloneManager cloneManager) {
        this.cloneManager = cloneManager;
    }

    @Override
    public final void callback(final int what, final int arg1, final int arg2, final String key,
        final Bundle bundle, final IRemoteClientCallback callback) {
        // Copying leaves the caller's Bundle unchanged when appId is added; a null key leaves the
        // copy without appId.
        final Bundle data = new Bundle(bundle);
        if (key != null) {
            data.putString("appId", key);
        }
        ShareCloudTools.logInfo("CloneManager",
            StringUtils2.newBuilder("IRemoteService callback, appId = ", what, key, " what = ", " arg1 = ")
                .append(arg1).append(" arg2 = ").append(arg2).toString());
        // handleMessage is called directly, so the message is handled synchronously on the calling
        // Binder thread instead of being queued to the handler's looper.
        CloneManager.getCallbackHandler(this.cloneManager)
            .handleMessage(Message.obtain((Handler) null, what, arg1, arg2, (Object) data));
    }
}
