/*
 * Runs one of six click actions on a target object, chosen by the integer kind given to the
 * constructor. The actions are: open the backup record list from a device's detail screen, retry
 * through a bad-service layout's reload listener, refresh a list footer's load listener, request a
 * sync for one app, forward a tap on a closed swipe row to its AdapterView as an item click, or
 * open the privileges detail screen from the upgrade-storage screen. onClick calls
 * onClickEventEnter first and onClickEventExit before every return, so the instrumentation calls
 * stay paired. Kind decides which class target is cast to, so a mismatched pair fails with
 * ClassCastException only when the view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.daimajia.swipe.SwipeLayout;
import com.hihonor.hncloud.backup.ui.BackupDeviceDetailActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordListActivity;
import com.hihonor.hncloud.space.activity.ManageCloudDetailActivity;
import com.hihonor.hncloud.vippay.adapter.BaseListFooterAdapter;
import com.hihonor.hncloud.vippay.ui.PrivilegesDetailsActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.io.Serializable;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 4 have their own cases, and any other value falls to the
     * default upgrade-storage branch.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on; its class must match kind.
     */
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        switch (this.kind) {
            case 0:
                BackupDeviceDetailActivity backupDeviceDetailActivity = (BackupDeviceDetailActivity) this.target;
                // Without a result launcher nothing is started; the click is only logged as an
                // error.
                if (backupDeviceDetailActivity.activityResultLauncher == null) {
                    ShareCloudTools.logError("BackupDeviceDetailActivity", "mActivityLauncher is null");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else {
                    ShareCloudTools.logInfo("BackupDeviceDetailActivity", "onItemClick, jumpToMultipleBackupRecordActivity");
                    Intent intent = new Intent(backupDeviceDetailActivity, (Class<?>) BackupRecordListActivity.class);
                    // The detail screen's backupDevice travels as "backupItem", together with a
                    // start item of 0.
                    intent.putExtra("backupItem", backupDeviceDetailActivity.backupDevice);
                    intent.putExtra("start_activity_item", 0);
                    // Launching through the activity's result launcher lets the detail screen
                    // receive the list screen's result.
                    backupDeviceDetailActivity.activityResultLauncher.launch(intent);
                    PageTracker.trackClick("DeviceBackupDetailDataPage", "RestorePage_Click_Restore_Button");
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            case 1:
                ((BadServiceLayout) this.target).reloadListener.onReload(view);
                NBSActionInstrumentation.onClickEventExit();
                return;
            case 2:
                BaseListFooterAdapter baseListFooterAdapter = (BaseListFooterAdapter) this.target;
                FooterListener footerListener = baseListFooterAdapter.loadListener;
                // A footer without a load listener makes the click do nothing.
                if (footerListener != null) {
                    footerListener.refresh();
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            case 3:
                ManageCloudDetailActivity manageCloudDetailActivity = (ManageCloudDetailActivity) this.target;
                String appName = manageCloudDetailActivity.appSizeBean.getAppName();
                // The sync request names the app from the screen's appSizeBean.
                SyncManager.instance.notifySync(ManageCloudDetailActivity.getActivityContext(manageCloudDetailActivity), appName);
                NBSActionInstrumentation.onClickEventExit();
                return;
            case 4:
                SwipeLayout swipeLayout = (SwipeLayout) this.target;
                // value is not used
                SwipeLayout.DragEdge dragEdge = SwipeLayout.DragEdge.Right;
                // Only a closed swipe row forwards the tap; a tap on an open or half-open row is
                // swallowed.
                if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                    ViewParent parent = swipeLayout.getParent();
                    if (parent instanceof AdapterView) {
                        AdapterView adapterView = (AdapterView) parent;
                        int positionForView = adapterView.getPositionForView(swipeLayout);
                        // getPositionForView gives -1 when the row is not a child of the list, so
                        // no item click is sent.
                        if (positionForView != -1) {
                            int firstVisiblePosition = adapterView.getFirstVisiblePosition();
                            // getChildAt counts from the first visible row, so adapter position 12
                            // with first visible position 10 uses child index 2.
                            adapterView.performItemClick(adapterView.getChildAt(positionForView - firstVisiblePosition), positionForView, adapterView.getAdapter().getItemId(positionForView));
                        }
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            default:
                UpgradeCloudStorageActivity upgradeCloudStorageActivity = (UpgradeCloudStorageActivity) this.target;
                // Without a context the screen cannot start an activity, so the click ends here.
                if (upgradeCloudStorageActivity.mContext == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                ShareCloudTools.logInfo("UpgradeCloudStorageActivity", "jumpPrivilegesDetailsActivity");
                Intent intent2 = new Intent(upgradeCloudStorageActivity.mContext, (Class<?>) PrivilegesDetailsActivity.class);
                intent2.putExtra("key_privileges_list", (Serializable) upgradeCloudStorageActivity.uiData.getOriginData().getPrivilegeDetailList());
                // Both level extras take the same value from getLevel().
                intent2.putExtra("key_privileges_level", upgradeCloudStorageActivity.uiData.getOriginData().getLevel());
                intent2.putExtra("key_privileges_current_level", upgradeCloudStorageActivity.uiData.getOriginData().getLevel());
                ActivityLauncher.start(upgradeCloudStorageActivity.mContext, intent2);
                PageTracker.trackClick("UpgradeCloudStorageActivity", "available_benefits_click");
                NBSActionInstrumentation.onClickEventExit();
                return;
        }
    }
}
