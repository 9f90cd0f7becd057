/*
 * Prepares ExitActivity's exit prompt from the launching intent, then shows it on the UI thread.
 * The calling package and a formatted message are stored on the activity first; the dialog's
 * positive button goes through ComponentCallbacks, while Cancel and back/outside cancel both go
 * through one MultiRoleHandler.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import com.hihonor.hncloud.activity.ExitActivity;
import com.hihonor.hncloud.home.R;

/**
 * Shows ExitActivity's exit dialog for the calling app: save keeps the data and exits (answer "save"),
 * cancel or back answers "cancel".
 */
public final class ExitActivityTask extends FixedTask {
    private final ExitActivity activity;

    public ExitActivityTask(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        ExitActivity a = activity;
        Intent intent = a.getIntent();
        // Set on the activity before the dialog exists so the button handlers can read it; a
        // missing extra leaves null.
        a.exitSource = intent.getStringExtra("calling_package");
        a.exitMessage = a.getString(R.string.exit_dialog_message, intent.getStringExtra("app_name"));
        a.runOnUiThread(() -> {
            // The posted block can run after finish(), so the dialog is skipped for an activity
            // that is already finishing.
            if (a.isFinishing()) {
                return;
            }
            // One handler serves both the Cancel button and the cancel listener, so both paths
            // answer the same way.
            MultiRoleHandler cancel = new MultiRoleHandler(a, 0);
            a.exitDialog = new AlertDialog.Builder(a)
                    .setTitle(R.string.exit_dialog_title)
                    .setMessage(a.exitMessage)
                    .setPositiveButton(R.string.exit_dialog_save, (d, w) -> new ComponentCallbacks(a, 0).onConfirm())
                    .setNegativeButton(R.string.cancel, (d, w) -> cancel.onAction())
                    .setOnCancelListener(d -> cancel.onAction())
                    .show();
        });
    }
}
