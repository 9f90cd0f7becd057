/*
 * Turns values from streams that a BaseDriveFileActivity observes into UI actions on that
 * activity: selection mode, the select-all icon, upload and name conflicts, opening and sharing
 * files, download and progress dialogs, recycle progress, rename results, and move and copy
 * results. Each instance pairs one activity with one classId. invoke switches on classId, casts
 * the value to the type that branch expects, and in most branches dispatches again on the value's
 * concrete subtype. Most branches read or replace dialog and helper fields held on the activity
 * (actionHandler, fileOperationCallback, bottomMenuHelper, menuHandler, toolbarHandler) and post
 * into the activity's view model, cast to DriveFileListViewModel, so those branches need that view
 * model type. Each call that completes returns kotlin.Unit, so the result carries no data.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.databinding.DialogCreateRenameFileBinding;
import com.hihonor.hncloud.drive.databinding.DialogRecycleProgressBinding;
import com.hihonor.hncloud.drive.task.conflict.DriveConflictFileUIEntity;
import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Single observer function shared by several values that BaseDriveFileActivity observes. classId
 * picks which value this instance serves, and each classId casts the value to a different type. An
 * observer built with the wrong classId fails with a ClassCastException on the first value.
 */
public final class DriveFileStateObserver implements UnaryFunction {
    /**
     * Picks the branch in invoke. Values 0 to 10 have their own branches, and any other value,
     * including negative ones, lands in the default branch, which treats the value as a copy
     * result of type TokenHolder.
     */
    public final int classId;
    /**
     * Every branch reads or changes this activity's views, handler fields or view model. It is
     * fixed at construction, so the observer keeps this activity reachable for as long as the
     * observer itself is referenced.
     */
    public final BaseDriveFileActivity activity;

    /**
     * Stores both arguments without validation. Matching classId to the stream being observed is
     * left entirely to the caller.
     */
    public DriveFileStateObserver(BaseDriveFileActivity baseDriveFileActivity, int i) {
        this.classId = i;
        this.activity = baseDriveFileActivity;
    }

