/*
 * Sends a retry tap, or a request to lay out the page's bottom button, to one of several screens,
 * chosen by the integer type fixed at construction. onReload switches on type, casts the held
 * activity to the screen class that value stands for, and starts that screen's own reload, often
 * by showing the loading status first and then querying again. The type and the activity's runtime
 * class must agree, or the cast throws ClassCastException. The same object is also a
 * DialogListener and is Serializable, and onRefreshBottomParams forwards the button to the blur
 * base screen.
 */
package unnamed;

import android.view.View;

import com.hihonor.android.hncloud.ui.SyncRecordActivity;
import com.hihonor.hncloud.activity.RecommendCardListActivity;
import com.hihonor.hncloud.backup.databinding.ActivityBackupIdleBinding;
import com.hihonor.hncloud.backup.ui.BackupDeviceDetailActivity;
import com.hihonor.hncloud.backup.ui.BackupIdleDataActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordListActivity;
import com.hihonor.hncloud.backup.ui.BackupSpaceActivity;
import com.hihonor.hncloud.base.loadpage.callback.BaseLayout;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.blur.BaseActivity;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.home.viewmodel.RecommendCardListViewModel;
import com.hihonor.hncloud.vippay.ui.CouponCenterActivity;
import com.hihonor.hncloud.vippay.ui.CouponFailureActivity;
import com.hihonor.hncloud.vippay.ui.NewRewardActivity;
import com.hihonor.hncloud.vippay.ui.PaymentManagerActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareMainActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareUpgradeActivity;

import java.io.Serializable;

public final class ActivityReloadListener implements BaseLayout.OnReloadListener, DialogListener, Serializable {
    /**
     * Screen that every callback acts on; its runtime class must be the one the chosen type case
     * casts to, and BaseBlurActivity for onRefreshBottomParams.
     */
    public final BaseActivity activity;
    /**
     * Selects the branch in onReload: 0 to 12 each name one screen, and any other value is handled
     * as the cloud storage upgrade screen.
     */
    public final int type;

    public ActivityReloadListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    /** As the network page's listener: the screen lifts its content above the page's button. */
    @Override
    public final void onRefreshBottomParams(View button) {
        ((BaseBlurActivity) this.activity).refreshBottomParams(button);
    }

