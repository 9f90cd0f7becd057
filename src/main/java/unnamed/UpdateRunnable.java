/*
 * Holds one of two update calls on a CallApiImpl until it is run, and the constructor used decides
 * which: kind 0 calls callUpdateAndMonitorProgress and kind 1 calls callShowUpdate. The payload
 * and extra fields are shared slots whose types depend on kind, and run casts them back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dorbebex.updater.upsdk.api.UpdateListener;
import com.dorbebex.updater.upsdk.CallApiImpl;

public final class UpdateRunnable implements Runnable {
    public final Context context;

    public final Object payload;

    public final Object extra;

    public final CallApiImpl updater;
    public final boolean flagOne;
    public final boolean flagTwo;

    public final int kind;

    /**
     * Kind 0 stores the listener in extra and the forcing Context in payload, matching the order
     * of the callUpdateAndMonitorProgress arguments.
     */
    public UpdateRunnable(CallApiImpl updater, Context context, boolean flagOne, boolean flagTwo, UpdateListener callBack, Context forcingCallActivty) {
        kind = 0;
        this.updater = updater;
        this.context = context;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.extra = callBack;
        this.payload = forcingCallActivty;
    }

    /**
     * Kind 1 needs context to be an Activity, payload a String and extra a Bundle, because run
     * casts them back to those types.
     */
    public UpdateRunnable(CallApiImpl updater, Activity activity, String str, boolean flagOne, Bundle bundle, boolean flagTwo) {
        kind = 1;
        this.updater = updater;
        this.context = activity;
        this.payload = str;
        this.flagOne = flagOne;
        this.extra = bundle;
        this.flagTwo = flagTwo;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CallApiImpl.callUpdateAndMonitorProgress(this.updater, this.context, this.flagOne, this.flagTwo, (UpdateListener) this.extra, (Context) this.payload);
                return;
            }
            default: {
                Activity activity = (Activity) this.context;
                CallApiImpl.callShowUpdate(this.updater, activity, (String) this.payload, this.flagOne, (Bundle) this.extra, this.flagTwo);
                return;
            }
        }
    }
}
