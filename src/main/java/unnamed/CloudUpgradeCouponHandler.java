/*
 * Chain handler whose behaviour is fixed by the mode passed to its constructor. In mode 0 it
 * reacts to a payment result string stored in the activity's intent extra "key_new_result_result"
 * and shows an IAP tip, a pay-success dialog or a failure dialog. In any other mode it acts only
 * when the membership user status is 1, replacing any open dialog with the exit-family-share
 * dialog, and otherwise it closes the open dialog. The activity field must be set before canHandle
 * or doHandle is called. The dialog and vipDialog fields hold what is currently shown, so that
 * only one dialog is up at a time.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.text.TextUtils;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.bean.membership.UIMembershipBean;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.hncloud.vippay.ui.dialog.manager.CouponDialogManager;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class CloudUpgradeCouponHandler extends ChainHandler {
    public final int mode;

    public UpgradeCloudStorageActivity activity;

    /**
     * Read as an android.os.Handler in dismissDialog, where its pending callbacks and messages are
     * dropped when the dialog closes.
     */
    public Object handler;

    /**
     * Holds the dialog shown by the FAILED, IAP or exit-family-share paths, and is null when none
     * is open.
     */
    public DialogHelper dialog;

    /**
     * Holds the pay-success dialog from the SUCCESS path, read as a VipPaySuccessDialog by the
     * guard in showCouponDialog.
     */
    public Object vipDialog;

    public CloudUpgradeCouponHandler(int i) {
        this.mode = i;
    }

    @Override
    public final boolean canHandle(DialogParams state) {
        switch (this.mode) {
            case 0:
                // TextUtils.isEmpty treats both a missing extra and an empty string as no result,
                // so mode 0 stays idle once the extra has been removed.
                if (state == null || !ActivityUtils2.isActivityAlive(this.activity) || TextUtils.isEmpty(getResultFromIntent())) {
                    return false;
                }
                return true;
            default:
                Integer num = null;
                if (state == null) {
                    return false;
                }
                UIMembershipBean uIMembershipBean = state.uiData;
                if (uIMembershipBean != null) {
                    num = uIMembershipBean.getUserStatus();
                }
                // A null uiData, a null user status or any status other than 1 closes the open
                // dialog before declining, whereas a null state above declines without closing it.
                if (num != null && num.intValue() == 1) {
                    return true;
                }
                dismissDialog();
                return false;
        }
    }

    @Override
    public final void doHandle(DialogParams state) {
        switch (this.mode) {
            case 0:
                if (state != null) {
                    String resultFromIntent = getResultFromIntent();
                    // For "coupon_delay" the IAP tip is shown and then the FAILED call below also
                    // runs. showCouponDialog skips that second call while the IAP dialog stored in
                    // this.dialog reports that it is showing.
                    if ("coupon_delay".equals(resultFromIntent)) {
                        CouponDialogManager.CouponDialogType couponDialogManager$CouponDialogType = CouponDialogManager.CouponDialogType.IAP;
                        showCouponDialog(couponDialogManager$CouponDialogType, null);
                    }
                    if ("coupon_success".equals(resultFromIntent)) {
                        CouponDialogManager.CouponDialogType couponDialogManager$CouponDialogType2 = CouponDialogManager.CouponDialogType.SUCCESS;
                        showCouponDialog(couponDialogManager$CouponDialogType2, state);
                        return;
                    }
                    // Any other non-empty result string becomes the message text of the failure
                    // dialog.
                    CouponDialogManager.CouponDialogType couponDialogManager$CouponDialogType3 = CouponDialogManager.CouponDialogType.FAILED;
                    showCouponDialog(couponDialogManager$CouponDialogType3, state);
                    return;
                }
                return;
            default:
                // The previous dialog is closed first, so the new one replaces it in this.dialog.
                dismissDialog();
                this.dialog = VipDialogUtils.showExitFamilyShareDialog(this.activity, new ClickDispatcher3(10, state, this), new SwitchingCallback(this, 25));
                return;
        }
    }

    /**
     * Does nothing when no dialog is stored, so a second call is harmless, and vipDialog is not
     * touched here.
     */
    public void dismissDialog() {
        if (this.dialog != null) {
            Handler handler = (Handler) this.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            VipDialogUtils.hideDialog(this.dialog);
            this.dialog = null;
        }
    }

    /**
     * Returns null when the intent or its extras are missing, but this.activity itself is
     * dereferenced without a check.
     */
    public String getResultFromIntent() {
        Intent intent = this.activity.getIntent();
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                return extras.getString("key_new_result_result");
            }
        }
        return null;
    }

    /**
     * Shows nothing while either the DialogHelper or the pay-success dialog is showing, so at most
     * one of them is up at a time.
     */
    public void showCouponDialog(CouponDialogManager.CouponDialogType couponDialogManager$CouponDialogType, DialogParams state) {
        BaseBundle extras;
        BaseBundle extras2;
        UpgradeCloudStorageActivity upgradeCloudStorageActivity = this.activity;
        DialogHelper currentDialog = this.dialog;
        if (currentDialog == null || !currentDialog.isShowing()) {
            VipPaySuccessDialog vipPaySuccessDialog = (VipPaySuccessDialog) this.vipDialog;
            if (vipPaySuccessDialog == null || !vipPaySuccessDialog.isShowing()) {
                switch (couponDialogManager$CouponDialogType) {
                    case FAILED:
                        if (ActivityUtils2.isActivityAlive(upgradeCloudStorageActivity) && state != null) {
                            // The OK button callback receives this handler and state, and the
                            // result extra is left in place on this path.
                            this.dialog = VipDialogUtils.showSimpleDialog(upgradeCloudStorageActivity, getResultFromIntent(), upgradeCloudStorageActivity.getResources().getString(R.string.vip_success_ok), new DispatchCallback(7, this, state));
                            return;
                        }
                        return;
                    case SUCCESS:
                        boolean z = ActivityUtils2.isActivityAlive(upgradeCloudStorageActivity);
                        UpgradeCloudStorageActivity aliveActivity = upgradeCloudStorageActivity;
                        // A dead activity is turned into null, so the single check below covers
                        // both it and a null state.
                        if (!z) {
                            aliveActivity = null;
                        }
                        if (aliveActivity != null && state != null) {
                            UIMembershipBean uIMembershipBean = state.uiData;
                            // Without membership data no dialog is shown and the result extra
                            // stays in the intent.
                            if (uIMembershipBean == null) {
                                return;
                            }
                            Intent intent3 = aliveActivity.getIntent();
                            Boolean bool = null;
                            if (intent3 != null && (extras2 = intent3.getExtras()) != null) {
                                bool = Boolean.valueOf(extras2.getBoolean("vip_status"));
                            }
                            // A missing intent or missing extras leave vip_status false.
                            boolean booleanValue = bool != null ? bool.booleanValue() : false;
                            VipPaySuccessDialog showPaySuccessDialog2 = VipDialogUtils.showPaySuccessDialog(uIMembershipBean.getUiPlanModuleBean().getCurrentMemberLevel(), booleanValue, uIMembershipBean.getActiveLevelName(), uIMembershipBean.getActivePeriodType(), uIMembershipBean.getFreeSpaceTitle(), aliveActivity);
                            Intent intent4 = aliveActivity.getIntent();
                            String string = (intent4 == null || (extras = intent4.getExtras()) == null) ? null : extras.getString("prePage");
                            Map rewardReport = IntentExtrasReader.getRewardReport(aliveActivity);
                            if (rewardReport == null) {
                                // A missing reward report is replaced by an empty map, so the
                                // dismiss listener never receives null.
                                rewardReport = kotlin.collections.MapsKt.emptyMap();
                            }
                            // Removing the extra makes getResultFromIntent return null afterwards,
                            // so canHandle in mode 0 declines and the dialog is not shown again.
                            aliveActivity.getIntent().removeExtra("key_new_result_result");
                            showPaySuccessDialog2.dismissListener = new DialogDismissListener(string, rewardReport, this);
                            // Stored here so the guard at the top of this method blocks further
                            // dialogs while this one is showing.
                            this.vipDialog = showPaySuccessDialog2;
                            return;
                        }
                        return;
                    case IAP:
                        if (!ActivityUtils2.isActivityAlive(upgradeCloudStorageActivity)) {
                            return;
                        }
                        this.dialog = VipDialogUtils.showPaySucceedTipDialog(upgradeCloudStorageActivity, R.mipmap.vip_ic_cloud, upgradeCloudStorageActivity.getResources().getString(R.string.vip_iap_success_server_failer));
                        // The same removal as on the SUCCESS path keeps mode 0 from showing the
                        // tip again.
                        upgradeCloudStorageActivity.getIntent().removeExtra("key_new_result_result");
                        DialogHelper tipDialog = this.dialog;
                        if (tipDialog != null) {
                            tipDialog.buttonListenerHolder = new SwitchingCallback(this, 18);
                        }
                        return;
                    default:
                        // Reached only by a dialog type other than FAILED, SUCCESS and IAP.
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
    }
}
