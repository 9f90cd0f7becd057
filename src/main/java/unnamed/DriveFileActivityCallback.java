/*
 * Handles the results and dialog buttons that a drive file screen hands back, acting on the
 * screen's view model. One instance serves as the activity-result callback for a folder picker,
 * and as the cancel and confirm listener for dialogs, with `type` choosing which dialog's
 * behaviour runs. A returned folder result either deletes all files or starts a copy or move of
 * the currently selected files into the chosen folder. Copy and move first check the shared
 * `DriveDefaultTaskRepository`. If another task is running, they report a failed operation instead
 * of starting a new job.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.model.DirNavViewData;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlinx.coroutines.Job;

public final class DriveFileActivityCallback implements CancelListener, DialogConfirmListener, ActivityResultCallback<ActivityResult> {
    /**
     * Selects the branch in `onCancel` and `onConfirm`; it is fixed at construction, so one
     * instance always behaves as the same dialog.
     */
    public final int type;
    /**
     * Source of the view model, the selected files and the page source used for click reporting.
     */
    public final BaseDriveFileActivity activity;

    public DriveFileActivityCallback(BaseDriveFileActivity baseDriveFileActivity, int i) {
        this.type = i;
        this.activity = baseDriveFileActivity;
    }

    /**
     * Reads the picker's returned Intent and routes it: delete-all first, otherwise copy
     * (operation 1) or move (operation 2) into the returned folder.
     */
    @Override
    public void onActivityResult(ActivityResult o) {
        ActivityResult result = o;
        SpaceNetRepository spaceNetRepository = SpaceNetRepository.instance;
        DriveConfigConverter.logWarn("BaseDriveFileActivity", "dealActivityResult , resultCode: " + result);
        // -1 is Android's RESULT_OK; any other result code, or an OK result with no data Intent,
        // falls through and does nothing.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                // The delete flag wins over everything else, so a result carrying both the flag
                // and a target folder only deletes.
                boolean deleteAllFiles = data.getBooleanExtra("delete_all_files", false);
                BaseDriveFileActivity baseDriveFileActivity = this.activity;
                if (deleteAllFiles) {
                    DriveConfigConverter.logWarn("BaseDriveFileActivity", "dealActivityResult delete all files");
                    ((BaseDriveListViewModel) baseDriveFileActivity.getViewModel()).deleteAllFiles();
                } else {
                    // A missing operation_type or folder_level extra reads as 0; operation 0 or a
                    // missing target_folder only logs, and any type other than 1 or 2 is silently
                    // ignored.
                    int operationType = data.getIntExtra("operation_type", 0);
                    DirNavViewData dirNavViewData = (DirNavViewData) data.getParcelableExtra("target_folder");
                    int folderLevel = data.getIntExtra("folder_level", 0);
                    if (operationType == 0 || dirNavViewData == null) {
                        DriveConfigConverter.logDebug("BaseDriveFileActivity", "operationType is null or targetFileId is null");
                    } else if (operationType == 1) {
                        BaseDriveFileViewModel baseDriveFileViewModel = (BaseDriveFileViewModel) baseDriveFileActivity.getViewModel();
                        // The selection is read at result time, so the operation acts on whatever
                        // is selected when the picker returns.
                        List list = baseDriveFileActivity.getSelectedFiles();
                        // A fresh random trace id ties this copy attempt to its report, whether
                        // the copy starts or is rejected.
                        String traceId = UUID.randomUUID().toString();
                        DriveDefaultTaskRepository driveDefaultTaskRepository = DriveDefaultTaskRepository.INSTANCE;
                        Long fileId = dirNavViewData.getFileId();
                        // A folder without a server file id is passed as -1 together with its
                        // local id.
                        long longValue = fileId != null ? fileId.longValue() : -1L;
                        DriveSelectPathParams driveSelectPathParams = new DriveSelectPathParams(list, longValue, dirNavViewData.getFileName(), folderLevel, dirNavViewData.getLocalId(), baseDriveFileViewModel.token, traceId);
                        // Passing true asks whether any repository task is already busy; only when
                        // none is busy does a copy job start.
                        if (driveDefaultTaskRepository.checkTaskRunning(true)) {
                            DriveConfigConverter.logWarn("DriveDefaultTaskRepository", "copyFile other job isActive");
                            Iterable iterable = (Iterable) list;
                            // Builds the category name of each selected file; with categories
                            // mapping to "image", "image" and "video", the distinct, comma-joined
                            // text sent is "image,video".
                            ArrayList arrayList = new ArrayList<>(CollectionUtils.capacityOf(iterable, 10));
                            for (CloudDriveFileUIEntity entity : (Iterable<CloudDriveFileUIEntity>) iterable) {
                                arrayList.add(FileTypeRegistry.categoryName(entity.getFileCategory()));
                            }
                            // The arguments are the joined categories, the file count, "false" as
                            // the outcome, the reason text and the trace id; a limit of -1 means
                            // the join is never truncated.
                            spaceNetRepository.reportCopyEnd(kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.distinct(arrayList), ",", "", "", -1, "...", null), list.size(), "false", "exist other task", driveSelectPathParams.traceId);
                        } else {
                            // Stored as the repository's copyJob, so busy checks see it.
                            Job jobSupport = DriveDefaultTaskRepository.copyTasks.copyFile(driveSelectPathParams);
                            jobSupport.invokeOnCompletion(cause -> kotlin.Unit.INSTANCE);
                            DriveDefaultTaskRepository.copyJob = jobSupport;
                        }
                    } else if (operationType == 2) {
                        BaseDriveFileViewModel baseDriveFileViewModel2 = (BaseDriveFileViewModel) baseDriveFileActivity.getViewModel();
                        List list3 = baseDriveFileActivity.getSelectedFiles();
                        // Logs the full selection and target before deciding, so rejected moves
                        // are traced too.
                        DriveConfigConverter.logWarn("BaseDriveFileViewModel", "move fileList: " + list3 + ", dirNavViewData:" + dirNavViewData + ", folderLevel:" + folderLevel);
                        String traceId2 = UUID.randomUUID().toString();
                        DriveDefaultTaskRepository driveDefaultTaskRepository2 = DriveDefaultTaskRepository.INSTANCE;
                        Long fileId2 = dirNavViewData.getFileId();
                        // As with copy, a null server file id becomes -1.
                        long longValue2 = fileId2 != null ? fileId2.longValue() : -1L;
                        DriveSelectPathParams driveSelectPathParams2 = new DriveSelectPathParams(list3, longValue2, dirNavViewData.getFileName(), folderLevel, dirNavViewData.getLocalId(), baseDriveFileViewModel2.token, traceId2);
                        // Same busy gate as copy; a running copy or other task blocks the move.
                        if (driveDefaultTaskRepository2.checkTaskRunning(true)) {
                            DriveConfigConverter.logWarn("DriveDefaultTaskRepository", "moveFile other job isActive");
                            Iterable iterable2 = (Iterable) list3;
                            ArrayList arrayList2 = new ArrayList<>(CollectionUtils.capacityOf(iterable2, 10));
                            for (CloudDriveFileUIEntity entity : (Iterable<CloudDriveFileUIEntity>) iterable2) {
                                arrayList2.add(FileTypeRegistry.categoryName(entity.getFileCategory()));
                            }
                            // Mirrors the copy rejection report, but through the move report with
                            // this move's own trace id.
                            spaceNetRepository.reportMoveEnd(kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.distinct(arrayList2), ",", "", "", -1, "...", null), list3.size(), "false", "exist other task", driveSelectPathParams2.traceId);
                        } else {
                            // The move job comes from the repository's move task set and is kept
                            // as the repository's `moveJob`, so later busy checks see it.
                            Job jobSupport2 = DriveDefaultTaskRepository.moveTasks.create(driveSelectPathParams2);
                            jobSupport2.invokeOnCompletion(cause -> kotlin.Unit.INSTANCE);
                            DriveDefaultTaskRepository.moveJob = jobSupport2;
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancel handling per dialog type: 0 and 2 each have their own case, and every other value,
     * including 1, falls to the default.
     */
    @Override
    public void onCancel() {
        switch (this.type) {
            // Clears the pending mobile-network value and reports a cancel click for the mobile
            // tips dialog.
            case 0:
                BaseDriveFileActivity baseDriveFileActivity = this.activity;
                ((BaseDriveFileViewModel) baseDriveFileActivity.getViewModel()).mobileNetworkLiveData.setValue(null);
                ActivityUtils2.reportDialogClick(baseDriveFileActivity.getPageSource(), "MobileTipsDialog", "cancel");
                return;
            // Records a declined upload, reports the cancel click, then resets the list view
            // model's dialog state to null.
            case 2:
                BaseDriveFileActivity baseDriveFileActivity2 = this.activity;
                ((BaseDriveFileViewModel) baseDriveFileActivity2.getViewModel()).onUserUploadDecision(false);
                ActivityUtils2.reportDialogClick(baseDriveFileActivity2.getPageSource(), "MobileTipsDialog", "cancel");
                ((BaseDriveListViewModel) baseDriveFileActivity2.getViewModel()).getDialogState().setValue(null);
                return;
            // Any other type clears the saved-state entry "dialogLocalSpaceFile"; the key must
            // match the one cleared in `onConfirm`.
            default:
                DriveConfigConverter.logWarn("BaseDriveFileActivity", "cancel local space dialog");
                ((BaseDriveFileViewModel) this.activity.getViewModel()).savedStateHandle.getLiveData("dialogLocalSpaceFile", null).setValue(null);
                return;
        }
    }

    /**
     * Confirm handling: type 1 accepts the upload; every other type, including 0 and 2, opens the
     * phone manager.
     */
    @Override
    public void onConfirm() {
        switch (this.type) {
            // Accepting mirrors the type 2 cancel: pass the decision, report a confirm click, then
            // reset the dialog state.
            case 1:
                BaseDriveFileActivity baseDriveFileActivity2 = this.activity;
                ((BaseDriveFileViewModel) baseDriveFileActivity2.getViewModel()).onUserUploadDecision(true);
                ActivityUtils2.reportDialogClick(baseDriveFileActivity2.getPageSource(), "MobileTipsDialog", "confirm");
                ((BaseDriveListViewModel) baseDriveFileActivity2.getViewModel()).getDialogState().setValue(null);
                return;
            default:
                BaseDriveFileActivity baseDriveFileActivity = this.activity;
                DriveConfigConverter.logWarn("BaseDriveFileActivity", "jump to system manager");
                DriveConfigConverter.logWarn("BaseDriveFileViewModel", "jumpToPhoneManagerActivity start");
                // The package check comes before the jump, so a device without the manager app
                // gets a toast instead of a failed launch.
                if (DeviceUtils.isPackageInstalled(baseDriveFileActivity, "com.hihonor.systemmanager")) {
                    AndroidUtils.jumpToPhoneManager(baseDriveFileActivity);
                } else {
                    DriveConfigConverter.logDebug("BaseDriveFileViewModel", "jumpToPhoneManagerActivity Phone manager app not found");
                    CloudDriveUtils.showShortToast(baseDriveFileActivity.getString(R.string.drive_system_manager_app_not_installed));
                }
                ((BaseDriveFileViewModel) baseDriveFileActivity.getViewModel()).savedStateHandle.getLiveData("dialogLocalSpaceFile", null).setValue(null);
                return;
        }
    }
}
