/*
 * Opens the PaymentDetailActivity cancel dialog on click, bracketed by NBSActionInstrumentation
 * enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.vippay.ui.PaymentDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class PaymentDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final PaymentDetailActivity activity;

    public PaymentDetailClickListener(PaymentDetailActivity paymentDetailActivity, int i) {
        this.mode = i;
        this.activity = paymentDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        NBSActionInstrumentation.onClickEventEnter(view);
        // Both branches make the same calls, so mode does not change behavior; the exit call runs
        // only if showCancelDialog returns normally.
        switch (mode) {
            case 0:
                PaymentDetailActivity.showCancelDialog(this.activity);
                NBSActionInstrumentation.onClickEventExit();
                break;
            default:
                PaymentDetailActivity.showCancelDialog(this.activity);
                NBSActionInstrumentation.onClickEventExit();
                break;
        }
    }
}
