package com.hihonor.hncloud.drive.data.repository.internal

import com.hihonor.hncloud.drive.task.impl.DriveCopyFileTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.CoroutineScopes
import unnamed.DriveLogger
import unnamed.DriveSelectPathParams
import unnamed.FileUploading
import unnamed.FileUploadingState
import unnamed.TaskHolderDelegate

class DriveCopyRepository {

    companion object {
        private const val TAG = "DriveCopyRepository"
    }

    /**
     * True from launch until the first event that is neither FileUploading nor FileUploadingState.
     */
    private var copying = false

    /**
     * Has no replay or buffer. An emit with no collector is dropped, and with collectors it
     * suspends until each has received it.
     */
    private val _progressFlow = MutableSharedFlow<Any>()
    val progressFlow = _progressFlow.asSharedFlow()

    private var task : DriveCopyFileTask by TaskHolderDelegate(15)

    fun copyFile(reqParams : DriveSelectPathParams) : Job {
        return CoroutineScopes.scope.launch {
            copying = true
            DriveLogger.logInfo(TAG, "DriveCopyRepository copyFile file:${reqParams.pathHasReadyList.size}")
            // Each copyFile call replaces the task held by the delegate.
            task = DriveCopyFileTask(reqParams)
            task.copyFlow().collect(CopyEventMapper(FlowCollector {
                DriveLogger.logInfo(TAG, "DriveCopyRepository copyFile data:$it")
                if (it !is FileUploading && it !is FileUploadingState) {
                    copying = false
                }
                _progressFlow.emit(it)
            }, reqParams))
        }
    }

}
