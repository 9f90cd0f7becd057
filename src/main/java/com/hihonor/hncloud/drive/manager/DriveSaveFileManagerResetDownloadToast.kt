package com.hihonor.hncloud.drive.manager

/** 重置下载提示 */
internal suspend fun resetDownloadToast() =
    DriveSaveFileManager.downloadState.emit(null)