    @Override // com.hihonor.hncloud.base.loadpage.callback.BaseLayout.OnReloadListener
    public final void onReload(View v) {
        // Each case returns right after its work, so one reload touches exactly one screen.
        switch (this.type) {
            case 0: {
                BackupDeviceDetailActivity backupDeviceDetailActivity = (BackupDeviceDetailActivity) this.activity;
                ShareCloudTools.logInfo("BackupDeviceDetailActivity", "onReload");
                // The loading status is set before queryDevice(false) starts, so the page shows
                // loading while the query runs.
                backupDeviceDetailActivity.setPageStatus(PageStatus.GET_DATA_LOADING);
                backupDeviceDetailActivity.queryDevice(false);
                return;
            }
            case 1: {
                BackupIdleDataActivity backupIdleDataActivity = (BackupIdleDataActivity) this.activity;
                backupIdleDataActivity.setPageStatus(PageStatus.GET_DATA_LOADING);
                // The idle data list is hidden with GONE while fetchRemoteData runs again.
                backupIdleDataActivity.getBinding().idleDataLayout.setVisibility(View.GONE);
                backupIdleDataActivity.getViewModel().fetchRemoteData();
                return;
            }
            case 2: {
                BackupRecordDetailActivity backupRecordDetailActivity = (BackupRecordDetailActivity) this.activity;
                // With no network, only a log line is written and the page is left as it is; with
                // a network, the detail is queried only when backupId passes ObjectUtil.isValid,
                // and otherwise the tap does nothing.
                if (!NetworkUtils.isNetworkAvailable(backupRecordDetailActivity)) {
                    ShareCloudTools.logInfo("BackupRecordDetailActivity", "getBackupRecords isNetworkAvailable = false");
                } else if (ObjectUtil.isValid(backupRecordDetailActivity.backupId)) {
                    ShareCloudTools.logInfo("BackupRecordDetailActivity", "queryBackupRecordDetail GET_DATA_LOADING");
                    backupRecordDetailActivity.showPageStatus(PageStatus.GET_DATA_LOADING);
                    ShareCloudTools.logInfo("BackupRecordDetailActivity", "queryBackupRecordDetail");
                    backupRecordDetailActivity.getViewModel().queryRecordDetail(backupRecordDetailActivity.backupId);
                }
                return;
            }
            case 3: {
                BackupRecordListActivity backupRecordListActivity = (BackupRecordListActivity) this.activity;
                backupRecordListActivity.showPageStatus(PageStatus.GET_DATA_LOADING);
                // The device id is read from backupDevice, which must be non-null here or this
                // line throws NullPointerException.
                backupRecordListActivity.queryBackupRecordByDeviceId(backupRecordListActivity.backupDevice.getDeviceId());
                return;
            }
            case 4: {
                BackupSpaceActivity backupSpaceActivity = (BackupSpaceActivity) this.activity;
                // No loading status is set here before loadBackupRecords is called.
                backupSpaceActivity.loadBackupRecords();
                return;
            }
            case 5: {
                // Cases 5, 6 and 8 load no data; they pass the tapped view to refreshBottomParams,
                // just as onRefreshBottomParams does.
                BaseBlurActivity couponCenterActivity = (CouponCenterActivity) this.activity;
                couponCenterActivity.refreshBottomParams(v);
                return;
            }
            case 6: {
                BaseBlurActivity couponFailureActivity = (CouponFailureActivity) this.activity;
                couponFailureActivity.refreshBottomParams(v);
                return;
            }
            case 7: {
                NewRewardActivity newRewardActivity = (NewRewardActivity) this.activity;
                // The reward screen retries by checking the account info again.
                newRewardActivity.checkAccountInfo();
                return;
            }
            case 8: {
                BaseBlurActivity paymentManagerActivity = (PaymentManagerActivity) this.activity;
                paymentManagerActivity.refreshBottomParams(v);
                return;
            }
            case 9: {
                // The screen's view model has to be cast to RecommendCardListViewModel before
                // loadRecommendCards can be called on it.
                BaseBlurActivity recommendCardListActivity = (RecommendCardListActivity) this.activity;
                ((RecommendCardListViewModel) recommendCardListActivity.getViewModel()).loadRecommendCards();
                return;
            }
            case 10: {
                SpaceShareMainActivity spaceShareMainActivity = (SpaceShareMainActivity) this.activity;
                spaceShareMainActivity.loadData();
                return;
            }
            case 11: {
                SpaceShareUpgradeActivity spaceShareUpgradeActivity = (SpaceShareUpgradeActivity) this.activity;
                spaceShareUpgradeActivity.loadData();
                return;
            }
            case 12:
                // The sync record screen handles the retry through its static retryLoad, which
                // gets the screen and the tapped view.
                SyncRecordActivity.retryLoad((SyncRecordActivity) this.activity, v);
                return;
            // Covers 13 and any other unlisted value, so a wrong type ends in the
            // UpgradeCloudStorageActivity cast.
            default: {
                UpgradeCloudStorageActivity upgradeCloudStorageActivity = (UpgradeCloudStorageActivity) this.activity;
                upgradeCloudStorageActivity.showPageStatus(PageStatus.GET_DATA_LOADING);
                // Login status is queried with the application context, and the result goes to a
                // DispatchTask built on this screen with mode 11.
                AccountUtil.queryLoginStatus(upgradeCloudStorageActivity.getApplicationContext(), new DispatchTask(upgradeCloudStorageActivity, 11));
                return;
            }
        }
    }
}
