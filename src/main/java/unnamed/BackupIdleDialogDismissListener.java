/*
 * Dismiss listener for dialogs of a BackupIdleDataActivity: on dismissal it resets one entry in
 * the view model's saved state, with mode choosing which entry.
 */
package unnamed;

import android.content.DialogInterface;

import com.hihonor.hncloud.backup.backup.vm.BackupIdleViewModel;
import com.hihonor.hncloud.backup.ui.BackupIdleDataActivity;
import com.hihonor.hncloud.blur.BaseBlurActivity;

public final class BackupIdleDialogDismissListener implements DialogInterface.OnDismissListener {
   public final int mode;
    public final BackupIdleDataActivity activity;

   public BackupIdleDialogDismissListener(BackupIdleDataActivity activity, int mode) {
       this.mode = mode;
       this.activity = activity;
   }

   @Override
   public final void onDismiss(DialogInterface di) {
      BaseBlurActivity activity = this.activity;
      // Mode 0 sets dialog_delete to false, mode 1 sets dialog_loading to false, and any other
      // value writes an empty string under dialog_fail. Each cast requires the activity's view
      // model to be a BackupIdleViewModel.
      switch (this.mode) {
         case 0:
            ((BackupIdleViewModel) activity.getViewModel()).savedStateHandle.set("dialog_delete", Boolean.FALSE);
            break;
         case 1:
            ((BackupIdleViewModel) activity.getViewModel()).savedStateHandle.set("dialog_loading", Boolean.FALSE);
            break;
         default:
            ((BackupIdleViewModel) activity.getViewModel()).savedStateHandle.set("dialog_fail", "");
      }
   }
}
