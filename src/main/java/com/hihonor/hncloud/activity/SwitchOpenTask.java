/*
 * Opens sync for the activity's app as a background task: it checks whether the app's entry in the
 * shared switch map is usable, stores the on state, posts the UI step, then notifies the sync
 * service. All activity state is read through the activity's static bridges; onOpenFinished,
 * reached through onSwitchOpenEnd, turns the controller and switch on and closes the loading
 * dialog.
 */
package com.hihonor.hncloud.activity;

import android.text.TextUtils;

import com.hihonor.android.hncloud.operator.SwitchOperator;
import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil;
import com.hihonor.hncloud.sync.core.SyncRepository;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.DispatchRunnable5;
import unnamed.FixedTask;
import unnamed.HiAnalyticsUtil;
import unnamed.ShareCloudTools;
import unnamed.SyncSwitchController;

public class SwitchOpenTask  extends FixedTask{
    final IncreaseEntryActivity activity;

    public SwitchOpenTask(IncreaseEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        NBSRunnableInstrumentation.preRunMethod(this);
        SyncSwitchController controller = IncreaseEntryActivity.getSwitchController(this.activity);
        String appName = IncreaseEntryActivity.getAppName(this.activity);
        ConcurrentHashMap<String, Integer> switchStateMap = controller.switches;
        boolean isInValid = false;
        // Invalid means no switch map, an empty name, no entry, or the idle value -1 set by
        // initSwitch.
        if (switchStateMap == null || switchStateMap.size() == 0 || TextUtils.isEmpty(appName) || switchStateMap.get(appName) == null || switchStateMap.get(appName) == -1) {
            isInValid = true;
        }
        SwitchOperator.updateSwitchState(activity.mContext, IncreaseEntryActivity.getAppName(this.activity), 1);
        SyncRepository.INSTANCE.switchSyncAppOld(1, IncreaseEntryActivity.getAppName(this.activity));
        if (this.activity.mUiHandler != null) {
            // The UI step is posted before the notifications, so the switch can show on while they
            // still run.
            this.activity.mUiHandler.post(new DispatchRunnable5(this, 1));
        }
        boolean isDelete = true;
        // An invalid app first gets a delete notification, and the sync notification follows only
        // when that returns true; a valid app is synced directly.
        if (isInValid) {
            isDelete = BaseSyncCommonUtil.notifyAppDelete(this.activity.mContext, IncreaseEntryActivity.getAppName(this.activity), IncreaseEntryActivity.getPackageNameList(this.activity));
        }
        if (isDelete) {
            BaseSyncCommonUtil.notifyAppSync(this.activity.mContext, IncreaseEntryActivity.getAppName(this.activity), IncreaseEntryActivity.getPackageNameList(this.activity));
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public static void onSwitchOpenEnd(SwitchOpenTask paramSwitchOpenTask) {
        paramSwitchOpenTask.onOpenFinished();
    }

    /**
     * Touches the switch, so it belongs on the UI thread; it also sets isCheckSwitch and restarts
     * the 60-second refresh.
     */
    private void onOpenFinished() {
        SyncSwitchController controller = IncreaseEntryActivity.getSwitchController(this.activity);
        String appName = IncreaseEntryActivity.getAppName(this.activity);
        controller.turnOn(appName);
        IncreaseEntryActivity.markCheckSwitch(this.activity);
        IncreaseEntryActivity.getSwitch(this.activity).setChecked(true);
        IncreaseEntryActivity.getSwitch(this.activity).setEnabled(true);
        IncreaseEntryActivity.dismissLoadingDialog(this.activity);
        HiAnalyticsUtil.reportDataSyncClick(IncreaseEntryActivity.getAppName(this.activity), "0", null, "", "", "");
        IncreaseEntryActivity.scheduleRefreshUi(this.activity);
        ShareCloudTools.logInfo("IncreaseEntryActivity", "===========switchOpen end===========");
    }
}
