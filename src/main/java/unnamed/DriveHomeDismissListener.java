/*
 * Dismiss listener that, whenever its dialog closes, tells the home activity's view model that no
 * dialog is shown and clears the activity's mobileTipsShown flag.
 */
package unnamed;

import android.content.DialogInterface;

import com.hihonor.hncloud.drive.ui.DriveHomeActivity;

public final class DriveHomeDismissListener implements DialogInterface.OnDismissListener {
    public final DriveHomeActivity activity;

    public DriveHomeDismissListener(DriveHomeActivity driveHomeActivity) {
        this.activity = driveHomeActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DriveHomeActivity driveHomeActivity = this.activity;
        driveHomeActivity.getViewModel().isShowDialog(false);
        driveHomeActivity.mobileTipsShown = false;
    }
}
