/*
 * Handles keys on the cloud space lack dialog. A released back key is handed to an
 * AnalyticsConfigBuilder built from the four values kept at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.hihonor.hncloud.backup.ui.BackupProgressActivity;

/** The back key on the cloud space lack dialog acts like its dismiss button. */
public final class CloudSpaceLackKeyListener implements DialogInterface.OnKeyListener {
    public final int errorCode;
    public final BackupProgressActivity activity;
    public final String actionText;
    public final String title;

    public CloudSpaceLackKeyListener(int errorCode, BackupProgressActivity activity, String actionText, String title) {
        this.errorCode = errorCode;
        this.activity = activity;
        this.actionText = actionText;
        this.title = title;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_UP of the back key acts, so one press runs the action once rather than on
        // both down and up. Other keys return false so the dialog handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        new AnalyticsConfigBuilder(errorCode, activity, actionText, title).onAction();
        // Returning true consumes the key, so the dialog does not also handle it.
        return true;
    }
}
