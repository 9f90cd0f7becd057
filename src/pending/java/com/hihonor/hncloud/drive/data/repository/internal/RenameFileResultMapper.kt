package com.hihonor.hncloud.drive.data.repository.internal

import com.hihonor.android.hncloud.sync.bean.UpdateResult

import kotlinx.coroutines.flow.FlowCollector
import unnamed.DriveConfigConverter
import unnamed.Failure
import unnamed.RenameSuccessResult
import unnamed.RenameSucceeded

/**
 * 将任务层重命名结果映射为外部 [RenameResult]。
 *
 * @param name 本次重命名后的目标名称。
 */
internal class RenameFileResultMapper(
    private val downstream: FlowCollector<RenameResult>,
    private val name: String
) : FlowCollector<Any?> {
    /**
     * A value that is not an UpdateResult throws before logging. RenameSucceeded maps to success,
     * with fileId as the token. Any other result becomes Failure carrying the requested name.
     */
    override suspend fun emit(value: Any?) {
        value as UpdateResult
        DriveConfigConverter.logWarn(
            "DriveRenameRepository", "renameTaskResult $value"
        )
        downstream.emit(
            when (value) {
                is RenameSucceeded -> RenameSuccessResult(token = value.fileId, newName = name)
                else -> Failure(value = name)
            }
        )
    }
}
