package unnamed

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.task.impl.DriveCreateFileTask
import com.hihonor.hncloud.drive.task.impl.DriveCreateFolderTask
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Drive actions CloudActions runs. */
enum class DoActionType { CREATE_FILE, CREATE_FOLDER }

/** Audit node each action passes before it runs: it logs the action. */
object ActionInterceptor {
    fun audit(type: DoActionType, params: Any) = DriveLogger.logInfo("ActionInterceptor", "doAction $type $params")
}

/** State of the create-folder flow before any create. */
object CreateIdleState

/**
 * A create request: files are the cached copies to upload, createFileJobId the parent file id. A file
 * create names its parent localId in targetFileId and its token in permissionHandler; a folder
 * create the other way round.
 */
data class CreateFileReqParams(
    val files: List<String>,
    val taskUid: String?,
    val isSync: Boolean,
    val createFileJobId: Long,
    val createPathDir: String = "",
    val targetFileId: String?,
    val permissionHandler: String,
)

/** Runs drive create actions; each yields the loading state, then the outcome. */
object CloudActions {
    fun doTransactionAsyncFlow(
        auditActionNode: ActionInterceptor,
        operationType1: DoActionType,
        doActionType: DoActionType,
        transactionParams: CreateFileReqParams,
    ): Flow<Any> = flow {
        auditActionNode.audit(operationType1, transactionParams)
        val p = transactionParams
        if (doActionType == DoActionType.CREATE_FOLDER) {
            val token = p.targetFileId ?: ""
            emit(CreateLoadingState(token))
            val result = DriveCreateFolderTask()(
                DriveCreateFolderParams(p.createPathDir, p.permissionHandler, token, p.createFileJobId, if (p.isSync) 0 else 0x10, p.isSync)
            )
            emit(if (result.isSuccess && result.getOrNull() !is FailureResult) CreateSuccessState(token) else FailureToken(token))
        } else {
            val token = p.permissionHandler
            emit(CreateLoadingState(token))
            val infos = p.files.map {
                val file = File(it)
                DriveFileInfo(
                    userId = p.taskUid ?: "", localId = "", fileName = file.name, fileSize = file.length(), isDirectory = 0,
                    parentId = p.createFileJobId, parentLocalId = p.targetFileId ?: "", cachePath = it
                )
            }
            val result = DriveCreateFileTask(DefaultConflictStrategy.INSTANCE)(
                DriveCreateFileParams(infos.size, System.currentTimeMillis(), token, null, "", infos)
            )
            emit(if (result.isSuccess) CreateSuccessState(token) else FailureToken(token))
        }
    }
}
