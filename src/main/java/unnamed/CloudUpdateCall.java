/*
 * Abstract base for a cloud update flow that holds its callback, dialog and interceptor;
 * subclasses react to status codes in onStatusChanged.
 */
package unnamed;

import android.app.Activity;

public abstract class CloudUpdateCall {
    public CloudUpdateInteractionCallback callback;
    public CloudUpdateCallback dialog;
    public CloudUpdateState interceptor;

    public static boolean handleInterceptShow(Activity activity, boolean isManual) {
        LogUtil2.logWithFlag("handleInterceptShow isManual:", "CloudUpdateCallImpl", isManual);
        // True only for a non-null, alive, top activity on a non-manual check.
        return (activity == null || !ActivityStack.isActivityAlive(activity) || isManual || !ActivityStack.isTopActivity(activity)) ? false : true;
    }

    public abstract void onStatusChanged(int status);
}
