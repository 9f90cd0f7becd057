/*
 * Handles a dialog's show event according to type. Type 0 treats the target as an InputDialog and
 * posts a ShowSoftInputRunnable on its input view after 200 ms. Any other type casts the target to
 * AlertDialog and forwards the event to SupportDialogFragment.onDialogShow. The target's runtime
 * class must match the type, or the cast throws.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.hihonor.android.support.ui.fragment.SupportDialogFragment;
import com.hihonor.hncloud.drive.databinding.DialogCreateRenameFileBinding;

/**
 * The type Dialog show listener.
 *
 */
public final class InputDialogShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final Object target;
    /**
     * The constructor
     */
    public InputDialogShowListener(Object target,int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        DialogCreateRenameFileBinding dialogCreateRenameFileBinding;
        switch(this.type){
            case 0:
                InputDialog inputDialog = (InputDialog)target;
                dialogCreateRenameFileBinding = inputDialog.binding;
                // Nothing is posted when the binding or its input view is null.
                if (dialogCreateRenameFileBinding != null && (dialogCreateRenameFileBinding.inputView) != null) {
                    (dialogCreateRenameFileBinding.inputView).postDelayed(new ShowSoftInputRunnable(inputDialog), 200L);
                }
                break;
            default:
                SupportDialogFragment.onDialogShow((AlertDialog) target, dialog);
                break;
        }
    }

}
