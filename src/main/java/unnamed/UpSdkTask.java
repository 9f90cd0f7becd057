/*
 * Runnable wrapper that lets an update check be handed to any thread or executor and started
 * later.
 */
package unnamed;

import android.content.Context;

import com.dorbebex.updater.upsdk.api.Callback;
import com.dorbebex.updater.upsdk.UpdateSdkImpl;

/**
 * mode 0 runs startAppMarketCheck; every other mode value runs startSystemUpdaterCheck, both with the stored context and callback.
 */
public final class UpSdkTask implements Runnable {
    /**
     * Fixed at construction, so one instance runs the same check on every run call.
     */
    public final int mode;
    public final Context context;
    public final Callback callback;

    public UpSdkTask(Context context, Callback callback, int i) {
        this.mode = i;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                UpdateSdkImpl.startAppMarketCheck(this.context, this.callback);
                return;
            default:
                UpdateSdkImpl.startSystemUpdaterCheck(this.context, this.callback);
                return;
        }
    }
}
