/*
 * Runs one update SDK call on whatever thread executes it, chosen by mode: 0 starts the
 * update-and-install flow, and any other value only queries update info. Both paths pass the same
 * updater, context, forceCheck flag and callback to CallApiImpl's static methods.
 */
package unnamed;

import android.content.Context;

import com.dorbebex.updater.upsdk.CallApiImpl;
import com.dorbebex.updater.upsdk.api.Callback;

public final class UpdateTask implements Runnable {
    public final int mode;
    public final Callback callback;
    public final Context context;
    public final boolean forceCheck;
    public final CallApiImpl updater;

    public UpdateTask(CallApiImpl callApiImpl, Context context, boolean forceCheck, Callback callback, int mode) {
        this.mode = mode;
        this.updater = callApiImpl;
        this.context = context;
        this.forceCheck = forceCheck;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                CallApiImpl.callStartAppUpdateAndInstall(this.updater, this.context, this.forceCheck, this.callback);
                return;
            default:
                CallApiImpl.callQueryAppUpdateInfo(this.updater, this.context, this.forceCheck, this.callback);
                return;
        }
    }
}