    /**
     * Takes one observed value and acts on the activity according to classId. Casts are made
     * without checks, so a null where a Boolean is expected (branches 0, 1 and 6) throws on
     * unboxing. Branches 2, 3, 5, 9, 10 and the default either log a null or match no subtype and
     * do nothing.
     */
    @Override
    public final Object invoke(Object obj) {
        DriveMenuController driveMenuController;
        BaseDriveFileActivity baseDriveFileActivity = this.activity;
        switch (this.classId) {
            // Branch 0: true enters multi-select mode and false exits it. Nothing compares the
            // value with the previous one, so a repeated value calls the same method again.
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    baseDriveFileActivity.enterMultiMode();
                    break;
                } else {
                    baseDriveFileActivity.exitMultiMode();
                    break;
                }
            // Branch 1: the boolean becomes the select-all icon state, but only when the
            // activity's menu delegate is a DriveMenuController. Any other delegate, or a null
            // one, turns the value into a no-op, because instanceof is false for null.
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                BaseDriveFileMenuDelegate menuDelegate = baseDriveFileActivity.getMenuDelegate();
                if (menuDelegate instanceof DriveMenuController) {
                    driveMenuController = (DriveMenuController) menuDelegate;
                } else {
                    driveMenuController = null;
                }
                if (driveMenuController != null) {
                    driveMenuController.updateSelectAllIcon(booleanValue);
                    break;
                }
                break;
            // Branch 2: upload conflict decisions. A non-null decision passes only its
            // totalFileSize, boxed as a Long, to the upload confirm dialog event, so that dialog
            // sees the size and nothing else of the decision. A null decision is logged a second
            // time and then dropped.
            case 2:
                ConflictDecision decision = (ConflictDecision) obj;
                DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe uploadConflictEvents " + decision);
                if (decision != null) {
                    // The view model is cast to DriveFileListViewModel even though it is held
                    // through the base list type here. An activity backed by any other view model
                    // type throws ClassCastException at this point.
                    BaseDriveListViewModel baseDriveListViewModel = (DriveFileListViewModel) baseDriveFileActivity.getViewModel();
                    baseDriveListViewModel.getUploadConfirmDialogEvent().setValue(Long.valueOf(decision.totalFileSize));
                    break;
                } else {
                    DriveConfigConverter.logWarn("BaseDriveFileActivity", "uploadConflictEvents events is null");
                    break;
                }
            // Branch 3: open and share requests. An OpenFileAction is dispatched on its model's
            // action code: 2 opens or downloads the file (last argument true), and 4 opens it with
            // other applications. Any other code falls through to the closing break and does
            // nothing.
            case 3:
                FileOperationState fileOperationState = (FileOperationState) obj;
                DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe fileOpenState " + fileOperationState);
                if (fileOperationState instanceof OpenFileAction) {
                    FileDownloadOpenModel fileDownloadOpenModel = ((OpenFileAction) fileOperationState).model;
                    DriveFileInfo driveFileInfo = fileDownloadOpenModel.file;
                    // Worked case: action 4 fails the else test because 4 != 2, then matches i ==
                    // 4, so openWithOtherApplications runs with the file's local id and the
                    // activity's page source.
                    int i = fileDownloadOpenModel.action;
                    if (i != 2) {
                        if (i == 4) {
                            ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).openWithOtherApplications(baseDriveFileActivity, driveFileInfo.getLocalId(), baseDriveFileActivity.getPageSource());
                            break;
                        }
                    } else {
                        ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).openOrDownloadFile(baseDriveFileActivity, driveFileInfo.getLocalId(), baseDriveFileActivity.getPageSource(), true);
                        break;
                    }
                } else if (fileOperationState instanceof ShareFilesPayload) {
                    List files = ((ShareFilesPayload) fileOperationState).files;
                    DriveFileListViewModel driveFileListViewModel = (DriveFileListViewModel) baseDriveFileActivity.getViewModel();
                    Iterable iterable = (Iterable) files;
                    // The capacity from CollectionUtils.sizeOrDefault only presizes the list; the
                    // loop decides its contents. An empty payload therefore still calls share,
                    // with an empty list.
                    ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        // Each element is cast to DriveFileInfo, so an element of any other type
                        // throws before share is reached.
                        arrayList.add(((DriveFileInfo) it.next()).getLocalId());
                    }
                    driveFileListViewModel.share(baseDriveFileActivity, arrayList);
                    break;
                }
                break;
            // Branch 4: download state. EmptyValues.INSTANCE is skipped first. ProgressCompleted
            // and ProgressAborted are consumed here without any action. The remaining known
            // subtypes go to the view model or appear as toasts, and unknown subtypes do nothing.
            case 4:
                FileOperationState fileOperationState2 = (FileOperationState) obj;
                DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe fileDownloadState " + fileOperationState2);
                if (!Preconditions2.isEqual(fileOperationState2, EmptyValues.INSTANCE)) {
                    // The event's progressModel goes to updateDownloadProgress, the same method
                    // that branch 7 calls with null to clear progress.
                    if (fileOperationState2 instanceof DownloadProgressChanged) {
                        ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).updateDownloadProgress(((DownloadProgressChanged) fileOperationState2).progressModel);
                        break;
                    } else if ((fileOperationState2 instanceof ProgressCompleted) || (fileOperationState2 instanceof ProgressAborted)) {
                        break;
                    } else {
                        // MobileNetworkState only forwards its model to the mobile network view
                        // event; the view model's observers decide what is shown.
                        if (fileOperationState2 instanceof MobileNetworkState) {
                            ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).getMobileNetworkViewEvent().setValue(((MobileNetworkState) fileOperationState2).model);
                            break;
                        } else if (fileOperationState2 instanceof ShowToastEvent) {
                            // The message resource is formatted with formatArgs as its single
                            // format argument, because it is wrapped in a one-element Object
                            // array.
                            CloudDriveUtils.showShortToast(baseDriveFileActivity.getString(((ShowToastEvent) fileOperationState2).messageRes, new Object[]{((ShowToastEvent) fileOperationState2).formatArgs}));
                            break;
                        } else if (fileOperationState2 instanceof OpenOtherFileDialog) {
                            ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).getOpenOtherFileViewEvent().setValue(((OpenOtherFileDialog) fileOperationState2).uri);
                            break;
                        } else if (fileOperationState2 instanceof LocalSpaceState) {
                            ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).savedStateHandle.getLiveData("dialogLocalSpaceFile", null).setValue(Integer.valueOf(((LocalSpaceState) fileOperationState2).messageRes));
                            break;
                        }
                    }
                }
                break;
            // Branch 5: same-name conflicts. The source and target files are each turned into a UI
            // entity with toUiEntity, then combined with isFolder and conflictCode into one
            // DriveConflictFileUIEntity. A null event is logged and dropped.
            case 5:
                SameNameConflictEvent sameNameConflictEvent = (SameNameConflictEvent) obj;
                DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe sameConflictEvents " + sameNameConflictEvent);
                if (sameNameConflictEvent != null) {
                    DriveFileListViewModel driveFileListViewModel2 = (DriveFileListViewModel) baseDriveFileActivity.getViewModel();
                    BaseDriveFileViewModel baseDriveFileViewModel = (DriveFileListViewModel) baseDriveFileActivity.getViewModel();
                    DriveFileInfo sourceFile = sameNameConflictEvent.sourceFile;
                    CloudDriveFileUIEntity entityToUiEntity = BaseDriveFileViewModel.Companion.toUiEntity(sourceFile);
                    DriveFileListViewModel driveFileListViewModel3 = (DriveFileListViewModel) baseDriveFileActivity.getViewModel();
                    DriveFileInfo targetFile = sameNameConflictEvent.targetFile;
                    CloudDriveFileUIEntity entityToUiEntity2 = BaseDriveFileViewModel.Companion.toUiEntity(targetFile);
                    DriveConflictFileUIEntity driveConflictFileUIEntity = new DriveConflictFileUIEntity(entityToUiEntity, entityToUiEntity2, sameNameConflictEvent.isFolder, sameNameConflictEvent.conflictCode);
                    // setValue replaces whatever was stored under "dialogConflict", so only the
                    // latest conflict is held there.
                    driveFileListViewModel2.savedStateHandle.getLiveData("dialogConflict").setValue(driveConflictFileUIEntity);
                    break;
                } else {
                    DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe sameConflictEvents null");
                    break;
                }
            // Branch 6: task conflicts. Only true does anything: the running-task tip is shown and
            // the repository's shared taskActiveState is reset. False is only logged, together
            // with the page source.
            case 6:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe taskConflictEvent " + booleanValue2 + ", " + baseDriveFileActivity.getPageSource());
                if (booleanValue2) {
                    CloudDriveUtils.showShortToastRes(R.string.drive_task_running_tip);
                    kotlinx.coroutines.flow.MutableStateFlow taskActiveState = DriveDefaultTaskRepository.taskActiveState;
                    Boolean bool = Boolean.FALSE;
                    // A StateFlow drops a value equal to its current one. Without this reset to
                    // false, a later true written to taskActiveState would not reach its
                    // collectors.
                    taskActiveState.setValue(bool);
                    break;
                }
                break;
            // Branch 7: the progress dialog held in actionHandler. ProgressFractionState updates
            // its bar and percent text. Completion, an error with a matching token, EmptyValues
            // and abort each release the dialog and clear download progress; abort also cancels
            // the pending task.
            case 7:
                FileOperationState fileOperationState3 = (FileOperationState) obj;
                DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe fileProgressState " + fileOperationState3);
                if (fileOperationState3 instanceof ProgressFractionState) {
                    // The fraction is scaled by 100, truncated toward zero by the int cast, then
                    // clamped to 0..100. For example, 0.456 becomes 45, 1.2 becomes 120 and is
                    // clamped to 100, and -0.05 becomes -5 and is clamped to 0.
                    int coerceIntInRange = CommonUtils.coerceIntInRange((int) (((ProgressFractionState) fileOperationState3).progress * 100.0f), 0, 100);
                    // With no dialog held, the computed percentage is discarded and nothing is
                    // shown.
                    ProgressDialogHolder progressDialogHolder = baseDriveFileActivity.actionHandler;
                    if (progressDialogHolder != null) {
                        int coerceIntInRange2 = CommonUtils.coerceIntInRange(coerceIntInRange, 0, 100);
                        View view = progressDialogHolder.contentView;
                        // Both views are looked up by id in the dialog's content view on every
                        // update. Either one may be missing, and each is updated independently of
                        // the other.
                        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.hwdialogpattern_progress);
                        TextView textView = (TextView) view.findViewById(R.id.hwdialogpattern_progress_percent);
                        if (progressBar != null) {
                            progressBar.setProgress(coerceIntInRange2);
                        }
                        if (textView != null) {
                            // The text shows the clamped integer followed by a percent sign, for
                            // example "45%".
                            textView.setText(coerceIntInRange2 + "%");
                            break;
                        }
                    }
                } else {
                    // Completion releases the dialog if one is held, then passes null to
                    // updateDownloadProgress to clear the stored progress.
                    if (Preconditions2.isEqual(fileOperationState3, ProgressCompleted.INSTANCE)) {
                        ProgressDialogHolder progressDialogHolder2 = baseDriveFileActivity.actionHandler;
                        if (progressDialogHolder2 != null) {
                            progressDialogHolder2.dialog.release();
                        }
                        ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).updateDownloadProgress(null);
                    } else if (fileOperationState3 instanceof ProgressErrorState) {
                        // Errors carry a token. Only an error whose token equals the view model's
                        // current token releases the dialog, shows its message and clears
                        // progress. An error from an operation with another token is logged and
                        // leaves the dialog open.
                        DriveFileListViewModel driveFileListViewModel4 = (DriveFileListViewModel) baseDriveFileActivity.getViewModel();
                        String str = ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).token;
                        String str2 = ((ProgressErrorState) fileOperationState3).token;
                        DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe fileProgressState " + driveFileListViewModel4 + " token is " + str + ",  state token is " + str2);
                        if (Preconditions2.isEqual(((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).token, str2)) {
                            ProgressDialogHolder progressDialogHolder3 = baseDriveFileActivity.actionHandler;
                            if (progressDialogHolder3 != null) {
                                progressDialogHolder3.dialog.release();
                            }
                            // The toast text comes from the error's message resource id, resolved
                            // by CommonUtils2.getStringById with the activity as context.
                            CloudDriveUtils.showShortToast(CommonUtils2.getStringById(baseDriveFileActivity, ((ProgressErrorState) fileOperationState3).messageRes));
                            ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).updateDownloadProgress(null);
                            break;
                        } else {
                            DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe fileProgressState " + fileOperationState3 + " token is not equal");
                            break;
                        }
                    } else {
                        // EmptyValues gets the same teardown as completion: release the dialog if
                        // held, then clear progress.
                        if (Preconditions2.isEqual(fileOperationState3, EmptyValues.INSTANCE)) {
                            ProgressDialogHolder progressDialogHolder4 = baseDriveFileActivity.actionHandler;
                            if (progressDialogHolder4 != null) {
                                progressDialogHolder4.dialog.release();
                            }
                            ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).updateDownloadProgress(null);
                        } else if (Preconditions2.isEqual(fileOperationState3, ProgressAborted.INSTANCE)) {
                            // Abort repeats that teardown and only then calls cancelPendingTask,
                            // so the dialog is already gone when the task is cancelled.
                            ProgressDialogHolder progressDialogHolder5 = baseDriveFileActivity.actionHandler;
                            if (progressDialogHolder5 != null) {
                                progressDialogHolder5.dialog.release();
                            }
                            ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).updateDownloadProgress(null);
                            BaseDriveFileViewModel.Companion.cancelPendingTask();
                        }
                    }
                }
                break;
            // Branch 8: recycle progress shown in the dialog held by fileOperationCallback. State
            // 1004 refreshes the progress views, and 1005 releases the dialog and shows the
            // no-network toast. States 1001, 1002, 1003 and any other value only release the
            // dialog.
            case 8:
                FileRecycleProgressEvent fileRecycleProgressEvent = (FileRecycleProgressEvent) obj;
                kotlin.Lazy lazyValue11 = BaseDriveFileActivity.fileCategoryHints;
                // The view model token is read only for the log line below, which joins token,
                // event and hash code without separators.
                String uuid = ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).token;
                // hashCode is called on the event, so a null event throws NullPointerException
                // here, before any state is read.
                int hashCode = fileRecycleProgressEvent.hashCode();
                DriveConfigConverter.logWarn("BaseDriveFileActivity", "softRecycleProgressState " + uuid + fileRecycleProgressEvent + hashCode);
                switch (fileRecycleProgressEvent.getTaskState()) {
                    case 1001:
                        // The dialog helper inside the recycle dialog is cast to DialogHelper and
                        // released. A null dialog or a null helper skips the release.
                        SoftRecycleDialog softRecycleDialog = baseDriveFileActivity.fileOperationCallback;
                        if (softRecycleDialog != null) {
                            DialogHelper dialogHelper = (DialogHelper) softRecycleDialog.dialogHelper;
                            if (dialogHelper != null) {
                                dialogHelper.release();
                            }
                        }
                        break;
                    case 1002:
                        SoftRecycleDialog softRecycleDialog2 = baseDriveFileActivity.fileOperationCallback;
                        if (softRecycleDialog2 != null) {
                            DialogHelper dialogHelper2 = (DialogHelper) softRecycleDialog2.dialogHelper;
                            if (dialogHelper2 != null) {
                                dialogHelper2.release();
                            }
                        }
                        break;
                    case 1003:
                        SoftRecycleDialog softRecycleDialog3 = baseDriveFileActivity.fileOperationCallback;
                        if (softRecycleDialog3 != null) {
                            DialogHelper dialogHelper3 = (DialogHelper) softRecycleDialog3.dialogHelper;
                            if (dialogHelper3 != null) {
                                dialogHelper3.release();
                            }
                        }
                        break;
                    case 1004:
                        SoftRecycleDialog softRecycleDialog4 = baseDriveFileActivity.fileOperationCallback;
                        if (softRecycleDialog4 != null) {
                            // The binding is cast to DialogRecycleProgressBinding. A null binding
                            // leaves every progress view untouched.
                            DialogRecycleProgressBinding dialogRecycleProgressBinding = (DialogRecycleProgressBinding) softRecycleDialog4.binding;
                            if (dialogRecycleProgressBinding != null) {
                                // The log line joins bar progress, formatted progress, source path
                                // and notice text with " - " between them.
                                String progressFormat = fileRecycleProgressEvent.getProgressByBar() + " - " + fileRecycleProgressEvent.getProgressFormat() + " - " + fileRecycleProgressEvent.getSrcPath() + " - " + fileRecycleProgressEvent.getProgressByNotice();
                                DriveConfigConverter.logWarn("SoftRecycleDialog", "refreshRecycleProgress: " + progressFormat);
                                // getProgressByBar goes to the bar unclamped, and the text view
                                // shows getProgressFormat exactly as given.
                                dialogRecycleProgressBinding.progressBar.setProgress(fileRecycleProgressEvent.getProgressByBar());
                                dialogRecycleProgressBinding.progressText.setText(fileRecycleProgressEvent.getProgressFormat());
                                // An empty source path leaves the path text as it was. Otherwise
                                // the text is "/" plus the drive-name string plus the path, so a
                                // srcPath of "/docs" yields "/" + that string + "/docs".
                                if (fileRecycleProgressEvent.getSrcPath().length() > 0) {
                                    String string = softRecycleDialog4.context.getString(R.string.honor_drive);
                                    dialogRecycleProgressBinding.pathText.setText("/" + string + fileRecycleProgressEvent.getSrcPath());
                                }
                                dialogRecycleProgressBinding.noticeText.setText(fileRecycleProgressEvent.getProgressByNotice());
                            }
                        }
                        break;
                    case 1005:
                        SoftRecycleDialog softRecycleDialog5 = baseDriveFileActivity.fileOperationCallback;
                        if (softRecycleDialog5 != null) {
                            DialogHelper dialogHelper5 = (DialogHelper) softRecycleDialog5.dialogHelper;
                            if (dialogHelper5 != null) {
                                dialogHelper5.release();
                            }
                        }
                        // The dialog is released before the no-network toast appears.
                        CloudDriveUtils.showShortToastRes(R.string.backup_toast_no_network_failed);
                        break;
                    default:
                        // Unlisted task states are handled like 1001 to 1003: release the dialog,
                        // if present, and nothing more.
                        SoftRecycleDialog softRecycleDialog6 = baseDriveFileActivity.fileOperationCallback;
                        if (softRecycleDialog6 != null) {
                            DialogHelper dialogHelper6 = (DialogHelper) softRecycleDialog6.dialogHelper;
                            if (dialogHelper6 != null) {
                                dialogHelper6.release();
                                break;
                            }
                        }
                        break;
                }
                break;
            // Branch 9: rename results for the rename dialog held in bottomMenuHelper.
            // RenameSuccess, Failure, FileInfoNotExist and UploadingFileToken dismiss the dialog
            // and reload the file list. NetworkUnavailable dismisses the dialog and shows a toast
            // without reloading. The other subtypes keep the dialog open.
            case 9:
                TokenHolder tokenHolder = (TokenHolder) obj;
                DriveConfigConverter.logWarn("BaseDriveFileActivity", "renameFileEvent " + tokenHolder);
                if (tokenHolder instanceof SameNameToken) {
                    InputDialog inputDialog = baseDriveFileActivity.bottomMenuHelper;
                    if (inputDialog != null) {
                        // The dialog stays open; only its input is turned off.
                        inputDialog.setInputEnabled(false);
                        break;
                    }
                } else if (tokenHolder instanceof RenameExtensionWarning) {
                    // This warning only shows a toast; the dialog and the list stay as they are.
                    CloudDriveUtils.showShortToast(baseDriveFileActivity.getString(R.string.drive_rename_extension_tips));
                    break;
                } else if (tokenHolder instanceof RenameSuccess) {
                    InputDialog inputDialog2 = baseDriveFileActivity.bottomMenuHelper;
                    if (inputDialog2 != null) {
                        // The dismiss is skipped when no rename dialog is held, but the reload
                        // below still runs.
                        inputDialog2.dismiss();
                    }
                    ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).reloadFileList();
                    break;
                } else if (tokenHolder instanceof Failure) {
                    CloudDriveUtils.showShortToast(baseDriveFileActivity.getString(R.string.drive_rename_fail));
                    InputDialog inputDialog3 = baseDriveFileActivity.bottomMenuHelper;
                    if (inputDialog3 != null) {
                        inputDialog3.dismiss();
                    }
                    ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).reloadFileList();
                    // The failure is also logged as an error under the tag
                    // "Drive_BaseDriveFileActivity" with a null throwable.
                    ShareCloudTools.logErrorWithThrowable("Drive_".concat("BaseDriveFileActivity"), "FileRenameResult.Failure", null);
                    break;
                } else if (tokenHolder instanceof OperationLoading) {
                    DriveConfigConverter.logWarn("BaseDriveFileActivity", "FileRenameResult.Loading renameDialog " + baseDriveFileActivity.bottomMenuHelper);
                    InputDialog inputDialog4 = baseDriveFileActivity.bottomMenuHelper;
                    if (inputDialog4 != null) {
                        DialogCreateRenameFileBinding renameBinding = inputDialog4.binding;
                        if (renameBinding != null) {
                            // The confirm button gets the waiting flag true and the confirm label.
                            // A null binding skips this step, so only the log above records the
                            // loading state.
                            renameBinding.confirmButton.setWaitingEnable(true, inputDialog4.context.getString(R.string.confirm));
                        }
                        break;
                    }
                } else if (tokenHolder instanceof TokenValue) {
                    InputDialog inputDialog5 = baseDriveFileActivity.bottomMenuHelper;
                    if (inputDialog5 != null) {
                        // TokenValue keeps the dialog open and calls restoreInput on it.
                        inputDialog5.restoreInput();
                        break;
                    }
                } else if (tokenHolder instanceof FileInfoNotExist) {
                    CloudDriveUtils.showShortToast(baseDriveFileActivity.getString(R.string.drive_all_file_deleted));
                    InputDialog inputDialog6 = baseDriveFileActivity.bottomMenuHelper;
                    if (inputDialog6 != null) {
                        inputDialog6.dismiss();
                    }
                    ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).reloadFileList();
                    // Logged like a failure, after the toast, the dismiss and the reload.
                    ShareCloudTools.logErrorWithThrowable("Drive_".concat("BaseDriveFileActivity"), "FileRenameResult.FileInfoNotExist", null);
                    break;
                } else if (tokenHolder instanceof UploadingFileToken) {
                    CloudDriveUtils.showShortToast(baseDriveFileActivity.getString(R.string.drive_file_uploading));
                    InputDialog inputDialog7 = baseDriveFileActivity.bottomMenuHelper;
                    if (inputDialog7 != null) {
                        inputDialog7.dismiss();
                    }
                    ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).reloadFileList();
                    break;
                } else if (tokenHolder instanceof NetworkUnavailable) {
                    InputDialog inputDialog8 = baseDriveFileActivity.bottomMenuHelper;
                    if (inputDialog8 != null) {
                        inputDialog8.dismiss();
                    }
                    CloudDriveUtils.showShortToastRes(R.string.backup_toast_no_network_failed);
                    break;
                }
                break;
            // Branch 10: move results, driven through the activity's menuHandler.
            // OperationStarting and OperationLoading are skipped entirely. TransferStart starts or
            // reuses a progress helper and updates it with the task. Final results dismiss the
            // helper and report through toasts, a list reload or navigation to the target folder.
            case 10:
                TokenHolder tokenHolder2 = (TokenHolder) obj;
                DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe moveFileState " + tokenHolder2);
                if (!(tokenHolder2 instanceof OperationStarting) && !(tokenHolder2 instanceof OperationLoading)) {
                    if (tokenHolder2 instanceof TransferStart) {
                        FileOperationHelper fileOperationHelper = baseDriveFileActivity.menuHandler;
                        // A new helper is created only when none exists or the current one has
                        // stopped running. A TransferStart that arrives while a helper is running
                        // just updates that helper with the new task id and target.
                        if (fileOperationHelper == null || !fileOperationHelper.isRunning()) {
                            TransferStart transferStart = (TransferStart) tokenHolder2;
                            int i2 = transferStart.totalCount;
                            String str3 = transferStart.srcPath;
                            boolean z = transferStart.showProgressDialog;
                            String pageSource2 = baseDriveFileActivity.getPageSource();
                            // The new helper gets the page source and the event's
                            // showProgressDialog flag, listens through a DispatchHolder built with
                            // 5, replaces menuHandler, and starts with 2, the total count and the
                            // source path. The copy branch passes 1 in the same place.
                            FileOperationHelper fileOperationHelper2 = new FileOperationHelper(baseDriveFileActivity, pageSource2, z);
                            fileOperationHelper2.listener = new DispatchHolder(baseDriveFileActivity, 5);
                            baseDriveFileActivity.menuHandler = fileOperationHelper2;
                            fileOperationHelper2.start(2, i2, str3);
                        }
                        FileOperationHelper fileOperationHelper3 = baseDriveFileActivity.menuHandler;
                        if (fileOperationHelper3 != null) {
                            TransferStart transferStart2 = (TransferStart) tokenHolder2;
                            String localId = transferStart2.targetDirLocalId;
                            String str4 = transferStart2.targetDirFileId;
                            // update receives the task id, the same 2 that was given to start, and
                            // the target folder's local and file ids.
                            fileOperationHelper3.update(transferStart2.taskId, 2, localId, str4);
                            break;
                        }
                    } else if (tokenHolder2 instanceof SuccessResult) {
                        // The helper is dismissed only while it is still running, but the file
                        // list is reloaded in either case.
                        FileOperationHelper fileOperationHelper4 = baseDriveFileActivity.menuHandler;
                        if (fileOperationHelper4 != null && fileOperationHelper4.isRunning()) {
                            FileOperationHelper fileOperationHelper5 = baseDriveFileActivity.menuHandler;
                            if (fileOperationHelper5 != null) {
                                fileOperationHelper5.dismiss();
                            }
                        }
                        ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).reloadFileList();
                        SuccessResult successResult = (SuccessResult) tokenHolder2;
                        // isStartActivity decides between opening the target folder, by its local
                        // and file ids, and staying on the current page.
                        if (successResult.isStartActivity) {
                            baseDriveFileActivity.startDstActivity(successResult.targetDirLocalId, successResult.targetDirFileId);
                            break;
                        } else {
                            DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe move keep current activity");
                            break;
                        }
                    } else if (tokenHolder2 instanceof CancelledToken) {
                        // Cancellation dismisses any held helper whether or not it is running,
                        // then reloads the list.
                        FileOperationHelper fileOperationHelper6 = baseDriveFileActivity.menuHandler;
                        if (fileOperationHelper6 != null) {
                            fileOperationHelper6.dismiss();
                        }
                        ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).reloadFileList();
                        DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe copy keep current activity");
                        break;
                    } else if (tokenHolder2 instanceof CopyMoveErrorResult) {
                        DriveConfigConverter.logDebug("BaseDriveFileActivity", "moveFileState error " + tokenHolder2);
                        FileOperationHelper fileOperationHelper7 = baseDriveFileActivity.menuHandler;
                        if (fileOperationHelper7 != null) {
                            fileOperationHelper7.dismiss();
                        }
                        int errorCode = ((CopyMoveErrorResult) tokenHolder2).errorCode;
                        if (errorCode == 30007) {
                            CloudDriveUtils.showShortToast(baseDriveFileActivity.getString(R.string.drive_folder_stack_overflow));
                            break;
                        } else if (errorCode == 30008) {
                            CloudDriveUtils.showShortToast(baseDriveFileActivity.getString(R.string.drive_file_uploading));
                            break;
                        } else if (errorCode != 30011) {
                            break;
                        } else {
                            CloudDriveUtils.showShortToast(baseDriveFileActivity.getString(R.string.drive_parent_id_not_exist));
                            break;
                        }
                    } else if (tokenHolder2 instanceof CopyToSelf) {
                        // CopyToSelf shows its toast first, then dismisses the helper and reloads
                        // the list.
                        CloudDriveUtils.showShortToast(baseDriveFileActivity.getString(R.string.drive_copy_self_fail));
                        FileOperationHelper fileOperationHelper8 = baseDriveFileActivity.menuHandler;
                        if (fileOperationHelper8 != null) {
                            fileOperationHelper8.dismiss();
                        }
                        ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).reloadFileList();
                        break;
                    } else if (tokenHolder2 instanceof UploadParams) {
                        // UploadParams always builds a fresh helper and replaces menuHandler, even
                        // while another helper is running. It starts with the given size and file
                        // name, and isRootDir fills the same constructor flag that TransferStart
                        // fills with showProgressDialog.
                        int size = ((UploadParams) tokenHolder2).size;
                        String fileName = ((UploadParams) tokenHolder2).fileName;
                        boolean z2 = ((UploadParams) tokenHolder2).isRootDir;
                        String pageSource3 = baseDriveFileActivity.getPageSource();
                        FileOperationHelper fileOperationHelper9 = new FileOperationHelper(baseDriveFileActivity, pageSource3, z2);
                        fileOperationHelper9.listener = new DispatchHolder(baseDriveFileActivity, 5);
                        baseDriveFileActivity.menuHandler = fileOperationHelper9;
                        fileOperationHelper9.start(2, size, fileName);
                        break;
                    } else if (tokenHolder2 instanceof TransferResult) {
                        // A result code of 0 is only logged. Any other value is the plural
                        // quantity of the move-failure toast, so a code of 3 selects the form for
                        // three items.
                        int i3 = ((TransferResult) tokenHolder2).resultCode;
                        if (i3 == 0) {
                            DriveConfigConverter.logWarn("BaseDriveFileActivity", "move completed");
                            break;
                        } else {
                            CloudDriveUtils.showShortToast(CommonUtils2.getQuantityStringById(baseDriveFileActivity, R.plurals.drive_move_fail_toast, i3));
                            break;
                        }
                    } else if (tokenHolder2 instanceof FolderLevelExceeded) {
                        // The level-exceeded and uploading toasts use the event's fileCount as the
                        // plural quantity and leave the helper and the list untouched.
                        CloudDriveUtils.showShortToast(CommonUtils2.getQuantityStringById(baseDriveFileActivity, R.plurals.drive_level_exceeds_toast, ((FolderLevelExceeded) tokenHolder2).fileCount));
                        break;
                    } else if (tokenHolder2 instanceof FileUploading) {
                        CloudDriveUtils.showShortToast(CommonUtils2.getQuantityStringById(baseDriveFileActivity, R.plurals.drive_move_uploading_fail_toast, ((FileUploading) tokenHolder2).fileCount));
                        break;
                    } else if (tokenHolder2 instanceof NetworkUnavailable) {
                        FileOperationHelper fileOperationHelper10 = baseDriveFileActivity.menuHandler;
                        // On network loss a running helper is dismissed, and the toast appears
                        // whether or not a helper was running.
                        if (fileOperationHelper10 != null && fileOperationHelper10.isRunning()) {
                            fileOperationHelper10.dismiss();
                        }
                        CloudDriveUtils.showShortToastRes(R.string.backup_toast_no_network_failed);
                        break;
                    }
                }
                break;
            // Default branch: copy results. These are handled like move results, but through
            // toolbarHandler, a StreamEncoderHolder listener and 1 as the first argument of start
            // and update. The differences: errors also reload the list, LocalSpaceNotEnough opens
            // the local-space dialog, and NetworkUnavailable only shows a toast and leaves the
            // helper alone.
            default:
                TokenHolder tokenHolder3 = (TokenHolder) obj;
                DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe copyFileState " + tokenHolder3);
                if (!(tokenHolder3 instanceof OperationStarting) && !(tokenHolder3 instanceof OperationLoading)) {
                    if (tokenHolder3 instanceof TransferStart) {
                        FileOperationHelper fileOperationHelper12 = baseDriveFileActivity.toolbarHandler;
                        // As in the move branch, a running toolbarHandler is reused and only
                        // updated. A new helper is built only when none exists or the old one has
                        // stopped.
                        if (fileOperationHelper12 == null || !fileOperationHelper12.isRunning()) {
                            TransferStart transferStart3 = (TransferStart) tokenHolder3;
                            int i4 = transferStart3.totalCount;
                            String str5 = transferStart3.srcPath;
                            boolean z3 = transferStart3.showProgressDialog;
                            String pageSource4 = baseDriveFileActivity.getPageSource();
                            FileOperationHelper fileOperationHelper13 = new FileOperationHelper(baseDriveFileActivity, pageSource4, z3);
                            fileOperationHelper13.listener = new StreamEncoderHolder(baseDriveFileActivity);
                            baseDriveFileActivity.toolbarHandler = fileOperationHelper13;
                            fileOperationHelper13.start(1, i4, str5);
                        }
                        FileOperationHelper fileOperationHelper14 = baseDriveFileActivity.toolbarHandler;
                        if (fileOperationHelper14 != null) {
                            TransferStart transferStart4 = (TransferStart) tokenHolder3;
                            fileOperationHelper14.update(transferStart4.taskId, 1, transferStart4.targetDirLocalId, transferStart4.targetDirFileId);
                            break;
                        }
                    } else if (tokenHolder3 instanceof SuccessResult) {
                        // The helper is dismissed only while it is running; the reload and the
                        // navigation choice follow in either case.
                        FileOperationHelper fileOperationHelper15 = baseDriveFileActivity.toolbarHandler;
                        if (fileOperationHelper15 != null && fileOperationHelper15.isRunning()) {
                            FileOperationHelper fileOperationHelper16 = baseDriveFileActivity.toolbarHandler;
                            if (fileOperationHelper16 != null) {
                                fileOperationHelper16.dismiss();
                            }
                        }
                        ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).reloadFileList();
                        SuccessResult successResult2 = (SuccessResult) tokenHolder3;
                        if (successResult2.isStartActivity) {
                            baseDriveFileActivity.startDstActivity(successResult2.targetDirLocalId, successResult2.targetDirFileId);
                            break;
                        } else {
                            DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe copy keep current activity");
                            break;
                        }
                    } else if (tokenHolder3 instanceof CancelledToken) {
                        FileOperationHelper fileOperationHelper17 = baseDriveFileActivity.toolbarHandler;
                        if (fileOperationHelper17 != null) {
                            fileOperationHelper17.dismiss();
                        }
                        ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).reloadFileList();
                        DriveConfigConverter.logWarn("BaseDriveFileActivity", "observe copy keep current activity");
                        break;
                    } else if (tokenHolder3 instanceof CopyMoveErrorResult) {
                        FileOperationHelper fileOperationHelper18 = baseDriveFileActivity.toolbarHandler;
                        if (fileOperationHelper18 != null) {
                            fileOperationHelper18.dismiss();
                        }
                        ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).reloadFileList();
                        // Same code-to-toast mapping as the move branch. Here the list has already
                        // been reloaded before any toast, and codes other than 30007, 30008 and
                        // 30011 show nothing.
                        int errorCode2 = ((CopyMoveErrorResult) tokenHolder3).errorCode;
                        if (errorCode2 == 30007) {
                            CloudDriveUtils.showShortToast(baseDriveFileActivity.getString(R.string.drive_folder_stack_overflow));
                            break;
                        } else if (errorCode2 == 30008) {
                            CloudDriveUtils.showShortToast(baseDriveFileActivity.getString(R.string.drive_file_uploading));
                            break;
                        } else if (errorCode2 != 30011) {
                            break;
                        } else {
                            CloudDriveUtils.showShortToast(baseDriveFileActivity.getString(R.string.drive_parent_id_not_exist));
                            break;
                        }
                    } else if (tokenHolder3 instanceof CopyToSelf) {
                        CloudDriveUtils.showShortToast(baseDriveFileActivity.getString(R.string.drive_copy_self_fail));
                        FileOperationHelper fileOperationHelper19 = baseDriveFileActivity.toolbarHandler;
                        if (fileOperationHelper19 != null) {
                            fileOperationHelper19.dismiss();
                        }
                        ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).reloadFileList();
                        break;
                    } else if (tokenHolder3 instanceof UploadParams) {
                        // Like the move branch, this always replaces toolbarHandler with a new
                        // helper, whatever state the previous one is in.
                        int size2 = ((UploadParams) tokenHolder3).size;
                        String fileName2 = ((UploadParams) tokenHolder3).fileName;
                        boolean z4 = ((UploadParams) tokenHolder3).isRootDir;
                        String pageSource5 = baseDriveFileActivity.getPageSource();
                        FileOperationHelper fileOperationHelper20 = new FileOperationHelper(baseDriveFileActivity, pageSource5, z4);
                        fileOperationHelper20.listener = new StreamEncoderHolder(baseDriveFileActivity);
                        baseDriveFileActivity.toolbarHandler = fileOperationHelper20;
                        fileOperationHelper20.start(1, size2, fileName2);
                        break;
                    } else if (tokenHolder3 instanceof TransferResult) {
                        // Code 0 is logged as a completed copy. Other values set the quantity of
                        // the copy-failure plural toast.
                        int i5 = ((TransferResult) tokenHolder3).resultCode;
                        if (i5 == 0) {
                            DriveConfigConverter.logWarn("BaseDriveFileActivity", "copy completed");
                            break;
                        } else {
                            CloudDriveUtils.showShortToast(CommonUtils2.getQuantityStringById(baseDriveFileActivity, R.plurals.drive_copy_fail_toast, i5));
                            break;
                        }
                    } else if (tokenHolder3 instanceof FolderLevelExceeded) {
                        CloudDriveUtils.showShortToast(CommonUtils2.getQuantityStringById(baseDriveFileActivity, R.plurals.drive_level_exceeds_toast, ((FolderLevelExceeded) tokenHolder3).fileCount));
                        break;
                    } else if (tokenHolder3 instanceof LocalSpaceNotEnough) {
                        // Writes the fixed copy-space message id under "dialogLocalSpaceFile", the
                        // key that branch 4 also writes with the message id carried by its event.
                        BaseDriveFileViewModel localSpaceViewModel = (DriveFileListViewModel) baseDriveFileActivity.getViewModel();
                        localSpaceViewModel.savedStateHandle.getLiveData("dialogLocalSpaceFile", null).setValue(Integer.valueOf(R.string.drive_copy_local_space_not_enough_cached));
                        break;
                    } else if (tokenHolder3 instanceof FileUploading) {
                        CloudDriveUtils.showShortToast(CommonUtils2.getQuantityStringById(baseDriveFileActivity, R.plurals.drive_copy_uploading_fail_toast, ((FileUploading) tokenHolder3).fileCount));
                        break;
                    } else if (tokenHolder3 instanceof NetworkUnavailable) {
                        // Unlike the move branch, the helper is not dismissed here; only the toast
                        // is shown.
                        CloudDriveUtils.showShortToastRes(R.string.backup_toast_no_network_failed);
                        break;
                    }
                }
                break;
        }
        // Unit is returned after any branch, since the value is only a Kotlin function result.
        return kotlin.Unit.INSTANCE;
    }
}
