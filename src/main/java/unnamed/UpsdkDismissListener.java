/*
 * Forwards a dialog's dismissal to DialogUtils, together with the interaction callback and the
 * dialog the listener was built for. Kind 0 casts the dialog to AlertDialog and uses the
 * alert-specific handler. Any other kind uses the generic handler.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dorbebex.updater.upsdk.api.InteractionCallback;
import com.dorbebex.updater.upsdk.dialog.DialogUtils;

public final class UpsdkDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final InteractionCallback callback;
    public final Dialog dialog;

    public UpsdkDismissListener(InteractionCallback interactionCallback, Dialog dialog, int kind) {
        this.kind = kind;
        this.callback = interactionCallback;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0 -> {
                // The cast throws ClassCastException if kind 0 is paired with a dialog that is not
                // an AlertDialog.
                AlertDialog alertDialog = (AlertDialog) this.dialog;
                DialogUtils.onAlertDialogDismiss(this.callback, alertDialog, dialogInterface);
            }

            default -> {
                DialogUtils.onDialogDismiss(this.callback, this.dialog, dialogInterface);
            }
        }
    }


}
