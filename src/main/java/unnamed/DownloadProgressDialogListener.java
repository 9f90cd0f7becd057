/*
 * Handles the two buttons of a download prompt for a drive file list. Cancel stops the downloads
 * named by the model's local id list and clears the shown progress, while confirm starts those
 * downloads. Both paths reach the view model through the activity, cast it to the type each call
 * needs, and end by reporting the click with the activity's page source.
 */
package unnamed;

import com.hihonor.hncloud.drive.data.repository.FileListDownloadProgressModel;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;

public final class DownloadProgressDialogListener implements DialogConfirmListener, CancelListener {
    public final FileListDownloadProgressModel progressModel;
    public final BaseDriveFileActivity activity;

    public DownloadProgressDialogListener(FileListDownloadProgressModel progressModel, BaseDriveFileActivity activity) {
        this.progressModel = progressModel;
        this.activity = activity;
    }

    /**
     * Runs three steps in order: it cancels by the model's local id list, then sets the download
     * progress to null, then logs the cancel click.
     */
    @Override
    public void onCancel() {
        ((DriveFileListViewModel) this.activity.getViewModel()).cancelDownload(this.progressModel.getFileLoaclIdList());
        ((BaseDriveFileViewModel) this.activity.getViewModel()).updateDownloadProgress(null);
        ActivityUtils2.reportDialogClick(this.activity.getPageSource(), "DownloadProgressDialog", "cancel");
    }

    /**
     * Takes the same two values in the opposite order and sets the same two fields.
     */
    public DownloadProgressDialogListener(BaseDriveFileActivity activity, FileListDownloadProgressModel progressModel) {
        this.activity = activity;
        this.progressModel = progressModel;
    }

    @Override
    public void onConfirm() {
        // Action 1 goes to downloadSelectedFile with the flag true, and any other action code goes
        // to startDownload together with the background flag; either way mobileNetworkLiveData is
        // then reset to null before the confirm click is logged.
        if (this.progressModel.getAction() == 1) {
            ((BaseDriveFileViewModel) this.activity.getViewModel()).downloadSelectedFile(this.progressModel.getFileLoaclIdList(), true);
        } else {
            ((BaseDriveFileViewModel) this.activity.getViewModel()).startDownload(this.progressModel.getFileLoaclIdList(), this.progressModel.getAction(), this.progressModel.isBackground());
        }
        ((BaseDriveFileViewModel) this.activity.getViewModel()).mobileNetworkLiveData.setValue(null);
        ActivityUtils2.reportDialogClick(this.activity.getPageSource(), "MobileTipsDialog", "confirm");
    }
}
