/*
 * Applies each value from one of the pick-path screen's flows to the activity, with stateKind
 * choosing how the value is read. Kind 0 takes the directory path list: it fills the navigator and
 * title, then passes the path's ids to the view model. Kind 1 takes the file-list state and either
 * shows loading or submits items to the adapter. Kind 2 redraws the check boxes, and kind 3
 * reloads the list. Any other kind reads the value as a create-folder operation state and drives
 * the input and progress dialogs. Every branch works on the activity's shared binding, adapter,
 * view model and dialog fields.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ActivityDrivePickPathBinding
import com.hihonor.hncloud.drive.ui.DrivePickPathActivity
import com.hihonor.hncloud.drive.ui.model.DirNavViewData
import com.hihonor.hncloud.drive.ui.vm.DrivePickPathViewModel
import kotlin.jvm.internal.Ref

/**
 * stateKind is fixed per instance, so every value must have the type its branch casts to; a value
 * of any other type throws ClassCastException.
 */
class DrivePickPathStateCollector(
    val activity: DrivePickPathActivity,
    val stateKind: Int,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (stateKind) {
            0 -> {
                val dirNavList = value as List<DirNavViewData>
                DriveConfigConverter.logWarn("DrivePickPathActivity", "observe dirNavViewData: $dirNavList")
                // An empty path list changes nothing, so the navigator, title and view model keep
                // their previous values.
                if (dirNavList.isNotEmpty()) {
                    // If the first entry is flagged with an invalid local id, the screen shows a
                    // folder-missing toast and closes before touching the binding or view model.
                    if (dirNavList.first().isInvalidLocalId) {
                        CloudDriveUtils.showShortToast(activity.getString(R.string.folder_not_exist))
                        activity.finish()
                        return
                    }
                    val binding = activity.binding as ActivityDrivePickPathBinding
                    binding.dirNavigator.setData(dirNavList)
                    // A one-entry path is titled with the drive's own name string; longer paths
                    // use the last entry, e.g. three entries ending in Photos give Photos.
                    val currentDirName =
                        if (dirNavList.size == 1) {
                            CommonUtils2.getStringById(activity, R.string.honor_drive)
                        } else {
                            dirNavList.last().fileName
                        }
                    // With exactly one selected item, the title is that item's name and the size
                    // line shows only for files; if titleInfo is null, nothing in the title area
                    // is set.
                    if (activity.fileCount == 1) {
                        val singleFile = activity.titleInfo
                        if (singleFile != null) {
                            binding.tvTitle.text = singleFile.fileName
                            val tvDriveDetailSize = binding.tvDriveDetailSize
                            tvDriveDetailSize.visibility = if (singleFile.isDir) View.GONE else View.VISIBLE
                            tvDriveDetailSize.text = activity.getString(R.string.total_size, ByteUtil.formatSizeGbMb(singleFile.fileSize))
                        }
                    } else {
                        // For several items, the plural string is built from fileCount, e.g. 3
                        // items, and is then put with currentDirName into the move or copy
                        // sentence.
                        val dirAndFileItemCountStr =
                            CommonUtils2.getQuantityStringById(
                                activity,
                                R.plurals.drive_detail_dir_item_count,
                                activity.fileCount,
                            )
                        // Operation type 1 copies, anything else (or none) moves
                        binding.tvTitle.text =
                            if (activity.operationType != 1) {
                                activity.getString(
                                    R.string.move_item_to,
                                    dirAndFileItemCountStr,
                                    currentDirName,
                                )
                            } else {
                                activity.getString(
                                    R.string.copy_item_to,
                                    dirAndFileItemCountStr,
                                    currentDirName,
                                )
                            }
                        // No total size is shown for a multi-item selection.
                        binding.tvDriveDetailSize.visibility = View.GONE
                    }
                    val pickPathViewModel = activity.viewModel as DrivePickPathViewModel
                    // Sends the ids of all path entries, in navigator order, so the view model
                    // knows the current path.
                    pickPathViewModel.updateDirLocalIds(dirNavList.map { it.localId })
                }
            }

            1 -> {
                val uiState = value as FilesUiState
                DriveConfigConverter.logWarn(
                    "DrivePickPathActivity",
                    if (uiState is FilesLoaded) "uiState size: ${uiState.items.size} items" else "uiState: $uiState",
                )
                // Loading is matched by equality to a single object. States other than loading and
                // loaded are logged only.
                if (uiState == FilesLoadingState) {
                    DrivePickPathActivity.showLoading(activity)
                } else if (uiState is FilesLoaded) {
                    val items = uiState.items
                    // The flag is held in a Ref so the scroll task built below shares the same
                    // object rather than a copied boolean.
                    val isDirChange = Ref.BooleanRef()
                    val viewModel = activity.viewModel
                    val adapter = activity.adapter
                    val dirLocalId = (viewModel as DrivePickPathViewModel).getDirLocalId()
                    // The activity remembers the last directory shown; storing the new id here
                    // means a later list for the same directory is not treated as a change.
                    if (activity.currentDirLocalId != dirLocalId) {
                        isDirChange.element = true
                        activity.currentDirLocalId = dirLocalId
                    }
                    // Entering another directory: drop the old list before showing the new one
                    if (isDirChange.element) {
                        adapter.submitList(null)
                    }
                    val currentDirLocalId = (activity.viewModel as DrivePickPathViewModel).getDirLocalId()
                    DriveConfigConverter.logWarn(
                        "DrivePickPathActivity",
                        "showData: isDirChange: ${isDirChange.element} , dirLocalId: $currentDirLocalId",
                    )
                    // The scroll task is passed as submitList's second argument, together with the
                    // change flag, the items and the directory id.
                    adapter.submitList(items, DrivePickPathScrollTask(activity, isDirChange, items, currentDirLocalId))
                    // The content view is shown after every loaded state, including one with no
                    // items.
                    activity.showContentView(true)
                }
            }

            2 -> {
                val adapter = activity.adapter
                // Covers every row from 0 to itemCount and passes the check-box payload, so rows
                // can rebind only their check box instead of fully.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, CheckBoxPayload.REFRESH_CHECK_BOX)
            }

            // The emitted value is ignored; any emission reloads the list.
            3 -> {
                (activity.viewModel as DrivePickPathViewModel).refreshFileList(activity)
            }

            else -> {
                // The value is tested against each state type in turn; a state that matches none
                // only releases the progress dialog.
                val operationState = value as TokenHolder
                if (operationState is InputValidState) {
                    // A valid input state re-enables typing in the input dialog.
                    activity.inputDialog?.setInputEnabled(true)
                } else if (operationState is CreateSuccessState) {
                    val dialogHelper = activity.dialogHelper
                    // Releases the progress dialog, then reloads so the new folder appears in the
                    // list.
                    dialogHelper?.release()
                    DriveConfigConverter.logWarn("DrivePickPathActivity", "create file success, fileId is -1")
                    (activity.viewModel as DrivePickPathViewModel).refreshFileList(activity)
                } else if (operationState is FailureToken) {
                    val dialogHelper = activity.dialogHelper
                    dialogHelper?.release()
                    val baseActivity = activity
                    Toast.makeText(baseActivity, baseActivity.getString(R.string.toast_drive_create_error), Toast.LENGTH_SHORT)
                        .show()
                    // After a create failure, the toast is shown and the whole screen closes.
                    activity.finish()
                } else if (operationState is InputErrorState) {
                    activity.inputDialog?.showInputError()
                } else if (operationState is CompletedWithToken) {
                    // Completion dismisses the input dialog and releases the progress dialog.
                    activity.inputDialog?.dismiss()
                    val dialogHelper = activity.dialogHelper
                    dialogHelper?.release()
                } else if (operationState is EmptyFileList) {
                    DriveConfigConverter.logWarn(
                        "DrivePickPathActivity",
                        "file list is empty ${operationState.fileList}",
                    )
                    // An empty file list only shows a toast; no dialog is changed.
                    CloudDriveUtils.showShortToast(activity.getString(R.string.toast_drive_upload_empty_error))
                } else if (operationState is CreateLoadingState) {
                    DriveConfigConverter.logWarn("DrivePickPathActivity", "create file loading")
                    // A progress dialog is created only when none is held, so repeated loading
                    // states do not stack dialogs.
                    if (activity.dialogHelper == null) {
                        val baseActivity = activity
                        baseActivity.dialogHelper = DialogFactory.showProgressDialog(baseActivity)
                    }
                } else if (operationState is NoNetworkState) {
                    val dialogHelper = activity.dialogHelper
                    dialogHelper?.release()
                    // Clearing the reference lets the next loading state create a new progress
                    // dialog.
                    activity.dialogHelper = null
                    CloudDriveUtils.showShortToastRes(R.string.backup_toast_no_network_failed)
                } else {
                    val dialogHelper = activity.dialogHelper
                    dialogHelper?.release()
                }
            }
        }
    }
}
