/*
 * Returns a public, settable IBinder as this interface's binder; it is null until assigned.
 */
package unnamed;

import android.os.IBinder;

public final class BinderHolder implements TagServiceInterface {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

}
