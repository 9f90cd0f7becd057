/*
 * Sends a dialog button click to a listener held by the dialog helper. The mode fixed at
 * construction picks the listener: 0 confirm, 1 cancel, any other value action. Each branch
 * prefers its holder field and falls back to the plain listener field, and when both are null the
 * click does nothing.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final DialogHelper dialog;

    public DialogButtonClickListener(DialogHelper dialogHelper, int i) {
        this.mode = i;
        this.dialog = dialogHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button argument i from DialogInterface is ignored; only mode selects the branch.
        switch (this.mode) {
            case 0: {
                DialogConfirmListener confirmListenerHolder = this.dialog.dismissListenerHolder != null
                        ? this.dialog.dismissListenerHolder : this.dialog.positiveListener;
                if (confirmListenerHolder != null) {
                    confirmListenerHolder.onConfirm();
                }
                return;
            }
            case 1: {
                CancelListener itemListenerHolder = this.dialog.itemListenerHolder != null
                        ? this.dialog.itemListenerHolder : this.dialog.negativeListener;
                if (itemListenerHolder != null) {
                    itemListenerHolder.onCancel();
                }
                return;
            }
            default: {
                ActionListener buttonListenerHolder = this.dialog.buttonListenerHolder != null
                        ? this.dialog.buttonListenerHolder : this.dialog.neutralListener;
                if (buttonListenerHolder != null) {
                    buttonListenerHolder.onAction();
                }
                return;
            }
        }
    }
}
