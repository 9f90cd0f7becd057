/*
 * Handles clicks for several controls of the sync gallery screen with one listener class, choosing
 * the action by the type fixed at construction. Type 0 opens Wi-Fi settings, 1 refreshes the
 * network status, 2 toggles the sync switch, and any other value starts the mistaken-restore flow.
 * Each case wraps its work in the click instrumentation enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.sync.activity.SyncGalleryActivity;
import com.hihonor.hncloud.sync.viewmodel.SyncGalleryViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import kotlin.jvm.internal.Intrinsics;

public final class SyncGalleryClickListener
    implements View.OnClickListener {
    /**
     * Selects the action in onClick; values other than 0, 1 and 2 all take the default branch.
     */
    public final int type;
    public final SyncGalleryActivity activity;

    public SyncGalleryClickListener(SyncGalleryActivity syncGalleryActivity, int n) {
        this.type = n;
        this.activity = syncGalleryActivity;
    }

    @Override
    public final void onClick(View view) {
        int n = this.type;
        SyncGalleryActivity activity = this.activity;
        switch (n) {
            case 0: {
                n = SyncGalleryActivity.DEFAULT_VALUE;
                NBSActionInstrumentation.onClickEventEnter(view);
                ShareCloudTools.logInfo("SyncGalleryActivity", "open wifi");
                NetworkUtils.openWifiSettings(activity);
                NBSActionInstrumentation.onClickEventExit();
                break;
            }
            case 1: {
                n = SyncGalleryActivity.DEFAULT_VALUE;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Refresh happens only when a network is available; otherwise the click does
                // nothing beyond instrumentation.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    activity.refreshNetworkStatus(true);
                }
                NBSActionInstrumentation.onClickEventExit();
                break;
            }
            case 2: {
                n = SyncGalleryActivity.DEFAULT_VALUE;
                NBSActionInstrumentation.onClickEventEnter(view);
                ShareCloudTools.logInfo("SyncGalleryActivity", "onClick isSwitchState:" + activity.getSyncSwitch().isChecked());
                // The switch is flipped first, so the check below sees the new state: a switch
                // that was on becomes off and goes to the permission request.
                activity.getSyncSwitch().setChecked(activity.getSyncSwitch().isChecked() ^ true);
                if (!activity.getSyncSwitch().isChecked()) {
                    PermissionDelegate permissionDelegate = activity.permissionDelegate;
                    String string = activity.appName;
                    // appName is a late-initialised property; reading it before assignment throws
                    // UninitializedPropertyAccessException rather than passing null on.
                    if (string == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appName");
                        throw null;
                    }
                    // Flag and name are set on the delegate before the permission request starts.
                    permissionDelegate.isRequesting = true;
                    permissionDelegate.appName = string;
                    PermissionManager.requestPermissions(permissionDelegate, activity, PermissionManager.getAppPermissions(activity, string));
                } else {
                    // Turning the switch on stores dialogClose true in the view model's saved
                    // state instead of requesting permissions.
                    activity.getViewModel().savedStateHandle.set("dialogClose", Boolean.TRUE);
                }
                NBSActionInstrumentation.onClickEventExit();
                break;
            }
            default: {
                n = SyncGalleryActivity.DEFAULT_VALUE;
                NBSActionInstrumentation.onClickEventEnter(view);
                kotlinx.coroutines.flow.StateFlow upgradeBeanFlow = activity.getViewModel().upgradeBeanFlow;
                if (upgradeBeanFlow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("upgradeBeanFlow");
                    throw null;
                }
                // The current upgrade value becomes the report string sent with the click event.
                String reportValue = ListUtils2.toReportString((UpgradeBean) upgradeBeanFlow.getValue());
                String string = activity.appName;
                if (string == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appName");
                    throw null;
                }
                HiAnalyticsUtil.reportDataSyncClick(string, null, "SyncSwitchGalleryActivity_mistake_restore", "", "", reportValue);
                SyncGalleryViewModel viewModel = activity.getViewModel();
                // The login status result goes to a callback built from the view model, true and
                // the activity.
                AccountLoginState.queryLoginStatus(activity.getApplicationContext(), new LoginStatusCallback(viewModel, true, activity));
                PageTracker.track("SyncSwitchGalleryActivity", "MistakeRestoreDialog", "");
                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }
}
