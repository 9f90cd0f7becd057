/*
 * Reads the saved pick path and reapplies it through savePickPath, blocking the calling thread; a
 * null parent id becomes empty.
 */
package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import kotlinx.coroutines.runBlocking

/**
 * 获取本地存储的选择路径信息并回显
 */
private fun DrivePickPathViewModel.fillInDir() = runBlocking {
    val (driveId, parentLocalId) = DrivePreferencesDataSource.getPickPath()
    savePickPath(parentLocalId.orEmpty(), driveId)
}
