// Stand-in for the updater SDK's system-updater query. The system updater is not on this device,
// so there is no answer (null); the tree's UpdateSdkImpl asks only when its version is supported.
package com.dorbebex.updater.upsdk.request;

import android.content.Context;

public final class SystemUpdaterInfoRequester {
    public static <T> T queryUpdateInfo(Context context, String packageName) {
        return null;
    }
}
