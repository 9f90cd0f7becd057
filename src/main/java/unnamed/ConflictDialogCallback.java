/*
 * Forwards a file-conflict dialog's confirm and cancel to DriveFileListViewModel.onUserDecision,
 * with codes 1 and 2 and the checkbox state of the conflicting file. Both handlers read
 * presenter.payload when they are called and do nothing if it is null.
 */
package unnamed;

import com.hihonor.hncloud.drive.task.conflict.DriveConflictFileUIEntity;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;

/**
 * 文件冲突对话框的确认与取消回调。
 */
public final class ConflictDialogCallback implements ActionListener, CancelListener {
    public final RemoteConfigFetcher presenter;
    
    public ConflictDialogCallback(RemoteConfigFetcher presenter) {
        this.presenter = presenter;
    }
    
    
    @Override
    public void onAction() {
        // The payload's context must be a BaseDriveFileActivity, its callback a
        // RemoteConfigFetcher and its manager a DriveConflictFileUIEntity; otherwise a
        // ClassCastException is thrown.
        AccountManagerImpl impl = (AccountManagerImpl) presenter.payload;
        if (impl != null) {
            BaseDriveFileActivity activity = (BaseDriveFileActivity) impl.context;
            DriveFileListViewModel viewModel = (DriveFileListViewModel) activity.getViewModel();
            viewModel.onUserDecision(1,
                    ((RemoteConfigFetcher) impl.callback).isCheckboxChecked(((DriveConflictFileUIEntity) impl.manager).getSingleFile()));
        }
    }
    
    @Override
    public void onCancel() {
        AccountManagerImpl impl = (AccountManagerImpl) presenter.payload;
        if (impl != null) {
            BaseDriveFileActivity activity = (BaseDriveFileActivity) impl.context;
            DriveFileListViewModel viewModel = (DriveFileListViewModel) activity.getViewModel();
            // Cancel sends code 2 with the same checkbox lookup that confirm uses.
            viewModel.onUserDecision(2,
                    ((RemoteConfigFetcher) impl.callback).isCheckboxChecked(((DriveConflictFileUIEntity) impl.manager).getSingleFile()));
        }
    }
}
