/*
 * Click handler that reopens the bill detail screen for a related order and closes the current
 * one. Both branches build an Intent for BillDetailActivity. The Intent carries either the
 * activity's loaded associated order or this pay info's origin order number, and always carries
 * this pay info as the associate order. The new screen is then started and the current one
 * finished. The non-zero branch also sets bill_start_type to 2 and launches from the activity's
 * mContext.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.hihonor.hncloud.vippay.data.bean.bill.PayInfo;
import com.hihonor.hncloud.vippay.ui.BillDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class BillDetailClickListener implements View.OnClickListener {
    /**
     * A value of 0 selects the plain relaunch; any other value takes the default branch.
     */
    public final int action;
    public final BillDetailActivity activity;
    public final PayInfo payInfo;

    public BillDetailClickListener(BillDetailActivity billDetailActivity, PayInfo payInfo, int i) {
        this.action = i;
        this.activity = billDetailActivity;
        this.payInfo = payInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        // Each branch calls onClickEventExit before returning, so this enter call is paired on
        // every path.
        NBSActionInstrumentation.onClickEventEnter(view);
        switch (action) {
            case 0: {
                BillDetailActivity billDetailActivity = this.activity;
                Intent intent = new Intent(billDetailActivity, BillDetailActivity.class);
                PayInfo info = billDetailActivity.associatedOrder;
                PayInfo payInfo = this.payInfo;
                // A loaded associated order is passed as a whole object; otherwise only the origin
                // order number of this pay info is put in the Intent.
                if (info != null) {
                    intent.putExtra("bill_info", info);
                } else {
                    intent.putExtra("bill_order_no", payInfo.getOriginOrder());
                }
                intent.putExtra("bill_associate_order", payInfo);
                ActivityLauncher.startActivity(billDetailActivity, intent);
                // Finishing after the launch removes the current detail screen from the back stack
                // instead of leaving it under the new one.
                billDetailActivity.finish();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            default: {
                BillDetailActivity billDetailActivity2 = this.activity;
                Intent intent2 = new Intent(billDetailActivity2, BillDetailActivity.class);
                intent2.putExtra("bill_start_type", 2);
                PayInfo info2 = billDetailActivity2.associatedOrder;
                PayInfo payInfo2 = this.payInfo;
                if (info2 != null) {
                    intent2.putExtra("bill_info", info2);
                } else {
                    intent2.putExtra("bill_order_no", payInfo2.getOriginOrder());
                }
                intent2.putExtra("bill_associate_order", payInfo2);
                ActivityLauncher.startActivity(billDetailActivity2.mContext, intent2);
                billDetailActivity2.finish();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
    }
}
