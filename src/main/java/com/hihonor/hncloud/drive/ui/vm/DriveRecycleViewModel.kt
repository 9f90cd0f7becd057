/*
 * Builds the recycle bin's list state by combining the user's recycled file rows from the database
 * with the selection, download, upload and edit flows, and starts automatic recycle bin cleaning
 * when nothing else is running. Each combined result is saved in mutableFiles and passed to
 * submitFiles. When editFlow is true, the saved list is reused instead of being rebuilt from the
 * database. autoCleanRecycle stores its job on DriveDefaultTaskRepository and clears it once the
 * job ends.
 */
package com.hihonor.hncloud.drive.ui.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository
import com.hihonor.hncloud.drive.manager.DriveSyncManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import unnamed.CommonUtils4
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.FilesLoadingState
import unnamed.FilesLoaded
import unnamed.UploadTaskRepository
import unnamed.SpaceNetRepository
import java.util.UUID

class DriveRecycleViewModel(savedStateHandle: SavedStateHandle) :
    BaseRecycleViewModel(savedStateHandle) {

    override fun getFilesUIState(): StateFlow<Any> {
        // The user id is read once for the file query. The download observation below reads it
        // again each time a new file list arrives.
        val headerUserId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
        // combine emits nothing until all five flows have emitted once, so the state stays
        // FilesLoadingState until then.
        return DriveDbManager.getFileDao().getRecycleFileInfoFlow(headerUserId).let { flow ->
            combine(flow, selectedFlow, flow.flatMapLatest { files ->
                val fileIds = files.mapNotNull { it.fileId }
                // Only files that have a fileId get download state, because mapNotNull drops the
                // others. flatMapLatest cancels the previous observation whenever the file list
                // changes.
                val downloads = DriveDbManager.observeDownloads(
                    AccountSpUtil.getString(CommonUtils4.context, "headerUserId"),
                    fileIds
                )
                // 首次结果立即发出，之后的结果去重后再发出
                merge(downloads.take(1), downloads.drop(1).distinctUntilChanged())
            }, flow.flatMapLatest { fileInfoList ->
                UploadTaskRepository.observeUploadTasks(fileInfoList.map { it.localId })
            }, editFlow) { fileInfoList, selectedList, taskList, localTaskList, isSwitch ->
                val files = if (isSwitch) {
                    // While editFlow is true, the last built list is used and only isChecked is
                    // refreshed. Database, download and upload changes that arrive during that
                    // time are not merged into it.
                    mutableFiles
                        .map { cloudFileEntity ->
                            cloudFileEntity.copy().apply {
                                // Copying leaves the stored entity unchanged. For example, if
                                // selectedList holds the key for localId 7, only the copy of that
                                // file gets isChecked true.
                                isChecked = selectedList.containsKey(cloudFileEntity.localId)
                            }
                        }.toMutableList()
                } else {
                    fileInfoList.map { fileInfo ->
                        toUIEntity(
                            fileInfo,
                            selectedList,
                            localTasks = localTaskList,
                            downloadTasks = taskList
                        )
                    }.toMutableList()
                }
                // This list is saved before submitting so that the next editFlow true emission
                // starts from it.
                mutableFiles = files.toList()
                submitFiles(files)
                FilesLoaded(files, 0L)
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, FilesLoadingState)
    }

    /**
     * 自动清理回收站文件
     */
    fun autoCleanRecycle() {
        // The running-task check and the start of cleaning both run off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            DriveDefaultTaskRepository.let {
                // 判断是否正在运行任务
                if (!DriveSyncManager.isRunning() && !it.checkTaskRunning(false)) {
                    val job = DriveDefaultTaskRepository.startAutoClean(token)
                    // The handler runs whether the job completes, fails or is cancelled, so a
                    // finished job does not stay recorded.
                    job.invokeOnCompletion { DriveDefaultTaskRepository.setHardRecycleJob(null) }
                    // 设置当前在进行的任务
                    it.setHardRecycleJob(job)
                } else {
                    // If another task is busy, no cleaning starts and nothing retries later. Only
                    // a warning and a report with a fresh random id are sent.
                    DriveLogger.logWarn(
                        "DriveDefaultTaskRepository",
                        "autoCleanRecycle other job isActive or syncTask is running"
                    )
                    // 添加上报
                    SpaceNetRepository.reportOperateComplete(
                        UUID.randomUUID().toString(),
                        "auto_drive_recycle",
                        "0",
                        "0",
                        "",
                        "-1",
                        "exist other task"
                    )
                }
            }
        }
    }
}
