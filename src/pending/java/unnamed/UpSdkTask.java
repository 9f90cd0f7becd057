package unnamed;

import android.content.Context;

import com.dorbebex.updater.upsdk.api.Callback;
import com.dorbebex.updater.upsdk.c_2;

/**
 * mode 0 runs c_2.f; every other mode value runs c_2.e, both with the stored context and callback.
 */
public final class UpSdkTask implements Runnable {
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
                c_2.f(this.context, this.callback);
                return;
            default:
                c_2.e(this.context, this.callback);
                return;
        }
    }
}
