package com.hihonor.hncloud.drive.data.repository.internal

import com.hihonor.hncloud.drive.task.impl.DriveRenameTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.CoroutineScopes
import unnamed.DriveConfigConverter
import unnamed.DriveDbManager
import unnamed.Failure
import unnamed.FileInfoNotExist
import unnamed.RenameInput
import unnamed.RenameSuccess
import unnamed.TokenHolder
import unnamed.UpdateResult2
import unnamed.UpdateSuccess

/**
 * 将任务层重命名结果映射为外部 [RenameSuccess] / [Failure]。
 *
 * @param token 发起重命名的页面令牌。
 */
internal class RenameFileResultMapper(
    private val downstream: FlowCollector<TokenHolder>,
    private val token: String
) : FlowCollector<Any?> {
    /**
     * A value that is not an UpdateResult2 throws before logging. UpdateSuccess maps to success with
     * the new name; any other result becomes Failure. Both carry the screen's token.
     */
    override suspend fun emit(value: Any?) {
        value as UpdateResult2
        DriveConfigConverter.logWarn(
            "DriveRenameRepository", "renameTaskResult $value"
        )
        downstream.emit(
            when (value) {
                is UpdateSuccess -> RenameSuccess(token, value.newFileName)
                else -> Failure(token)
            }
        )
    }
}

/** Renames the file (found by id, else by local id) for the screen with this token; the results go to the repository's rename events. */
@Suppress("UNCHECKED_CAST")
fun launchRename(repo: DriveRenameRepository, token: String, localId: String?, newFileName: String, fileId: Long): Job = CoroutineScopes.scope.launch {
    val task = DriveRenameTask()
    val events = repo.renameEvents as FlowCollector<TokenHolder>
    val info = DriveDbManager.getFileInfo(fileId, task.fileStore.userId, localId)
    if (info == null) events.emit(FileInfoNotExist(token))
    else task.createRenameFlow(RenameInput(info, newFileName, System.currentTimeMillis())).collect(RenameFileResultMapper(events, token))
}
