/*
 * Coordinates drive operations from one singleton: each operation is launched through a helper
 * repository, and the returned Job is kept so later calls can tell whether work is still running.
 * Create jobs go into a list that each job leaves on completion. Rename, copy, move and soft
 * recycle jobs sit in public fields and are only read here. checkTaskRunning is the general busy
 * check, while delete and recover only block on each other. The helpers' state flows are
 * re-exposed as properties, and the starting methods are @Synchronized so each check and job
 * assignment happen under the object's lock.
 */
package com.hihonor.hncloud.drive.data.repository

import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.data.repository.internal.DriveCopyRepository
import com.hihonor.hncloud.drive.data.repository.internal.DriveCreateRepository
import com.hihonor.hncloud.drive.data.repository.internal.DriveRecycleRepository
import com.hihonor.hncloud.drive.data.repository.internal.DriveRenameRepository
import com.hihonor.hncloud.drive.data.repository.internal.MoveFileRunner
import android.net.Uri
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.ContentSyncScheduler
import unnamed.CallbackDispatcher
import unnamed.CoroutineScopes
import unnamed.DeleteItem
import unnamed.DownloadProgressHolder
import unnamed.DriveLogger
import unnamed.UploadProgressHolder
import unnamed.joinString
import unnamed.SpaceNetRepository
import java.util.UUID
import kotlin.jvm.internal.Ref
import java.util.concurrent.CopyOnWriteArrayList

object DriveDefaultTaskRepository : ContentSyncScheduler {
    private const val TAG = "DriveDefaultTaskRepository"

    /**
     * Busy flag for observers; within this object it is only set, to true, by
     * checkTaskRunning(true), and never reset.
     */
    @JvmField val taskActiveState = MutableStateFlow(false)
    val taskActiveFlow = taskActiveState.asStateFlow()

    private val jobFactory = DriveCreateRepository()

    /**
     * Holds jobs from createFile and createFolder; each removes itself when it completes, so an
     * empty list means no create work is running.
     */
    private val activeJobs = CopyOnWriteArrayList<Job>()
    val createFileState = jobFactory.flow
    val createFolderState = jobFactory.syncedContactCountFlow

    @JvmField val renameTasks = DriveRenameRepository()
    /**
     * The rename, copy, move and soft recycle job fields are assigned outside this object; here
     * they are only read by checkTaskRunning.
     */
    @JvmField var renameJob: Job? = null
    val renameState = renameTasks.renameEventsFlow

    @JvmField val copyTasks = DriveCopyRepository()
    @JvmField var copyJob: Job? = null
    val copyState = copyTasks.progressFlow

    @JvmField internal val moveTasks = MoveFileRunner()
    @JvmField var moveJob: Job? = null
    val moveState = moveTasks.moveEvents

    @JvmField internal val recycleTasks = DriveRecycleRepository()
    /**
     * Set by deleteFile or setHardRecycleJob; together with recoverRecycleJob it decides whether
     * another delete or recover may start.
     */
    private var hardRecycleJob: Job? = null
    @JvmField var softRecycleJob: Job? = null
    private var recoverRecycleJob: Job? = null
    val deleteState = recycleTasks.deleteFlowWrapper
    val recoverState = recycleTasks.recoverFlowWrapper
    val recycleState = recycleTasks.recycleFlowWrapper
    val downloadProgressState = DownloadProgressHolder.state
    val uploadProgressState = UploadProgressHolder.state

    var updateFileJob: Job? = null

    @Synchronized
    fun createFile(
        uris: List<Uri>,
        parentId: Long,
        parentLocalId: String,
        token: String,
        childFileCount: Int,
        isNotify: Boolean
    ) {
        DriveLogger.i(
            TAG,
            "createFile: uris: $uris, parentId: $parentId, parentLocalId: $parentLocalId, token: ***, childFileCount: $childFileCount"
        )
        // The busy check only logs here, so unlike createFolder a new upload starts even while
        // other tasks run.
        if (checkTaskRunning(false)) {
            DriveLogger.i(TAG, "createFile other job isActive")
        }
        val job =
            jobFactory.createFile(uris, parentId, parentLocalId, token, isNotify)
        activeJobs.add(job)
        DriveLogger.i(
            TAG,
            "createFile: added new job. active child jobs count: ${activeJobs.size}"
        )
        // Removing the finished job keeps activeJobs an exact list of live create work for
        // checkTaskRunning.
        job.invokeOnCompletion {
            activeJobs.remove(job)
        }
    }

    @Synchronized
    fun createFolder(
        parentId: Long,
        dirName: String,
        parentLocalId: String,
        parentFolderName: String
    ) {
        // Passing true makes the check raise taskActiveState before the folder request is dropped.
        if (checkTaskRunning(true)) {
            DriveLogger.i(TAG, "createFolder other job isActive")
            return
        }

        val newTaskId = UUID.randomUUID().toString()
        val job = jobFactory.createFolder(
            parentId, dirName, parentLocalId, newTaskId
        )
        activeJobs.add(job)
        DriveLogger.i(
            TAG,
            "createFolder: added new job. active child jobs count: ${activeJobs.size}"
        )
        job.invokeOnCompletion {
            activeJobs.remove(job)
        }
    }

