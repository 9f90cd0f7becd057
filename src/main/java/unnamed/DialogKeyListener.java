package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.hihonor.hncloud.backup.ui.BackupManualActivity;

/** The back key on the manual page's cloud space lack dialog acts like its dismiss button. */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final DialogOkCallback dismissAction;

    public DialogKeyListener(int errorCode, BackupManualActivity activity, String actionText, String title) {
        this.dismissAction = new DialogOkCallback(errorCode, activity, actionText, title);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        dismissAction.onAction();
        return true;
    }
}
