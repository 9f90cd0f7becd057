/*
 * Creates a drive folder by first inserting a local database row and then, when conditions allow,
 * asking the cloud to create it and writing the server's values back into that row. doExecute
 * casts the generic parameter and hands it to execute, which holds a power kit service connection
 * for the whole run and releases it in finally. Duration events are reported for the network
 * step's outcomes. A single creation-end event goes through reportFailure, gated by the shared
 * failureReported flag. The result is a LocalFileId once the local row exists, otherwise a
 * FailureResult.
 */
package com.hihonor.hncloud.drive.task.impl

import android.content.Context
import android.text.TextUtils
import com.hihonor.android.hncloud.manager.HiHonorPowerKitManager
import com.hihonor.hncloud.base.bean.BaseResp
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.data.network.DriveNetworkApi
import com.hihonor.hncloud.drive.data.network.response.DriveCreateFileResult
import com.hihonor.hncloud.drive.manager.DriveSyncManager
import com.hihonor.hncloud.drive.task.DriveUseCase
import unnamed.DriveCreateFolderParams
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.FailureResult
import unnamed.FileTypeRegistry
import unnamed.SpaceNetRepository
import unnamed.LocalFileId
import unnamed.Logger
import unnamed.NetworkUtils

private const val TAG = "DriveCreateFolderTask"

class DriveCreateFolderTask : DriveUseCase() {

    /**
     * Set true only after the cloud call returned code 0 with a body and the local row was
     * updated.
     */
    private var folderCreated = false

    /**
     * Starts true and is cleared after the first creation-end report, so each task instance sends
     * that event at most once and later reportFailure calls do nothing.
     */
    private var failureReported = true

    /**
     * Trace id of the current request, shared by the duration events and reportFailure.
     */
    private var sourceId = ""

    override suspend fun doExecute(x: Any?): Any {
        // Any other parameter type throws ClassCastException here, outside execute's try block.
        return execute(x as DriveCreateFolderParams)
    }

