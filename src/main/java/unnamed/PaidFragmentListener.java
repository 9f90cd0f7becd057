/*
 * Listens for cancel and confirm on the two purchase dialogs of PaidFragment. kind picks the
 * dialog name under which a Close click is tracked. Confirm always tracks an upgrade-dialog click,
 * then starts the purchase and hides the upgrade dialog. Every click report passes the plan id,
 * turned into a string, to getRewardReport.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.vippay.ui.PaidFragment;

public final class PaidFragmentListener implements CancelListener, DialogConfirmListener {
    // 0: auto-renew dialog, otherwise the upgrade confirmation dialog
    public final int kind;
    public final PaidFragment fragment;
    public final Plan plan;

    public PaidFragmentListener(PaidFragment paidFragment, Plan plan, int i) {
        this.kind = i;
        this.fragment = paidFragment;
        this.plan = plan;
    }

    @Override
    public void onCancel() {
        switch (this.kind) {
            case 0:
                PaidFragment paidFragment = this.fragment;
                // Tracks a Close click on the auto-renew dialog, with the fragment's activity name
                // and previous page.
                CommonUtils4.trackPurchaseDialogClick(paidFragment.activityName, "Close", "Auto_Renew_Dialog", paidFragment.getRewardReport(String.valueOf(this.plan.getPlanId())), paidFragment.prePage);
                return;
            default:
                PaidFragment paidFragment2 = this.fragment;
                CommonUtils4.trackPurchaseDialogClick(paidFragment2.activityName, "Close", "Confirm_Upgrade_Dialog", paidFragment2.getRewardReport(String.valueOf(this.plan.getPlanId())), paidFragment2.prePage);
                return;
        }
    }

    @Override
    public void onConfirm() {
        // kind is ignored here, so a confirm is always reported as coming from the upgrade dialog.
        PaidFragment paidFragment = this.fragment;
        CommonUtils4.trackPurchaseDialogClick(paidFragment.activityName, "Confirm", "Confirm_Upgrade_Dialog", paidFragment.getRewardReport(String.valueOf(this.plan.getPlanId())), paidFragment.prePage);
        // The purchase starts before the dialog is hidden, in the order track, purchase, hide.
        paidFragment.startPurchase(this.plan);
        VipDialogUtils.hideDialog(paidFragment.upgradeConfirmDialog);
    }
}
