// Stand-in for the updater SDK's app-market query. The market's update provider is not on this
// device, so there is no answer (null); the tree's UpdateSdkImpl asks only when the market is installed.
package com.dorbebex.updater.upsdk.request;

import android.content.Context;

public final class AppMarketInfoRequester {
    public static <T> T queryUpdateInfo(Context context, String packageName) {
        return null;
    }
}
