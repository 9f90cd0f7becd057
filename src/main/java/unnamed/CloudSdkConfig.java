package unnamed;

import android.content.Context;

/** Entry state of the account SDK calls: each call first registers the caller's context. */
public final class CloudSdkConfig {
    public static final Object marker = new Object();

    public static void initSdk(Context context) {
        AccountSdkContextHolder.getInstance(context);
    }
}
