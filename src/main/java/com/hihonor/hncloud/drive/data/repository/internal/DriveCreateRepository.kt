/*
 * Launches create-file and create-folder transactions in the shared coroutine scope and
 * republishes each transaction event on flow. createFile first copies each picked Uri into a
 * sandbox cache path, then passes the collected paths to CloudActions.doTransactionAsyncFlow as a
 * CREATE_FILE transaction. createFolder sends a CREATE_FOLDER transaction with no files and the
 * new folder name. Both collect the resulting flow with launchIn on CoroutineScopes.scope, so the
 * collecting coroutine is not a child of the returned Job and that Job does not wait for the
 * transaction events.
 */
package com.hihonor.hncloud.drive.data.repository.internal

import android.net.Uri
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.manager.DriveSelectorManager
import com.hihonor.hncloud.drive.task.impl.DriveCreateFolderTask
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.ActionInterceptor
import unnamed.CommonUtils4
import unnamed.CloudActions
import unnamed.CoroutineScopes
import unnamed.CreateFileReqParams
import unnamed.CreateIdleState
import unnamed.DoActionType
import unnamed.DriveLogger

class DriveCreateRepository {
    /**
     * Has no replay or buffer, so each emission waits for the current subscribers and is lost if
     * none are collecting.
     */
    private val _flow = MutableSharedFlow<Any>()
    val flow : SharedFlow<Any> = _flow.asSharedFlow()

    private val _syncedContactCountFlow = MutableStateFlow<Any>(CreateIdleState)
    val syncedContactCountFlow: StateFlow<Any> = _syncedContactCountFlow.asStateFlow()

    private lateinit var createFolderTask: DriveCreateFolderTask

    /**
     * Works only on paths containing "<uid>/cache/upload/", and deletes the whole parent directory
     * of each such path. For example, "…/<uid>/cache/upload/x/a.jpg" removes "…/upload/x". Other
     * paths are left alone. An exception stops the loop, is only logged, and leaves the remaining
     * paths untouched.
     */
    private fun deleteUploadFailFile(files: ArrayList<String>){
        try {
            for(item in files){
                DriveLogger.logInfo(TAG, "deleteUploadFailFile filePath: $item")
                val uid = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
                if (item.contains(uid + File.separator + "cache" + File.separator + "upload" + File.separator)) {
                    val parentDir = File(item).parentFile
                    if (parentDir?.exists() == true) {
                        parentDir.deleteRecursively()
                    } else {
                        DriveLogger.logWarn("TaskHelper","Parent directory to delete does not exist or is null: ${parentDir?.canonicalPath}")
                    }
                }
            }
        } catch (e : Exception) {
            DriveLogger.error("Drive_" + TAG, "deleteUploadFailFile exception $e")
        }
    }

    fun createFile(uris : List<Uri?>,
        uploadFromH : Long,
        parentLocalId : String,
        token : String,
        isSync : Boolean
    ) : Job {
        val scope = CoroutineScopes.scope
        return scope.launch {
            DriveLogger.logInfo(TAG, "createFile isSync:$isSync")
            DriveLogger.logInfo(TAG,
                "createFile in parentLocalId:$parentLocalId fromH:$uploadFromH uris size:${uris.size}")
            val files = ArrayList<String>()
            // If copying any Uri throws, the sandbox copies made so far are deleted and the job
            // returns without starting a transaction. A null Uri or an empty returned path is only
            // skipped with a warning.
            kotlin.runCatching {
                uris.forEach {
                    val cachePath =
                        it?.let { uri -> DriveSelectorManager.copyUriToSandbox(CommonUtils4.context, uri).first.ifEmpty { null } }
                    if(cachePath != null){
                        files.add(cachePath)
                    }else{
                        DriveLogger.logWarn(TAG, "createFile copySingleFileToPrivateDir is null")
                    }
                }
            }.onFailure { exception ->
                DriveLogger.logWarn(TAG, "createFile failed: ${exception.message}")
                deleteUploadFailFile(files)
                return@launch
            }
            // uploadFromH becomes createFileJobId, parentLocalId becomes targetFileId, and token
            // becomes permissionHandler.
            val createFile = CreateFileReqParams(
                files = files,
                taskUid = AccountSpUtil.getString(CommonUtils4.context, "headerUserId"),
                isSync = isSync,
                createFileJobId = uploadFromH,
                targetFileId = parentLocalId,
                permissionHandler = token
            )
            DriveLogger.logInfo(TAG, "createFile in copyFile:${files.size}")
            CloudActions.doTransactionAsyncFlow(
                auditActionNode = ActionInterceptor,
                operationType1 = DoActionType.CREATE_FILE,
                doActionType = DoActionType.CREATE_FILE,
                transactionParams = createFile
            ).onEach {
                DriveLogger.logInfo(TAG,"createFile $it")
                _flow.emit(it)
            }.launchIn(scope)
        }
    }

    fun createFolder(createFileJobId : Long,
        dirName : String,
        parentLocalId : String,
        targetFileId : String?
    ) : Job {
        val scope = CoroutineScopes.scope
        return scope.launch {
            DriveLogger.logInfo(TAG, "createFolder in parentLocalId:$parentLocalId targetFileId:$targetFileId")
            // isSync is always true here. The targetFileId argument becomes targetFileId, and
            // parentLocalId goes into permissionHandler.
            val createFile = CreateFileReqParams(
                files = listOf(),
                taskUid = AccountSpUtil.getString(CommonUtils4.context, "headerUserId"),
                isSync = true,
                createFileJobId = createFileJobId,
                createPathDir = dirName,
                targetFileId = targetFileId,
                permissionHandler = parentLocalId
            )
            CloudActions.doTransactionAsyncFlow(
                auditActionNode = ActionInterceptor,
                operationType1 = DoActionType.CREATE_FOLDER,
                doActionType = DoActionType.CREATE_FOLDER,
                transactionParams = createFile
            ).onEach {
                DriveLogger.logInfo(TAG,"createFolder $it")
                _flow.emit(it)
            }.launchIn(scope)
        }
    }

    companion object{
        private const val TAG = "DriveCreateRepository"
    }
}
