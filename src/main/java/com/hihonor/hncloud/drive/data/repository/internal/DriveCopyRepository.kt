/*
 * Starts a copy task in the shared coroutine scope and republishes its mapped events through
 * progressFlow. copyFile creates a DriveCopyFileTask with the shared conflict waiter and stores
 * both the task and the launched job in public fields. It then collects the task's flow through
 * CopyEventMapper into a lambda that updates copying and emits to the shared flow.
 */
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
import unnamed.ConflictDecisionHolder
import unnamed.DriveCopyFileParams
import unnamed.TokenHolder

class DriveCopyRepository {

    companion object {
        private const val TAG = "DriveCopyRepository"
    }

    /**
     * Set true when the copy coroutine starts. It is reset to false by the first mapped event that
     * is neither FileUploading nor FileUploadingState.
     */
    var copying = false

    /**
     * This flow has no replay or buffer, so emit suspends until every current subscriber has
     * received the event, and events emitted with no subscribers are dropped.
     */
    private val _progressFlow = MutableSharedFlow<TokenHolder>()
    val progressFlow = _progressFlow.asSharedFlow()

    var copyFileTask: DriveCopyFileTask? = null
    var copyJob: Job? = null

    fun copyFile(reqParams : DriveSelectPathParams) : Job {
        copyJob = CoroutineScopes.scope.launch {
            copying = true
            DriveLogger.logInfo(TAG, "DriveCopyRepository copyFile file:${reqParams.fileList.size}")
            // Each copyFile call replaces the task held here.
            val task = DriveCopyFileTask(ConflictDecisionHolder.waiter)
            copyFileTask = task
            task.invoke(DriveCopyFileParams(reqParams.fileLevel, reqParams.fileId, reqParams.localId, reqParams.token, reqParams.traceId, reqParams.fileList)).collect(CopyEventMapper(FlowCollector {
                DriveLogger.logInfo(TAG, "DriveCopyRepository copyFile data:$it")
                if (it !is FileUploading && it !is FileUploadingState) {
                    copying = false
                }
                _progressFlow.emit(it)
            }, reqParams))
        }
        // Returns the job assigned just above, so callers can join or cancel this copy.
        return copyJob!!
    }

}
