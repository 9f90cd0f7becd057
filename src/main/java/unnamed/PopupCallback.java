/*
 * Serves two dialog callbacks through one class. The meaning of first and second depends on which
 * method fires, and neither method reads kind. The caller must therefore pass the types that
 * method casts to, or a ClassCastException follows.
 */
package unnamed;

import com.hihonor.hncloud.drive.ui.DriveHomeActivity;
import com.hihonor.hncloud.drive.ui.DriveRecycleActivity;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.vm.DriveRecycleViewModel;

import java.util.List;

/** Drive dialog buttons by kind: 8 closes the home welcome dialog, 9 deletes the recycle items for good. */
public final class PopupCallback implements ActionListener, DialogConfirmListener {
    private final int kind;
    private final Object first;
    private final Object second;

    public PopupCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onAction() {
        ((DialogHelper) second).dismiss();
        DriveHomeActivity.closeWelcomeDialog((DriveHomeActivity) first);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onConfirm() {
        ((DriveRecycleActivity) second).getViewModel().deleteFiles("DriveRecycleActivity", "button_drive_recycle_delete", (List<CloudDriveFileUIEntity>) first);
    }
}
