package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.databinding.DialogCreateRenameFileBinding;

/**
 * The drive's name dialog for a new folder or a rename: shows the current name selected up to
 * its extension, hands the trimmed name to listener on confirm, and waits on the confirm button
 * until the operation answers (done, name taken, invalid name).
 */
public final class InputDialog {
    public final Context context;
    public DialogCreateRenameFileBinding binding;
    public InputDialogListener listener;
    private AlertDialog dialog;

    public InputDialog(Context context) {
        this.context = context;
    }

    /** name: the text to start with; title: the dialog title (none when null); isDir: no extension. */
    public void show(String name, String title, boolean isDir) {
        binding = DialogCreateRenameFileBinding.inflate(LayoutInflater.from(context));
        binding.contentInput.setText(name);
        int dot = name == null ? -1 : name.lastIndexOf('.');
        binding.contentInput.setSelection(0, isDir || dot <= 0 ? binding.contentInput.length() : dot);
        binding.confirmButton.setOnClickListener(new InputDialogClickListener(this, 1));
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(binding.getRoot())
                .setOnCancelListener(d -> new InputDialogClickListener(this, 0).onClick(binding.getRoot())).create();
        dialog.setOnShowListener(new InputDialogShowListener(this, 0));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showMessage(String message) {
        binding.contentInput.setError(message);
    }

    /** The operation ended without closing the dialog: the name can be edited again. */
    public void restoreInput() {
        if (binding != null) {
            binding.confirmButton.setWaitingEnable(false, context.getString(R.string.confirm));
        }
    }

    public void reset() {
        restoreInput();
    }

    /** The name is taken or not allowed: it is selected for editing. */
    public void showInputError() {
        restoreInput();
        if (binding != null) {
            binding.contentInput.selectAll();
        }
    }

    public void setNameExists(boolean exists) {
        if (exists) {
            showInputError();
        }
    }

    public void setError(boolean error) {
        setNameExists(error);
    }

    public void setInputEnabled(boolean enabled) {
        setNameExists(!enabled);
    }
}
