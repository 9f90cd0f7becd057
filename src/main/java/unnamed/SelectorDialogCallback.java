/*
 * Handles both buttons of the upload selector's new-folder input dialog. Each path dismisses the
 * dialog and then sets the view model's saved "dialogCreate" flag to false.
 */
package unnamed;

import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.ui.DriveSelectorActivity;

/** The upload selector's new-folder dialog: confirm creates the folder in the picked parent, cancel closes it. */
public final class SelectorDialogCallback implements InputDialogListener {
    private final DriveSelectorActivity activity;
    private final InputDialog dialog;

    public SelectorDialogCallback(DriveSelectorActivity activity, InputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        // getLiveData creates the entry with false if it is missing; the value is then set to
        // false either way.
        activity.getViewModel().getSavedState().getLiveData("dialogCreate", false).setValue(false);
    }

    @Override
    public void onConfirm(String name) {
        // The parent id, local id and folder name come from the page's current parent; a null
        // folder name is sent as "".
        DriveDefaultTaskRepository.INSTANCE.createFolder(activity.getParentId(), name, activity.getParentLocalId(), java.util.Objects.toString(activity.getParentFolderName(), ""));
        dialog.dismiss();
        activity.getViewModel().getSavedState().getLiveData("dialogCreate", false).setValue(false);
    }
}
