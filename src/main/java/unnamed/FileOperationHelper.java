/*
 * Tracks one drive copy (mode 1) or move (mode 2) and, when showDialog is set, shows a loading
 * dialog with a cancel button for it. start records the mode and marks the helper running; update
 * then stores the task id and targets. Cancelling in the dialog calls listener and then dismiss,
 * which clears running and releases the dialog.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;

/**
 * A running drive copy (mode 1) or move (mode 2) task and, when showDialog, its progress dialog.
 * Cancelling the dialog hands on to listener and ends the helper.
 */
public final class FileOperationHelper {
    public final BaseDriveFileActivity activity;
    public final String pageSource;
    public final boolean showDialog;
    /**
     * Only a ConfirmListener or a DialogConfirmListener has any effect. It is read when cancel is
     * pressed, so it may be set after start.
     */
    public Object listener;
    public DialogHelper dialog;
    public boolean running;
    public int mode;
    public String taskId;
    public String targetLocalId;
    public String targetFileId;

    public FileOperationHelper(BaseDriveFileActivity activity, String pageSource, boolean showDialog) {
        this.activity = activity;
        this.pageSource = pageSource;
        this.showDialog = showDialog;
    }

    public void start(int mode, int count, String name) {
        DriveLogger.logWarn("FileOperationHelper", "start mode " + mode + " count " + count + " page " + pageSource);
        this.mode = mode;
        // Running is set even when no dialog is shown, so isRunning reports the task and not the
        // dialog.
        running = true;
        if (!showDialog) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
        ((TextView) view.findViewById(R.id.dialog_content)).setText(name);
        DialogHelper d = new DialogHelper();
        d.contentView = view;
        d.negativeText = activity.getString(R.string.vip_btn_cancel);
        // The listener runs before dismiss, so it still sees isRunning return true.
        d.negativeListener = () -> {
            if (listener instanceof ConfirmListener) {
                ((ConfirmListener) listener).apply();
            } else if (listener instanceof DialogConfirmListener) {
                ((DialogConfirmListener) listener).onConfirm();
            }
            dismiss();
        };
        d.show(activity, 33947691);
        // The field is set only after show; a dismiss before this point finds it null and releases
        // nothing.
        dialog = d;
    }

    public void update(String taskId, int mode, String targetLocalId, String targetFileId) {
        this.taskId = taskId;
        this.mode = mode;
        this.targetLocalId = targetLocalId;
        this.targetFileId = targetFileId;
    }

    public boolean isRunning() {
        return running;
    }

    public void dismiss() {
        running = false;
        // A second dismiss finds the field null and only clears running again.
        if (dialog != null) {
            dialog.release();
            dialog = null;
        }
    }
}
