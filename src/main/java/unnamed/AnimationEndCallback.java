package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hihonor.hncloud.backup.ui.BackupManualActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordRestoreActivity;

/**
 * At the end of the text group animation the running view is shown, if the task still runs:
 * kind 0 the manual backup page, 1 the restore record page.
 */
public final class AnimationEndCallback extends AnimatorListenerAdapter {
    public final Object activity;
    public final int kind;

    public AnimationEndCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        super.onAnimationEnd(animation, isReverse);
        if (kind == 0) {
            BackupManualActivity manual = (BackupManualActivity) activity;
            if (manual.uiState == 1) {
                manual.showRunningState();
            }
        } else {
            BackupRecordRestoreActivity restore = (BackupRecordRestoreActivity) activity;
            if (restore.currentType == 1) {
                restore.showRecoveringView();
            }
        }
    }
}
