/*
 * Holds the remote IBinder and returns it from asBinder, with a static slot for a default
 * KitFeedbackCallback.
 */
package unnamed;

import android.os.IBinder;

public final class ResultCallbackProxy implements KitFeedbackCallback {
    public static KitFeedbackCallback defaultImpl;
    /**
     * asBinder returns whatever is stored here, including null when nothing has been assigned.
     */
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