    private suspend fun execute(lh: DriveCreateFolderParams): Any {
        // Stays empty until the database insert succeeds; the final return uses it to choose
        // between LocalFileId and FailureResult.
        var newFolderLocalId = ""
        val currentTime = System.currentTimeMillis()
        // A var because a -1 value may be replaced below by the parent's server id found in the
        // database.
        var parentId = lh.parentId
        try {
            val fileName = lh.name
            var parentLocalId = lh.parentLocalId
            val isSyncEnable = lh.isSyncEnable
            val isNetworkRequest = lh.isNetworkRequest
            sourceId = lh.traceId
            DriveLogger.logWarn(
            		TAG,
                "execute createNewFolder fileName = "
                    + fileName
                    + ", parentId = "
                    + parentId
                    + ", parentLocalId = "
                    + parentLocalId
            )
            val mContext: Context = driveClient.context
            val mUserId: String = driveClient.userId
            val manager: HiHonorPowerKitManager = HiHonorPowerKitManager.getInstance(mContext)
            // Connected here and disconnected in finally, so the early return and caught
            // exceptions also release the service.
            manager.connectionPowerKitService()
            // The unique name is computed with the parentId passed in, before the -1 lookup below
            // can change it.
            val createFolderMeta = TaskHelper.generateUniqueFileName(parentId, parentLocalId, fileName, isDirectory = true)

            // -1 means the caller knew no server id for the parent; the parent's row, found by
            // parentLocalId, may already carry one. If that row's fileId is null, parentId stays
            // -1.
            if (parentId == -1L) {
                // might be creating under created parent folder
                val parentDriveFileInfo: DriveFileInfo? = DriveDbManager.getFileInfo(-1L, mUserId, parentLocalId)
                if (parentDriveFileInfo != null) {
                    parentId = parentDriveFileInfo.fileId ?: -1L
                    DriveLogger.logWarn(TAG, "execute createNewFolder update parentId = $parentId")
                }
            }

            val createFolderDriveFileInfo = DriveFileInfo(
                userId = mUserId,
                localId = TaskHelper.generateLocalId(),
                fileName = createFolderMeta.fileName,
                nameForSort = createFolderMeta.nameForSort,
                pinyinFirstLetter = createFolderMeta.pinyinFirstLetter,
                fileSize = 0L,
                fileType = FileTypeRegistry.typeCodeOf("${createFolderMeta.fileName}.FOLDER"),
                fileCategory = 7,
                opType = 1,
                parentId = parentId,
                parentLocalId = lh.parentLocalId,
                isCloudExist = 1,
                isDirectory = 1,
                modifyTime = currentTime,
                createTime = currentTime
            )
            var rowId: Long
            // An empty user id stops before any insert; the exception is caught below, where
            // reportFailure is ignored if this call already cleared the flag.
            if (TextUtils.isEmpty(mUserId)) {
                reportFailure("userId is empty", isSyncEnable, isSucceed = false)
                throw IllegalArgumentException("$TAG userId is empty")
            } else {
                rowId = DriveDbManager.insertFileInfo(createFolderDriveFileInfo)
            }
            // A non-positive row id counts as a failed insert; returning here still runs finally.
            if (rowId <= 0) {
                DriveLogger.logWarn(TAG, "createNewFolder insert folder data error")
                reportFailure("insert db fail", isSyncEnable, isSucceed = false)
                return FailureResult("createNewFolder insert folder data error")
            } else {
                DriveLogger.logWarn(TAG, "createNewFolder rowId = $rowId")
                newFolderLocalId = createFolderDriveFileInfo.localId
                // Success is reported as soon as the row exists, before any network call, which
                // clears failureReported, so later network or exception failures send no second
                // creation-end event.
                reportFailure(null, isSyncEnable, true)
            }

            val requestNetworkTime = System.currentTimeMillis()
            // no request if the parent folder is not uploaded, sync is disabled, the network is not available, or the sync process is running
            val isNetworkAvailable = NetworkUtils.isNetworkAvailable(mContext)
            // All four must hold: parentId 42 with sync on, network up and isNetworkRequest true
            // sends the request, while parentId -1 skips it even if the rest are true.
            if (parentId != -1L && isSyncEnable && isNetworkAvailable && isNetworkRequest) {
                DriveLogger.logWarn(TAG, "invoke createFolder network request")
                val driveFileRequest = createFolderDriveFileInfo.toCreateFolderRequest(parentId)
                val createFolderBaseResp: BaseResp<DriveCreateFileResult>? =
                    DriveNetworkApi.createDriveFile(driveFileRequest)
                if (createFolderBaseResp != null) {
                    val createFolderResult = createFolderBaseResp.code
                    DriveLogger.logWarn(TAG, "createDriveFolderResult code = $createFolderResult")
                    // Milliseconds spent on the request, measured from requestNetworkTime.
                    val requestNetworkEndTime = System.currentTimeMillis() - requestNetworkTime
                    SpaceNetRepository.reportDurationEvent(
                        createFolderResult,
                        requestNetworkEndTime,
                        parentId,
                        sourceId,
                        newFolderLocalId,
                        createFolderBaseResp.desc
                    )

                    val createFolderResultBody = createFolderBaseResp.data
                    // Only code 0 with a body updates the row; a non-zero code just gets its
                    // duration event and the row keeps its client-generated values.
                    if (createFolderResult == 0 && createFolderResultBody != null) {
                        DriveLogger.logWarn(TAG, "createNewFolder createFolderResult: $createFolderResultBody")
                        val changeRow = DriveDbManager.updateSortNames(
                            mUserId,
                            createFolderResultBody.driveFileId,
                            createFolderResultBody.parentId,
                            createFolderResultBody.name,
                            createFolderResultBody.createdTime,
                            createFolderResultBody.version,
                            newFolderLocalId
                            )
                        DriveLogger.logWarn(TAG, "createNewFolder updateResult=$changeRow")
                        folderCreated = true
                        DriveSyncManager.retryNotify()
                    }
                } else {
                    // A null response is reported with a fixed code and "cloud error" instead of a
                    // server code.
                    val requestNetworkEndTime = System.currentTimeMillis() - requestNetworkTime
                    SpaceNetRepository.reportDurationEvent(
                        31000,
                        requestNetworkEndTime,
                        parentId,
                        sourceId,
                        newFolderLocalId,
                        "cloud error"
                    )
                }
            } else {
                val requestNetworkEndTime = System.currentTimeMillis() - requestNetworkTime
                // Branches are checked in order, so the first failing condition decides: parentId
                // -1 with no network reports 31001, not 32100. If only isSyncEnable is false, no
                // branch matches and no duration event is sent.
                when {
                    parentId == -1L -> {
                        SpaceNetRepository.reportDurationEvent(
                            31001,
                            requestNetworkEndTime,
                            parentId,
                            sourceId,
                            newFolderLocalId,
                            "parent folder is not uploaded"
                        )
                    }
                    !isNetworkAvailable -> {
                        SpaceNetRepository.reportDurationEvent(
                            32100,
                            requestNetworkEndTime,
                            parentId,
                            sourceId,
                            newFolderLocalId,
                            "network is not available"
                        )
                    }
                    !isNetworkRequest -> {
                        SpaceNetRepository.reportDurationEvent(
                            31002,
                            requestNetworkEndTime,
                            parentId,
                            sourceId,
                            newFolderLocalId,
                            "syncTask is running"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e("Drive_" + TAG, "execute error msg ${e.message}")
            // Reads lh.isSyncEnable because the local copy is scoped to the try block.
            reportFailure(e.message, lh.isSyncEnable, isSucceed = false)
        } finally {
            // The context is fetched again because mContext is declared inside the try block.
            val mContext: Context = driveClient.context
            HiHonorPowerKitManager.getInstance(mContext).disConnectionPowerKitService()
            DriveLogger.logWarn(TAG, "execute end, disconnecting from HiHonorPowerKitManager")
        }
        // An exception thrown after the insert still yields LocalFileId, since newFolderLocalId
        // was already set.
        return if (newFolderLocalId.isNotEmpty()) {
            LocalFileId(newFolderLocalId)
        } else {
            FailureResult()
        }
    }

    private fun reportFailure(errMsg: String?, isSyncEnable: Boolean, isSucceed: Boolean) {
        // Sends nothing while sync is disabled, and then leaves the flag set; the event carries
        // isSucceed as text, so successes are reported here too.
        if (isSyncEnable && failureReported) {
            SpaceNetRepository.getInstance().reportCreateFolderEnd(
                FileTypeRegistry.categoryName(7),
                isSucceed.toString(),
                errMsg,
                sourceId
            )
            failureReported = false
        }
    }
}
