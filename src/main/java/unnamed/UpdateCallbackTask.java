package unnamed;

import com.dorbebex.updater.upsdk.api.AppResponseInfo;
import com.dorbebex.updater.upsdk.api.UpdateListener;
import com.dorbebex.updater.upsdk.CallApiImpl;

/**
 * Reports an update result to a listener on whatever thread runs it. Mode 0 goes through callDeliverListener,
 * and every other mode goes through callNotifyListener.
 */
public final class UpdateCallbackTask implements Runnable {
    public final int mode;
    public final UpdateListener listener;
    public final AppResponseInfo info;

    public UpdateCallbackTask(UpdateListener listener, AppResponseInfo appResponseInfo, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.info = appResponseInfo;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CallApiImpl.callDeliverListener(this.listener, this.info);
                return;
            default:
                CallApiImpl.callNotifyListener(this.listener, this.info);
                return;
        }
    }
}
