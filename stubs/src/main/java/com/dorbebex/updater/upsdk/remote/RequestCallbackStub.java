// Stand-in for the updater SDK's binder that the updater calls back through.
package com.dorbebex.updater.upsdk.remote;

import android.os.Binder;

public abstract class RequestCallbackStub extends Binder {
    public abstract void doCommand(int dataId, String data);
}