    @Synchronized
    fun deleteFile(userToken: String, token: String?, modelName: String?, fileList: List<CloudDriveFileUIEntity>) {
        // Delete and recover exclude each other; when either runs, every selected file is reported
        // as failed in batches of 500 and nothing is deleted, e.g. 1200 files give reports of 500,
        // 500 and 200 items.
        if (getHardRecycleJobActive()) {
            // 已有回收任务在运行时，按每批 500 条上报失败
            fileList.chunked(500).mapIndexed { index, entities ->
                DriveLogger.i(TAG, "delete select chunked $index, size:${entities.size}")
                val requestSize = entities.size.toString()
                val requestItemIds =
                    entities.joinString(
                        { localId },
                        { fileId.toString() },
                        { fileName }
                    ).orEmpty()
                SpaceNetRepository.reportOperateComplete(modelName, token, "0", requestSize, requestItemIds, "-1", "exist other task")
            }
            DriveLogger.i(TAG, "deleteFile other job isActive")
            return
        }
        val deleteItemList = fileList.map {
            DeleteItem(it.localId, it.fileId, it.isDir, it.fileSize, it.fileName, it.opSubType, it.uploadStatus)
        }
        val job = recycleTasks.deleteFile(userToken, token, deleteItemList, modelName)
        job.invokeOnCompletion {

        }
        // Kept so cancelDeleteTask, getHardRecycleJobActive and checkTaskRunning can see this
        // delete.
        hardRecycleJob = job
    }

    /** Stops the delete for good that is running. */
    fun cancelDeleteTask() {
        hardRecycleJob?.cancel()
    }

    fun getHardRecycleJobActive(): Boolean {
        DriveLogger.i(
            TAG,
            "hardRecycleJob is active : ${hardRecycleJob?.isActive == true}, recoverRecycleJob is active : ${recoverRecycleJob?.isActive == true}"
        )
        // A null job counts as idle; an active hard delete or recover job blocks both deleteFile
        // and recoverFile.
        return hardRecycleJob?.isActive == true || recoverRecycleJob?.isActive == true
    }

    @Synchronized
    fun recoverFile(userToken: String, cloudToken: String?, modelName: String?, fileList: List<CloudDriveFileUIEntity>) {
        // When busy, a single failure report with a count of zero and no item ids is sent instead
        // of per-file batches.
        if (getHardRecycleJobActive()) {
            DriveLogger.i(TAG, "recoverFile other job isActive")
            SpaceNetRepository.reportOperateComplete(cloudToken, modelName, "0", "0", "", "-1", "exist other task")
            return
        }
        val job = recycleTasks.recoverFile(userToken, cloudToken, modelName, fileList)
        job.invokeOnCompletion {

        }
        recoverRecycleJob = job
    }

    @Synchronized
    fun updateFile() {
        // Skips when its own previous run is still active or any other task is running; passing
        // false leaves taskActiveState untouched.
        if (updateFileJob?.isActive == true || checkTaskRunning(false)) {
            DriveLogger.i(TAG, "startUpdateFileTask other job isActive, skipping.")
            return
        }
        DriveLogger.i(TAG, "startUpdateFileTask: Launching driveContentModifyFileTask.")
        var isRunning = false
        // The same reference goes to updateFileStep inside the coroutine and to CallbackDispatcher
        // on completion, so the dispatcher sees whatever the step stored.
        val hasUpdates = Ref.BooleanRef()
        val job = CoroutineScopes.scope.launch {
            isRunning = true
            updateFileStep(hasUpdates)
        }
        job.invokeOnCompletion {
            isRunning = false
            // The handler's argument is null on normal completion and the failure or cancellation
            // cause otherwise; it is forwarded to the dispatcher.
            CallbackDispatcher(hasUpdates, 6).invoke(it)
        }
        updateFileJob = job
    }

    fun checkTaskRunning(isNotify: Boolean): Boolean {
        // Returns false only when no create job is listed and none of the six single-job fields is
        // active; updateFileJob is not part of this check.
        if (activeJobs.isEmpty() && renameJob?.isActive != true && moveJob?.isActive != true
            && copyJob?.isActive != true && hardRecycleJob?.isActive != true
            && softRecycleJob?.isActive != true && recoverRecycleJob?.isActive != true
        ) {
            return false
        }
        if (isNotify) {
            DriveLogger.i(
                TAG,
                "checkTaskRunning, createFileJobs: ${activeJobs.isNotEmpty()}, " +
                        " renameJob: ${renameJob?.isActive == true}, moveJob: ${moveJob?.isActive == true}, " +
                        "copyJob: ${copyJob?.isActive == true}, hardRecycleJob: ${hardRecycleJob?.isActive == true}, " +
                        "softRecycleJob: ${softRecycleJob?.isActive == true}, recoverRecycleJob: ${recoverRecycleJob?.isActive == true} "
            )
            // Only the notifying path raises the flag, so the silent checks from createFile and
            // updateFile never change it.
            taskActiveState.value = true
        }
        return true
    }

    /** Deletes the expired recycle-bin files for good; results carry the given view model token. */
    fun startAutoClean(token: String): Job = recycleTasks.deleteFileAuto(token)

    /**
     * Lets other code register a hard delete job so the busy checks and cancelDeleteTask account
     * for it; null clears it.
     */
    fun setHardRecycleJob(job: Job?) {
        hardRecycleJob = job
    }
}
