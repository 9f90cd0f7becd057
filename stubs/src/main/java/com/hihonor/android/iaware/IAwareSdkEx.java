// Stand-in for the vendor resource-awareness SDK. A plain device has no such service, so no
// callback can be registered.
package com.hihonor.android.iaware;

import android.os.IBinder;

public final class IAwareSdkEx {
    public static boolean registerCallback(int resourceType, String packageName, IBinder callback) {
        return false;
    }
}
