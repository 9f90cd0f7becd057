package com.hihonor.hncloud.drive.manager

/**
 * 发送下载完成提示
 *
 * @param message 提示内容
 */
internal suspend fun downloadEndTips(message: String) =
    DriveSaveFileManager.downloadState.emit(message)
