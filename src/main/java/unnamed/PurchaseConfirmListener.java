/*
 * Dialog confirm callback that captures a plan choice, its index, count and agreement state at
 * construction. On confirm it calls the PaidFragment's confirmAutoRenew with them, then reports a
 * confirm click on the purchase dialog to PageTracker under the fragment's activity name.
 */
package unnamed;

import android.widget.CheckBox;

import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.vippay.ui.PaidFragment;

public final class PurchaseConfirmListener implements DialogConfirmListener {
    public final boolean agreementChecked;
    public final CheckBox agreementBox;
    public final PaidFragment fragment;
    public final int index;
    public final Plan plan;
    public final int count;

    public PurchaseConfirmListener(PaidFragment paidFragment, int index, int count, Plan plan, boolean agreementChecked, CheckBox checkBox) {
        this.fragment = paidFragment;
        this.index = index;
        this.count = count;
        this.plan = plan;
        this.agreementChecked = agreementChecked;
        this.agreementBox = checkBox;
    }

    @Override
    public final void onConfirm() {
        boolean checked = this.agreementChecked;
        CheckBox checkBox = this.agreementBox;
        PaidFragment paidFragment = this.fragment;
        // The agreement flag is the value captured when the listener was made, not re-read from
        // the CheckBox now; the box itself is passed along as well.
        paidFragment.confirmAutoRenew(this.index, this.count, this.plan, checked, checkBox);
        PageTracker.reportClick(paidFragment.activityName, "StockMachinePurchaseDialog", "confirm");
    }
}
