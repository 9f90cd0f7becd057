/*
 * Turns an IBinder into a SyncServiceCallback the usual AIDL way: null stays null, a same-process
 * object registered under the callback descriptor is returned directly, and any other binder is
 * wrapped in a SyncServiceCallbackProxy that holds it as remote.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class SyncServiceCallbackStub extends Binder implements SyncServiceCallback {

    public static SyncServiceCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.hihonor.hncloud.aidl.ISyncServiceCallback");
        if (localInterface != null && localInterface instanceof SyncServiceCallback) {
            return (SyncServiceCallback) localInterface;
        }
        SyncServiceCallbackProxy proxy = new SyncServiceCallbackProxy();
        proxy.remote = binder;
        return proxy;
    }
}
