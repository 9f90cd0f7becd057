/*
 * Backs a selection screen: it holds a fixed list of menu entries, exposes the repository's
 * file-creation state as a StateFlow, starts file creation from a picker Intent, and works out the
 * number for a default new-folder name. Both createFile and setDefaultFolderName hand their work
 * to a helper together with viewModelScope and Dispatchers.Default. They therefore return before
 * that work is done. defaultFolderIndex is written inside that background block, so a caller
 * reading it right after setDefaultFolderName may still see the old value.
 */
package com.hihonor.hncloud.drive.ui.vm

import unnamed.DriveLogger

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import unnamed.AppCacheUtil
import unnamed.CommonUtils4
import kotlinx.coroutines.Dispatchers
import unnamed.DriveDbManager
import unnamed.DriveSelectItem
import kotlinx.coroutines.flow.SharingStarted
import unnamed.SpaceNetRepository
import unnamed.CommonUtils3

class DriveSelectViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    val savedState: SavedStateHandle = savedStateHandle
    val context: Context = CommonUtils4.getContext()
    val items: ArrayList<DriveSelectItem> = ArrayList()
    /**
     * Number for the default folder name, computed by setDefaultFolderName; it stays 0 when no
     * existing name in the folder needs a higher number.
     */
    var defaultFolderIndex = 0

    /**
     * Shared only while there are subscribers; it holds 0 until the repository flow emits its
     * first value.
     */
    val stateFlow: StateFlow<Any> =
        DriveDefaultTaskRepository.createFileState.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            0
        )

    /**
     * items is filled only here, in this fixed order, and this class never changes it afterwards.
     */
    init {
        items.add(DriveSelectItem(R.string.cloud_drive_upload_title, 100))
        items.add(DriveSelectItem(R.string.cloud_drive_select_picture, 1))
        items.add(DriveSelectItem(R.string.cloud_drive_select_video, 4))
        items.add(DriveSelectItem(R.string.cloud_drive_select_doc, 3))
        items.add(DriveSelectItem(R.string.cloud_drive_select_audio, 2))
        items.add(DriveSelectItem(R.string.cloud_drive_select_package, 5))
        items.add(DriveSelectItem(R.string.backup_other, -1))
        items.add(DriveSelectItem(R.string.cloud_drive_create_title, 100))
        items.add(DriveSelectItem(R.string.cloud_drive_select_create_file, 7))
        items.add(DriveSelectItem(0, 101))
    }

    fun createFile(
        data: Intent,
        parentId: Long,
        parentLocalId: String,
        token: String,
        childFileCount: Int,
        fileCategory: String
    ) {
        DriveLogger.logWarn(
            "DriveSelectViewModel",
            "create select file, " +
                " parentId: $parentId, parentLocalId: $parentLocalId"
        )
        CommonUtils3.startCoroutineWithDefaults(
            viewModelScope, Dispatchers.Default, block = {
                val uriList: List<Uri> = if (data.data != null) {
                    listOf(data.data!!)
                } else if (data.clipData != null) {
                    buildList {
                        val clipData = data.clipData
                        if (clipData != null) {
                            for (index in 0 until clipData.itemCount) {
                                add(clipData.getItemAt(index).uri)
                            }
                        }
                        data.dataString?.let { add(Uri.parse(it)) }
                    }
                } else {
                    emptyList()
                }
                SpaceNetRepository.reportFileOperation(
                    SpaceNetRepository.getInstance(),
                    fileCategory,
                    uriList.size,
                    null,
                    null,
                    "upload_file_start",
                    "Task_Create_File",
                    null,
                    null,
                    0
                )
                DriveDefaultTaskRepository.createFile(
                    uriList,
                    parentId,
                    parentLocalId,
                    token,
                    childFileCount,
                    false
                )
            }
        )
    }

    /**
     * 创建文件夹的时候，查询是否有默认文件名
     */
    fun setDefaultFolderName(parentId: Long, parentLocalId: String) {
        // Scans the names in the parent folder that match the localized "create file" name and
        // stores the next free number in defaultFolderIndex.
        CommonUtils3.startCoroutineWithDefaults(viewModelScope, Dispatchers.Default, block = {
            try {
                val createFileName: String = context.getString(R.string.cloud_drive_select_create_file)
                val userId: String =
                    AccountSpUtil.getString(CommonUtils4.getContext(), "headerUserId")
                val list = DriveDbManager.listFilesByNameInDir(
                        userId,
                        parentId,
                        parentLocalId,
                        createFileName,
                        true
                    )
                // Stays null when the query returns no files, which makes defaultFolderIndex 0.
                var maxIndex: Int? = null
                for (file in list) {
                    val index: Int =
                        AppCacheUtil.getNameIndex(createFileName, file.fileName)
                    if (maxIndex == null || maxIndex < index) {
                        maxIndex = index
                    }
                }
                // Worked cases: with no matches the index is 0 and the method returns early. If
                // only the exact base name exists, with index 0, it becomes 1. If the indices are
                // 2 and 3, it becomes 4.
                defaultFolderIndex = maxIndex ?: 0
                // A zero maximum with no file named exactly the base name means the plain name is
                // free, so the increment is skipped.
                if (defaultFolderIndex == 0 && list.none { it.fileName == createFileName }) {
                    return@startCoroutineWithDefaults Unit
                }
                defaultFolderIndex++
            } catch (ex: Exception) {
                DriveLogger.logDebug("DriveSelectViewModel", "setDefaultFolderName: Failed to set default folder name, ex: ${ex.message}")
            }
        })
    }
}
