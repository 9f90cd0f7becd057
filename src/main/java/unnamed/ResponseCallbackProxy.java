/*
 * Holds a remote IBinder and returns it from asBinder, beside a static defaultImpl slot of the
 * same callback type.
 */
package unnamed;

import android.os.IBinder;

public final class ResponseCallbackProxy implements ResponseCallback {
    public static ResponseCallback defaultImpl;
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onResponse(int i) {
        throw null;
    }
}
