/*
 * Validates the current destination against configured limits and posts one numeric code through
 * postValidationResult. Depth comes from the directory stack. Next the combined file count is
 * checked. Then each selected id is looked up in DriveDbManager, and each folder has its stored
 * count added to the depth. The first failing early check posts its code and returns; otherwise
 * the loop's outcome posts 2, 1 or 5.
 */
package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.android.hncloud.sync.util.LogUtil

import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.task.impl.params.DriveIdListParams
import com.hihonor.hncloud.drive.ui.vm.DrivePickPathViewModel.ValidationResult
import kotlin.math.max
import unnamed.CommonUtils4
import unnamed.DriveConfigProvider
import unnamed.DriveDbManager

/** Checks the folder depth and file count limits of the selected files and posts the result. */
fun DrivePickPathViewModel.checkMaxFolderLevel(
    selectedFileCount: Int,
    totalFileCount: Int,
    selectList: DriveIdListParams?
) {
    // An empty or one-entry stack both clamp to depth 0.
    val fileFolder1 = getDirStackSize() - 1
    val fileFolder2 = max(fileFolder1, 0)
    LogUtil.w("DrivePickPathViewModel", "checkMaxFolderLevel: fileFolder:$fileFolder2")
    val maxFolderLevel = DriveConfigProvider.getMaxFolderDepth()
    if (fileFolder2 > maxFolderLevel) {
        postValidationResult(1)
        return
    }
    val maxSubFileCount=DriveConfigProvider.getMaxSubFileCount()
    // Example: 3 selected plus 98 existing with a limit of 100 gives 101 and posts 3.
    if (selectedFileCount+totalFileCount>maxSubFileCount){
        postValidationResult(3)
        return
    }
    val deepStorage = DriveConfigProvider.getMaxFolderDepth()
    val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
    // Neither flag stops the loop; one resolved id sets fileExists, and one overflowing folder
    // clears levelValid for good.
    var fileExists = false
    var levelValid = true
    selectList?.ids?.forEach { fileId ->
        val driveFileInfo = DriveDbManager.queryFileInfo(-1L, userId, fileId)
        if (driveFileInfo != null) {
            if (driveFileInfo.isFolder) {
                val fileId = driveFileInfo.fileId
                val localId = driveFileInfo.localId
                LogUtil.w("DrivePickPathViewModel", "checkMaxFolderLevel: fileId:$fileId localId:$localId")
                val maxFolderLevel1 = DriveDbManager.getFileCount(
                    driveFileInfo.fileId ?: -1L, userId, driveFileInfo.localId
                )
                LogUtil.w("DrivePickPathViewModel", "checkMaxFolderLevel: maxFolderLevel:$maxFolderLevel1")
                // Every folder must fit; one that does not fails the whole selection. For example,
                // a count of 2 at depth 3 with a maximum of 5 passes.
                if (maxFolderLevel1 + fileFolder2 > deepStorage) {
                    levelValid = false
                }
            }
            fileExists = true
        }
    }
    // A missing file outranks an overflowing folder.
    val result = when {
        !fileExists -> ValidationResult.FILE_INVALID
        !levelValid -> ValidationResult.FOLDER_INVALID
        else -> ValidationResult.VALID
    }
    when (result) {
        ValidationResult.VALID -> {
            postValidationResult(2)
        }

        ValidationResult.FOLDER_INVALID -> {
            postValidationResult(1)
        }

        ValidationResult.FILE_INVALID -> {
            postValidationResult(5)
        }
    }
}
