/*
 * Dispatches clicks from several views of an ActiveDialog through one listener type, chosen by the
 * clickType fixed at construction. Types 0 and 1 report a picture click, and all other values
 * report a close click. Each branch is wrapped in instrumentation enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.operation.widget.ActiveDialog.ActiveDialogListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * 0 and 1 mean picture click; 2 and any other value mean close click.
     */
    public final int clickType;

    public final ActiveDialog dialog;

    public DialogClickListener(ActiveDialog activeDialog, int clickType) {
        this.clickType = clickType;
        this.dialog = activeDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.clickType;
        ActiveDialog activeDialog = this.dialog;
        switch (i) {
            case 0:
                // A picture click dismisses only when a listener is set, so with no listener the
                // dialog stays open.
                NBSActionInstrumentation.onClickEventEnter(view);
                ActiveDialogListener activeDialogListener = activeDialog.listener;
                if (activeDialogListener != null) {
                    activeDialogListener.onPictureClicked();
                    activeDialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
                break;
            case 1:
                NBSActionInstrumentation.onClickEventEnter(view);
                ActiveDialogListener activeDialogListener2 = activeDialog.listener;
                if (activeDialogListener2 != null) {
                    activeDialogListener2.onPictureClicked();
                    activeDialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
                break;
            case 2:
                NBSActionInstrumentation.onClickEventEnter(view);
                ActiveDialogListener activeDialogListener3 = activeDialog.listener;
                if (activeDialogListener3 != null) {
                    activeDialogListener3.onCloseBtnClicked();
                }
                // A close click dismisses even without a listener, so the close button always
                // works.
                activeDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
                break;
            // Unknown types behave exactly like type 2.
            default:
                NBSActionInstrumentation.onClickEventEnter(view);
                ActiveDialogListener activeDialogListener4 = activeDialog.listener;
                if (activeDialogListener4 != null) {
                    activeDialogListener4.onCloseBtnClicked();
                }
                activeDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
                break;
        }
    }
}
