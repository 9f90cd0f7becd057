/*
 * Handles the answer to an update check. The shared handler of the CloudUpdateHolder is cleared
 * first. Every result code is then passed to onStatusChanged, apart from the market retry case. On
 * code 0 the update flow starts, unless handleInterceptShow blocks it, in which case the
 * show_update preference is reset. updaterType 0 treats the answer as coming from the market and
 * any other value as coming from the system updater. A market answer other than 0, 3, 4 or 5
 * queues a 15-second delayed message and retries once through the system updater, using a new
 * callback of type 1.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.dorbebex.updater.upsdk.api.AppResponseInfo;
import com.dorbebex.updater.upsdk.api.Callback;
import com.dorbebex.updater.upsdk.api.UpdateCallAPI;
import com.hihonor.hncloud.base.common.AccountSpUtil;

public final class UpdateResultCallback implements Callback {
    /**
     * 0 selects the market branch of onCall; any other value selects the system updater branch,
     * which is what the fallback passes (1).
     */
    public final int updaterType;
    /**
     * Must be a CloudUpdateHolder at runtime, because onCall casts it to reach the shared
     * updateCallback handler.
     */
    public final CloudUpdateCall updateHandler;
    public final Activity activity;
    public final boolean dialogFlag;

    public UpdateResultCallback(CloudUpdateCall updateHandler, Activity activity, boolean dialogFlag, int updaterType) {
        this.updaterType = updaterType;
        this.updateHandler = updateHandler;
        this.activity = activity;
        this.dialogFlag = dialogFlag;
    }

    @Override
    public final void onCall(AppResponseInfo appResponseInfo) {
        Handler handler;
        switch (updaterType) {
            default: {
                Activity activity = this.activity;
                // Pending messages on the shared handler are removed first, so the delayed message
                // queued by the market fallback is dropped once the system updater answers.
                handler = ((CloudUpdateHolder) updateHandler).updateCallback;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                int resultCode = appResponseInfo.getResultCode();
                ShareCloudTools.logInfo("CloudUpdateCallImpl", "SystemUpdate onCall, resultCode: " + resultCode + ", force： " + appResponseInfo.isForce());
                // Every result code is reported through onStatusChanged; only code 0 goes on to
                // the intercept check and dialog step.
                if (resultCode != 0) {
                    updateHandler.onStatusChanged(resultCode);
                } else {
                    updateHandler.onStatusChanged(resultCode);
                    ShareCloudTools.logInfo("CloudUpdateCallImpl", "handleUpdateWithSystemUpdater showToast:false");
                    if (activity != null) {
                        if (!activity.isFinishing()) {
                            // A true result skips the dialog and resets show_update to 0;
                            // otherwise a CheckUpdateDialog mutex record is added for the activity
                            // before the system updater flow is shown.
                            boolean flag = CloudUpdateCall.handleInterceptShow(activity, dialogFlag);
                            if (flag) {
                                ShareCloudTools.logInfo("CloudUpdateCallImpl", "handleUpdateWithSystemUpdater isInterceptShow result:true");
                                AccountSpUtil.putLong(CommonUtils4.context, "show_update", 0L);
                            } else {
                                ActivityStack.addRecord(activity, new MutexRecord("CheckUpdateDialog", null));
                                UpdateCallAPI.handleUpdateWithSystemUpdater(activity, false, appResponseInfo, updateHandler.callback, updateHandler.dialog);
                            }
                        } else {
                            ShareCloudTools.logInfo("CloudUpdateCallImpl", "SystemUpdater, activity is null.");
                        }
                    } else {
                        ShareCloudTools.logInfo("CloudUpdateCallImpl", "SystemUpdater, activity is null.");
                    }
                }
                return;
            }
            case 0: {
                Activity activity2 = this.activity;
                handler = ((CloudUpdateHolder) updateHandler).updateCallback;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                int resultCode2 = appResponseInfo.getResultCode();
                ShareCloudTools.logInfo("CloudUpdateCallImpl", "Market onCall, resultCode: " + resultCode2 + ", force： " + appResponseInfo.isForce());
                if (resultCode2 == 0) {
                    updateHandler.onStatusChanged(resultCode2);
                    ShareCloudTools.logInfo("CloudUpdateCallImpl", "handleUpdateWithAppMarket showToast:false");
                    // A null or finishing activity gets only the log line, so no dialog is
                    // attached to a window that is closing.
                    if (activity2 != null && !activity2.isFinishing()) {
                        if (CloudUpdateCall.handleInterceptShow(activity2, dialogFlag)) {
                            ShareCloudTools.logInfo("CloudUpdateCallImpl", "handleUpdateWithAppMarket isInterceptShow result:true");
                            AccountSpUtil.putLong(CommonUtils4.context, "show_update", 0L);
                        } else {
                            ActivityStack.addRecord(activity2, new MutexRecord("CheckUpdateDialog", null));
                            UpdateCallAPI.handleUpdateWithAppMarket(activity2, false, appResponseInfo, updateHandler.callback);
                        }
                    } else {
                        ShareCloudTools.logInfo("CloudUpdateCallImpl", "MarketUPdate, activity is null.");
                    }
                } else if (resultCode2 == 0 || resultCode2 == 3 || resultCode2 == 4 || resultCode2 == 5) {
                    updateHandler.onStatusChanged(resultCode2);
                } else {
                    Handler handler3 = ((CloudUpdateHolder) updateHandler).updateCallback;
                    if (handler3 != null) {
                        // The delayed message is queued before the retry starts; the retry's
                        // callback removes it when an answer arrives, so it stays pending only
                        // when no answer comes within 15000 ms.
                        handler3.sendEmptyMessageDelayed(0, 15000L);
                    }
                    ShareCloudTools.logInfo("CloudUpdateCallImpl", "checkUpdateFromSystemUpdater showToast:false");
                    // The retry passes updaterType 1, so its answer takes the default branch,
                    // which never starts another retry.
                    UpdateCallAPI.checkUpdateFromSystemUpdater(CommonUtils4.context, new UpdateResultCallback(updateHandler, activity2, dialogFlag, 1));
                }
                return;
            }
        }
    }
}
