/*
 * One listener class serves both buttons of an InputDialog, chosen by mode: 0 cancels and any
 * other value confirms. Confirm trims the text from the binding's contentInput. It shows an
 * empty-content message when nothing is left and otherwise hands the trimmed text to the dialog's
 * listener. Each branch is wrapped in NBSActionInstrumentation enter and exit calls.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.databinding.DialogCreateRenameFileBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import kotlin.text.StringsKt;

public final class InputDialogClickListener implements View.OnClickListener {
    public final InputDialog dialog;
    public final int mode;

    public InputDialogClickListener(InputDialog inputDialog, int i) {
        this.mode = i;
        this.dialog = inputDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                NBSActionInstrumentation.onClickEventEnter(view);
                InputDialogListener inputDialogListener = this.dialog.listener;
                // With no listener set, the click is only instrumented.
                if (inputDialogListener != null) {
                    inputDialogListener.onCancel();
                }
                NBSActionInstrumentation.onClickEventExit();
                break;
            default:
                NBSActionInstrumentation.onClickEventEnter(view);
                InputDialog inputDialog = this.dialog;
                DialogCreateRenameFileBinding dialogCreateRenameFileBinding = inputDialog.binding;
                // With no binding the text is null, and String.valueOf turns it into the
                // four-letter text null, which is not empty after trimming.
                Editable editableText = dialogCreateRenameFileBinding != null ? dialogCreateRenameFileBinding.contentInput.getText() : null;
                String strTrim = StringsKt.trim((CharSequence) String.valueOf(editableText)).toString();
                DriveConfigConverter.logWarn("DriveCreateFileDialog", "handleConfirmAction: " + strTrim);
                // Whitespace-only input trims to empty, so onConfirm is not called and only the
                // message is shown.
                if (strTrim.length() == 0) {
                    inputDialog.showMessage(inputDialog.context.getString(R.string.drive_empty_content));
                } else {
                    InputDialogListener inputDialogListener2 = inputDialog.listener;
                    if (inputDialogListener2 != null) {
                        inputDialogListener2.onConfirm(strTrim);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
                break;
        }
    }
}
