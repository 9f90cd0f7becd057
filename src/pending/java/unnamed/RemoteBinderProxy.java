/*
 * Returns whatever the binder field holds from asBinder, which is null until the field is
 * assigned.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy implements UpAdapterData {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
