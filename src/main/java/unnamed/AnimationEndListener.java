/*
 * Runs a screen action when an animation ends, with kind choosing the action and owner cast to the
 * object that action needs. Kinds 0 and 2 act in the two-argument callback: after the adapter
 * default, they switch a backup or restore progress activity to its running view when that
 * activity's state field is 1. Kind 1 acts in the one-argument callback and collapses the sync
 * status layout of a drive home header holder.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.backup.ui.BackupProgressActivity;
import com.hihonor.hncloud.backup.ui.RestoreProgressActivity;
import com.hihonor.hncloud.drive.databinding.HeadDirveSyncStatusBinding;
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveHomeHeaderViewHolder;
import com.hihonor.hncloud.ui.BaseViewHolder;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int kind;
    /**
     * Cast without a check in each branch, so it must match the kind, or the end callback throws
     * ClassCastException.
     */
    public final Object owner;

    public AnimationEndListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void onAnimationEnd(Animator animator, boolean z) {
        switch (this.kind) {
            case 0:
                super.onAnimationEnd(animator, z);
                BackupProgressActivity backupActivity = (BackupProgressActivity) this.owner;
                int backupUiState = backupActivity.mCurrentState;
                if (backupUiState == 1) {
                    backupActivity.showBackupRunningView();
                    return;
                }
                return;
            case 2:
                super.onAnimationEnd(animator, z);
                RestoreProgressActivity restoreActivity = (RestoreProgressActivity) this.owner;
                int restoreUiState = restoreActivity.restoreState;
                if (restoreUiState == 1) {
                    restoreActivity.showRecovering();
                    return;
                }
                return;
            // For kind 1 the inherited two-argument default forwards to the one-argument override,
            // which is where the header is collapsed.
            default:
                super.onAnimationEnd(animator, z);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 1:
                Preconditions2.checkNotNullParameter(animation, "animation");
                BaseViewHolder baseViewHolder = (DriveHomeHeaderViewHolder) this.owner;
                int i = DriveHomeHeaderViewHolder.headerType;
                ((HeadDirveSyncStatusBinding) baseViewHolder.getBinding()).syncStatusLayout.setVisibility(View.GONE);
                ViewBinding viewBinding = baseViewHolder.getBinding();
                ViewGroup.LayoutParams layoutParams =
                        ((HeadDirveSyncStatusBinding) viewBinding).syncStatusLayout.getLayoutParams();
                // Zero height together with GONE stops the layout from keeping space, and
                // setLayoutParams is needed to apply the changed height.
                layoutParams.height = 0;
                ((HeadDirveSyncStatusBinding) viewBinding).syncStatusLayout.setLayoutParams(layoutParams);
                return;
            default:
                super.onAnimationEnd(animation);
                return;
        }
    }
}
