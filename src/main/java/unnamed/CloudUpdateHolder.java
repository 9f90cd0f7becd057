/*
 * Turns an update-check status code into UI feedback through the callback held in mCallback2. On a
 * status change it reads three things from that callback: the activity weak reference, the dialog
 * and a flag. It then records the time under "show_update", posts a runnable chosen by the code
 * and cancels the pending timeout runnable. The callback is cleared afterwards, so each stored
 * callback is handled once. When no callback is stored, the change is only logged.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.hihonor.hncloud.base.common.AccountSpUtil;

import java.lang.ref.WeakReference;

public final class CloudUpdateHolder extends CloudUpdateCall {
    public static volatile CloudUpdateHolder instance;
    public TimeoutHandler updateCallback = new TimeoutHandler(this);
    public EventStoreStateTask mCallback2;

    @Override
    public final void onStatusChanged(int resultCode) {
        LogUtil2.logWithCode(resultCode, "handleErrCallback, resultCode: ", "CloudUpdateCallImpl");
        EventStoreStateTask eventStoreStateTask = this.mCallback2;
        if (eventStoreStateTask != null) {
            WeakReference weakReference = (WeakReference) eventStoreStateTask.store;
            AlertDialog alertDialog = (AlertDialog) eventStoreStateTask.tagList;
            boolean z = eventStoreStateTask.includeSize;
            Activity activity = (Activity) weakReference.get();
            // If the activity is gone, finishing or destroyed, nothing is shown, but the callback
            // is still cleared below.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                LogUtil2.logWithCode(resultCode, "showUpdateDialog activity is null, resultCode:", "CheckUpdateDialog");
            } else {
                // The dialog is dismissed only when both a dialog exists and the flag is set.
                if (alertDialog != null && z) {
                    alertDialog.dismiss();
                }
                AccountSpUtil.putLong(CommonUtils4.context, "show_update", System.currentTimeMillis());
                ShareCloudTools.logInfo("CheckUpdateDialog", "showUpdateDialog:" + resultCode);
                // Mapping: 0 posts TaskRunnable2. Codes 3, 4 and 5 post ToastRunnable kinds 0, 1
                // and 2. Any other code, for example 7, posts kind 3.
                if (resultCode == 0) {
                    activity.runOnUiThread(new TaskRunnable2(activity, z));
                } else if (resultCode == 3) {
                    activity.runOnUiThread(new ToastRunnable(z, activity, 0));
                } else if (resultCode == 4) {
                    activity.runOnUiThread(new ToastRunnable(z, activity, 1));
                } else if (resultCode != 5) {
                    activity.runOnUiThread(new ToastRunnable(z, activity, 3));
                } else {
                    activity.runOnUiThread(new ToastRunnable(z, activity, 2));
                }
                MainHandler.handler.removeCallbacks(NetworkUtils.timeoutRunnable);
            }
            // Clearing here means a second status change for the same request reaches the null
            // branch and only logs.
            this.mCallback2 = null;
            return;
        }
        ShareCloudTools.logInfo("CloudUpdateCallImpl", "handleErrCallback, mCallback is null.");
    }
}
