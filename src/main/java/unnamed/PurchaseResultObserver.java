/*
 * Drives the plan screen through a purchase. A created order is launched with the given
 * ActivityResultLauncher. Later states dismiss the pending dialog before anything else, so at most
 * one wait dialog is referenced. Success also broadcasts a VIP update over LiveDataBus.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Observer;

import com.hihonor.hncloud.base.eventbus.LiveDataBus;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseResult;
import com.hihonor.hncloud.vippay.ui.PaidFragment;

/**
 * Purchase states of the plan screen: the created order opens the pay page through the launcher,
 * checking shows the wait dialog, success the pay-success dialog and a VIP refresh, failure its
 * error toast.
 */
public final class PurchaseResultObserver implements Observer<PurchaseResult> {
    public final PaidFragment fragment;
    public final ActivityResultLauncher<Intent> launcher;

    public PurchaseResultObserver(PaidFragment fragment, ActivityResultLauncher<Intent> launcher) {
        this.fragment = fragment;
        this.launcher = launcher;
    }

    @Override
    public void onChanged(PurchaseResult result) {
        PaidFragment f = fragment;
        switch (result.getState()) {
            case CREATED_ORDER:
                // Without an intent, a created order leads to nothing.
                if (result.getIntent() != null) {
                    try {
                        // Tracking runs only after a launch that did not throw; a failed launch is
                        // reported instead.
                        launcher.launch(result.getIntent());
                        CommonUtils4.trackEnterPayPage(f.activityName, f.prePage, f.getRewardReport(String.valueOf(f.plan.getPlanId())));
                    } catch (Exception e) {
                        PaymentUtils.reportCreateIapPurchase(e, 30);
                    }
                }
                return;
            case CHECKING_RESULT:
                f.dismissPendingDialog();
                // The wait dialog is kept in pendingDialog so the next state can dismiss it.
                f.pendingDialog = VipDialogUtils.showLoadMsgDialog(f.hostActivity, f.getString(R.string.ms_get_charge_result));
                return;
            case PAY_SUCCESS:
                f.dismissPendingDialog();
                // The pay-success event goes out on "update_vip_info" before the dialog is shown.
                LiveDataBus.get().with("update_vip_info").setValue("value_pay_success");
                f.paySuccessDialog = VipDialogUtils.showPaySuccessDialog(f.plan.getLevel(), f.isUpdate, f.plan.getLevelName(), f.plan.getPeriodType(), f.freeSpace, f.hostActivity);
                // The success dialog may be null, and then no dismiss listener is attached.
                if (f.paySuccessDialog != null) {
                    f.paySuccessDialog.dismissListener = new ResultCallbackHolder(f, 19);
                }
                return;
            case FAIL:
                f.dismissPendingDialog();
                // A failure without an exception shows the toast for code 0.
                ToastUtils2.showErrorToast(f.hostActivity, result.getException() == null ? 0 : result.getException().getCode());
                return;
            // Any other state is ignored.
            default:
                return;
        }
    }
}
