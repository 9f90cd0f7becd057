/*
 * Animator listener that, when an animation ends, shows one of three result views on a progress
 * activity, chosen by an integer code given at construction. Codes 0 and 1 cast the activity to
 * BackupProgressActivity and show the backup fail or success view with a BackupUiModel payload.
 * Any other code casts it to RestoreProgressActivity and shows the restore completed view with an
 * OverallProgressUiModel payload.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hihonor.hncloud.backup.ui.BackupProgressActivity;
import com.hihonor.hncloud.backup.ui.RestoreProgressActivity;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;

public final class ActivityAnimationListener extends AnimatorListenerAdapter {

    public final BackupBaseBlurActivity activity;

    public final Object payload;
    /**
     * The code must agree with the activity and payload types, because the casts run only when the
     * animation ends and a mismatch throws ClassCastException there.
     */
    public final int kind;

    public ActivityAnimationListener(BackupBaseBlurActivity backupProgressActivity,
        Object overallProgressUiModel, int codeEnum) {
        this.kind = codeEnum;
        this.activity = backupProgressActivity;
        this.payload = overallProgressUiModel;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        switch (this.kind) {
            case 0:
                // Each branch lets the base adapter handle the end before it switches the view.
                super.onAnimationEnd(animation, isReverse);
                ((BackupProgressActivity) this.activity).showBackupFailView((BackupUiModel) this.payload);
                return;
            case 1:
                super.onAnimationEnd(animation, isReverse);
                ((BackupProgressActivity) this.activity).showBackupSuccessView((BackupUiModel) this.payload);
                return;
            default:
                super.onAnimationEnd(animation, isReverse);
                ((RestoreProgressActivity) this.activity).showRestoreCompletedView((OverallProgressUiModel) this.payload);
                return;
        }
    }
}
