/*
 * Click listener for a VipPaySuccessDialog where kind selects the button's behavior. Both kinds
 * dismiss the dialog between instrumentation enter and exit calls. Kind 0 also stops the dialog's
 * dismissListener when one is set.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class DialogButtonListener implements View.OnClickListener {
    public final VipPaySuccessDialog dialog;
    public final int kind;

    public DialogButtonListener(VipPaySuccessDialog vipPaySuccessDialog, int i) {
        this.kind = i;
        this.dialog = vipPaySuccessDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Each return path calls onClickEventExit once, pairing it with this enter call.
                NBSActionInstrumentation.onClickEventEnter(view);
                this.dialog.dismiss();
                Lifecycle2 listener = this.dialog.dismissListener;
                if (listener != null) {
                    listener.stop();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            default:
                NBSActionInstrumentation.onClickEventEnter(view);
                this.dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
                return;
        }
    }
}
