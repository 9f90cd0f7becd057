package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hihonor.hncloud.backup.ui.BackupManualActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordRestoreActivity;

/**
 * Shows the final view once the finish animation ends: kind 0 the manual backup page's fail view,
 * 1 its success view, 2 the restore record page's completed view.
 */
public final class StateAnimCallback extends AnimatorListenerAdapter {
    public final Object activity;
    public final BackupUiModel uiModel;
    public final int kind;

    public StateAnimCallback(Object activity, BackupUiModel uiModel, int kind) {
        this.activity = activity;
        this.uiModel = uiModel;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        super.onAnimationEnd(animation, isReverse);
        if (kind == 0) {
            ((BackupManualActivity) activity).showBackupFailView(uiModel);
        } else if (kind == 1) {
            ((BackupManualActivity) activity).showBackupSuccessView(uiModel);
        } else {
            ((BackupRecordRestoreActivity) activity).showRestoreCompletedView(uiModel);
        }
    }
}
