/*
 * Routes three events back into a PaidFragment. An activity result goes to its purchase view
 * model, an action sends event 6, 1 to its dialog listener, and a cancel of the stock machine
 * dialog reports a click and releases the dialog.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hihonor.hncloud.vippay.ui.PaidFragment;

/**
 * PaidFragment 的回调：页面结果、支付步骤以及存量机购买弹窗取消
 */
public final class PaidFragmentCallback implements ActivityResultCallback, ActionListener, CancelListener {

    public final PaidFragment fragment;

    public PaidFragmentCallback(PaidFragment paidFragment) {
        this.fragment = paidFragment;
    }

    @Override
    public void onAction() {
        PaymentFlow callBackListener = fragment.dialogCallBackListener;
        if (callBackListener != null) {
            // Does nothing when the fragment has no listener set.
            callBackListener.onEvent(6, 1);
        }
    }

    @Override
    public void onActivityResult(Object o) {
        // The callback is the raw type, so the result arrives as Object and is cast.
        ActivityResult activityResult = (ActivityResult) o;
        fragment.purchaseViewModel.handlePurchaseResult(activityResult);
    }

    @Override
    public void onCancel() {
        PaidFragment fragment = this.fragment;
        String activityName = fragment.activityName;
        PageTracker.reportClick(activityName, "StockMachinePurchaseDialog", "cancel");
        DialogHelper dialogHelper = fragment.stockMachineDialog;
        if (dialogHelper != null) {
            dialogHelper.release();
            // Clearing the field means a later cancel skips the release.
            fragment.stockMachineDialog = null;
        }
    }
}
