// Stand-in for the updater SDK's progress monitor: holds the listener of the package being updated.
// Progress comes from the system updater, which this device does not have, so none is reported.
package com.dorbebex.updater.upsdk;

import android.content.Context;
import android.os.Bundle;

import com.dorbebex.updater.upsdk.api.UpdateListener;

public final class UpdateMonitor {
    private static final UpdateMonitor INSTANCE = new UpdateMonitor();
    private volatile String packageName;
    private volatile UpdateListener listener;

    public static UpdateMonitor getInstance() {
        return INSTANCE;
    }

    public void startMonitor(String packageName, UpdateListener listener, Bundle args) {
        this.packageName = packageName;
        this.listener = listener;
    }

    public void stopMonitor(Context context) {
        packageName = null;
        listener = null;
    }
}
