package unnamed;

import android.content.Context;

/** Clears an app's cache around the restore of its data. */
public final class RehabilitationHelper {
    public static void clearCache(Context context, String appId) {
        LogUtil.logInfo("RehabilitationHelper", "clearCache appId = " + appId);
        context.getPackageManager().deleteApplicationCacheFiles(appId, null);
    }
}
