/*
 * Each instance answers one callback kind of NewRewardActivity. It either forwards the pay page
 * result to the purchase view model or handles confirm and close of a dialog. Every confirm or
 * close first resets dialogType to -1 and records the click.
 */
package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseReq
import com.hihonor.hncloud.vippay.ui.NewRewardActivity

/**
 * Callbacks of the reward page: 1 the pay page result; 2/3 confirm/close of the auto-renew dialog;
 * 4/0 confirm/close of the upgrade dialog. Confirming goes on to the purchase, closing ends the page.
 */
class RewardActionCallback(private val activity: NewRewardActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult>, DialogConfirmListener, CancelListener {
    override fun onActivityResult(result: ActivityResult) {
        activity.purchaseViewModelLazy.value.handlePurchaseResult(result)
    }

    override fun onConfirm() {
        activity.dialogType = -1
        if (kind == 2) {
            track("Confirm", "Auto_Renew_Dialog")
            VipDialogUtils.hideDialog(activity.renewDialog)
            // When an upgrade dialog is still due, confirming auto-renew shows it and returns, so
            // the purchase starts only from that dialog's confirm.
            if (activity.isShowUpgradeDialog) {
                activity.showConfirmUpgradeDialog()
                return
            }
        } else {
            track("Confirm", "Confirm_Upgrade_Dialog")
        }
        // A null routerPath is sent as an empty string.
        activity.purchaseViewModelLazy.value.createPurchase(PurchaseReq(activity.planId, "NewRewardActivity", activity.routerPath ?: ""))
    }

    override fun onCancel() {
        activity.dialogType = -1
        // Any kind but 3 is recorded as the upgrade dialog, and the page finishes in both cases.
        track("Close", if (kind == 3) "Auto_Renew_Dialog" else "Confirm_Upgrade_Dialog")
        activity.finish()
    }

    private fun track(action: String, dialog: String) =
        CommonUtils4.trackPurchaseDialogClick("NewRewardActivity", action, dialog, activity.couponCommonMap, activity.prePage)
}
