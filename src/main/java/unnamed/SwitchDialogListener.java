package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;

/** Cancel of the open/close dialog: the dialog goes and the switch keeps its state before the tap. */
public final class SwitchDialogListener implements CancelListener {
    private final SyncSwitchGalleryActivity activity;
    private final boolean isOpen;
    private final DialogHelper dialog;

    public SwitchDialogListener(SyncSwitchGalleryActivity activity, boolean isOpen, DialogHelper dialog) {
        this.activity = activity;
        this.isOpen = isOpen;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        activity.switchChecked = !isOpen;
        activity.switchView.setChecked(!isOpen);
    }
}
