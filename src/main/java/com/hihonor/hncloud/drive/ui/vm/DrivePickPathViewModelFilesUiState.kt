/*
 * Builds the flow of file-list UI states for the picker. When uiData is false it is a single
 * loading state. Otherwise it follows dirStackView and, for each new stack value, emits loading
 * and then every database list for that directory passed through mapper. Every emitted value is
 * converted by toFilesUIState.
 */
package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.hncloud.base.common.AccountSpUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import unnamed.CommonUtils4
import unnamed.DriveDbManager
import unnamed.FilesLoadingState

/**
 * 获取文件夹相关处理后的渲染数据
 */
internal fun DrivePickPathViewModel.getFilesUIState(uiData: Boolean): Flow<Any> {
    val filesFlow: Flow<Any> = if (!uiData) {
        flowOf(FilesLoadingState)
    } else {
        // flatMapLatest cancels the previous database observation when the directory changes, so
        // only the newest directory's lists reach the UI.
        dirStackView.asStateFlow().flatMapLatest { dNav ->
            flow<Any> {
                isDirNavigating = true
                emit(FilesLoadingState)
                val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
                // 观察数据等变化
                DriveDbManager.observeDirFiles(
                    userId, dNav
                ).collect { list ->
                    emit(
                        mapper(list)
                    )
                }
            }
        }.onStart { emit(FilesLoadingState) }
    }
    return filesFlow.transform { state -> emit(toFilesUIState(state)) }
}
